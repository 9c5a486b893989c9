package whatsapp.scan.whatscan.ui.activity.audio;

import android.content.DialogInterface;

import actions.ActionItem;
import app.video.preview.PreviewVideo;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;
import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;

/**
 * The "Delete" button of a preview's confirm dialog: kind 1 hands the image page's item to an
 * ImagePreviewActivity.DeleteCallback, kind 2 the video item to a VideoPreviewActivity.ActionListener.
 */
public final class DeleteConfirmAction implements DialogInterface.OnClickListener {
    public final Object callback;
    public final Object item;
    public final int index;
    public final int kind;

    public DeleteConfirmAction(Object callback, Object item, int index, int kind) {
        this.callback = callback;
        this.item = item;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            ((ImagePreviewActivity.DeleteCallback) callback).onDelete(((ActionItem) item).payload, index);
        } else {
            ((VideoPreviewActivity.ActionListener) callback).onItemAction((PreviewVideo) item, index);
        }
    }
}
