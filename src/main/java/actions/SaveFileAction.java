package actions;

import app.downloads.DownloadRecordStore;
import app.messages.DownloadDbHelper;
import app.qrscan.ui.WebBridge;
import functions.ThrowingFunction;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;

/**
 * Records a saved download in the downloads table; true when the row was written.
 */
public final class SaveFileAction implements ThrowingFunction<Object, Boolean> {
    public final WebBridge bridge;
    public final DownloadFileEntity entity;
    public final int kind;

    public SaveFileAction(WebBridge bridge, DownloadFileEntity entity, int kind) {
        this.bridge = bridge;
        this.entity = entity;
        this.kind = kind;
    }

    @Override
    public Boolean apply(Object value) {
        DownloadRecordStore store = (DownloadRecordStore) DownloadDbHelper.getInstance(bridge.activity).getDownloadDao();
        return store.insert2(entity);
    }
}
