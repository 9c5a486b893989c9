package whatsapp.scan.whatscan.ui.activity.lorretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import binding.ActivityLorreTroFaqBinding;
import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;

@RunWith(RobolectricTestRunner.class)
public class LorreTroFaqActivityTest {

    /**
     * The screen's integrity check refuses it here (the process is marked killed, then it throws). Behind the
     * check, with the views it laid out: a question opens its answer and closes it again; feedback opens its screen.
     */
    @Test
    public void questionsOpenTheirAnswersAndFeedbackOpens() {
        ActivityController<LorreTroFaqActivity> controller = Robolectric.buildActivity(LorreTroFaqActivity.class);
        try {
            controller.create();
        } catch (NullPointerException refused) {
            // the check's "throw null"
        }
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        LorreTroFaqActivity activity = controller.get();
        ActivityLorreTroFaqBinding binding = activity.binding;

        activity.onClick(binding.faqLayout2);
        assertEquals(View.VISIBLE, binding.ambContent2.getVisibility());
        assertEquals(View.GONE, binding.ambContent1.getVisibility());
        activity.onClick(binding.faqLayout2);
        assertEquals(View.GONE, binding.ambContent2.getVisibility());

        activity.onClick(binding.feedbackLayout);
        assertEquals(FeedBackActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
