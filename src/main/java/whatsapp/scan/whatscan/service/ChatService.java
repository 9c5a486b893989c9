/*
 * Records the messages shown by the messenger's notifications and compares each notification's
 * messages with those it showed on its previous posting to find withdrawn ones.
 * onNotificationPosted reads messages through readMessages and queues any not yet stored. It then
 * swaps the new list into shownMessages under the notification's key; old messages that vanished
 * are looked up and flagged isTagDelete. All changes reach the database in one ChatMessageLoader
 * call. onNotificationRemoved drops the key, so a notification posted again after removal starts
 * with no history.
 */
package whatsapp.scan.whatscan.service;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.messages.ChatDbHelper;
import app.messages.ChatMessageLoader;
import storage.ChatDatabase;
import whatsapp.scan.whatscan.bean.type.ChatSupportApp;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.util.LogHelper;

/**
 * Keeps the messages that the messenger's notifications show. When a notification is posted again and a
 * message it showed is gone (not merely pushed out by newer ones), that message was withdrawn by its sender:
 * its kept copy is marked deleted.
 */
public class ChatService extends NotificationListenerService {

    /** The messages each notification (by key) showed when it was last posted. */
    public final Map<String, List<ChatMessage>> shownMessages = new HashMap<>();

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Only the messenger's package is handled; every other notification returns at once.
        if (sbn == null || !ChatSupportApp.WhatsApp.packageName.equals(sbn.getPackageName())) {
            return;
        }
        Notification notification = sbn.getNotification();
        // Group summaries are skipped, so only per-conversation notifications feed the history.
        if (notification == null || (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
            return;
        }
        try {
            List<ChatMessage> messages = readMessages(sbn);
            if (messages.isEmpty()) {
                return;
            }
            ChatDatabase chatDb = (ChatDatabase) ChatDbHelper.getInstance(this).getChatDao();
            List<ChatMessage> changed = new ArrayList<>();
            // Holds the earliest send time among the current messages; the empty-list return above
            // keeps it from staying at Long.MAX_VALUE.
            long oldestShown = Long.MAX_VALUE;
            for (ChatMessage message : messages) {
                oldestShown = Math.min(oldestShown, message.sendTime);
                // A message not found in the database is new and is queued for insert.
                if (chatDb.findMessage(message) == null) {
                    changed.add(message);
                }
            }
            // put returns the list shown at the previous posting, or null on the first posting,
            // when there is nothing to compare against and nothing is flagged.
            List<ChatMessage> before = shownMessages.put(sbn.getKey(), messages);
            if (before != null) {
                // a message may also leave because newer ones pushed it out: then only the newer gaps count
                boolean arrived = false;
                for (ChatMessage message : messages) {
                    // arrived becomes true once any current message was not in the previous list,
                    // which means newer messages came in.
                    arrived |= !contains(before, message);
                }
                for (ChatMessage old : before) {
                    // A missing old message counts as withdrawn when nothing new arrived, or when
                    // it is no older than the oldest message still shown. Example: before
                    // [t1,t2,t3], now [t2,t3,t4]; t4 arrived and t1 is older than t2, so t1 was
                    // only pushed out and is not flagged. Before [t1,t2,t3], now [t1,t3]; nothing
                    // arrived, so t2 is flagged.
                    if ((!arrived || old.sendTime >= oldestShown) && !contains(messages, old)) {
                        ChatMessage stored = chatDb.findMessage(old);
                        // Only stored rows not yet flagged are changed, so later postings do not
                        // queue the same row again.
                        if (stored != null && !stored.isTagDelete) {
                            stored.isTagDelete = true;
                            changed.add(stored);
                        }
                    }
                }
            }
            if (!changed.isEmpty()) {
                // Inserts of new messages and flags on withdrawn ones go to the database together
                // in one apply call.
                new ChatMessageLoader(chatDb, 0).apply(changed);
            }
        } catch (Exception e) {
            // A failure while reading or storing is logged and the posting is otherwise ignored;
            // shownMessages may already hold the new list by then.
            LogHelper.logError(e);
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        if (sbn != null) {
            // With the key forgotten, the next posting under it has no earlier list and cannot
            // flag anything.
            shownMessages.remove(sbn.getKey());
        }
    }

    /**
     * Prefers the MessagingStyle list, which can hold several messages, each with its own sender
     * and time. Otherwise it builds one message from the title and text extras, timed by the
     * notification's when, or by its post time if when is not positive. Returns an empty list when
     * neither source has text.
     */
    public List<ChatMessage> readMessages(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        Bundle extras = notification.extras;
        List<ChatMessage> messages = new ArrayList<>();
        // The icon is saved once per call, and every message read from this notification shares
        // its path.
        String iconPath = saveIcon(sbn);
        NotificationCompat.MessagingStyle style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification);
        if (style != null && !style.getMessages().isEmpty()) {
            CharSequence conversation = style.getConversationTitle();
            boolean isGroup = style.isGroupConversation();
            for (NotificationCompat.MessagingStyle.Message item : style.getMessages()) {
                if (TextUtils.isEmpty(item.getText())) {
                    continue;
                }
                // When the message has no named person, the notification title is used as the
                // sender.
                String sender = item.getPerson() != null && item.getPerson().getName() != null
                        ? item.getPerson().getName().toString()
                        : text(extras, NotificationCompat.EXTRA_TITLE);
                // In a group with a conversation title, that title names the chat; otherwise the
                // chat is named after the sender.
                ChatMessage message = newMessage(isGroup && conversation != null ? conversation.toString() : sender,
                        sender, item.getText().toString(), item.getTimestamp(), isGroup, iconPath);
                messages.add(message);
            }
            return messages;
        }
        String title = text(extras, NotificationCompat.EXTRA_TITLE);
        String content = text(extras, NotificationCompat.EXTRA_TEXT);
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            return messages;
        }
        String conversation = text(extras, NotificationCompat.EXTRA_CONVERSATION_TITLE);
        // A conversation title on its own is taken as a sign of a group.
        boolean isGroup = extras.getBoolean(NotificationCompat.EXTRA_IS_GROUP_CONVERSATION) || !TextUtils.isEmpty(conversation);
        long time = notification.when > 0L ? notification.when : sbn.getPostTime();
        messages.add(newMessage(isGroup && !TextUtils.isEmpty(conversation) ? conversation : title,
                title, content, time, isGroup, iconPath));
        return messages;
    }

    private static ChatMessage newMessage(String groupName, String sender, String content, long time, boolean isGroup, String iconPath) {
        ChatMessage message = new ChatMessage();
        message.chatPackage = ChatSupportApp.WhatsApp.dbValue;
        message.groupName = groupName;
        message.senderName = sender;
        message.senderContent = content;
        message.sendTime = time;
        message.isGroup = isGroup;
        message.isRead = false;
        message.senderIconPath = iconPath;
        return message;
    }

    /**
     * Two messages match when their send time, content and sender name are all equal; group name
     * and icon are not compared.
     */
    private static boolean contains(List<ChatMessage> messages, ChatMessage message) {
        for (ChatMessage item : messages) {
            if (item.sendTime == message.sendTime && TextUtils.equals(item.senderContent, message.senderContent)
                    && TextUtils.equals(item.senderName, message.senderName)) {
                return true;
            }
        }
        return false;
    }

    private static String text(Bundle extras, String key) {
        // Returns null for a missing bundle or key; callers test the result with TextUtils.isEmpty
        // or pass it on.
        CharSequence value = extras == null ? null : extras.getCharSequence(key);
        return value == null ? null : value.toString();
    }

    /** Saves the notification's large icon (the chat's avatar) to a file of the app; null when it has none. */
    public String saveIcon(StatusBarNotification sbn) {
        // Icon and getLargeIcon need API 23, so on older systems messages are stored without an
        // avatar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        Icon icon = sbn.getNotification().getLargeIcon();
        if (icon == null) {
            return null;
        }
        try {
            Drawable drawable = icon.loadDrawable(this);
            if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                return null;
            }
            Bitmap bitmap;
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                // A drawable that is not a bitmap is drawn onto a new ARGB bitmap at its intrinsic
                // size, which the check above keeps positive.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
            File dir = new File(getFilesDir(), "chat_icons");
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            // The file name comes from the hash of the notification key, so each posting of the
            // same notification overwrites the same file.
            File file = new File(dir, Integer.toHexString(sbn.getKey().hashCode()) + ".png");
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                // The stream is closed even when compress throws, and the exception then reaches
                // the catch below.
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogHelper.logError(e);
            return null;
        }
    }
}
