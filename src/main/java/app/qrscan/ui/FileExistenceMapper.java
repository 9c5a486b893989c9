/*
 * Maps a DownloadResult to the source for the next stage of a reactive chain. A result with no
 * entity, or whose entity's file still exists, passes on unchanged inside an ItemSource. A result
 * whose file is gone triggers DownloadFileUtils.deleteDownloads for that entity, and the returned
 * source is wrapped with an accept-all filter. kind selects a branch, but both branches run the
 * same steps.
 */
package app.qrscan.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import app.chat.export.DownloadResult;
import functions.ThrowingFunction;
import observables.FilteredSource;
import observables.ItemSource;
import predicates.AcceptAllPredicate;
import reactive.BaseObservable;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.util.DownloadFileUtils;

public final class FileExistenceMapper implements ThrowingFunction {
    public final int kind;
    public final WebBridge presenter;

    public FileExistenceMapper(WebBridge presenter, int i) {
        this.kind = i;
        this.presenter = presenter;
    }

    @Override // functions.ThrowingFunction
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                WebBridge presenter = this.presenter;
                DownloadResult downloadResult = (DownloadResult) obj;
                // A null presenter throws NullPointerException here, before any file check.
                Objects.requireNonNull(presenter);
                DownloadFileEntity downloadFileEntity = (DownloadFileEntity) downloadResult.value;
                // Example: if filePath names an existing file, the result is
                // ItemSource(downloadResult) and downstream still sees the record. If that file no
                // longer exists, the stored record is deleted, and downstream receives whatever
                // the delete source emits.
                if (downloadFileEntity == null || new File(downloadFileEntity.filePath).exists()) {
                    return new ItemSource(downloadResult);
                }
                // deleteDownloads takes a list, so the single missing entity goes into a
                // one-element list.
                ArrayList<DownloadFileEntity> list = new ArrayList<>();
                list.add(downloadFileEntity);
                BaseObservable source = DownloadFileUtils.deleteDownloads(presenter.activity, list);
                // A null delete source fails here with NullPointerException rather than later in
                // the chain.
                Objects.requireNonNull(source);
                return new FilteredSource(source, AcceptAllPredicate.INSTANCE);
            }
            default: {
                WebBridge presenter2 = this.presenter;
                DownloadResult downloadResult2 = (DownloadResult) obj;
                Objects.requireNonNull(presenter2);
                DownloadFileEntity downloadFileEntity2 = (DownloadFileEntity) downloadResult2.value;
                if (downloadFileEntity2 == null || new File(downloadFileEntity2.filePath).exists()) {
                    return new ItemSource(downloadResult2);
                }
                ArrayList<DownloadFileEntity> list2 = new ArrayList<>();
                list2.add(downloadFileEntity2);
                BaseObservable source2 = DownloadFileUtils.deleteDownloads(presenter2.activity, list2);
                Objects.requireNonNull(source2);
                return new FilteredSource(source2, AcceptAllPredicate.INSTANCE);
            }
        }
    }
}
