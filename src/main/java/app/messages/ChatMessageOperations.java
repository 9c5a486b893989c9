/*
 * Runs one of two write jobs on chat messages, picked by the mode set at construction. Mode 0
 * reads every row matching three bound values, two of which come from the given message. It sets
 * isRead on each of those rows and writes them back through updateMessages, then returns true. Any
 * other mode deletes the listed messages by id inside one transaction. It returns whether that
 * transaction was marked successful.
 */
package app.messages;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import helpers.ViewUtils;
import functions.ThrowingFunction;
import storage.ChatDatabase;
import common.Strings;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.util.LogHelper;

/**
 * Mode 0 marks the matching messages of a chat as read, any other mode deletes the given messages.
 */
public final class ChatMessageOperations implements ThrowingFunction {

    public final int mode;
    /**
     * Must be a ChatDatabase at runtime, because apply casts it without a check.
     */
    public final ChatMessageDao dao;

    public ChatMessageOperations(ChatMessageDao dao, int mode) {
        this.mode = mode;
        this.dao = dao;
    }
    @Override
    public final Object apply(Object arg) {
        switch (mode) {
            case 0: {
                ChatMessage message = (ChatMessage) arg;
                ChatDatabase chatDb = ((ChatDatabase) this.dao);
                SQLiteDatabase database = chatDb.getDatabase();
                ArrayList messages = new ArrayList();
                Cursor cursor = null;
                try {
                    String sql = Strings.decode("", "");
                    // Only chatPackage and groupName come from the passed message, so its other
                    // fields do not affect which rows match.
                    String[] args = new String[]{Integer.toString(message.chatPackage), message.groupName, Strings.decode("", "")};
                    cursor = database.rawQuery(sql, args);
                    while (cursor.moveToNext()) {
                        ChatMessage unread = chatDb.readMessage(cursor);
                        unread.isRead = true;
                        // Appended, so cursor order is kept, unlike the prepending done in
                        // ChatMessageLoader.
                        messages.add(unread);
                    }
                    if (ViewUtils.isNotEmpty(messages)) {
                        chatDb.updateMessages(messages);
                    }
                } catch (Exception e) {
                    // Errors are only logged, and this branch still returns true.
                    LogHelper.logError(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                return true;
            }
            default: {
                List messages = (List) arg;
                ChatDatabase chatDb = ((ChatDatabase) this.dao);
                boolean deleted = false;
                // An empty list returns false without opening a transaction.
                if (!ViewUtils.isEmpty(messages)) {
                    SQLiteDatabase database = chatDb.getDatabase();
                    try {
                        // One transaction covers every delete, so if any delete throws, none of
                        // them is committed.
                        database.beginTransaction();
                        Iterator iterator = messages.iterator();
                        while (iterator.hasNext()) {
                            ChatMessage message = ((ChatMessage) iterator.next());
                            String where = Strings.decode("", "");
                            // The id is bound as its decimal text: id 42 becomes "42".
                            String[] whereArgs = new String[]{new StringBuilder().append(message.id).toString()};
                            database.delete(Strings.decode("", ""), where, whereArgs);
                        }
                        database.setTransactionSuccessful();
                        // Reached only when no delete threw, so a failure leaves this false.
                        deleted = true;
                    } catch (Exception e) {
                        LogHelper.logError(e);
                    } finally {
                        // endTransaction commits only if setTransactionSuccessful was reached, and
                        // otherwise rolls back.
                        database.endTransaction();
                    }
                }
                return deleted;
            }
        }
    }
}
