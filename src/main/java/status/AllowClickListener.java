/*
 * Marks the recent-status screen as unavailable and asks again for access to the status folder
 * when the allow button is tapped.
 */
package status;

import android.view.View;

import app.files.SavedFileUtils;
import whatsapp.scan.whatscan.ui.activity.staussaver.recent.RecentStatusActivity;

/** The screen's "allow" button: asks for the status folder again. */
public class AllowClickListener implements View.OnClickListener {
    public final RecentStatusActivity activity;

    public AllowClickListener(RecentStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cleared before the request is made; a DelayedTask of kind 12 sets it back to true later.
        activity.available = false;
        SavedFileUtils.requestStoragePermission(activity, 102);
    }
}
