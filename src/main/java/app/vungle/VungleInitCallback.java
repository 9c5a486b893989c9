package app.vungle;

/** The result of starting the Vungle SDK. */
public interface VungleInitCallback {
    void onInitialized(boolean success);
}
