/*
 * Holds one chat summary row as public fields. fromChatMessage fills only the identity fields
 * (key, group name, icon path, package) from a ChatMessage. The caller sets the remaining fields
 * (subtitle, last message, time label, unread count, flags, type, sender), and toContentValues
 * then flattens every field into one ContentValues row for a database write.
 */
package app.chat.export;

import android.content.ContentValues;

import common.Strings;

import whatsapp.scan.whatscan.db.entity.ChatMessage;

public class ChatRecord {

    public String key;

    public int flags;

    public String groupName;

    public String iconPath;

    /**
     * Stays -1 until fromChatMessage copies the message's package value.
     */
    public int chatPackage = -1;

    public int unreadCount;

    public String senderName;

    public String lastMessage;

    public String timeLabel;

    public int type;

    public String subtitle;

    public static ChatRecord fromChatMessage(ChatMessage chatMessage) {
        ChatRecord chatRecord = new ChatRecord();
        // The key concatenates the group name, the text returned by Strings.text and the package
        // number. Every field not set below keeps its Java default (null or 0) until the caller
        // fills it.
        chatRecord.key = chatMessage.groupName + Strings.text("", "") + chatMessage.chatPackage;
        chatRecord.groupName = chatMessage.groupName;
        chatRecord.iconPath = chatMessage.senderIconPath;
        chatRecord.chatPackage = chatMessage.chatPackage;
        return chatRecord;
    }

    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(Strings.text("", ""), this.key);
        contentValues.put(Strings.text("", ""), this.groupName);
        contentValues.put(Strings.text("", ""), this.iconPath);
        // Integer fields are boxed with Integer.valueOf to match the ContentValues.put overloads.
        // Each column name comes from its own Strings.text call.
        contentValues.put(Strings.text("", ""), Integer.valueOf(this.chatPackage));
        contentValues.put(Strings.text("", ""), this.subtitle);
        contentValues.put(Strings.text("", ""), this.lastMessage);
        contentValues.put(Strings.text("", ""), this.timeLabel);
        contentValues.put(Strings.text("", ""), Integer.valueOf(this.unreadCount));
        contentValues.put(Strings.text("", ""), Integer.valueOf(this.flags));
        contentValues.put(Strings.text("", ""), Integer.valueOf(this.type));
        contentValues.put(Strings.text("", ""), this.senderName);
        return contentValues;
    }
}
