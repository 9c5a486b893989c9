// Stand-in for the Flutter engine's io.flutter.embedding.engine.FlutterEngine.
// It runs no Dart; its DartExecutor only keeps the message handlers the app sets on it.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor;

    public FlutterEngine(Context context) {
        this.dartExecutor = new DartExecutor();
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
