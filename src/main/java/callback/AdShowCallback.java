package callback;

/** The result of asking for an interstitial: shown or not, then its dismissal. */
public interface AdShowCallback {
    void onResult(boolean shown);

    void onDismissed();
}
