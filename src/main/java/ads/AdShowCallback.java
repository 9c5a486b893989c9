package ads;

/** The outcome of asking for an interstitial: whether one shows, or that the asking was called off. */
public interface AdShowCallback {
    void onResult(boolean show);

    void onCancelled();
}
