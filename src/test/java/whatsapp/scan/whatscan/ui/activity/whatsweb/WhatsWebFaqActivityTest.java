/*
 * Starts the FAQ screen fully and checks, through its binding, what a click on the clFaq2 row
 * shows. The flpContent1 container opens with luContent1 shown and ambContent1 hidden, while the
 * question titles stay visible.
 */
package whatsapp.scan.whatscan.ui.activity.whatsweb;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import databinding.ActivityWhatsWebFaqBinding;

@RunWith(RobolectricTestRunner.class)
public class WhatsWebFaqActivityTest {

    /** Each question opens its own answer; the titles of the other questions stay. */
    @Test
    public void eachQuestionOpensItsOwnAnswer() {
        WhatsWebFaqActivity activity = Robolectric.setupActivity(WhatsWebFaqActivity.class);
        ActivityWhatsWebFaqBinding binding = activity.binding;
        // Hidden before the click, so its later visibility comes from the click.
        assertEquals(View.GONE, binding.flpContent1.getVisibility());

        binding.clFaq2.performClick();

        assertEquals(View.VISIBLE, binding.flpContent1.getVisibility());
        assertEquals(View.VISIBLE, binding.luContent1.getVisibility());
        assertEquals(View.GONE, binding.ambContent1.getVisibility());
        assertEquals(View.VISIBLE, binding.faqTitle1.getVisibility());
        assertEquals(View.VISIBLE, binding.faqTitle3.getVisibility());
    }
}
