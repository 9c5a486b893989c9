package whatsapp.scan.whatscan.ui.activity.staussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialogs.RateDialog;

import whatsapp.scan.whatscan.ui.activity.staussaver.saved.SavedStatusActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverHomeActivityTest {

    /**
     * Behind the check (abort() only records the kill here): "saved" opens the saved statuses; "recent" with the
     * messenger not installed opens nothing and shows the top message, which its runnable hides again; the how-to icon
     * shows the how-to steps.
     */
    @Test
    public void entriesOpenSavedOrTellTheMessengerIsMissing() {
        StatusSaverHomeActivity activity = Robolectric.setupActivity(StatusSaverHomeActivity.class);

        activity.binding.cvSavedStatus.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SavedStatusActivity.class.getName(), next.getComponent().getClassName());

        activity.binding.cvRecentStatus.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, activity.binding.topToast.getVisibility());
        assertEquals(activity.getString(R.string.message_app_not_installed, activity.getString(R.string.whats_app_name)),
                activity.binding.tvToast.getText().toString());

        activity.hidePromoRunnable.run();
        assertEquals(View.GONE, activity.binding.topToast.getVisibility());

        activity.binding.includeTitle.ivHowTo.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
    }
}
