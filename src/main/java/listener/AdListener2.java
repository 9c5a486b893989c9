package listener;

/**
 * The outcome of loading a rewarded ad.
 */
public interface AdListener2 {
    void onAdLoaded();

    void onAdFailed();
}
