/*
 * Keeps one class that plays several unrelated roles, chosen by kind and held in the two untyped
 * slots owner and state: a SQL argument binder, a marker-file helper, a cross-process file lock, a
 * billing broadcast unregisterer, a component provider, and a DAO that maps DownloadFileEntity
 * rows to and from a SQLite table. Each method casts owner and state to the types its own role
 * stored, so calling a method on an instance built for another kind fails with a
 * ClassCastException. The DAO methods all go through getDatabase, which reopens the writable
 * database from the helper when needed.
 */
package app.downloads;

import android.content.ContentValues;
import android.provider.BaseColumns;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;



import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import billing.BillingCallback;
import billing.BillingOutcome;
import billing.BillingReceiver;
import billing.PurchaseListener;

import component.ComponentConfig;
import component.ContextComponent;

import di.InstanceProvider;

import app.messages.DownloadDbHelper;
import app.messages.DownloadFileDao;

import common.PathUtils;
import common.Strings;

import maps.CompactMap;

import markers.MarkerFileStore;

import registry.Registry;
import registry.RegistryAccess;

import sqliteframework.FrameworkProgram;

import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.util.LogHelper;

public class DownloadRecordStore implements SqlQuery, InstanceProvider, DownloadFileDao {
    /**
     * Meaning depends on kind: a DownloadDbHelper for 11, a Context for 2, a FileChannel for 8, a
     * List for 1, a source map for 6, and a path string for the string-based kinds.
     */
    public Object owner;
    public Object state;
    // Selects which of the combined roles this instance serves
    public int kind;

    /**
     * Kind 6 leaves state null so unmodifiableMap can build its snapshot later; kind 9 wraps a new
     * Registry in RegistryAccess; every other kind gets an empty AtomicReference and CompactMap.
     */
    public DownloadRecordStore(int kind) {
        this.kind = kind;
        if (kind != 6) {
            if (kind != 9) {
                owner = new AtomicReference<>();
                state = new CompactMap<>();
                return;
            }
            Registry registry = new Registry();
            this.owner = registry;
            this.state = new RegistryAccess(registry);
            return;
        }
        this.owner = new HashMap<>();
    }

    /**
     * Stores both slots exactly as given with no checks; the lock, string and generic kinds are
     * built through here.
     */
    public DownloadRecordStore(Object owner, Object state, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    /**
     * Kind 1 keeps the list in owner and the billing outcome in state, the reverse of the
     * parameter order.
     */
    public DownloadRecordStore(BillingOutcome outcome, List list) {
        this.kind = 1;
        this.owner = list;
        this.state = outcome;
    }

    /**
     * Opens the writable database at once so the DAO methods start with a usable handle in state.
     */
    public DownloadRecordStore(DownloadDbHelper downloadDbHelper) {
        this.kind = 11;
        this.owner = downloadDbHelper;
        this.state = downloadDbHelper.getWritableDatabase();
    }

    /**
     * Passes this to the BillingReceiver so the receiver is tied to this instance before
     * unregister is ever called.
     */
    public DownloadRecordStore(Context context, PurchaseListener purchaseListener, BillingCallback billingCallback) {
        this.kind = 2;
        this.owner = context;
        this.state = new BillingReceiver(this, purchaseListener, billingCallback);
    }

    /**
     * Delegates to the three-argument constructor, so owner holds the string and state holds
     * either a new empty Bundle (kind 10) or null (kind 0).
     */
    public DownloadRecordStore(String str, int kind) {
        // Kind 10 carries a bundle; any other kind is a plain query without arguments
        this(str, kind == 10 ? new Bundle() : null, kind == 10 ? 10 : 0);
    }

    @Override
    public String getPath() {
        return ((String) this.owner);
    }

    /**
     * Asks the MarkerFileStore in state for the file belonging to the name in owner.
     */
    public File getMarkerFile() {
        return ((MarkerFileStore) this.state).getFile(((String) this.owner));
    }

    /**
     * Attempt to create the marker file on disk
     *
     * @return true if the file was created
     */
    public boolean createMarkerFile() {
        boolean created;
        try {
            // createNewFile also returns false when the file already exists, so false does not by
            // itself mean an error happened.
            created = getMarkerFile().createNewFile();
        } catch (IOException e) {
            // An I/O failure is logged with the marker name and reported as false instead of being
            // thrown.
            Log.e("FirebaseCrashlytics", PathUtils.newBuilder("Error creating marker: ").append(((String) this.owner)).toString(), e);
            created = false;
        }
        return created;
    }

    @Override
    public void bindArguments(SqlProgram statement) {
        // A null argument array means a query with no placeholders, so nothing is bound.
        Object[] args = (Object[]) this.state;
        if (args == null) return;
        for (int i = 0; i < args.length; i++) {
            // SQLite bind positions start at 1, so args {null, "a", 5} bind as null at 1, string
            // "a" at 2 and long 5 at 3.
            int index = i + 1;
            Object arg = args[i];
            if (arg == null) {
                ((FrameworkProgram) statement).delegate.bindNull(index);
            } else if (arg instanceof byte[]) {
                ((FrameworkProgram) statement).delegate.bindBlob(index, (byte[]) arg);
            } else if (arg instanceof Float) {
                ((FrameworkProgram) statement).delegate.bindDouble(index, (double) ((float) arg));
            } else if (arg instanceof Double) {
                ((FrameworkProgram) statement).delegate.bindDouble(index, ((Double) arg).doubleValue());
            } else if (arg instanceof Long) {
                ((FrameworkProgram) statement).delegate.bindLong(index, ((Long) arg).longValue());
            } else if (arg instanceof Integer) {
                ((FrameworkProgram) statement).delegate.bindLong(index, (long) ((int) arg));
            } else if (arg instanceof Short) {
                ((FrameworkProgram) statement).delegate.bindLong(index, (long) ((short) arg));
            } else if (arg instanceof Byte) {
                ((FrameworkProgram) statement).delegate.bindLong(index, (long) ((byte) arg));
            } else if (arg instanceof String) {
                ((FrameworkProgram) statement).delegate.bindString(index, (String) arg);
            } else if (arg instanceof Boolean) {
                ((FrameworkProgram) statement).delegate.bindLong(index, (boolean) arg ? 1L : 0L);
            } else {
                // Any type not matched above stops binding at that index; earlier arguments stay
                // bound.
                throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index + " Supported types: null, byte[], float, double, long, int, short, byte, string");
            }
        }
    }

    @Override
    public String toString() {
        // Only kind 5 prints both strings, for example owner "a" and state "b" give "a, b".
        switch (this.kind) {
            case 5:
                return ((String) this.owner) + ", " + ((String) this.state);
            default:
                return super.toString();
        }
    }

    /**
     * Synchronized so concurrent first calls build a single snapshot; the copy is taken once, so
     * later changes to the owner map are not seen.
     */
    public synchronized Map unmodifiableMap() {
        if (((Map) this.state) == null) {
            this.state = Collections.unmodifiableMap(new HashMap((Map)
                    this.owner));
        }
        return (Map) this.state;
    }

    /**
     * The lock is released before its channel is closed; a failure in either step is logged and
     * ignored.
     */
    public void releaseLock() {
        try {
            ((FileLock) this.state).release();
            ((FileChannel) this.owner).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Returns null instead of throwing when the lock cannot be created or taken, so callers must
     * check for null before calling releaseLock.
     */
    public static DownloadRecordStore createLock(Context context, String fileName) {
        FileLock fileLock;
        Throwable error;
        FileChannel channel;
        FileLock acquiredLock = null;
        try {
            // Opening in "rw" mode creates the lock file under the app's files directory if it
            // does not yet exist.
            channel = new RandomAccessFile(new File(context.getFilesDir(),
                    fileName), "rw").getChannel();
            try {
                // channel.lock() blocks until an exclusive lock on the whole file is granted to
                // this process.
                acquiredLock = channel.lock();
                FileChannel fileChannel = channel;
                fileLock = acquiredLock;
                return new DownloadRecordStore(fileChannel, fileLock, 8);
            } catch (IOException | Error | OverlappingFileLockException e) {
                fileLock = acquiredLock;
                error = e;
            }
        } catch (IOException | Error | OverlappingFileLockException e) {
            error = e;
            fileLock = null;
            channel = null;
        }
        Log.e("CrossProcessLock",
                "encountered error while creating and acquiring the lock, ignoring", error);
        // Releases anything acquired before the failure so no partial lock or open channel is left
        // behind.
        if (fileLock != null) {
            try {
                fileLock.release();
            } catch (IOException ignored) {
            }
        }
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    public void unregister() {
        BillingReceiver receiver = (BillingReceiver) this.state;
        Context context = (Context) this.owner;
        // The registered flag makes a second call only log a warning instead of unregistering
        // twice.
        if (!receiver.registered) {
            Log.w("BillingBroadcastManager", "Receiver is not registered.");
        } else {
            context.unregisterReceiver((BillingReceiver) receiver.manager.state);
            receiver.registered = false;
        }
    }

    /**
     * Resolves both providers on every call and returns a new ContextComponent each time.
     */
    @Override
    public Object get() {
        Context context = (Context) ((InstanceProvider) this.owner).get();
        ComponentConfig config = (ComponentConfig) ((InstanceProvider) this.state).get();
        return new ContextComponent(context, config);
    }

    /**
     * Column indexes are looked up by name for every row, and getColumnIndex gives -1 for a name
     * the cursor lacks.
     */
    public DownloadFileEntity readEntity(Cursor cursor) {
        DownloadFileEntity entity = new DownloadFileEntity();
        entity.fileName = cursor.getString(cursor.getColumnIndex(Strings.decode("", "")));
        entity.filePath = cursor.getString(cursor.getColumnIndex(Strings.decode("", "")));
        entity.fileType = cursor.getString(cursor.getColumnIndex(Strings.decode("", "")));
        entity.fileSuffix = cursor.getString(cursor.getColumnIndex(Strings.decode("", "")));
        entity.fileDownloadTime = cursor.getLong(cursor.getColumnIndex(Strings.decode("", "")));
        entity.fileSourceFrom = cursor.getInt(cursor.getColumnIndex(Strings.decode("", "")));
        entity.fileSize = cursor.getLong(cursor.getColumnIndex(Strings.decode("", "")));
        entity.id = cursor.getInt(cursor.getColumnIndex(Strings.decode("", "")));
        entity.downloadUrl = cursor.getString(cursor.getColumnIndex(Strings.decode("", "")));
        entity.extend1 = cursor.getString(cursor.getColumnIndex(Strings.decode("", "")));
        entity.extend2 = cursor.getString(cursor.getColumnIndex(Strings.decode("", "")));
        entity.extend3 = cursor.getString(cursor.getColumnIndex(Strings.decode("", "")));
        entity.extendInt1 = cursor.getInt(cursor.getColumnIndex(Strings.decode("", "")));
        entity.extendInt2 = cursor.getInt(cursor.getColumnIndex(Strings.decode("", "")));
        entity.extendInt3 = cursor.getInt(cursor.getColumnIndex(Strings.decode("", "")));
        entity.extendJson = cursor.getString(cursor.getColumnIndex(Strings.decode("", "")));
        return entity;
    }

    /**
     * The id is left out so inserts let the database assign it; toContentValuesWithId adds it when
     * needed.
     */
    public ContentValues toContentValues(DownloadFileEntity entity) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(Strings.decode("", ""), entity.fileName);
        contentValues.put(Strings.decode("", ""), entity.filePath);
        contentValues.put(Strings.decode("", ""), entity.fileSuffix);
        contentValues.put(Strings.decode("", ""), entity.fileType);
        contentValues.put(Strings.decode("", ""), Long.valueOf(entity.fileDownloadTime));
        contentValues.put(Strings.decode("", ""), Integer.valueOf(entity.fileSourceFrom));
        contentValues.put(Strings.decode("", ""), Long.valueOf(entity.fileSize));
        contentValues.put(Strings.decode("", ""), entity.downloadUrl);
        contentValues.put(Strings.decode("", ""), entity.extend1);
        contentValues.put(Strings.decode("", ""), entity.extend2);
        contentValues.put(Strings.decode("", ""), entity.extend3);
        contentValues.put(Strings.decode("", ""), Integer.valueOf(entity.extendInt1));
        contentValues.put(Strings.decode("", ""), Integer.valueOf(entity.extendInt2));
        contentValues.put(Strings.decode("", ""), Integer.valueOf(entity.extendInt3));
        contentValues.put(Strings.decode("", ""), entity.extendJson);
        return contentValues;
    }

    /**
     * Replaces the stored handle with a fresh writable database from the helper whenever the
     * current one is closed.
     */
    public SQLiteDatabase getDatabase() {
        if (!((SQLiteDatabase) this.state).isOpen() || ((SQLiteDatabase) this.state) == null) {
            this.state = ((DownloadDbHelper) this.owner).getWritableDatabase();
        }
        return ((SQLiteDatabase) this.state);
    }

    public ContentValues toContentValuesWithId(DownloadFileEntity entity) {
        ContentValues values = toContentValues(entity);
        values.put(Strings.decode("", ""), Long.valueOf(entity.id));
        return values;
    }

    /**
     * Returns whatever rows were read before any error, so a failed query yields an empty or
     * partial list rather than an exception.
     */
    public List queryEntities(int filterValue) {
        SQLiteDatabase db = getDatabase();
        ArrayList<DownloadFileEntity> entities = new ArrayList<DownloadFileEntity>();
        Cursor cursor = null;
        try {
            String selection = Strings.decode("", "");
            // The filter is passed as text, so filterValue 3 becomes the argument "3".
            String[] selectionArgs = new String[]{Strings.decode("", ""), "" + filterValue};
            cursor = db.query(Strings.decode("", ""), null, selection, selectionArgs, null, null,
                    Strings.decode("", ""));
            while (cursor.moveToNext()) {
                entities.add(readEntity(cursor));
            }
        } catch (Exception e) {
            LogHelper.logError(e);
        } finally {
            if (cursor != null) {
                // Closed in finally so the cursor is released on both success and error.
                cursor.close();
            }
        }
        return entities;
    }

    /**
     * Inserts every entity in one transaction and returns false if any step throws.
     */
    public boolean insertAll(List entities) {
        SQLiteDatabase db = getDatabase();
        try {
            db.beginTransaction();
            List<DownloadFileEntity> list = entities;
            Iterator<DownloadFileEntity> iterator = list.iterator();
            while (iterator.hasNext()) {
                DownloadFileEntity entity = iterator.next();
                ContentValues contentValues = toContentValues(entity);
                // SQLiteDatabase.insert reports a failed row by returning -1 rather than throwing,
                // so such a row does not roll back the batch.
                getDatabase().insert(Strings.decode("", ""), null, contentValues);
            }
            // Without this mark, endTransaction rolls back every row inserted in the loop.
            db.setTransactionSuccessful();
            return true;
        } catch (Exception exc) {
            LogHelper.logError(exc);
            return false;
        } finally {
            // Runs on both paths so the transaction is always ended, committing only if it was
            // marked successful.
            db.endTransaction();
        }
    }

    public boolean insert2(DownloadFileEntity entity) {
        ContentValues contentValues = toContentValues(entity);
        long insert = getDatabase().insert(Strings.decode("", ""), null, contentValues);
        // A row id of -1 is how SQLiteDatabase.insert signals failure; the entity's file name is
        // logged either way.
        if (insert == -1) {
            LogHelper.logToFile(Strings.decode("", "") + entity.fileName);
        } else {
            LogHelper.logToFile(Strings.decode("", "") + entity.fileName);
        }
        return insert != -1;
    }

    /** Writes the entity's values into its row (found by its id). */
    public boolean update(DownloadFileEntity entity) {
        // Matches the row by BaseColumns._ID equal to entity.id; since the values omit the id, the
        // id itself is never changed and true means at least one row was updated.
        int count = getDatabase().update(Strings.decode("", ""), toContentValues(entity), BaseColumns._ID + "=?",
                new String[]{String.valueOf(entity.id)});
        return count > 0;
    }
}
