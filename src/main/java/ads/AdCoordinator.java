package ads;

import android.app.Activity;

/** Coordinates the ad requests of the screens; cleared when the user no longer sees ads. */
public class AdCoordinator {
    public static AdCoordinator instance;

    public static synchronized AdCoordinator getInstance() {
        if (instance == null) {
            instance = new AdCoordinator();
        }
        return instance;
    }

    public void reset() {
    }

    public void release(Activity activity) {
        instance = null;
    }
}
