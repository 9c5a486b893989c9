/*
 * Checks that rating five stars in StarRatingDialog reports to its StarRatingListener, starts a
 * Play Store details view for the app's own package, and closes the dialog. The listener writes
 * each callback as a string into one list, so the final toString shows their order.
 */
package rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StarRatingDialogTest {

    /** Five stars are told to the caller and open the app's page in the store; the dialog closes. */
    @Test
    public void fiveStarsOpenTheStorePage() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> told = new ArrayList<>();
        // The dialog is shown on a real Robolectric activity so the started store intent can be
        // read from that activity's shadow.
        StarRatingDialog dialog = new StarRatingDialog(activity, false);
        dialog.show(activity, false, new StarRatingListener() {
            @Override
            public void onError(Throwable t) {
                told.add("error");
            }

            @Override
            public void onResult(String version, String url, String status) {
                told.add("result");
            }

            @Override
            public void onDismissed() {
                told.add("dismissed");
            }

            @Override
            public void onRated(int stars) {
                told.add("rated " + stars);
            }
        });

        dialog.rate(5);
        // Idling the main looper lets posted work run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
        // Expected order: onRated with 5 first, then onResult, then onDismissed; no onError.
        assertEquals("[rated 5, result, dismissed]", told.toString());
        assertFalse(dialog.isShowing());
    }
}
