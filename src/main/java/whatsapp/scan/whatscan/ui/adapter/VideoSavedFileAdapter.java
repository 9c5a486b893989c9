package whatsapp.scan.whatscan.ui.adapter;

import android.view.View;

import binding.ItemVideoSavedFileBinding;

import java.util.ArrayList;

import app.callback2.ScanPreview;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class VideoSavedFileAdapter extends ImageSavedFileAdapter {
    public VideoSavedFileAdapter(ScanPreview scanPreview) {
        super(scanPreview);
    }

    @Override
    public void bindViewHolder(BaseAdapter.BaseBindingViewHolder baseBindingViewHolder, e2.a_2 viewBinding, Object obj) {
        ItemVideoSavedFileBinding itemVideoSavedFileBinding = (ItemVideoSavedFileBinding) viewBinding;
        super.bindSavedImage(baseBindingViewHolder, itemVideoSavedFileBinding, (DownloadFileEntity) obj);
        itemVideoSavedFileBinding.ivPlay.setVisibility(editMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bindSavedImage(BaseAdapter.BaseBindingViewHolder<ItemVideoSavedFileBinding> baseBindingViewHolder, ItemVideoSavedFileBinding itemVideoSavedFileBinding, DownloadFileEntity downloadFileEntity) {
        super.bindSavedImage(baseBindingViewHolder, itemVideoSavedFileBinding, downloadFileEntity);
        itemVideoSavedFileBinding.ivPlay.setVisibility(editMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onImageClick(BaseAdapter.BaseBindingViewHolder<ItemVideoSavedFileBinding> baseBindingViewHolder, ItemVideoSavedFileBinding itemVideoSavedFileBinding, DownloadFileEntity downloadFileEntity) {
        if (editMode) {
            downloadFileEntity.isSelect = !downloadFileEntity.isSelect;
            if (downloadFileEntity.isSelect) {
                addSelected(downloadFileEntity);
            } else {
                removeSelected(downloadFileEntity);
            }
            itemVideoSavedFileBinding.ivSelect.setImageResource(downloadFileEntity.isSelect ? R.drawable.ic_image_select : R.drawable.ic_image_unselect);
            itemVideoSavedFileBinding.ivImg.setBorderWidth(editMode && downloadFileEntity.isSelect ? mContext.getResources().getDimension(R.dimen.cm_dp_4) : 0.0f);
        } else {
            VideoPreviewActivity.start(mContext, new ArrayList<DownloadFileEntity>(getData()), baseBindingViewHolder.getAbsoluteAdapterPosition(), 101);
        }
    }
}
