package callbacks;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Collections;

/**
 * Handlers of the splash "start new" and guide-language "finish" calls from Dart: answered with an empty
 * result, as the native API declares no values for them.
 */
public final class EmptyValues implements BasicMessageChannel.MessageHandler<Object> {
    public static final EmptyValues splashStartNewHandler = new EmptyValues(0);
    public static final EmptyValues guideLanFinishHandler = new EmptyValues(1);

    public final int variant;

    public EmptyValues(int variant) {
        this.variant = variant;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(Collections.singletonList(null));
    }
}
