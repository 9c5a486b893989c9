/*
 * Reuses the saved status adapter for videos. Rows are bound as in the parent, with a play icon
 * shown outside selection mode, and a tap outside selection mode opens the video preview instead
 * of the image preview.
 */
package whatsapp.scan.whatscan.ui.adapter;

import android.view.View;

import app.callback2.ScanOverlay;

import app.media.model.MediaFile;

import binding.ItemSavedStatusBinding;

import java.util.ArrayList;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Video variant of SavedStatusAdapter; its selection state, listeners and dialogs come from the
 * parent.
 */
public class SavedStatusVideoAdapter extends SavedStatusAdapter {
    public SavedStatusVideoAdapter(ScanOverlay scanOverlay) {
        super(scanOverlay);
    }

    /**
     * Calls the parent's bindItem directly, skipping this class's override, then sets the play
     * icon itself, so the icon is set only once per bind.
     */
    @Override
    public void bindViewHolder(BaseAdapter.BaseBindingViewHolder baseBindingViewHolder, androidx.viewbinding.ViewBinding viewBinding, Object obj) {
        ItemSavedStatusBinding itemSavedStatusBinding = (ItemSavedStatusBinding) viewBinding;
        super.bindItem(baseBindingViewHolder, itemSavedStatusBinding, (MediaFile) obj);
        itemSavedStatusBinding.ivPlay.setVisibility(selectMode ? View.GONE : View.VISIBLE);
    }

    /**
     * Keeps the play icon in step when bindItem is reached through a virtual call.
     */
    @Override
    public void bindItem(BaseAdapter.BaseBindingViewHolder<ItemSavedStatusBinding> baseBindingViewHolder, ItemSavedStatusBinding itemSavedStatusBinding, MediaFile mediaFile) {
        super.bindItem(baseBindingViewHolder, itemSavedStatusBinding, mediaFile);
        itemSavedStatusBinding.ivPlay.setVisibility(selectMode ? View.GONE : View.VISIBLE);
    }

    /**
     * The selection toggling is the same as in the parent; only the non-selection branch differs.
     */
    @Override
    public void handleItemClick(BaseAdapter.BaseBindingViewHolder<ItemSavedStatusBinding> baseBindingViewHolder, ItemSavedStatusBinding itemSavedStatusBinding, MediaFile mediaFile) {
        if (selectMode) {
            mediaFile.hidden = !mediaFile.hidden;
            if (mediaFile.hidden) {
                addSelectedItem(mediaFile);
            } else {
                removeSelectedItem(mediaFile);
            }
            itemSavedStatusBinding.ivSelect.setImageResource(mediaFile.hidden ? R.drawable.ic_image_select : R.drawable.ic_image_unselect);
            itemSavedStatusBinding.ivImg.setBorderWidth(selectMode && mediaFile.hidden ? mContext.getResources().getDimension(R.dimen.cm_dp_4) : 0.0f);
        } else {
            // Opens the video preview with a copy of the list and the row's absolute position.
            VideoPreviewActivity.start(mContext, new ArrayList<>(getData()), baseBindingViewHolder.getAbsoluteAdapterPosition(), 103);
        }
    }
}
