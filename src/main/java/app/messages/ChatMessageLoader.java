/*
 * Runs one of two batch writes against the chat DAO as a function over a list argument, with the
 * branch picked by the mode set at construction. Mode 0 passes the message list straight to
 * updateMessages and returns what it returns. Any other mode goes through the files one at a time.
 * For each file it runs a query bound to the file's attributes, flags every returned message and
 * writes those messages back. That branch returns true.
 */
package app.messages;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.media.model.FileInfo;
import helpers.ViewUtils;
import functions.ThrowingFunction;
import storage.ChatDatabase;
import common.Strings;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.util.LogHelper;

/**
 * Mode 0 saves the given messages, any other mode flags the messages that belong to the given files as deleted.
 */
public final class ChatMessageLoader implements ThrowingFunction {

    /**
     * Fixed at construction; 0 picks the save branch, and every other value picks the per-file
     * branch.
     */
    public final int mode;
    /**
     * Must be a ChatDatabase at runtime, because apply casts it without a check.
     */
    public final ChatMessageDao dao;

    public ChatMessageLoader(ChatMessageDao dao, int mode) {
        this.mode = mode;
        this.dao = dao;
    }
    @Override
    public final Object apply(Object arg) {
        switch (mode) {
            case 0: {
                List messages = (List) arg;
                return ((ChatDatabase) this.dao).updateMessages(messages);
            }
            default: {
                List files = (List) arg;
                ChatDatabase chatDb = ((ChatDatabase) this.dao);
                Iterator iterator = files.iterator();
                while (iterator.hasNext()) {
                    FileInfo file = (FileInfo) iterator.next();
                    Cursor cursor = null;
                    try {
                        String sql = Strings.decode("", "");
                        SQLiteDatabase database = chatDb.getDatabase();
                        // The bind values are the type, size, path and name, in that order, so
                        // they must line up with the placeholders of the query text.
                        String[] args = new String[]{Integer.toString(file.type), file.size + (""), file.path, file.name};
                        cursor = database.rawQuery(sql, args);
                        // A new list for each file, so each file's matches go out in their own
                        // updateMessages call.
                        ArrayList messages = new ArrayList();
                        while (true) {
                            if (!cursor.moveToNext()) {
                                break;
                            } else {
                                ChatMessage message = chatDb.readMessage(cursor);
                                message.isTagDelete = true;
                                // Inserting at index 0 reverses cursor order: rows A, B, C end up
                                // as C, B, A.
                                messages.add(0, message);
                            }
                        }
                        // Skips the write when no row matched this file.
                        if (ViewUtils.isNotEmpty(messages)) {
                            chatDb.updateMessages(messages);
                        }
                    } catch (Exception e) {
                        // A failure on one file is logged and the loop goes on to the next file,
                        // and the finally block still closes that file's cursor.
                        LogHelper.logError(e);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                // Returns true even when some or all of the files failed.
                return true;
            }
        }
    }
}
