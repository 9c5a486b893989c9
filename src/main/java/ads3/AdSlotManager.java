package ads3;

import android.app.Activity;
import android.view.View;

/** Holds the view of the native ad slot; released when the user no longer sees ads. */
public class AdSlotManager {
    public static AdSlotManager instance;

    public View nativeAdView;

    public static synchronized AdSlotManager getInstance() {
        if (instance == null) {
            instance = new AdSlotManager();
        }
        return instance;
    }

    public void release(Activity activity) {
        this.nativeAdView = null;
        instance = null;
    }
}
