/*
 * Click handler for one saved image or video cell. It keeps the adapter, the cell's view holder,
 * binding and entity as they were at bind time, and on a click hands them to
 * ImageSavedFileAdapter.onImageClick, which toggles that cell's selection.
 */
package handlers;

import android.view.View;

import binding.ItemSavedFilesImgBinding;
import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.adapter.ImageSavedFileAdapter;

/**
 * Click on a saved image or video cell in select mode: toggles its selection.
 */
public final class ImageSelectClickListener implements View.OnClickListener {
    public final ImageSavedFileAdapter adapter;
    public final BaseAdapter.BaseBindingViewHolder<ItemSavedFilesImgBinding> holder;
    public final ItemSavedFilesImgBinding binding;
    public final DownloadFileEntity entity;
    public final int kind;

    public ImageSelectClickListener(ImageSavedFileAdapter adapter, BaseAdapter.BaseBindingViewHolder<ItemSavedFilesImgBinding> holder,
                                    ItemSavedFilesImgBinding binding, DownloadFileEntity entity, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.binding = binding;
        this.entity = entity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The entity was captured when the listener was built, so the click acts on the item the
        // holder was bound to at that time.
        adapter.onImageClick(holder, binding, entity);
    }
}
