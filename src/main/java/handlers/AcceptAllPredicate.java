package handlers;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Collections;

/**
 * Handlers of the splash and guide-language calls that Dart makes on NativeSplashApi and NativeGuideLanApi:
 * the native side declares no work for them, so every call is accepted and answered with an empty result.
 */
public final class AcceptAllPredicate implements BasicMessageChannel.MessageHandler<Object> {
    public static final AcceptAllPredicate splashSkipHandler = new AcceptAllPredicate(0);
    public static final AcceptAllPredicate splashCreatingHandler = new AcceptAllPredicate(1);
    public static final AcceptAllPredicate guideLanStartHandler = new AcceptAllPredicate(2);

    public final int variant;

    public AcceptAllPredicate(int variant) {
        this.variant = variant;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(Collections.singletonList(null));
    }
}
