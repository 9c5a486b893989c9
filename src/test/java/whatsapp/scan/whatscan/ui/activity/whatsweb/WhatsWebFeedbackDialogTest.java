/*
 * Shows the feedback dialog over a bare activity, counts onSubmit calls through a listener of its
 * own, and lays out the reason list so its rows exist. Submit is pressed once with nothing chosen
 * and once after choosing the first reason. Only the second press reaches the listener, records
 * that reason in the adapter and closes the dialog.
 */
package whatsapp.scan.whatscan.ui.activity.whatsweb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import databinding.DialogWhatsWebFeedbackBinding;
import whatsapp.scan.whatscan.bean.WhatsWebFeedbackType;

@RunWith(RobolectricTestRunner.class)
public class WhatsWebFeedbackDialogTest {

    /** Submit does nothing until a reason is chosen; with one chosen the screen is told, and the dialog closes. */
    @Test
    public void submitWithAChosenReasonTellsTheScreen() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        WhatsWebFeedbackDialog dialog = new WhatsWebFeedbackDialog(activity);
        // An array so the anonymous listener can change the count.
        final int[] submitted = {0};
        dialog.listener = new WhatsWebFeedbackDialog.Listener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onSubmit() {
                submitted[0]++;
            }
        };
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        DialogWhatsWebFeedbackBinding binding = dialog.binding;
        RecyclerView list = binding.recyclerView;
        // An exact width and a height of at most 1920 give the list room to create its rows before
        // they are clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        assertEquals(WhatsWebFeedbackType.values().length, list.getAdapter().getItemCount());

        binding.tvSubmit.performClick();
        assertEquals(0, submitted[0]);

        list.getChildAt(0).performClick();
        // Advances Robolectric's clock by a second between choosing the reason and pressing
        // submit.
        SystemClock.sleep(1000);
        binding.tvSubmit.performClick();

        assertEquals(1, submitted[0]);
        assertEquals(WhatsWebFeedbackType.values()[0], dialog.adapter.selectedTypes.get(0));
        assertEquals(false, dialog.isShowing());
    }
}
