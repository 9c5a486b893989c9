/*
 * Routes many unrelated callbacks through one class. Each instance holds a target object and an
 * int kind, and most interface methods switch on kind, cast target to the type that kind expects
 * and act on it. The branches store disposables on activities, stop a refresh on error, delete or
 * share previewed media, and list saved files. Others queue download-folder entries for scanning,
 * insert download records, configure tabs and build a chat-group list from the chat database. A
 * kind paired with the wrong target type fails with a ClassCastException at the cast, so callers
 * must keep the two in step.
 */
package app.listener;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import app.video.preview.PreviewVideo;
import app.video.preview.RemoveFileSubscriber;

import app.deleted.chat.LorreTroChatFragment;

import observables.ItemSource;
import observables.FilteredSource;

import binding.TabTextBinding;

import app.debug.DebugPreferenceFragment;
import app.debug.ScanResultHandler;

import app.messages.ChatDbHelper;
import app.messages.ChatMessageDao;
import app.messages.DownloadDbHelper;

import app.rx.Disposable;

import app.callback.ResultCallback;

import app.notify.DownloadFileObserver;

import app.downloads.DownloadRecordStore;

import app.files.SavedFileUtils;

import components.IndexedAction;

import functions.ThrowingConsumer;
import functions.ThrowingFunction;

import storage.ChatDatabase;

import helpers.ViewUtils;

import rx.ObservableHelper;

import common.Strings;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import whatsapp.scan.whatscan.bean.ChatGroupBean;
import whatsapp.scan.whatscan.bean.type.ChatSupportApp;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity.ImagePreviewClickListener;
import whatsapp.scan.whatscan.ui.activity.savedfiles.SavedFilesActivity;
import whatsapp.scan.whatscan.ui.activity.staussaver.recent.RecentStatusActivity;
import whatsapp.scan.whatscan.ui.activity.staussaver.saved.SavedStatusActivity;
import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;
import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity.VideoPreviewClickListener;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.chat.WhatsDeleteChatDetailActivity;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebHowToActivity;
import whatsapp.scan.whatscan.util.DownloadFileUtils;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.ShareHelper;

/**
 * 统一的回调适配器：用于把各种函数式接口（Consumer / Function / OnTabConfigurationStrategy 等）
 * 适配成调用方期望的行为。
 */
public final class CallbackAdapter
    implements MediaActionListener.ActionListener, ThrowingFunction,
    com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy,
    VideoPreviewActivity.ActionListener,
    ThrowingConsumer {

  /**
   * Selects the branch each method takes. Every method treats any value it does not list as its
   * default case, so one number can mean different things in different methods.
   */
  public final int kind;
  /**
   * Object the chosen branch casts and acts on; its expected type depends on both kind and the
   * method being called.
   */
  public final Object target;

  public CallbackAdapter(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  // ---------------- Implementations ----------------

  @Override
  public void accept(Object o) {
    switch (kind) {
      case 9: // Consumer<Disposable> disposable (WhatsDeleteChatDetailActivity)
        ((WhatsDeleteChatDetailActivity) target).disposable = (Disposable) o;
        break;

      case 11: // Consumer<Disposable> adDisposable (WhatsWebHowToActivity)
        ((WhatsWebHowToActivity) target).adDisposable = (Disposable) o;
        break;

      case 13: // Consumer<Throwable>
        ((ResultCallback) target).onError2((Throwable) o);
        break;

      // Every unlisted kind treats target as a SwipeRefreshLayout and the value as an error. A
      // null target is tolerated, and the spinner is turned off only while it is still running, so
      // a refresh that already ended is left alone.
      default:
        SwipeRefreshLayout onRefreshListener_error = (SwipeRefreshLayout) target;
        Throwable e = (Throwable) o;

        // If refreshing, stop refreshing on error.
        if (onRefreshListener_error != null && onRefreshListener_error.isRefreshing()) {
          onRefreshListener_error.setRefreshing(false);
        }
        break;
    }
  }

  /**
   * Deletes a single previewed file and hands the result to a RemoveFileSubscriber built with the
   * activity and the row position. Items that are not a DownloadFileEntity are ignored, because
   * the delete helper takes a list of those entities.
   */
  @Override
  public void onItemAction(PreviewVideo obj, int position) {
    // Item action in VideoPreviewActivity
    VideoPreviewActivity activity = (VideoPreviewActivity) target;
    PreviewVideo file = obj;
    if (!(file instanceof DownloadFileEntity)) {
      return;
    }

    ArrayList<DownloadFileEntity> files = new ArrayList<>();
    files.add((DownloadFileEntity) file);

    // The delete observable is tied to the activity through ObservableHelper.observeWith before
    // subscribing, and the subscriber keeps the position passed in, so the position must still
    // match the deleted item.
    ObservableHelper.observeWith(DownloadFileUtils.deleteFiles(activity, files), activity)
        .subscribe(new RemoveFileSubscriber(activity, position));
  }

  @Override
  public Object apply(Object o) {
    switch (kind) {
      // Returns FALSE when the download folder is missing or yields no entries. Otherwise every
      // file becomes an entity with extendInt1 set to 1 and is sent through its own pipeline whose
      // results go to ScanResultHandler, and TRUE is returned.
      case 1: { // Function: queue an entity for every file in the download folder
        DebugPreferenceFragment fragment = (DebugPreferenceFragment) target;

        String downloadFolder = DownloadFileObserver.getDownloadFolder(fragment.activity);
        File file = new File(downloadFolder);
        if (!file.exists()) {
          return Boolean.FALSE;
        }
        // listFiles returns null when the path is not a readable directory, so both null and zero
        // entries end the call with FALSE.
        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
          return Boolean.FALSE;
        }
        for (File listedFile : files) {
          DownloadFileEntity entity = DownloadFileEntity.createFromFile(listedFile, Strings.decode("", ""), 1);
          entity.extendInt1 = 1;

          ItemSource itemSource = new ItemSource<>(entity);
          // Each entity is wrapped in an ItemSource and filtered through an IndexedAction bound to
          // the fragment with index 18. One subscription is made per file, so a folder of 10 files
          // starts 10 separate pipelines.
          IndexedAction action = new IndexedAction(fragment, 18);
          ObservableHelper.observe(new FilteredSource<>(itemSource, action))
              .subscribe(new ScanResultHandler(fragment));
        }
        return Boolean.TRUE;
      }


      case 6: // Function: saved status files
        return SavedFileUtils.listSavedFiles(
            (SavedStatusActivity) target);

      // This adapter only ever asks queryChatGroups for the WhatsApp app value.
      case 10: // Function: chat groups of WhatsApp
        return queryChatGroups(
            (LorreTroChatFragment) target,
            ChatSupportApp.WhatsApp);

      // Every unlisted kind treats target as a Context and the input as a DownloadFileEntity, and
      // returns whatever insert2 gives back. The cast assumes getDownloadDao hands back a
      // DownloadRecordStore.
      default: // Function: insert the download entity
        return ((DownloadRecordStore) DownloadDbHelper.getInstance((Context) target).getDownloadDao())
            .insert2((DownloadFileEntity) o);
    }
  }

  /**
   * Returns true as soon as the view is an instance of one of the classes in the target array,
   * checked in array order. An empty array returns false, and a null view is an instance of
   * nothing, so it also returns false.
   */
  @Override
  public boolean matchesAnyClass(View obj) {
    // True if the view is an instance of any of the classes
    Class[] classes = (Class[]) target;
    for (int i = 0; i < classes.length; i++) {
      if (classes[i].isInstance(obj)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Both branches do the same work on different activities. The tab takes the title and prebuilt
   * binding at the same index, so both lists need at least position + 1 entries. Long-press is
   * disabled, the tooltip text is replaced on Android O and later, and the binding's root view
   * becomes the tab's custom view.
   */
  @Override
  public void onConfigureTab(TabLayout.Tab tab, int position) {
    // Tab configuration strategy
    switch (kind) {
      case 3: {
        SavedFilesActivity savedFilesActivity = (SavedFilesActivity) target;
        String title = savedFilesActivity.tabTitles.get(position);
        TabTextBinding tabTextBinding = savedFilesActivity.tabBindings.get(position);
        tabTextBinding.textView.setText(title);
        tab.view.setLongClickable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          tab.view.setTooltipText("");
        }
        tab.setCustomView(tabTextBinding.rootView);
        return;
      }

      default: {
        RecentStatusActivity recentStatusActivity = (RecentStatusActivity) target;
        String title = recentStatusActivity.tabTitles.get(position);
        TabTextBinding tabTextBinding = recentStatusActivity.tabBindings.get(position);
        tabTextBinding.textView.setText(title);
        tab.view.setLongClickable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          tab.view.setTooltipText("");
        }
        tab.setCustomView(tabTextBinding.rootView);
        return;
      }
    }
  }

  /**
   * Shares the previewed file's URI from the owning activity, then logs an event chosen by the
   * activity's mode value: one event for 101, another for 102 or 103, and none for any other
   * value. Kind 2 reads an image preview listener and every other kind reads a video preview
   * listener.
   */
  public void onMediaAction(Object obj) {
    PreviewVideo previewVideo = (PreviewVideo) obj;
    switch (kind) {
      case 2: {
        ImagePreviewClickListener clickListener = (ImagePreviewClickListener) target;
        ShareHelper.shareUri(clickListener.activity, previewVideo.getFileUriPath(clickListener.activity));
        if (clickListener.activity.actionType == 101) {
          ViewUtils.logEvent(clickListener.activity, Strings.decode("", ""), Strings.decode("", ""));
          break;
        } else {
          ImagePreviewActivity imagePreviewActivity = clickListener.activity;
          int actionType = imagePreviewActivity.actionType;
          if (actionType == 102 || actionType == 103) {
            ViewUtils.logEvent(imagePreviewActivity, Strings.decode("", ""), Strings.decode("", ""));
          }
        }
        return;
      }

      default: {
        VideoPreviewClickListener onAdCloseListener = (VideoPreviewClickListener) target;
        ShareHelper.shareUri(onAdCloseListener.activity, previewVideo.getFileUriPath(onAdCloseListener.activity));

        VideoPreviewActivity videoPreviewActivity = onAdCloseListener.activity;
        if (videoPreviewActivity.mode == 101) {

          ViewUtils.logEvent(
              onAdCloseListener.activity,
              Strings.decode("", ""),
              Strings.decode("", "")
          );

        } else {

          VideoPreviewActivity videoPreviewActivity2 = onAdCloseListener.activity;
          int mode = videoPreviewActivity2.mode;

          if (mode == 102 || mode == 103) {
            ViewUtils.logEvent(
                videoPreviewActivity2,
                Strings.decode("", ""),
                Strings.decode("", "")
            );
          }
        }
        return;
      }
    }
  }

  /**
   * Runs one group query for the app, then two more queries for each group row. The first is a
   * count whose first column becomes unReadCount. The second fetches the latest message, whose
   * sendTime becomes the group's time. The groups are returned newest first.
   */
  private static List queryChatGroups(Fragment fragment, ChatSupportApp appType) {
    ChatMessageDao chatMessageDao = ChatDbHelper.getInstance(fragment.getActivity()).getChatDao();
    // Start time, used only to log how long the queries took.
    long currentTimeMillis = System.currentTimeMillis();

    SQLiteDatabase db = ((ChatDatabase) chatMessageDao).getDatabase();
    ArrayList<ChatGroupBean> groups = new ArrayList<>();
    // cursor is reused for each per-group query and set to null after closing, so the finally
    // block only closes one that an exception left open.
    Cursor cursor = null;
    Cursor groupCursor = null;
    try {
      groupCursor = db.rawQuery(
          Strings.decode("", ""),
          new String[]{appType.getDbValue()}
      );

      while (groupCursor.moveToNext()) {
        String groupName = groupCursor.getString(groupCursor.getColumnIndex(Strings.decode("", "")));

        LogHelper.logToFile(Strings.decode("", "") + groupName);

        ChatGroupBean group = new ChatGroupBean();

        // The group row itself is also read as a full record, and only its icon is kept.
        group.icon = ((ChatDatabase) chatMessageDao).readRow(groupCursor).icon;

        cursor = db.rawQuery(
            Strings.decode("", ""),
            new String[]{groupName, Strings.decode("", ""), appType.getDbValue()}
        );

        // If the count query returns no row, unReadCount keeps whatever value ChatGroupBean starts
        // with.
        if (cursor.moveToFirst()) {
          group.unReadCount = cursor.getInt(0);
        }

        cursor.close();
        cursor = null;

        // The latest-message query passes groupName and the app value twice each, so its SQL needs
        // exactly four placeholders in that order.
        cursor = db.rawQuery(
            Strings.decode("", "") + ((ChatDatabase) chatMessageDao).buildColumn(Strings.decode("", ""), Strings.decode("", "")) +
                Strings.decode("", "") + ((ChatDatabase) chatMessageDao).buildColumn(Strings.decode("", ""), Strings.decode("", "")) +
                Strings.decode("", "") + ((ChatDatabase) chatMessageDao).buildColumn(Strings.decode("", ""), Strings.decode("", "")) +
                Strings.decode("", "") + ((ChatDatabase) chatMessageDao).buildColumn(Strings.decode("", ""), Strings.decode("", "")) +
                Strings.decode("", "")
                + Strings.decode("", "") + Strings.decode("", ""),
            new String[]{groupName, groupName, appType.getDbValue(), appType.getDbValue()}
        );

        if (cursor.moveToFirst()) {
          group.lastChatMessage = ((ChatDatabase) chatMessageDao).readChatMessage(cursor);
          group.time = group.lastChatMessage.sendTime;
        }

        cursor.close();
        cursor = null;

        group.groupName = groupName;

        groups.add(group);
      }

      groupCursor.close();
      groupCursor = null;

    } catch (Exception e) {
      // Any failure is logged, and the groups collected so far are still sorted and returned, so
      // callers can get a partial list instead of an exception.
      LogHelper.logError(e);

    } finally {

      if (groupCursor != null) {
        groupCursor.close();
      }

      if (cursor != null && !cursor.isClosed()) {
        cursor.close();
      }
    }

    LogHelper.logToFile(
        Strings.decode("", "") +
            (System.currentTimeMillis() - currentTimeMillis) +
            Strings.decode("", ""));

    // newest chat first
    Collections.sort(groups, (a, b) -> Long.compare(b.time, a.time));

    return groups;
  }
}
