package actions;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Collections;

import app.files.SavedFileUtils;
import app.howto.WhatsWebHowToFragment;
import app.media.model.MediaFile;
import functions.ThrowingConsumer;
import functions.ThrowingFunction;
import listeners.OnFeedbackListener;
import whatsapp.scan.whatscan.ui.adapter.RecentStatusAdapter;

/**
 * kind 0: the tabs of the onboarding how-to pages show the page's tab view (WhatsWebHowToFragment.pageBindings).
 * kind 1: a recent status is copied into the saved folder (owner: the status grid); answers whether it was copied.
 * kind 2: what the pages of the how-to dialog hold to reach the dialog (owner / action: the dialog).
 * kind 4: a status list finished loading: the pull-to-refresh spinner stops (owner: the spinner, or null).
 */
public final class ActionHolder implements TabLayoutMediator.TabConfigurationStrategy, OnFeedbackListener.FeedbackAction,
        ThrowingFunction<Object, Object>, ThrowingConsumer<Object> {
    public final Object owner;
    public final Object action;
    public final int kind;

    public ActionHolder(Object owner, int kind) {
        this.owner = owner;
        this.action = owner;
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        ViewBinding page = ((WhatsWebHowToFragment) owner).pageBindings.get(position);
        tab.view.setLongClickable(false);
        tab.setCustomView(page.getRoot());
    }

    @Override
    public Object apply(Object value) {
        RecentStatusAdapter adapter = (RecentStatusAdapter) owner;
        return SavedFileUtils.copyFiles(adapter.mContext, Collections.singletonList((MediaFile) value));
    }

    @Override
    public void accept(Object value) {
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) owner;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
