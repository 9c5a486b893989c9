package app.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.media.model.MediaFile;
import binding.TabTextBinding;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;
import whatsapp.scan.whatscan.ui.activity.staussaver.recent.RecentStatusActivity;

/**
 * The tab headers of the recent-status screen, built as its tab mediator asks for them. That screen refuses to
 * open on these machines (its check), so its titles and header views are filled as its initViews fills them.
 */
@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {

    @Test
    public void recentStatusTabGetsItsTitledHeader() {
        RecentStatusActivity activity = Robolectric.buildActivity(RecentStatusActivity.class).get();
        activity.setTheme(whatsapp.web.whatscan.whatsweb.qrscan.R.style.BaseLightTheme);
        activity.tabTitles.add("Images");
        activity.tabTitles.add("Videos");
        activity.tabBindings.add(TabTextBinding.inflate(activity.getLayoutInflater()));
        activity.tabBindings.add(TabTextBinding.inflate(activity.getLayoutInflater()));
        TabLayout tabs = new TabLayout(activity);
        TabLayout.Tab tab = tabs.newTab();

        new CallbackAdapter(activity, 4).onConfigureTab(tab, 1);

        TabTextBinding header = activity.tabBindings.get(1);
        assertEquals("Videos", header.textView.getText().toString());
        assertSame(header.rootView, tab.getCustomView());
        assertFalse(tab.view.isLongClickable());
    }

    /** Share on the image preview (a screen behind its check, created only) offers the shown picture to other apps. */
    @Test
    public void imagePreviewShareOffersTheShownPicture() {
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class).get();
        MediaFile picture = new MediaFile();
        picture.fileUri = Uri.parse("content://whatsapp.scan.pictures/7");
        ImagePreviewActivity.ImagePreviewClickListener share = new ImagePreviewActivity.ImagePreviewClickListener(activity) {
            @Override
            public void onSafeClick(View view) {
            }
        };

        new CallbackAdapter(share, 2).onMediaAction(picture);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(picture.fileUri, send.getClipData().getItemAt(0).getUri());
    }

    /** An error while the recent statuses reload stops the pull-to-refresh spinner. */
    @Test
    public void reloadErrorStopsTheSpinner() {
        SwipeRefreshLayout swipe = new SwipeRefreshLayout(Robolectric.setupActivity(android.app.Activity.class));
        swipe.setRefreshing(true);

        new CallbackAdapter(swipe, 14).accept(new java.io.IOException("folder gone"));

        assertFalse(swipe.isRefreshing());
    }
}
