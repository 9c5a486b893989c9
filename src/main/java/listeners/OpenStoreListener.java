/*
 * Opens the stored URL with an ACTION_VIEW intent and then finishes the activity.
 */
package listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Opens the app's store page, then closes the screen. */
public class OpenStoreListener implements DialogInterface.OnClickListener {
    public final String url;
    public final Activity activity;

    public OpenStoreListener(String url, Activity activity) {
        this.url = url;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any exception from starting the intent, such as no app being able to handle it, is
        // swallowed, so the activity is finished either way.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ignored) {
        }
        activity.finish();
    }
}
