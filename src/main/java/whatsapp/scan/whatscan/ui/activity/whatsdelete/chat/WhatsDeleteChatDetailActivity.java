/*
 * Loads one chat's messages from the chat DAO a page at a time and keeps all of them in
 * loadedMessages; showMessages rebuilds the adapter's list from that list when a page arrives or
 * the filter changes. loadMore refuses to start while a load is still running (tracked by
 * disposable) and stops once total is reached. The selection lives in the adapter: markSelected
 * and deleteSelected copy it, change the messages or the loaded list at once, and hand the
 * database write to an observer. Back ends select mode before closing the screen.
 */
package whatsapp.scan.whatscan.ui.activity.whatsdelete.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.callback2.DeleteChatOwner;
import app.deleted.chat.ChatScrollListener;
import app.deleted.chat.HideAnimationListener;
import app.deleted.chat.IgnoreResultObserver;
import app.deleted.chat.MarkDeletedObserver;
import app.deleted.chat.RemoveMessagesObserver;
import app.media.model.PagedResult;
import app.messages.ChatDbHelper;
import app.messages.ChatMessageDao;
import app.messages.ChatMessageLoader;
import app.messages.ChatMessageOperations;
import app.messages.ChatPageLoader;
import app.rx.Disposable;
import base.BaseActivity;
import binding.ChatDetailBinding;
import functions.ThrowingConsumer;
import helpers.ViewUtils;
import observables.ItemSource;
import observers.DefaultObserver;
import rx.ObservableHelper;
import whatsapp.scan.whatscan.bean.type.ChatSupportApp;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.ui.adapter.LorreTroChatDetailListAdapter;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The kept messages of one chat, oldest first, 20 a page: deleted ones are highlighted; the user may select
 * messages to mark them deleted or not deleted, or to delete them, and may show the deleted ones only.
 */
public class WhatsDeleteChatDetailActivity extends BaseActivity<ChatDetailBinding> implements DeleteChatOwner {
    public static final String EXTRA_GROUP_NAME = "group_name";

    public LorreTroChatDetailListAdapter adapter;
    public LinearLayoutManager layoutManager;
    public SimpleDateFormat dateFormat;
    public boolean dateLabelDisabled;
    /**
     * Built in initViews: slides the date container up by 1.5 times its own height over 300 ms,
     * and the listener takes over when the slide ends.
     */
    public Runnable hideDateRunnable;
    public boolean selectMode;
    /**
     * Set by doOnSubscribe while a page load runs and reset to null on completion or error;
     * loadMore uses it to avoid overlapping loads.
     */
    public Disposable disposable;

    public ChatMessageDao dao;
    public String groupName;
    /** Every message loaded so far (the list shows them all, or the deleted ones only). */
    public final List<ChatMessage> loadedMessages = new ArrayList<>();
    /**
     * -1 means no page has arrived yet, so the first loadMore asks for page 0.
     */
    public int page = -1;
    /**
     * Count reported by the latest page result; compared with loadedMessages.size() to decide
     * whether more pages remain.
     */
    public int total;

    public static void start(Context context, String groupName) {
        Intent intent = new Intent(context, WhatsDeleteChatDetailActivity.class);
        intent.putExtra(EXTRA_GROUP_NAME, groupName);
        context.startActivity(intent);
    }

    @Override
    public ChatDetailBinding createBinding(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_whats_delete_chat_detail, null, false);
        int id = R.id.fl_back;
        // Each lookup first stores its id in id, so when a view is missing the exception below
        // names exactly that view; if tv_date_label is absent, id holds R.id.tv_date_label at the
        // throw.
        FrameLayout flBack = (FrameLayout) ViewUtils.findChildViewById(root, id);
        if (flBack != null) {
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewUtils.findChildViewById(root, id);
            if (tvTitle != null) {
                id = R.id.cb_deleted_only;
                CheckBox filterCheck = (CheckBox) ViewUtils.findChildViewById(root, id);
                if (filterCheck != null) {
                    id = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildViewById(root, id);
                    if (recyclerView != null) {
                        id = R.id.fl_date;
                        FrameLayout dateContainer = (FrameLayout) ViewUtils.findChildViewById(root, id);
                        if (dateContainer != null) {
                            id = R.id.tv_date_label;
                            TextView dateText = (TextView) ViewUtils.findChildViewById(root, id);
                            if (dateText != null) {
                                id = R.id.ll_actions;
                                LinearLayout llActions = (LinearLayout) ViewUtils.findChildViewById(root, id);
                                if (llActions != null) {
                                    id = R.id.tv_mark_deleted;
                                    TextView tvMarkDeleted = (TextView) ViewUtils.findChildViewById(root, id);
                                    if (tvMarkDeleted != null) {
                                        id = R.id.tv_mark_undeleted;
                                        TextView tvMarkUndeleted = (TextView) ViewUtils.findChildViewById(root, id);
                                        if (tvMarkUndeleted != null) {
                                            id = R.id.tv_delete;
                                            TextView tvDelete = (TextView) ViewUtils.findChildViewById(root, id);
                                            if (tvDelete != null) {
                                                return new ChatDetailBinding((LinearLayoutCompat) root, flBack, tvTitle, filterCheck,
                                                        recyclerView, dateContainer, dateText, llActions, tvMarkDeleted,
                                                        tvMarkUndeleted, tvDelete);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Null when the starting intent lacks the extra; start always supplies it.
        groupName = getIntent().getStringExtra(EXTRA_GROUP_NAME);
        dao = ChatDbHelper.getInstance(this).getChatDao();
        binding.tvTitle.setText(groupName);
        binding.flBack.setOnClickListener(v -> onBackPressed());

        // The adapter receives 70% of the screen width, for example 756 for a 1080-pixel-wide
        // display.
        adapter = new LorreTroChatDetailListAdapter(this, (int) (getResources().getDisplayMetrics().widthPixels * 0.7f));
        layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // View.setOnScrollChangeListener exists from API 23 on, so older devices get no scroll
        // listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.recyclerView.setOnScrollChangeListener(new ChatScrollListener(this));
        }
        hideDateRunnable = () -> {
            TranslateAnimation hide = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.5f);
            hide.setDuration(300L);
            hide.setAnimationListener(new HideAnimationListener(this));
            binding.dateContainer.startAnimation(hide);
        };
        // Toggling the filter only rebuilds the list from loadedMessages; nothing is loaded again.
        binding.filterCheck.setOnCheckedChangeListener((button, checked) -> showMessages());
        binding.tvMarkDeleted.setOnClickListener(v -> markSelected(true));
        binding.tvMarkUndeleted.setOnClickListener(v -> markSelected(false));
        binding.tvDelete.setOnClickListener(v -> deleteSelected());

        // opening the chat marks its messages read
        ChatMessage chat = new ChatMessage();
        // The stub carries only the app and group name, which identify the chat the operation acts
        // on.
        chat.chatPackage = ChatSupportApp.WhatsApp.dbValue;
        chat.groupName = groupName;
        ObservableHelper.bind(new ItemSource<Object>(chat).map(new ChatMessageOperations(dao, 0)), this)
                .subscribe(new IgnoreResultObserver(this));
        // Starts with page 0 once the views and the DAO are ready.
        loadMore();
    }

    /** Loads the next (older) page unless one is loading or all are loaded. */
    public void loadMore() {
        // A load is still in flight; a second request now would fetch the same page twice.
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        // After the first page, stop once every message is in memory: with a total of 45 and pages
        // of 20, pages 0, 1 and 2 bring 20 + 20 + 5 = 45 and no fourth load starts.
        if (page >= 0 && loadedMessages.size() >= total) {
            return;
        }
        // Computed before the asynchronous call so onNext records the page it actually asked for,
        // even if page changes meanwhile.
        final int nextPage = page + 1;
        ObservableHelper.bind(new ItemSource<Object>("").map(new ChatPageLoader(dao, ChatSupportApp.WhatsApp, groupName, nextPage)), this)
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) {
                        disposable = d;
                    }
                })
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onNext(Object o) {
                        PagedResult result = (PagedResult) o;
                        page = nextPage;
                        total = result.total;
                        //noinspection unchecked
                        loadedMessages.addAll(0, result.items);
                        showMessages();
                        // The first page jumps to the newest message at the bottom; Math.max turns
                        // the -1 of an empty list into 0.
                        if (nextPage == 0) {
                            layoutManager.scrollToPosition(Math.max(0, adapter.getData().size() - 1));
                        } else {
                            // Later pages keep the old top row in view: it now sits at index
                            // result.items.size(), for example 20 after 20 rows are prepended.
                            // Math.min caps that at the last row, since the filter may show fewer
                            // rows.
                            layoutManager.scrollToPosition(Math.min(adapter.getData().size() - 1, result.items.size()));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Clearing the handle lets the next loadMore start; onError does the same
                        // so a failed page can be tried again.
                        disposable = null;
                    }

                    @Override
                    public void onError(Throwable t) {
                        disposable = null;
                        super.onError(t);
                    }
                });
    }

    /** Shows the loaded messages, or only the deleted ones while the filter is on. */
    public void showMessages() {
        List<ChatMessage> shown = new ArrayList<>();
        for (ChatMessage message : loadedMessages) {
            // With the filter off every message passes; with it on, only those flagged
            // isTagDelete.
            if (!binding.filterCheck.isChecked() || message.isTagDelete) {
                shown.add(message);
            }
        }
        adapter.setNewData(shown);
    }

    public void markSelected(boolean deleted) {
        // Works on a copy so the selection can change while the write runs without affecting which
        // messages are saved.
        List<ChatMessage> selected = new ArrayList<>(adapter.selectedMessages);
        if (selected.isEmpty()) {
            return;
        }
        // The opposite flag goes to MarkDeletedObserver together with the new one and the affected
        // messages.
        boolean previous = !deleted;
        for (ChatMessage message : selected) {
            // The flags change in memory before the database write starts.
            message.isTagDelete = deleted;
        }
        ObservableHelper.bind(new ItemSource<Object>(selected).map(new ChatMessageLoader(dao, 0)), this)
                .subscribe(new MarkDeletedObserver(this, deleted, selected, previous));
    }

    public void deleteSelected() {
        List<ChatMessage> selected = new ArrayList<>(adapter.selectedMessages);
        if (selected.isEmpty()) {
            return;
        }
        // The messages leave the in-memory list before the database delete finishes; removeAll
        // matches them with equals.
        loadedMessages.removeAll(selected);
        ObservableHelper.bind(new ItemSource<Object>(selected).map(new ChatMessageOperations(dao, 1)), this)
                .subscribe(new RemoveMessagesObserver(this, selected));
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        adapter.onToggled(selectMode);
        // The action bar shows only while selecting; refreshSelection then switches the title
        // between the count and the chat name.
        binding.llActions.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        refreshSelection();
    }

    /** The title tells how many messages are selected while selecting. */
    public void refreshSelection() {
        if (selectMode) {
            // The count is turned into a string for the format argument, for example "3" when
            // three messages are selected.
            binding.tvTitle.setText(getString(R.string.whatscan_selected_x, adapter.selectedMessages.size() + ""));
        } else {
            binding.tvTitle.setText(groupName);
        }
    }

    @Override
    public void onBackPressed() {
        // In select mode, back only ends it; a second back press closes the screen.
        if (selectMode) {
            setSelectMode(false);
        } else {
            super.onBackPressed();
        }
    }
}
