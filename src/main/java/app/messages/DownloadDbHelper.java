/*
 * Keeps one process-wide SQLite helper for download records and builds its DownloadRecordStore DAO
 * on demand. getInstance creates the helper from the application context on its first call, and
 * getDownloadDao wraps that helper once and reuses the wrapper. onCreate runs a single schema
 * statement at version 1.
 */
package app.messages;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.downloads.DownloadRecordStore;
import common.Strings;

public class DownloadDbHelper extends SQLiteOpenHelper {

    /**
     * getInstance assigns this under the class lock, and every later getInstance call returns the
     * same object.
     */
    public static DownloadDbHelper instance;

    public DownloadFileDao downloadDao;

    static {
        Strings.decode("", "");
    }

    public DownloadDbHelper(Context context) {
        // The application context keeps the helper independent of any Activity, and version 1
        // means onCreate runs only for a database with no schema yet.
        super(context.getApplicationContext(), Strings.decode("", ""), null, 1);
    }

    public static synchronized DownloadDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadDbHelper(context);
        }
        return instance;
    }

    public DownloadFileDao getDownloadDao() {
        // Built on the first call, so every caller of this helper shares one store.
        if (this.downloadDao == null) {
            this.downloadDao = new DownloadRecordStore(this);
        }
        return this.downloadDao;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(Strings.decode("", ""));
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
