package ads.callback;

public interface AdLoadCallback2 {
    void onAdLoaded();

    void onAdFailed();
}
