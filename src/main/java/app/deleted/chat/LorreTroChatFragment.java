/*
 * Fragment showing a list of chat messages in a recycler view, with a custom empty view that opens
 * a how-it-works dialog. createBinding inflates the layout and finds its two required child views;
 * initViews installs the empty-view provider and attaches the adapter; each onResume builds a
 * fresh chat-list source and subscribes a ChatListObserver, which fills the adapter and picks the
 * empty or content state. The source is bound as a first load only when nothing is loaded yet and
 * the holder status is not 4, otherwise as a refresh.
 */
package app.deleted.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialogs.LorreTroHowItWorkDialog;
import app.listener.CallbackAdapter;
import base.HolderFragment;
import binding.ActivityGuideBinding;
import binding.FrameViewPagerBinding;
import reactive.BaseObservable;
import rx.ObservableHelper;
import observables.ItemSource;
import common.Strings;
import helpers.ViewUtils;
import whatsapp.scan.whatscan.base.holder.BaseViewProvider;
import whatsapp.scan.whatscan.ui.adapter.LorreTroChatListAdapter;
import whatsapp.scan.whatscan.view.RecyclerViewAtViewPager2;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class LorreTroChatFragment extends HolderFragment<FrameViewPagerBinding> {
    public static final int DEFAULT_FILTER = 0;

    /**
     * Created in initViews and read in onResume and by ChatListObserver, so initViews must have
     * run before onResume subscribes.
     */
    public LorreTroChatListAdapter adapter;

    @Override
    public FrameViewPagerBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_whats_delete_chat, null, false);
        // id tracks the view being looked up so the exception below names whichever required child
        // was missing: cl_root if the root is absent, recycler_view if only the list is.
        int id = R.id.cl_root;
        ConstraintLayout rootLayout = (ConstraintLayout) ViewUtils.findChildViewById(view, R.id.cl_root);
        if (rootLayout != null) {
            id = R.id.recycler_view;
            RecyclerViewAtViewPager2 recyclerView = (RecyclerViewAtViewPager2) ViewUtils.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                return new FrameViewPagerBinding((FrameLayout) view, rootLayout, recyclerView);
            }
        }
        // Reached only when a required child view is not found; the missing view's resource name
        // is appended to the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(Strings.decode("", "")
                .concat(resourceName));
    }

    @Override
    public View getContentView() {
        return binding.contentLayout;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        holder.setViewProvider(new BaseViewProvider() {
            @Override
            public View createEmptyView() {
                ActivityGuideBinding emptyViewBinding = ActivityGuideBinding.inflate(getLayoutInflater());
                emptyViewBinding.emptyImage.setImageResource(R.drawable.ic_img_deleted_chat);
                emptyViewBinding.emptyText.setText(R.string.whatscan_no_deleted_messages);

                emptyViewBinding.helpButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new LorreTroHowItWorkDialog(getActivity()).show();
                    }
                });
                return emptyViewBinding.getRoot();
            }
        });

        adapter = new LorreTroChatListAdapter();
        binding.viewPagerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.viewPagerList.setAdapter(adapter);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new source and mapping are built on every resume, so the list is loaded again each
        // time the fragment returns to the foreground.
        BaseObservable chatList = new ItemSource<>("")
                .map(
                        new CallbackAdapter(this, 10)
                );
        ChatListObserver observer = new ChatListObserver(this);

        if (adapter.getData().isEmpty() && holder.status != 4) {
            ObservableHelper.bindFirstLoad(chatList, this).subscribe(observer);
        } else {
            ObservableHelper.bindRefresh(chatList, this).subscribe(observer);
        }
    }
}
