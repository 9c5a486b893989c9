/*
 * Shows saved downloaded images as grid items backed by DownloadFileEntity, loading each thumbnail
 * from its file path with Glide. The row binding is built by hand from item_saved_files_img.
 * bindItem wires the tap, long-press, delete and share actions, then sets which controls are
 * visible from the inherited editMode flag. In edit mode a tap toggles the entity's isSelect flag
 * and keeps the inherited selectedFiles list in step through addSelected and removeSelected.
 * Outside edit mode a tap opens ImagePreviewActivity on a copy of the adapter's data. Deletion
 * goes through a ConfirmDialog whose confirm listener receives this adapter, the holder and the
 * entity.
 */
package whatsapp.scan.whatscan.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ItemSavedFilesImgBinding;

import app.callback2.ScanPreview;

import com.bumptech.glide.Glide;

import app.dialogs.ConfirmDialog;

import handlers.ImageSelectClickListener;

import helpers.ViewUtils;

import java.io.File;
import java.util.ArrayList;

import listeners.DeleteConfirmListener;
import listeners.ItemLongClickListener;

import common.Strings;

import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;
import whatsapp.scan.whatscan.util.SafeClickListener;
import whatsapp.scan.whatscan.util.ShareHelper;
import whatsapp.scan.whatscan.view.RoundRectImageView;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class ImageSavedFileAdapter extends SaveFilesAdapter<ItemSavedFilesImgBinding> {

    public ImageSavedFileAdapter(ScanPreview callback) {
        super(callback);
    }

    /**
     * Inflates the row and looks up each child in a fixed order. missingId is set to the id being
     * searched just before each lookup, so on the first null it names that child. If fl_share is
     * absent, for example, missingId already holds R.id.fl_share when the lookup fails, and the
     * exception message ends with that resource's name.
     */
    @Override
    public ItemSavedFilesImgBinding createBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // With attachToRoot false, inflate returns the row's own root view rather than parent,
        // which is why the later cast to ConstraintLayout applies to the row; attaching is done by
        // hand just below.
        View view = inflater.inflate(R.layout.item_saved_files_img, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        // 依次查找子 View,缺失时记录其 id 并抛出异常
        int missingId = R.id.fl_delete;
        FrameLayout flDelete = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_delete);
        if (flDelete != null) {
            missingId = R.id.fl_share;
            FrameLayout flShare = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_share);
            if (flShare != null) {
                missingId = R.id.iv_delete;
                ImageView ivDelete = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_delete);
                if (ivDelete != null) {
                    missingId = R.id.iv_edit;
                    ImageView ivEdit = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_edit);
                    if (ivEdit != null) {
                        missingId = R.id.iv_img;
                        RoundRectImageView ivImg = (RoundRectImageView) ViewUtils.findChildViewById(view, R.id.iv_img);
                        if (ivImg != null) {
                            missingId = R.id.iv_play;
                            ImageView ivPlay = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_play);
                            if (ivPlay != null) {
                                missingId = R.id.iv_shadow;
                                RoundRectImageView ivShadow = (RoundRectImageView) ViewUtils.findChildViewById(view, R.id.iv_shadow);
                                if (ivShadow != null) {
                                    return new ItemSavedFilesImgBinding((ConstraintLayout) view, flDelete, flShare, ivDelete, ivEdit, ivImg, ivPlay,
                                            ivShadow);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName gives the id's
        // package:type/name form for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }

    /**
     * Runs on every bind, so listeners, visibility and padding are reset each time and a recycled
     * row keeps nothing from its previous entity.
     */
    @Override
    public void bindItem(BaseBindingViewHolder<ItemSavedFilesImgBinding> holder, ItemSavedFilesImgBinding binding, DownloadFileEntity entity) {

        // 加载缩略图
        Glide.with(mContext)
                .asBitmap()
                .load(new File(entity.filePath))
                .into(binding.ivImg);

        // The tap handler is chosen when the row is bound, so a change of editMode only takes
        // effect after rebinding, which SaveFilesAdapter.onToggled triggers with
        // notifyDataSetChanged.
        if (editMode){
            binding.rootView.setOnClickListener(new ImageSelectClickListener(this, holder, binding, entity, 1));
        }else {
            binding.rootView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    onImageClick(holder, binding, entity);
                }
            });
        }

        // 删除
        binding.flDelete.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Opening the dialog changes nothing by itself; the adapter, holder, entity and
                // the constant 1 are handed to DeleteConfirmListener, which is set as the dialog's
                // confirm listener.
                ConfirmDialog.Builder builder = new ConfirmDialog.Builder(mContext);
                builder.message = mContext.getString(R.string.whatscan_permanently_delete_hint);
                builder.cancelText = mContext.getString(R.string.action_cancel);
                builder.confirmText = mContext.getString(R.string.delete);
                builder.confirmListener = new DeleteConfirmListener(ImageSavedFileAdapter.this, holder, entity, 1);
                new ConfirmDialog(builder).show();
            }
        });

        // 分享
        binding.flShare.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                //  分享文件
                ShareHelper.shareFile(mContext, new File(entity.filePath));

                // 上报分享事件
                ViewUtils.logEvent(mContext, Strings.decode("", ""), Strings.decode("", ""));
            }
        });

        // 长按
        binding.rootView.setOnLongClickListener(new ItemLongClickListener(this, entity, 0));

        // Share and delete show only outside edit mode, while the selection mark ivEdit shows only
        // inside it, so the two groups never appear together.
        binding.flShare.setVisibility(editMode ? View.GONE : View.VISIBLE);
        binding.flDelete.setVisibility(editMode ? View.GONE : View.VISIBLE);

        binding.ivEdit.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Shadow and border mark a selected entity only in edit mode; a width of 0 removes the
        // border for every other row.
        binding.ivShadow.setVisibility(editMode && entity.isSelect ? View.VISIBLE : View.GONE);
        binding.ivImg.setBorderWidth(editMode && entity.isSelect ? mContext.getResources().getDimension(R.dimen.cm_dp_6) : 0);

        if (editMode) {
            binding.ivEdit.setImageResource(entity.isSelect ? R.drawable.ic_image_select : R.drawable.ic_image_unselect);
        }

        // For a list of 10 entities only layout position 9 matches, and in edit mode that row
        // alone gets cm_dp_72 of bottom padding; every other row gets 0.
        boolean lastItem = holder.getLayoutPosition() == getData().size() - 1;

        binding.rootView.setPadding(0, 0, 0, (editMode && lastItem) ? (int) mContext.getResources().getDimension(R.dimen.cm_dp_72) : 0);
    }

    /**
     * In edit mode this flips isSelect and mirrors it in selectedFiles. addSelected skips an
     * entity that is already present, and both helpers refresh the fragment's toolbar. Only the
     * icon and border are updated in place; the rest of the row is refreshed when it is next
     * bound.
     */
    public void onImageClick(BaseBindingViewHolder<ItemSavedFilesImgBinding> holder, ItemSavedFilesImgBinding binding, DownloadFileEntity entity){
        if (editMode) {
            entity.isSelect = !entity.isSelect;

            if (entity.isSelect){
                addSelected(entity);
            }else {
                removeSelected(entity);
            }

            binding.ivEdit.setImageResource(entity.isSelect ? R.drawable.ic_image_select : R.drawable.ic_image_unselect);
            binding.ivImg.setBorderWidth(editMode && entity.isSelect ? mContext.getResources().getDimension(R.dimen.cm_dp_4) : 0);
        } else {
            // Passes a new list so the preview does not hold the adapter's own list object, along
            // with the tapped absolute position and 101.
            ImagePreviewActivity.start(mContext, new ArrayList<>(getData()), holder.getAbsoluteAdapterPosition(), 101);
        }
    }
}
