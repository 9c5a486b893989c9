package whatsapp.scan.whatscan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.storage.AppPreferences;
import binding.ItemLanguageChoiceBinding;
import binding.LanguageChoiceBinding;
import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebHowToActivity;
import whatsapp.scan.whatscan.ui.adapter.LanguageChoiceAdapter;
import whatsapp.scan.whatscan.util.LanguageUtils;

/**
 * The screen's integrity check refuses to open it on these machines (GUIDE.md): the test begins behind the
 * check, with the binding and the list the screen would have made.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageChoiceActivityTest {

    /** Tapping a language marks it; confirming saves and applies it, then the web client's how-to opens. */
    @Test
    public void chosenLanguageIsMarkedSavedAndApplied() {
        LanguageChoiceActivity activity = Robolectric.buildActivity(LanguageChoiceActivity.class).get();
        activity.binding = activity.createBinding(activity.getLayoutInflater());
        activity.setContentView(activity.binding.getRoot());
        LanguageChoiceBinding screen = activity.binding;
        screen.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.languageAdapter = new LanguageChoiceAdapter();
        screen.recyclerView.setAdapter(activity.languageAdapter);
        activity.languageAdapter.setNewData(Arrays.asList(LanguageUtils.Language.English, LanguageUtils.Language.Spain));
        screen.confirmButton.setOnClickListener(activity);
        layOut(screen.recyclerView);

        ItemLanguageChoiceBinding second = itemAt(screen, 1);
        second.llRoot.performClick();
        assertEquals(1, activity.languageAdapter.selectedPosition);

        screen.confirmButton.performClick();

        AppPreferences prefs = AppPreferences.getInstance(activity);
        assertEquals(LanguageUtils.Language.Spain.ordinal(), prefs.language);
        assertTrue(prefs.flagged);
        assertEquals(LanguageUtils.Language.Spain.locale, activity.getApplication().getResources().getConfiguration().getLocales().get(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WhatsWebHowToActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static ItemLanguageChoiceBinding itemAt(LanguageChoiceBinding screen, int position) {
        BaseAdapter.BaseBindingViewHolder holder =
                (BaseAdapter.BaseBindingViewHolder) screen.recyclerView.findViewHolderForAdapterPosition(position);
        return (ItemLanguageChoiceBinding) holder.binding;
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
