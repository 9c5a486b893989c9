// Stand-in for the Flutter engine's io.flutter.embedding.engine.loader.FlutterLoader.
// No Dart bundle is shipped: findAppBundlePath() names the folder where the engine would look for it.
package io.flutter.embedding.engine.loader;

public class FlutterLoader {
    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
