/*
 * Adds the Uri returned from the image picker to the feedback screen's image adapter as a
 * FileItem. It also swaps the content and empty views when the adapter reports that its empty
 * state changed. Both callbacks act on the one FeedBackActivity passed in.
 */
package app.ui.feedback;

import android.net.Uri;
import android.view.View;

import java.util.Objects;

import app.media.model.FileItem;
import base.BaseActivity;
import binding.FeedBackBinding;
import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;
import whatsapp.scan.whatscan.ui.adapter.FeedBackImgAdapter;
import whatsapp.scan.whatscan.util.LogHelper;

public final class ImageUriCallback implements androidx.activity.result.ActivityResultCallback, FeedBackImgAdapter.EmptyStateListener {
    public final FeedBackActivity activity;

    public ImageUriCallback(FeedBackActivity feedBackActivity) {
        this.activity = feedBackActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        FeedBackActivity feedBackActivity = this.activity;
        Uri uri = (Uri) obj;
        int i = FeedBackActivity.DEFAULT_FLAG;
        Objects.requireNonNull(feedBackActivity);
        LogHelper.logToFile(common.Strings.decode("","") + uri);
        // A null Uri, as when the picker is closed without a choice, adds nothing, but cameraReady
        // is restored either way so another pick can start.
        if (uri != null) {
            FileItem fileItem = new FileItem();
            fileItem.uri = uri;
            feedBackActivity.imgAdapter.addData(fileItem);
        }
        feedBackActivity.cameraReady = true;
    }

    @Override
    public void onEmptyStateChanged(boolean empty) {
        BaseActivity baseActivity = this.activity;
        // The two visibilities are always opposite: empty shows the empty view and hides the
        // content, non-empty does the reverse.
        int i = FeedBackActivity.DEFAULT_FLAG;
        ((FeedBackBinding) baseActivity.binding).contentView.setVisibility(empty ? View.GONE : View.VISIBLE);
        ((FeedBackBinding) baseActivity.binding).emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
