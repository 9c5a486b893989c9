/*
 * Delete callback of the image preview whose path depends on kind: kind 0 sends the item's
 * downloaded file entity to DownloadFileUtils.deleteFiles, and any other kind runs
 * SavedFileUtils.deleteFiles on the media file. Both streams go through
 * ObservableHelper.bindToActivity and end in RemovePageObserver. That observer reads a Boolean and
 * either drops the page at the given position and closes the activity, or shows an error toast.
 */
package actions;

import java.util.ArrayList;
import java.util.Collections;

import app.files.SavedFileUtils;
import app.media.model.MediaFile;
import app.video.preview.PreviewVideo;
import observables.ItemSource;
import observers.DefaultObserver;
import rx.ObservableHelper;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;
import whatsapp.scan.whatscan.util.DownloadFileUtils;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Deletes the shown image once confirmed: kind 0 a recovered one (its downloaded file), kind 1 a saved status.
 * On success the page goes and the screen closes; else a toast says it failed.
 */
public class ActionRunnable implements ImagePreviewActivity.DeleteCallback {
    public final ImagePreviewActivity activity;
    public final int kind;

    public ActionRunnable(ImagePreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDelete(PreviewVideo item, int position) {
        if (kind == 0) {
            // An item of the wrong type for the kind is dropped silently, with no delete and no
            // toast.
            if (!(item instanceof WhatsDeleteMediaBean)) return;
            ArrayList<DownloadFileEntity> files = new ArrayList<>();
            files.add(((WhatsDeleteMediaBean) item).fileEntity);
            ObservableHelper.bindToActivity(DownloadFileUtils.deleteFiles(activity, files), activity)
                    .subscribe(new RemovePageObserver(activity, position));
        } else {
            if (!(item instanceof MediaFile)) return;
            // ItemSource wraps the single item so the delete runs inside map, and its Boolean
            // reaches the observer the same way as the kind 0 result.
            ObservableHelper.bindToActivity(new ItemSource<>((MediaFile) item)
                    .map(file -> SavedFileUtils.deleteFiles(Collections.singletonList(file))), activity)
                    .subscribe(new RemovePageObserver(activity, position));
        }
    }

    /** Removes the deleted page and closes the screen, or says the delete failed. */
    public static class RemovePageObserver extends DefaultObserver {
        public final ImagePreviewActivity activity;
        public final int position;

        public RemovePageObserver(ImagePreviewActivity activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void onNext(Object obj) {
            // Both delete paths must emit a Boolean; a null would fail on unboxing here.
            if ((Boolean) obj) {
                activity.adapter.remove(position);
                // The navigation controls are set hidden and the activity is finished right after
                // the page is removed.
                ImagePreviewActivity.updateNavigationVisibility(activity, false);
                activity.finish();
            } else {
                ToastUtils.showToastMessage(activity, activity.getString(R.string.delete_error), false);
            }
        }
    }
}
