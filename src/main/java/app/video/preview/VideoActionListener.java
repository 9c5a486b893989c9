/*
 * Runs a preview item action chosen when the listener is built and sends the Boolean result,
 * through ObservableHelper.bindToActivity, to a removal subscriber. Action 0 deletes the stored
 * file entity of a WhatsDeleteMediaBean item. Every other action value wraps a MediaFile item in
 * an item source filtered by an accept-all predicate. Items of the wrong type for the action are
 * ignored without feedback.
 */
package app.video.preview;

import java.util.ArrayList;

import functions.AcceptAllPredicate;
import app.media.model.MediaFile;
import rx.ObservableHelper;
import observables.ItemSource;
import observables.FilteredSource;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;
import whatsapp.scan.whatscan.util.DownloadFileUtils;

public final class VideoActionListener implements VideoPreviewActivity.ActionListener {
    /**
     * Chooses the branch in onItemAction: 0 for entity deletion, and any other value for the
     * MediaFile path.
     */
    public final int action;
    public final VideoPreviewActivity activity;

    public VideoActionListener(final VideoPreviewActivity videoPreviewActivity, int i) {

        this.action = i;
        this.activity = videoPreviewActivity;
    }

    @Override
    public final void onItemAction(final PreviewVideo item, int position) {
        VideoPreviewActivity videoPreviewActivity;
        switch (action) {
            case 0:
                videoPreviewActivity = activity;
                if (item instanceof WhatsDeleteMediaBean) {
                    // deleteFiles takes a list, so the single entity is wrapped in one.
                    final ArrayList<DownloadFileEntity> arrayList = new ArrayList<>();
                    arrayList.add(((WhatsDeleteMediaBean) item).fileEntity);
                    ObservableHelper.bindToActivity(DownloadFileUtils.deleteFiles(videoPreviewActivity, arrayList), videoPreviewActivity)
                            .subscribe(new RemoveMediaSubscriber(videoPreviewActivity, position));
                    return;
                }
                // Action 0 with any other item type does nothing.
                return;
            default:
                videoPreviewActivity = activity;
                if (item instanceof MediaFile) {
                    ArrayList mediaFiles = new ArrayList<>();
                    mediaFiles.add((MediaFile) item);
                    final ItemSource requestList = new ItemSource<>(mediaFiles);
                    final AcceptAllPredicate mapper = AcceptAllPredicate.INSTANCE;
                    ObservableHelper.bindToActivity(new FilteredSource<>(requestList, mapper), videoPreviewActivity)
                            .subscribe(new RemoveVideoSubscriber(videoPreviewActivity, position));
                }
        }
    }
}
