/*
 * Runs one of three jobs on download records, picked by the mode set at construction; each mode
 * needs the DAO to be a DownloadRecordStore. Mode 0 queries by a key and wraps the first row, or
 * null, in a DownloadResult. Mode 1 deletes the listed records by id in one transaction and
 * returns whether that transaction was marked successful. Any other mode turns each given entity
 * into a WhatsDeleteMediaBean. For each bean it sets downloaded by comparing file names against
 * the records that queryEntities(0) returns.
 */
package app.messages;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.chat.export.DownloadResult;
import app.downloads.DownloadRecordStore;
import helpers.ViewUtils;
import functions.ThrowingFunction;
import common.Strings;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.util.LogHelper;

/**
 * Mode 0 loads the first download record for a key, mode 1 deletes the given records,
 * any other mode turns records into delete-media beans.
 */
public final class DownloadFileOperations implements ThrowingFunction {

    public final int mode;
    /**
     * Cast to DownloadRecordStore in every branch, so other implementations fail at runtime.
     */
    public final DownloadFileDao dao;

    public DownloadFileOperations(DownloadFileDao dao, int mode) {
        this.mode = mode;
        this.dao = dao;
    }
    @Override
    public final Object apply(Object arg) {
        switch (mode) {
            case 0: {
                String key = (String) arg;              DownloadRecordStore store = ((DownloadRecordStore) this.dao);
                SQLiteDatabase db = store.getDatabase();
                String where = Strings.decode("", "");
                String[] args = new String[]{key};
                // Stays null when no row matches or the query throws.
                DownloadFileEntity item = null;
                Cursor cursor = null;
                try {
                    cursor = db.query(Strings.decode("", ""), null, where, args, null, null, Strings.decode("", ""));
                    // Only the first row of the ordered result is read, and any further matches
                    // are ignored.
                    if (cursor.moveToNext()) {
                        item = store.readEntity(cursor);
                    }
                } catch (Exception e) {
                    LogHelper.logError(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Wrapped even when item is null, so callers always get a result object and must
                // check its value.
                DownloadResult<DownloadFileEntity> result = new DownloadResult<>();
                result.value = item;
                return result;
            }
            case 1: {
                List records = (List) arg;              DownloadRecordStore store = ((DownloadRecordStore) this.dao);
                boolean deleted = false;
                // An empty list returns false without opening a transaction.
                if (!ViewUtils.isEmpty(records)) {
                    SQLiteDatabase database = store.getDatabase();
                    try {
                        // One transaction covers every delete, so if any delete throws, none of
                        // them is committed.
                        database.beginTransaction();
                        Iterator iterator = records.iterator();
                        while (iterator.hasNext()) {
                            DownloadFileEntity entity = ((DownloadFileEntity) iterator.next());
                            String where = Strings.decode("", "");
                            // The id is bound as its decimal text: id 7 becomes "7".
                            String[] whereArgs = new String[]{new StringBuilder().append(entity.id).toString()};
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
            default: {
                List entities = (List) arg;
                ArrayList beans = new ArrayList();
                // Loaded once before the loop and reused to check every entity.
                List stored = ((DownloadRecordStore) this.dao).queryEntities(0);
                if (ViewUtils.isNotEmpty(entities)) {
                    Iterator entityIterator = entities.iterator();
                    while (entityIterator.hasNext()) {
                        DownloadFileEntity entity = ((DownloadFileEntity) entityIterator.next());
                        // Every entity yields exactly one bean in input order, whether or not a
                        // stored record matches.
                        WhatsDeleteMediaBean bean = WhatsDeleteMediaBean.fromEntity(entity);
                        beans.add(bean);
                        // With no stored records, downloaded keeps whatever value fromEntity gave
                        // it.
                        if (ViewUtils.isNotEmpty(stored)) {
                            // Flag the bean when a stored record has the same file name.
                            Iterator storedIterator = stored.iterator();
                            boolean found = false;
                            while (true) {
                                if (storedIterator.hasNext()) {
                                    String fileName = ((DownloadFileEntity) storedIterator.next()).fileName;
                                    // A stored record with a null name never matches, and an
                                    // entity with a null fileName matches nothing, because
                                    // equals(null) is false.
                                    if ((fileName == null) || (!fileName.equals(entity.fileName))) {
                                        continue;
                                    } else {
                                        // Stops at the first match, so duplicate stored names have
                                        // no extra effect.
                                        found = true;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                            // For stored names ["a.jpg", "b.mp4"], an entity named "b.mp4" gets
                            // true and one named "c.png" gets false.
                            bean.downloaded = found;
                        }
                    }
                }
                // An empty entity list yields an empty bean list.
                return beans;
            }
        }
    }
}
