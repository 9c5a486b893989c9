/*
 * Receives the splash ad's outcome for SplashActivity and relays it to the Flutter side over a
 * BasicMessageChannel built on the FlutterAppApi messenger and codec. When no ad was shown, it
 * schedules the splash handler's message 100 if showAds is already true. Otherwise it sets
 * delayedStart so SplashAnimatorListener navigates once the animation ends.
 */
package app.ui.feedback;

import ads.AdShowCallback;
import app.bootstrap.FlutterBootstrap;
import app.bootstrap.ReplyActionCallback;
import app.bootstrap.ReplyCallback;
import bridge.BridgeState;

import com.lib.flutter.encrypt.FlutterAppApi;

import common.MessageArgs;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import common.Strings;
import whatsapp.scan.whatscan.ui.activity.SplashActivity;

public class BootCallback implements AdShowCallback {
    public final SplashActivity activity;

    public BootCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean show) {
        FlutterAppApi api = FlutterBootstrap.appApi;
        // FlutterBootstrap.appApi may be null, in which case no message is sent but the navigation
        // logic below still runs.
        if (api != null) {
            String arg = Strings.decode("", "");
            BridgeState state = BridgeState.INSTANCE;
            BinaryMessenger messenger = api.getBinaryMessenger();
            String channelName = Strings.decode("", "");
            MessageCodec<Object> codec = FlutterAppApi.Companion.getCodec();
            new BasicMessageChannel<>(messenger, channelName, codec)
                    .send(MessageArgs.argsOf(arg, Boolean.TRUE), new ReplyCallback(state, 1));
        }

        if (!show) {
            if (activity.showAds) {
                // Removing pending copies first keeps at most one message 100 queued, so repeated
                // results inside the 500 ms window don't deliver it twice.
                activity.handler.removeMessages(100);
                activity.handler.sendEmptyMessageDelayed(100, 500L);
            } else {
                activity.delayedStart = true;
            }
        }
    }

    @Override
    public void onCancelled() {
        FlutterAppApi api = FlutterBootstrap.appApi;
        if (api != null) {
            String arg = Strings.decode("", "");
            BridgeState state = BridgeState.INSTANCE;
            BinaryMessenger messenger = api.getBinaryMessenger();
            String channelName = Strings.decode("", "");
            MessageCodec<Object> codec = FlutterAppApi.Companion.getCodec();
            // Unlike onResult, this sends a single argument and changes no splash state.
            new BasicMessageChannel<>(messenger, channelName, codec)
                    .send(MessageArgs.argOf(arg), new ReplyActionCallback(state, 2));
        }
    }
}
