/*
 * Loads pages of up to 20 messages for one app and chat id, and keeps an anchor time on the shared
 * ChatDatabase between calls. Page 0 must run before any later page. It sets anchorTime either
 * from the first row of a query plus 1, or to the current time. Every page binds that anchorTime
 * into both its count query and its list query, so later pages reuse the bound that page 0 fixed.
 * The method returns a PagedResult holding the page's messages and the count.
 */
package app.messages;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.media.model.PagedResult;
import functions.ThrowingFunction;
import storage.ChatDatabase;
import common.Strings;
import whatsapp.scan.whatscan.bean.type.ChatSupportApp;
import whatsapp.scan.whatscan.util.LogHelper;

/**
 * Loads one page of chat messages; the first page also fixes the time bound used by the later pages.
 */
public class ChatPageLoader implements ThrowingFunction {
    public final ChatMessageDao dao;
    public final ChatSupportApp supportApp;
    public final String chatId;
    public final int page;

    public ChatPageLoader(ChatMessageDao dao, ChatSupportApp supportApp, String chatId, int page) {
        this.dao = dao;
        this.supportApp = supportApp;
        this.chatId = chatId;
        this.page = page;
    }

    @Override
    public Object apply(Object arg) throws Exception {
        ChatDatabase chatDb = ((ChatDatabase) this.dao);
        ChatSupportApp app = this.supportApp;
        String chatId = this.chatId;
        int page = this.page;
        // Used only to log how long the load took.
        long startTime = System.currentTimeMillis();
        String dbValue = app.getDbValue();
        int total = 0;
        if (page == 0) {
            // Default for the case where the query returns no row or throws.
            chatDb.anchorTime = System.currentTimeMillis();
            String[] anchorArgs = new String[]{dbValue, chatId};
            String anchorSql = Strings.decode("", "");
            Cursor anchorCursor = null;
            try {
                anchorCursor = chatDb.database.rawQuery(anchorSql, anchorArgs);
                if (anchorCursor.moveToFirst()) {
                    chatDb.anchorTime = anchorCursor.getLong(anchorCursor.getColumnIndex(Strings.decode("", "")));
                }
                long anchor = chatDb.anchorTime;
                // A value of 0 or below falls back to the current time; otherwise 1 is added, so a
                // read value of 1700 is stored as 1701.
                if (anchor <= 0L) {
                    chatDb.anchorTime = System.currentTimeMillis();
                } else {
                    chatDb.anchorTime = anchor + 1L;
                }
            } catch (Exception e) {
                LogHelper.logError(e);
            } finally {
                if (anchorCursor != null) {
                    anchorCursor.close();
                }
            }
        }
        SQLiteDatabase database = chatDb.getDatabase();
        ArrayList messages = new ArrayList();
        // Page 2 starts at row 40; this 20 must match the literal "20" spliced into the list query
        // below.
        int offset = page * 20;
        Cursor countCursor = null;
        Cursor cursor = null;
        try {
            // The same three values bind both the count query and the list query.
            String[] args = new String[]{dbValue, chatId, Long.toString(chatDb.anchorTime)};
            countCursor = database.rawQuery(Strings.decode("", ""), args);
            if (countCursor.moveToFirst()) {
                // Taken from column 0 of the first row; it stays 0 if there is no row or the count
                // query fails.
                total = countCursor.getInt(0);
                LogHelper.logToFile(Strings.decode("", "") + total);
            }
            // The limit and offset are concatenated into the SQL text rather than bound, and both
            // are ints computed in this method.
            cursor = database.rawQuery(Strings.decode("", "") + "20" + Strings.decode("", "") + offset, args);
            while (cursor.moveToNext()) {
                // Prepending reverses cursor order, so the last row read comes first in the list.
                messages.add(0, chatDb.readMessage(cursor));
            }
        } catch (Exception e) {
            // On failure the result still holds whatever rows and total were read before the
            // error.
            LogHelper.logError(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (countCursor != null) {
                countCursor.close();
            }
        }
        PagedResult result = new PagedResult<>();
        result.items = messages;
        result.total = total;
        LogHelper.logToFile(Strings.decode("", "") + (System.currentTimeMillis() - startTime) + Strings.decode("", ""));
        return result;
    }
}
