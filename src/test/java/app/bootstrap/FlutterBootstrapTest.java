package app.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import helpers.ViewUtils;

// MyApp does not build yet: a plain Application hosts the test, and the test makes MyApp's bootstrap call.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FlutterBootstrapTest {

    static class EmptyConfig implements ConfigListener {
        @Override
        public Boolean isEnabled() {
            return false;
        }

        @Override
        public String getString(Application application, String key) {
            return null;
        }

        @Override
        public boolean containsKey(Context context, String key) {
            return false;
        }

        @Override
        public void remove(Application application, String key) {
        }
    }

    /**
     * Job 1: the bootstrap reads the stored flag (none yet), starts the Dart entry point with the app's arguments
     * plus the signature hash ("-1" when the package has no signature), keeps the app API and sets the handlers up
     * on the engine's messenger.
     */
    @Test
    public void initializeStartsTheEntryPointAndSetsTheApisUp() {
        Application app = RuntimeEnvironment.getApplication();

        FlutterBootstrap.INSTANCE.initialize(app, false, Arrays.asList("one", "two"), new EmptyConfig());

        DartExecutor executor = FlutterBootstrap.INSTANCE.getEngine().getDartExecutor();
        assertEquals(3, executor.getEntrypointArgs().size());
        assertEquals(Arrays.asList("one", "two"), executor.getEntrypointArgs().subList(0, 2));
        assertEquals(-1, ViewUtils.buFlag);
        assertNotNull(FlutterBootstrap.appApi);
        assertTrue(executor.getHandlerCount() > 0);
    }
}
