package sqliteframework;

import android.database.sqlite.SQLiteProgram;

import app.downloads.SqlProgram;

/**
 * A {@link SqlProgram} over a framework SQLite statement.
 */
public class FrameworkProgram implements SqlProgram {
    public final SQLiteProgram delegate;

    public FrameworkProgram(SQLiteProgram delegate) {
        this.delegate = delegate;
    }
}
