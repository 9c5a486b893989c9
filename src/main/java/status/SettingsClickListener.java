package status;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import whatsapp.scan.whatscan.ui.activity.staussaver.recent.RecentStatusActivity;

/** The storage permission was refused for good: opens the app's system settings; the screen re-checks on return (1028). */
public class SettingsClickListener implements View.OnClickListener {
    public final RecentStatusActivity activity;

    public SettingsClickListener(RecentStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, 1028);
    }
}
