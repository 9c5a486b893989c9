package actions;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.downloads.DownloadRecordStore;
import app.messages.DownloadDbHelper;
import app.qrscan.ui.WebBridge;
import functions.ThrowingFunction;
import whatsapp.scan.whatscan.base.BaseMultiItemAdapter;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;

/**
 * Saves a file among the saved downloads; true when it was saved.
 * kind 26: a recovered media file shown in a preview (target: the preview) is copied into the saved downloads and
 * recorded as a download. kind 28: a download of the web client (target: its bridge) is recorded.
 */
public final class SaveFileAction implements ThrowingFunction<Object, Boolean> {
    public final Object target;
    public final Object entity;
    public final int kind;

    public SaveFileAction(Object target, Object entity, int kind) {
        this.target = target;
        this.entity = entity;
        this.kind = kind;
    }

    @Override
    public Boolean apply(Object value) throws Exception {
        if (kind == 26 || kind == 29) {
            // kind 29: the same from the list of the deleted-messages media tab (target: its adapter)
            Context context = kind == 29 ? ((BaseMultiItemAdapter) target).mContext : (Context) target;
            WhatsDeleteMediaBean bean = (WhatsDeleteMediaBean) entity;
            File source = new File(bean.file.filePath);
            // the kept copy lies in app.notify.DownloadFileObserver's folder: the saved one goes among the downloads
            File copy = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), source.getName());
            try (InputStream input = new FileInputStream(source); OutputStream output = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
            }
            DownloadRecordStore store = (DownloadRecordStore) DownloadDbHelper.getInstance(context).getDownloadDao();
            bean.downloaded = store.insert2(DownloadFileEntity.createFromFile(copy, "", DownloadFileEntity.FROM_DOWNLOAD));
            return bean.downloaded;
        }
        WebBridge bridge = (WebBridge) target;
        DownloadRecordStore store = (DownloadRecordStore) DownloadDbHelper.getInstance(bridge.activity).getDownloadDao();
        return store.insert2((DownloadFileEntity) entity);
    }
}
