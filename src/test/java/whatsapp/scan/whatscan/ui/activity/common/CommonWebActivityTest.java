package whatsapp.scan.whatscan.ui.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import binding.CommonWebBinding;

@RunWith(RobolectricTestRunner.class)
public class CommonWebActivityTest {

    /** The page it is given is loaded with the package name added; the title bar's back button closes it. */
    @Test
    public void loadsItsPageAndBackCloses() {
        // The extras' keys are hidden strings, which all read as "": the last string put there is both page and title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra("", "https://example.org/terms?app=");
        CommonWebActivity activity = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        CommonWebBinding binding = activity.binding;

        assertEquals("https://example.org/terms?app=" + activity.getPackageName(),
                shadowOf(binding.adConsentWebview).getLastLoadedUrl());
        assertEquals("https://example.org/terms?app=", ((TextView) binding.includeTitle.titleText).getText().toString());

        binding.includeTitle.backLayout.performClick();
        assertTrue(activity.isFinishing());
    }
}
