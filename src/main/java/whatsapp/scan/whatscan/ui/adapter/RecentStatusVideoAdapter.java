/*
 * Reuses RecentStatusAdapter's row, download, share and selection logic for status videos. It adds
 * a play icon outside edit mode, and a tap outside edit mode opens VideoPreviewActivity instead of
 * the image preview.
 */
package whatsapp.scan.whatscan.ui.adapter;

import android.view.View;

import binding.ItemRecentStatusBinding;

import app.callback2.ScanScreen;

import status.LinkedDevicesFragment;

import java.util.ArrayList;

import app.media.model.MediaFile;

import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class RecentStatusVideoAdapter extends RecentStatusAdapter {


    public RecentStatusVideoAdapter(ScanScreen listener) {
        super(listener);
    }

    /**
     * The parent bind runs first, so the play icon visibility is applied on top of the row state
     * it has already set.
     */
    @Override
    public void bindItem(BaseBindingViewHolder<ItemRecentStatusBinding> holder, ItemRecentStatusBinding binding, MediaFile item) {
        super.bindItem(holder, binding, item);
        binding.ivPlay.setVisibility(editMode ? View.GONE : View.VISIBLE);
    }

    /**
     * The edit-mode branch toggles checked and updates the selection the same way as the parent.
     * Only the other branch differs, passing a copy of the data, the tapped absolute position and
     * 102 to VideoPreviewActivity.
     */
    @Override
    public void onThumbnailClick(BaseBindingViewHolder<ItemRecentStatusBinding> holder, ItemRecentStatusBinding binding, MediaFile item) {
        if (editMode) {
            item.checked = !item.checked;

            if (item.checked)
                addSelected(item);
            else {
                selectedItems.remove(item);
                ((LinkedDevicesFragment)listener).onSelectionChanged();
            }

            binding.ivEdit.setImageResource(item.checked ? R.drawable.ic_image_select : R.drawable.ic_image_unselect);
            binding.ivImg.setBorderWidth(editMode && item.checked ? mContext.getResources().getDimension(R.dimen.cm_dp_4) : 0);
        } else {
            VideoPreviewActivity.start(mContext, new ArrayList<>(getData()), holder.getAbsoluteAdapterPosition(), 102);
        }
    }
}
