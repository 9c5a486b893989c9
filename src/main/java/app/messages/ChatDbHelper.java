/*
 * Keeps one process-wide SQLite helper for chat data and builds the ChatDatabase DAO on top of it
 * on demand. getInstance creates the helper from the application context on its first call, and
 * getChatDao wraps that helper in one ChatDatabase that later calls reuse. The schema is at
 * version 1, and onCreate runs two statements.
 */
package app.messages;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import storage.ChatDatabase;
import common.Strings;

public class ChatDbHelper extends SQLiteOpenHelper {

    /**
     * getInstance assigns this under the class lock, and every later getInstance call returns the
     * same object.
     */
    public static ChatDbHelper instance;

    public ChatMessageDao chatDao;

    static {
        Strings.decode("", "");
    }

    public ChatDbHelper(Context context) {
        // The application context lets the helper outlive any Activity that asks for it, and
        // version 1 means onCreate runs only when the database has no schema yet.
        super(context.getApplicationContext(), Strings.decode("", ""), null, 1);
    }

    public static synchronized ChatDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ChatDbHelper(context);
        }
        return instance;
    }

    public ChatMessageDao getChatDao() {
        // Built on the first call and reused after that, so every caller of this helper shares one
        // DAO object.
        if (this.chatDao == null) {
            this.chatDao = new ChatDatabase(this);
        }
        return this.chatDao;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(Strings.decode("", ""));
        db.execSQL(Strings.decode("", ""));
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
