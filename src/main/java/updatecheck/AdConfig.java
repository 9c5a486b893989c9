package updatecheck;

/**
 * Whether the update check may run (one instance).
 */
public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();

    public boolean enabled;

    public static AdConfig getInstance() {
        return INSTANCE;
    }
}
