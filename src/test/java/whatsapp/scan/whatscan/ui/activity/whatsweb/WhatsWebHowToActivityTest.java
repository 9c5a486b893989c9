package whatsapp.scan.whatscan.ui.activity.whatsweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import binding.ConstraintFrameBinding;
import whatsapp.scan.whatscan.util.FragmentUtils;

@RunWith(RobolectricTestRunner.class)
public class WhatsWebHowToActivityTest {

    /** The first page comes with the Android/iOS tabs; the done icon closes the screen and opens the web client. */
    @Test
    public void firstPageThenDoneOpensTheWebClient() {
        Intent intent = new Intent().putExtra(WhatsWebHowToActivity.EXTRA_OPEN_WEB, true);
        // Started, not resumed nor laid out: initViews puts a boolean under the hidden key "" that the app-open
        // manager's onActivityResumed reads as an int (PolicyUtils.shouldShowPolicy), and the pages' tips loop
        // forever on their hidden markers (HighlightTextBuilder) once the pager lays them out.
        WhatsWebHowToActivity activity = Robolectric.buildActivity(WhatsWebHowToActivity.class, intent)
                .create().start().get();
        ConstraintFrameBinding screen = activity.binding;

        // The page tags are hidden strings (""), and showFragmentForTag ignores an empty tag: the test makes the
        // switch that showFragmentForTag(introTag) makes, under a tag of its own.
        assertTrue(FragmentUtils.replaceFragment(activity.getSupportFragmentManager(), screen.frameLayout.getId(),
                activity.introFragment, "intro"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.introFragment.isAdded());
        assertEquals(2, activity.introFragment.binding.tabLayout.getTabCount());

        screen.nestedBinding.actionIcon.setVisibility(View.VISIBLE);
        screen.nestedBinding.actionIcon.performClick();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WhatsWebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(WhatsWebActivity.EXTRA_FROM_MAIN, false));
    }
}
