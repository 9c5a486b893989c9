package adlistener;

/**
 * The outcome of showing a rewarded ad: shown to its end (success) or not, or it could not be shown.
 */
public interface AdResultListener {
    void onResult(boolean success);

    void onFailed();
}
