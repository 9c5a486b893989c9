package listener;

/**
 * The outcome of showing a rewarded ad: closed (with whether the reward was earned), or it could not be shown.
 */
public interface AdResultListener {
    void onAdClosed(boolean adPaid);

    void onAdShowFailed();
}
