/*
 * Tests the handlers that answer Dart's calls to the app API over Flutter message channels. Each
 * test registers a handler on a DartExecutor under a channel name, then the helper encodes a
 * message with StandardMessageCodec, dispatches it and decodes the reply. The first test uses a
 * small local API whose getString throws for one key; the second reaches the app's own
 * GlobalApiImpl and checks that a key present at start disappears after a remove.
 */
package app.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lib.flutter.encrypt.NativeAppGlobalApi;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppGlobalApiHandlerTest {

    /**
     * Local API: getString answers "value-of-" plus the key, except "missing", which throws so the
     * handler's error reply can be checked; the other methods do nothing.
     */
    static class MapApi implements NativeAppGlobalApi {
        @Override
        public String getString(String key) {
            if ("missing".equals(key)) {
                throw new IllegalStateException("no value for " + key);
            }
            return "value-of-" + key;
        }

        @Override
        public boolean containsKey(String key) {
            return false;
        }

        @Override
        public void putString(String key, String value) {
        }

        @Override
        public void remove(String key) {
        }
    }

    /**
     * Returns the decoded reply, or null if no reply arrived before dispatch returned; the
     * assertion fails the test when no handler is registered for the channel.
     */
    private Object deliver(DartExecutor executor, String channel, Object message) {
        StandardMessageCodec codec = new StandardMessageCodec();
        final Object[] answer = new Object[1];
        // The reply callback decodes into a one-slot array so the value can be returned from here.
        boolean handled = executor.dispatch(channel, codec.encodeMessage(message), reply -> answer[0] = codec.decodeMessage(reply));
        assertTrue(handled);
        return answer[0];
    }

    @Test
    public void getStringMessageIsAnsweredWithTheValueOrAnError() {
        DartExecutor executor = new DartExecutor();
        new BasicMessageChannel<Object>(executor, "getString", new StandardMessageCodec())
                .setMessageHandler(new AppGlobalApiHandler(new MapApi(), 1));

        // Arguments and reply are both lists: key "k" gives the one-element list ["value-of-k"].
        assertEquals(Collections.singletonList("value-of-k"), deliver(executor, "getString", Collections.singletonList("k")));

        // A throwing getString yields a reply with more than one element instead of the single
        // value.
        List<?> error = (List<?>) deliver(executor, "getString", Arrays.asList("missing"));
        assertTrue(error.size() > 1);
    }

    /** The app's own API behind the handlers: MyApp's start count is there to be asked for, and removing it takes it away. */
    @Test
    public void containsKeyAndRemoveReachTheAppsStore() {
        DartExecutor executor = new DartExecutor();
        new BasicMessageChannel<Object>(executor, "containsKey", new StandardMessageCodec())
                .setMessageHandler(new AppGlobalApiPairHandler(FlutterBootstrap.GlobalApiImpl.INSTANCE, 0));
        new BasicMessageChannel<Object>(executor, "remove", new StandardMessageCodec())
                .setMessageHandler(new AppGlobalApiHandler(FlutterBootstrap.GlobalApiImpl.INSTANCE, 0));

        // Before removal the start count key is present in the app's store.
        assertEquals(Collections.singletonList(true), deliver(executor, "containsKey", Collections.singletonList("SP_START_APP_COUNT")));
        deliver(executor, "remove", Collections.singletonList("SP_START_APP_COUNT"));
        // Runs any work the remove posted to the main looper before the key is checked again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(false), deliver(executor, "containsKey", Collections.singletonList("SP_START_APP_COUNT")));
    }
}
