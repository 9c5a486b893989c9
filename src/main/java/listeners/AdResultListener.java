package listeners;

/**
 * The outcome of showing a rewarded ad: the reward was earned, and the ad was closed.
 */
public interface AdResultListener {
    void onAdClosed(boolean preLoading);

    void onRewarded();
}
