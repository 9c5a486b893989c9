package components;

import app.debug.DebugPreferenceFragment;
import app.downloads.DownloadRecordStore;
import app.messages.DownloadDbHelper;
import functions.ThrowingFunction;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;

/**
 * Steps run on a background thread for a screen; kind 18: the debug screen's import registers an imported
 * file in the downloads database (the result tells whether the row was written).
 */
public final class IndexedAction implements ThrowingFunction<Object, Object> {
    public final Object target;
    public final int kind;

    public IndexedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object o) throws Exception {
        DebugPreferenceFragment fragment = (DebugPreferenceFragment) target;
        return ((DownloadRecordStore) DownloadDbHelper.getInstance(fragment.activity).getDownloadDao())
                .insert2((DownloadFileEntity) o);
    }
}
