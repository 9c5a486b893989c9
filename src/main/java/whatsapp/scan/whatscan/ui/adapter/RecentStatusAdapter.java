/*
 * Shows recent status media as thumbnail grid items, loading each from its fileUri with Glide,
 * with download and share buttons and an edit mode for multi-selection. onToggled switches
 * editMode; leaving edit mode clears every item's checked flag and selectedItems, and any real
 * change rebinds all rows. Selection changes are reported by casting listener to
 * LinkedDevicesFragment and calling onSelectionChanged, so the listener passed in must be that
 * fragment. Downloads run as an observable bound to the host's lifecycle, mapped through
 * ActionHolder and watched by DownloadStatusObserver. Taps outside edit mode open
 * ImagePreviewActivity, and a subclass can change that by overriding onThumbnailClick.
 */
package whatsapp.scan.whatscan.ui.adapter;

import actions.ActionHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ItemRecentStatusBinding;

import app.callback2.ScanScreen;
import app.callback2.ToggleCallback;

import com.bumptech.glide.Glide;

import status.LinkedDevicesFragment;

import helpers.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import host.ActivityHolder;

import listeners.DownloadStatusObserver;
import listeners.StatusLongClickListener;
import listeners.StatusSelectClickListener;

import app.media.model.MediaFile;

import observables.ItemSource;

import rx.ObservableHelper;

import common.Strings;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;
import whatsapp.scan.whatscan.util.SafeClickListener;
import whatsapp.scan.whatscan.util.ShareHelper;
import whatsapp.scan.whatscan.view.RoundRectImageView;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class RecentStatusAdapter extends BaseAdapter<MediaFile, ItemRecentStatusBinding> implements ToggleCallback {

    /**
     * Declared as ScanScreen, but every selection change casts it to LinkedDevicesFragment, so any
     * other type throws ClassCastException at that point.
     */
    public final ScanScreen listener;
    public boolean editMode = false;
    /**
     * Checked items in the order they were selected; addSelected keeps duplicates out, and the
     * list is emptied when edit mode ends.
     */
    public List<MediaFile> selectedItems = new ArrayList<>();

    public RecentStatusAdapter(ScanScreen listener) {
        this.listener = listener;
    }

    /**
     * An unchanged mode returns early without rebinding. Entering edit mode keeps existing checked
     * flags and selections; only leaving it resets them.
     */
    @Override
    public void onToggled(boolean editMode) {
        if (editMode == this.editMode) return;
        this.editMode = editMode;
        List<MediaFile> items = getData();
        if (ViewUtils.isNotEmpty(items) && !editMode) {
            for (MediaFile item : items) {
                item.checked = false;
            }
            selectedItems.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Ordered lookup of the eight children; missingId always holds the id currently searched, so
     * the exception names the first one missing.
     */
    @Override
    public ItemRecentStatusBinding createBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.item_recent_status, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        // 依次查找子 View,缺失时记录其 id 并抛出异常
        int missingId = R.id.fl_download;
        FrameLayout flDownload = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_download);
        if (flDownload != null) {
            missingId = R.id.fl_share;
            FrameLayout flShare = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_share);
            if (flShare != null) {
                missingId = R.id.iv_download;
                ImageView ivDownload = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_download);
                if (ivDownload != null) {
                    missingId = R.id.iv_edit;
                    ImageView ivEdit = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_edit);
                    if (ivEdit != null) {
                        missingId = R.id.iv_img;
                        RoundRectImageView ivImg = (RoundRectImageView) ViewUtils.findChildViewById(view, R.id.iv_img);
                        if (ivImg != null) {
                            missingId = R.id.iv_img_border;
                            RoundRectImageView ivImgBorder = (RoundRectImageView) ViewUtils.findChildViewById(view, R.id.iv_img_border);
                            if (ivImgBorder != null) {
                                missingId = R.id.iv_play;
                                ImageView ivPlay = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_play);
                                if (ivPlay != null) {
                                    missingId = R.id.iv_shadow;
                                    RoundRectImageView ivShadow = (RoundRectImageView) ViewUtils.findChildViewById(view, R.id.iv_shadow);
                                    if (ivShadow != null) {
                                        return new ItemRecentStatusBinding((ConstraintLayout) view, flDownload, flShare, ivDownload, ivEdit, ivImg,
                                                ivImgBorder, ivPlay, ivShadow);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }

    /**
     * contains uses equals, so an item already present is neither added twice nor reported to the
     * fragment again.
     */
    public void addSelected(MediaFile item) {
        if (selectedItems.contains(item)) return;
        selectedItems.add(item);
        ((LinkedDevicesFragment)listener).onSelectionChanged();
    }

    @Override
    public void bindItem(BaseBindingViewHolder<ItemRecentStatusBinding> holder, ItemRecentStatusBinding binding, MediaFile item) {

        Glide.with(mContext)
                .load(item.fileUri)
                .into(binding.ivImg);

        // The handler is fixed at bind time; after onToggled rebinds, edit-mode rows get
        // StatusSelectClickListener with this adapter, the holder, the binding, the item and 2.
        if (editMode){
            binding.rootView.setOnClickListener(new StatusSelectClickListener(this, holder, binding, item, 2));
        } else {
            binding.rootView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    onThumbnailClick(holder, binding, item);
                }
            });
        }

        // 下载
        binding.flDownload.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Only items with isDeleted false start a download; for the others the button
                // shows the success icon and a tap does nothing.
                if (!item.isDeleted){
                    // Wraps the one item as a source, maps it through ActionHolder with this
                    // adapter and 1, and binds it to the host lifecycle, so mContext must be an
                    // ActivityHolder or the cast throws.
                    ObservableHelper.bindLifecycle(new ItemSource<>(item).map(new ActionHolder(RecentStatusAdapter.this, 1)), (ActivityHolder)mContext)
                            .subscribe(new DownloadStatusObserver(RecentStatusAdapter.this, item, binding));

                    ViewUtils.logEvent(mContext, Strings.decode("", ""), Strings.decode("", ""));
                }
            }
        });

        // 分享
        binding.flShare.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                ShareHelper.shareUri(mContext, item.fileUri);

                // 分享事件
                ViewUtils.logEvent(mContext, Strings.decode("", ""), Strings.decode("", ""));
            }
        });

        // 长按
        binding.rootView.setOnLongClickListener(new StatusLongClickListener(this, item, 1));

        // 初始化
        binding.flShare.setVisibility(editMode ? View.GONE : View.VISIBLE);
        // isDeleted items keep the download button visible with the success icon even in edit
        // mode; other items hide the button in edit mode and otherwise show the plain download
        // icon.
        if (item.isDeleted){
            binding.flDownload.setVisibility(View.VISIBLE);
            binding.ivDownload.setImageResource(R.drawable.ic_img_download_successful);
        } else {
            binding.flDownload.setVisibility(editMode ? View.GONE : View.VISIBLE);
            binding.ivDownload.setImageResource(R.drawable.ic_img_download);
        }
        binding.ivEdit.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Border and shadow appear together and only for checked items in edit mode.
        binding.ivImgBorder.setVisibility(editMode && item.checked ? View.VISIBLE : View.GONE);
        binding.ivShadow.setVisibility(editMode && item.checked ? View.VISIBLE : View.GONE);

        if (editMode) {
            binding.ivEdit.setImageResource(item.checked ? R.drawable.ic_image_select : R.drawable.ic_image_unselect);
        }

        // In a 6-item list only layout position 5 matches, and it gets cm_dp_72 of bottom padding
        // only while in edit mode.
        boolean lastItem = holder.getLayoutPosition() == getData().size() - 1;

        binding.rootView.setPadding(0, 0, 0, (editMode && lastItem) ? (int) mContext.getResources().getDimension(R.dimen.cm_dp_72) : 0);
    }

    /**
     * In edit mode this flips checked. Checking goes through addSelected, which also notifies the
     * fragment; unchecking removes the item and notifies directly, so both paths report the change
     * once. Outside edit mode it opens the image preview on a copy of the data, the tapped
     * absolute position and 102.
     */
    public void onThumbnailClick(BaseBindingViewHolder<ItemRecentStatusBinding> holder, ItemRecentStatusBinding binding, MediaFile item){
        if (editMode) {
            item.checked = !item.checked;

            if (item.checked)
                addSelected(item);
            else {
                selectedItems.remove(item);
                ((LinkedDevicesFragment)listener).onSelectionChanged();
            }

            binding.ivEdit.setImageResource(item.checked ? R.drawable.ic_image_select : R.drawable.ic_image_unselect);
            // Only the icon and border change here; the shadow and the border view are updated on
            // the next bind.
            binding.ivImg.setBorderWidth(editMode && item.checked ? mContext.getResources().getDimension(R.dimen.cm_dp_4) : 0);
        } else {
            ImagePreviewActivity.start(mContext, new ArrayList<>(getData()), holder.getAbsoluteAdapterPosition(), 102);
        }
    }
}
