package ads2;

import android.app.Activity;

/** The holder of this package's full-screen ad; dropped when the user no longer sees ads. */
public class AdManager {
    public static AdManager instance;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void destroy(Activity activity) {
        instance = null;
    }
}
