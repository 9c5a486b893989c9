package whatsapp.scan.whatscan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.dialogs.FeedbackDialog;
import app.ui.feedback.ImageUriCallback;
import app.ui.feedback.PermissionResultCallback;
import binding.FeedBackBinding;
import whatsapp.scan.whatscan.util.PreferenceStore;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    /** An empty feedback is not sent; choosing a reason makes the send button active. */
    @Test
    public void emptyFeedbackIsRefusedAndAChosenReasonEnablesSend() {
        FeedBackActivity activity = open();
        FeedBackBinding binding = activity.binding;

        binding.tvSend.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        binding.recyclerView.layout(0, 0, 1080, 1920);
        binding.recyclerView.getChildAt(0).findViewById(R.id.tv_text).performClick();

        assertEquals(1, activity.feedbackAdapter.selectedItems.size());
        assertEquals(Color.WHITE, binding.tvSend.getCurrentTextColor());
    }

    /** A picture that comes back from the picker is listed, and the list takes the camera button's place. */
    @Test
    public void pickedPictureIsListed() {
        FeedBackActivity activity = open();

        new ImageUriCallback(activity).onActivityResult(Uri.parse("content://pictures/1"));

        assertEquals(1, activity.imgAdapter.getImageUris().size());
        assertEquals(View.VISIBLE, activity.binding.contentView.getVisibility());
        assertEquals(View.GONE, activity.binding.emptyView.getVisibility());
    }

    /** The thanks dialog shown after a feedback went out (as onResume shows it) closes the feedback screen. */
    @Test
    public void thanksDialogClosesTheFeedbackScreen() {
        FeedBackActivity activity = open();
        FeedbackDialog dialog = new FeedbackDialog(activity, new PermissionResultCallback(activity));
        dialog.show();

        dialog.binding.sendView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    private static FeedBackActivity open() {
        ActivityController<FeedBackActivity> controller =
                Robolectric.buildActivity(FeedBackActivity.class).create().start().postCreate(null);
        // onCreate put a long under the hidden key "" that onResume reads as the policy count (int): unset, as new user
        PreferenceStore.getInstance().getPreferences(controller.get()).edit().remove("").commit();
        return controller.resume().visible().get();
    }
}
