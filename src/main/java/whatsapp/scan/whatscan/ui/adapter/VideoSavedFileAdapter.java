/*
 * Reuses the inherited saved-file adapter for videos. The parent binds each row, and this class
 * adds a play icon outside edit mode. A tap outside edit mode opens the video preview with a copy
 * of the current list. In edit mode, a tap toggles the entity's isSelect flag and adds or removes
 * it through the inherited selection methods.
 */
package whatsapp.scan.whatscan.ui.adapter;

import android.view.View;

import binding.ItemSavedFilesImgBinding;

import java.util.ArrayList;

import app.callback2.ScanPreview;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Video variant of ImageSavedFileAdapter; editMode, addSelected and removeSelected are inherited.
 */
public class VideoSavedFileAdapter extends ImageSavedFileAdapter {
    public VideoSavedFileAdapter(ScanPreview scanPreview) {
        super(scanPreview);
    }

    /**
     * Binds through the parent's bindItem directly, bypassing this override, and then sets the
     * play icon once.
     */
    @Override
    public void bindViewHolder(BaseAdapter.BaseBindingViewHolder baseBindingViewHolder, androidx.viewbinding.ViewBinding viewBinding, Object obj) {
        ItemSavedFilesImgBinding itemVideoSavedFileBinding = (ItemSavedFilesImgBinding) viewBinding;
        super.bindItem(baseBindingViewHolder, itemVideoSavedFileBinding, (DownloadFileEntity) obj);
        itemVideoSavedFileBinding.ivPlay.setVisibility(editMode ? View.GONE : View.VISIBLE);
    }

    /**
     * Overrides bindItem so the play icon also follows editMode when bindItem is reached through a
     * virtual call.
     */
    @Override
    public void bindItem(BaseAdapter.BaseBindingViewHolder<ItemSavedFilesImgBinding> baseBindingViewHolder, ItemSavedFilesImgBinding itemVideoSavedFileBinding, DownloadFileEntity downloadFileEntity) {
        super.bindItem(baseBindingViewHolder, itemVideoSavedFileBinding, downloadFileEntity);
        itemVideoSavedFileBinding.ivPlay.setVisibility(editMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onImageClick(BaseAdapter.BaseBindingViewHolder<ItemSavedFilesImgBinding> baseBindingViewHolder, ItemSavedFilesImgBinding itemVideoSavedFileBinding, DownloadFileEntity downloadFileEntity) {
        // In edit mode, flips the entity's selection, updates the inherited selection and redraws
        // only this row's icon and border, without a rebind.
        if (editMode) {
            downloadFileEntity.isSelect = !downloadFileEntity.isSelect;
            if (downloadFileEntity.isSelect) {
                addSelected(downloadFileEntity);
            } else {
                removeSelected(downloadFileEntity);
            }
            itemVideoSavedFileBinding.ivEdit.setImageResource(downloadFileEntity.isSelect ? R.drawable.ic_image_select : R.drawable.ic_image_unselect);
            itemVideoSavedFileBinding.ivImg.setBorderWidth(editMode && downloadFileEntity.isSelect ? mContext.getResources().getDimension(R.dimen.cm_dp_4) : 0.0f);
        } else {
            // Outside edit mode, opens the video preview with a copy of the list, so later changes
            // to the adapter do not alter it, and the row's absolute position.
            VideoPreviewActivity.start(mContext, new ArrayList<>(getData()), baseBindingViewHolder.getAbsoluteAdapterPosition(), 101);
        }
    }
}
