package app.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import io.flutter.embedding.engine.dart.DartExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import helpers.ViewUtils;
import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.ads.flutter.FlutterEncryptConfig;

@RunWith(RobolectricTestRunner.class)
public class FlutterBootstrapTest {

    /**
     * MyApp's start runs the bootstrap: it reads the stored flag (none yet), starts the Dart entry point
     * with the app's arguments plus the signature hash ("-1" when the package has no signature), keeps the app API
     * and sets the handlers up on the engine's messenger.
     */
    @Test
    public void appStartRunsTheBootstrapAndSetsTheApisUp() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);

        DartExecutor executor = FlutterBootstrap.INSTANCE.getEngine().getDartExecutor();
        assertEquals(FlutterEncryptConfig.keyOne.size() + 1, executor.getEntrypointArgs().size());
        assertEquals("-1", executor.getEntrypointArgs().get(executor.getEntrypointArgs().size() - 1));
        assertEquals(-1, ViewUtils.buFlag);
        assertNotNull(FlutterBootstrap.appApi);
        assertTrue(executor.getHandlerCount() > 0);
    }
}
