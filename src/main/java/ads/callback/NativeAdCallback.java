package ads.callback;

/** Marks a screen that hosts a native ad slot; it hears when the ad is loaded or the wait timed out. */
public interface NativeAdCallback {
    void onAdLoaded();

    void onAdTimeout();
}
