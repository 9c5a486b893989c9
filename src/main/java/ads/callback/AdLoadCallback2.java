package ads.callback;

/** Told when a banner the ad managers hold has loaded or failed; a screen that only waits may hear neither. */
public interface AdLoadCallback2 {
    default void onAdLoaded() {
    }

    default void onAdFailed() {
    }
}
