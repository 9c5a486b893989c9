package config;

/** An option of an interstitial request: whether it may be shown automatically. */
public class AdConfig {
    public final boolean auto;

    public AdConfig(boolean auto) {
        this.auto = auto;
    }
}
