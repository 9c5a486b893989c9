// Stand-in for the Flutter engine's io.flutter.embedding.engine.dart.DartExecutor.
// No Dart runs: executeDartEntrypoint() only records the entrypoint and its arguments. As a BinaryMessenger it
// keeps the handler set for each channel; a message the app sends gets no Dart answer (its reply is never
// called), and dispatch() hands a message to the app's handler as the engine would deliver one from Dart.
package io.flutter.embedding.engine.dart;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private DartEntrypoint entrypoint;
    private List<String> entrypointArgs;
    private final List<String> sentChannels = new ArrayList<>();

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint, List<String> dartEntrypointArgs) {
        this.entrypoint = dartEntrypoint;
        this.entrypointArgs = dartEntrypointArgs == null ? null : new ArrayList<>(dartEntrypointArgs);
    }

    public DartEntrypoint getEntrypoint() {
        return entrypoint;
    }

    public List<String> getEntrypointArgs() {
        return entrypointArgs;
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        // Nothing on the Dart side listens: the message is recorded, and no answer comes.
        sentChannels.add(channel);
    }

    public List<String> getSentChannels() {
        return sentChannels;
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public int getHandlerCount() {
        return handlers.size();
    }

    /** Delivers a message on a channel as the engine would from Dart; false when no handler is set. */
    public boolean dispatch(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            return false;
        }
        handler.onMessage(message, reply);
        return true;
    }

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }
    }
}
