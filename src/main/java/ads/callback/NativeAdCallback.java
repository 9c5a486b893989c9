package ads.callback;

/** Marks a screen that hosts a native ad slot. */
public interface NativeAdCallback {
}
