/*
 * Stores chat messages in the chat_message table, creating the table on construction if it is
 * absent, and reads rows back into ChatMessage objects. readMessage maps every column and uses
 * defaults for missing or null ones. findMessage looks for a stored row with the same app, chat,
 * sender, text and time. updateMessages writes a batch in one transaction, inserting or updating
 * each message by its id. The constructor opens the writable database once, and every method
 * shares that handle.
 */
package storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;

import app.messages.ChatDbHelper;
import app.messages.ChatMessageDao;
import whatsapp.scan.whatscan.bean.ChatGroupBean;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.util.LogHelper;

/**
 * The chat messages kept from notifications, in the table chat_message of the chat database.
 */
public class ChatDatabase implements ChatMessageDao {
    /**
     * Table name used by the create statement, the query, the inserts and the updates.
     */
    public static final String TABLE = "chat_message";

    public final ChatDbHelper helper;
    public SQLiteDatabase database;
    /** Upper bound of sendTime for the pages of the chat being read (set when its first page loads). */
    public long anchorTime;

    public ChatDatabase(ChatDbHelper helper) {
        this.helper = helper;
        // Opened once here; every query and write below goes through this handle.
        this.database = helper.getWritableDatabase();
        // IF NOT EXISTS makes this do nothing on later starts; it does not change an existing
        // table whose columns differ.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, groupName TEXT, senderName TEXT,"
                + " senderContent TEXT, lastRowId INTEGER, isGroup INTEGER, isRead INTEGER, sendTime INTEGER,"
                + " senderIconPath TEXT, isTagDelete INTEGER, chatPackage INTEGER, extend1 TEXT, extend2 TEXT,"
                + " extend3 TEXT, extendInt1 INTEGER, extendInt2 INTEGER, extendInt3 INTEGER, extendJson TEXT)");
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Qualifies a column with its table, e.g. ("chat_message", "sendTime") gives
     * "chat_message.sendTime".
     */
    public String buildColumn(String table, String column) {
        return table + "." + column;
    }

    public ChatMessage readChatMessage(Cursor cursor) {
        return readMessage(cursor);
    }

    /**
     * Missing or null columns get defaults: 0 for the id, lastRowId, flags and extendInt fields,
     * -1 for sendTime and chatPackage, and null for text. Any nonzero stored flag reads as true.
     */
    public ChatMessage readMessage(Cursor cursor) {
        ChatMessage message = new ChatMessage();
        message.id = getLong(cursor, BaseColumns._ID, 0L);
        message.groupName = getString(cursor, "groupName");
        message.senderName = getString(cursor, "senderName");
        message.senderContent = getString(cursor, "senderContent");
        message.lastRowId = getLong(cursor, "lastRowId", 0L);
        message.isGroup = getLong(cursor, "isGroup", 0L) != 0L;
        message.isRead = getLong(cursor, "isRead", 0L) != 0L;
        message.sendTime = getLong(cursor, "sendTime", -1L);
        message.senderIconPath = getString(cursor, "senderIconPath");
        message.isTagDelete = getLong(cursor, "isTagDelete", 0L) != 0L;
        // Narrowed to int; toContentValues writes this column from the int field, so values stored
        // by this class fit.
        message.chatPackage = (int) getLong(cursor, "chatPackage", -1L);
        message.extend1 = getString(cursor, "extend1");
        message.extend2 = getString(cursor, "extend2");
        message.extend3 = getString(cursor, "extend3");
        message.extendInt1 = (int) getLong(cursor, "extendInt1", 0L);
        message.extendInt2 = (int) getLong(cursor, "extendInt2", 0L);
        message.extendInt3 = (int) getLong(cursor, "extendInt3", 0L);
        message.extendJson = getString(cursor, "extendJson");
        return message;
    }

    /** A chat-list row from a cursor over the messages: the conversation name and its avatar file. */
    public ChatGroupBean readRow(Cursor cursor) {
        // Reads only two columns, so a cursor that selects just groupName and senderIconPath is
        // enough.
        ChatGroupBean group = new ChatGroupBean();
        group.groupName = getString(cursor, "groupName");
        group.icon = getString(cursor, "senderIconPath");
        return group;
    }

    /** The stored copy of a message (same app, chat, sender, text and time), or null. */
    public ChatMessage findMessage(ChatMessage message) {
        Cursor cursor = null;
        try {
            List<String> args = new ArrayList<>();
            args.add(String.valueOf(message.chatPackage));
            // The WHERE clause and its argument list are built in step, so arguments are added in
            // the order their placeholders appear; that is why sendTime is appended after the
            // three text columns. A null text field becomes IS NULL with no argument, because =
            // NULL never matches in SQL. Example: with a null groupName, the clause is chatPackage
            // = ? AND groupName IS NULL AND senderName = ? AND senderContent = ? AND sendTime = ?,
            // with four arguments.
            String selection = "chatPackage = ? AND " + columnEquals("groupName", message.groupName, args)
                    + " AND " + columnEquals("senderName", message.senderName, args)
                    + " AND " + columnEquals("senderContent", message.senderContent, args)
                    + " AND sendTime = ?";
            args.add(String.valueOf(message.sendTime));
            // The limit "1" means that, when several rows match, only the first is read.
            cursor = database.query(TABLE, null, selection,
                    args.toArray(new String[0]), null, null, null, "1");
            return cursor.moveToFirst() ? readMessage(cursor) : null;
        } catch (Exception e) {
            LogHelper.logError(e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Inserts the new messages (id 0) and updates the stored ones; true when all were written. */
    public Boolean updateMessages(List messages) {
        // Stays false unless every message was written and the transaction was marked successful.
        // On an exception, endTransaction runs without that mark, so SQLite rolls the whole batch
        // back.
        boolean written = false;
        try {
            database.beginTransaction();
            for (Object item : messages) {
                ChatMessage message = (ChatMessage) item;
                ContentValues values = toContentValues(message);
                // An id above 0 updates that row; 0 or below inserts a new row. The row id
                // returned by insert is written back into the message, so a later call updates the
                // row instead of inserting it again.
                if (message.id > 0L) {
                    database.update(TABLE, values, BaseColumns._ID + " = ?", new String[]{String.valueOf(message.id)});
                } else {
                    message.id = database.insert(TABLE, null, values);
                }
            }
            database.setTransactionSuccessful();
            written = true;
        } catch (Exception e) {
            LogHelper.logError(e);
        } finally {
            database.endTransaction();
        }
        return written;
    }

    /**
     * Booleans are stored as 1 or 0, matching readMessage's nonzero test. _ID is left out, so an
     * insert gets a new id and an update keeps the row's id.
     */
    private static ContentValues toContentValues(ChatMessage message) {
        ContentValues values = new ContentValues();
        values.put("groupName", message.groupName);
        values.put("senderName", message.senderName);
        values.put("senderContent", message.senderContent);
        values.put("lastRowId", message.lastRowId);
        values.put("isGroup", message.isGroup ? 1 : 0);
        values.put("isRead", message.isRead ? 1 : 0);
        values.put("sendTime", message.sendTime);
        values.put("senderIconPath", message.senderIconPath);
        values.put("isTagDelete", message.isTagDelete ? 1 : 0);
        values.put("chatPackage", message.chatPackage);
        values.put("extend1", message.extend1);
        values.put("extend2", message.extend2);
        values.put("extend3", message.extend3);
        values.put("extendInt1", message.extendInt1);
        values.put("extendInt2", message.extendInt2);
        values.put("extendInt3", message.extendInt3);
        values.put("extendJson", message.extendJson);
        return values;
    }

    private static String columnEquals(String column, String value, List<String> args) {
        if (value == null) {
            return column + " IS NULL";
        }
        args.add(value);
        return column + " = ?";
    }

    /**
     * A column absent from the cursor gives null instead of an exception.
     */
    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    /**
     * The fallback covers both an absent column and a stored SQL NULL.
     */
    private static long getLong(Cursor cursor, String column, long fallback) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? fallback : cursor.getLong(index);
    }
}
