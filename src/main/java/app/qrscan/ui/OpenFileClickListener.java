/*
 * Dialog button listener that opens the file with FileUtils.openFile, using the activity of the
 * owner of its FileDownloadObserver. The index of the clicked button is ignored.
 */
package app.qrscan.ui;

import android.content.DialogInterface;

import java.io.File;

import whatsapp.scan.whatscan.util.FileUtils;

public final class OpenFileClickListener implements DialogInterface.OnClickListener {
    public final File file;
    public final FileDownloadObserver parent;

    public OpenFileClickListener(FileDownloadObserver fileDownloadObserver, File file) {
        this.parent = fileDownloadObserver;
        this.file = file;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FileUtils.openFile(this.file, parent.owner.activity);
    }
}
