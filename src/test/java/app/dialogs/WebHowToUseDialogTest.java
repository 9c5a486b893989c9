package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import binding.HowToUseBinding;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
public class WebHowToUseDialogTest {

    /** Step 1 has the Android/iOS tabs; a swipe up on a page moves to step 2 (close-login reminder); Done closes. */
    @Test
    public void swipeUpMovesToTheSecondStepAndDoneCloses() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        WebHowToUseDialog dialog = new WebHowToUseDialog();
        dialog.show(host.getSupportFragmentManager(), "help");
        host.getSupportFragmentManager().executePendingTransactions();
        HowToUseBinding screen = (HowToUseBinding) dialog.binding;
        // the arrow animation's asset name is hidden and the project has no assets: its load failure is ignored here
        screen.ivArrow.setFailureListener(e -> { });

        assertEquals(View.VISIBLE, screen.llStep1.getVisibility());
        assertEquals(2, screen.tabLayout.getTabCount());
        assertEquals(host.getString(R.string.rp_next), screen.tvNext.getText().toString());

        // A page's tips loop forever on their hidden markers (app/ui/feedback/WebHowToUseFragment.highlightText), so
        // the pages are not laid out here: the test runs what a page's swipe up runs, before the first layout.
        dialog.pageRunnable.run();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, screen.llStep1.getVisibility());
        assertEquals(View.VISIBLE, screen.scrollRoot.getVisibility());
        assertEquals(host.getString(R.string.done), screen.tvNext.getText().toString());
        assertFalse(dialog.hasNextStep());

        screen.tvNext.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isAdded());
    }
}
