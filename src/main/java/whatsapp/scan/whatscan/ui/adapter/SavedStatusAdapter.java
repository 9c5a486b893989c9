/*
 * Shows saved status media as rows that can be previewed, shared or deleted, or picked while in
 * selection mode. Selection state is split across the selectMode flag, the hidden flag on each
 * MediaFile (which serves as its picked mark) and the selectedItems list. addSelectedItem and
 * removeSelectedItem keep that list in step and notify the fragment behind callback. onToggled
 * switches the mode and rebinds every row, and bindItem then installs the listeners and visibility
 * for that mode. Subclasses override bindItem and handleItemClick to change how a row is shown and
 * opened.
 */
package whatsapp.scan.whatscan.ui.adapter;

import common.Strings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import app.callback2.ScanOverlay;
import app.callback2.ToggleCallback;

import app.media.model.MediaFile;

import binding.ItemSavedStatusBinding;

import java.util.ArrayList;
import java.util.List;

import listeners.DeleteConfirmListener;
import listeners.ItemLongClickListener;

import app.dialogs.ConfirmDialog;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;
import whatsapp.scan.whatscan.util.SafeClickListener;
import whatsapp.scan.whatscan.util.ShareHelper;
import whatsapp.scan.whatscan.view.RoundRectImageView;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

import action.ItemClickAction;

import status.QrTipsFragment;

import helpers.ViewUtils;

/**
 * Adapter for saved status items; it also receives selection-mode changes through ToggleCallback.
 */
public class SavedStatusAdapter extends BaseAdapter implements ToggleCallback {
    /**
     * Whether selection mode is active; bindItem reads it to choose the tap listener and which
     * controls to show.
     */
    public boolean selectMode = false;
    /**
     * Items currently picked; their hidden flags are set, and onToggled clears both the flags and
     * this list when the mode ends.
     */
    public List<MediaFile> selectedItems = new ArrayList<>();
    /**
     * Owner that is notified of selection changes; it is cast to QrTipsFragment, so an owner of
     * another type makes addSelectedItem and removeSelectedItem throw ClassCastException.
     */
    public final ScanOverlay callback;

    public SavedStatusAdapter(ScanOverlay callback) {
        this.callback = callback;
    }

    /**
     * A repeat of the current mode returns at once with no rebind. A real change stores the new
     * mode and rebinds all rows, so each row's tap listener and controls are rebuilt for that
     * mode.
     */
    @Override
    public void onToggled(boolean mode) {
        if (mode == this.selectMode) {
            return;
        }
        this.selectMode = mode;
        List<MediaFile> items = getData();
        // Leaving selection mode clears every item's selection
        if (ViewUtils.isNotEmpty(items) && !mode) {
            for (MediaFile item : items) {
                item.hidden = false;
            }
            selectedItems.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Inflates one row and finds its children in a fixed order; i holds the last id tried, so the
     * exception names the first missing view. The layout's root must be a ConstraintLayout.
     */
    @Override
    public androidx.viewbinding.ViewBinding createViewHolder(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
        View inflate = inflater.inflate(R.layout.item_saved_status, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        int i = R.id.fl_delete;
        FrameLayout frameLayout = (FrameLayout) ViewUtils.findChildViewById(inflate, i);
        if (frameLayout != null) {
            i = R.id.fl_share;
            FrameLayout frameLayout2 = (FrameLayout) ViewUtils.findChildViewById(inflate, i);
            if (frameLayout2 != null) {
                i = R.id.iv_delete;
                ImageView imageView = (ImageView) ViewUtils.findChildViewById(inflate, i);
                if (imageView != null) {
                    i = R.id.iv_edit;
                    ImageView imageView2 = (ImageView) ViewUtils.findChildViewById(inflate, i);
                    if (imageView2 != null) {
                        i = R.id.iv_img;
                        RoundRectImageView roundRectImageView = (RoundRectImageView) ViewUtils.findChildViewById(inflate, i);
                        if (roundRectImageView != null) {
                            i = R.id.iv_play;
                            ImageView imageView3 = (ImageView) ViewUtils.findChildViewById(inflate, i);
                            if (imageView3 != null) {
                                i = R.id.iv_shadow;
                                RoundRectImageView roundRectImageView2 = (RoundRectImageView) ViewUtils.findChildViewById(inflate, i);
                                if (roundRectImageView2 != null) {
                                    return new ItemSavedStatusBinding((ConstraintLayout) inflate, frameLayout, frameLayout2, imageView, imageView2, roundRectImageView, imageView3, roundRectImageView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the resource name of the view that could not be found
        throw new NullPointerException(Strings.decode("", "").concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Passes the typed binding and MediaFile to bindItem, which subclasses may override.
     */
    @Override
    public void bindViewHolder(BaseAdapter.BaseBindingViewHolder baseBindingViewHolder, androidx.viewbinding.ViewBinding viewBinding, Object obj) {
        bindItem(baseBindingViewHolder, (ItemSavedStatusBinding) viewBinding, (MediaFile) obj);
    }

    /**
     * Adds an item only once, as judged by contains, and then notifies the fragment. A duplicate
     * returns without notifying.
     */
    public void addSelectedItem(MediaFile mediaFile) {
        if (selectedItems.contains(mediaFile)) {
            return;
        }
        selectedItems.add(mediaFile);
        ((QrTipsFragment) callback).onSelectionChanged();
    }

    /**
     * Sets up one row for the current mode: the image, the tap, share, delete and long-press
     * listeners, which controls are visible, the picked marks and the bottom padding.
     */
    public void bindItem(BaseAdapter.BaseBindingViewHolder<ItemSavedStatusBinding> baseBindingViewHolder, ItemSavedStatusBinding itemSavedStatusBinding, final MediaFile item) {
        Glide.with(mContext).load(item.fileUri).into(itemSavedStatusBinding.ivImg);

        // The tap listener is fixed at bind time, which is why a mode change has to rebind rows
        // through onToggled.
        if (selectMode) {
            itemSavedStatusBinding.root.setOnClickListener(new ItemClickAction(this, baseBindingViewHolder, itemSavedStatusBinding, item, 2));
        } else {
            itemSavedStatusBinding.root.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    handleItemClick(baseBindingViewHolder, itemSavedStatusBinding, item);
                }
            });
        }

        // Delete asks for confirmation first; the confirm button runs a DeleteConfirmListener that
        // receives this adapter, the holder and the item.
        itemSavedStatusBinding.flDelete.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                ConfirmDialog.Builder builder = new ConfirmDialog.Builder(mContext);
                builder.message = mContext.getString(R.string.whatscan_permanently_delete_hint);
                builder.negativeText = mContext.getString(R.string.action_cancel);
                String positiveText = mContext.getString(R.string.delete);
                DeleteConfirmListener listener = new DeleteConfirmListener(SavedStatusAdapter.this, baseBindingViewHolder, item, 2);
                builder.positiveText = positiveText;
                builder.positiveListener = listener;
                new ConfirmDialog(builder).show();
            }
        });

        // Share passes the item's URI to ShareHelper and then logs an event.
        itemSavedStatusBinding.flShare.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                ShareHelper.shareUri(mContext, item.fileUri);
                ViewUtils.logEvent(mContext, Strings.decode("", ""), Strings.decode("", ""));
            }
        });

        itemSavedStatusBinding.root.setOnLongClickListener(new ItemLongClickListener(this, item, 1));
        // Share and delete are shown only outside selection mode, and the select icon only inside
        // it.
        itemSavedStatusBinding.flShare.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        itemSavedStatusBinding.flDelete.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        itemSavedStatusBinding.ivSelect.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        // The shadow and border mark an item as picked only in selection mode, so hidden flags
        // left set show nothing outside it.
        itemSavedStatusBinding.ivShadow.setVisibility((selectMode && item.hidden) ? View.VISIBLE : View.GONE);

        itemSavedStatusBinding.ivImg.setBorderWidth(selectMode && item.hidden ? mContext.getResources().getDimension(R.dimen.cm_dp_6) : 0);
        // Outside selection mode the select icon is hidden, so its image is left unchanged.
        if (selectMode) {
            itemSavedStatusBinding.ivSelect.setImageResource(item.hidden ? R.drawable.ic_image_select : R.drawable.ic_image_unselect);
        }

        // The last item gets extra bottom padding while selecting
        boolean isLastItem = baseBindingViewHolder.getLayoutPosition() == getData().size() - 1;
        // Only the last row gets extra padding, and only in selection mode. With ten items, the
        // row at position 9 gets cm_dp_72 of bottom padding and every other row gets zero.
        itemSavedStatusBinding.root.setPadding(0, 0, 0, (!selectMode || !isLastItem) ? 0 : (int) mContext.getResources().getDimension(R.dimen.cm_dp_72));
    }

    /**
     * In selection mode, flips the item's picked mark, updates selectedItems and the fragment, and
     * redraws only this row's icon and border, without a rebind. Otherwise it opens the image
     * preview.
     */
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
            // The preview gets a copy of the list and the row's absolute position, so later
            // changes to the adapter do not alter the list it received.
            ImagePreviewActivity.start(mContext, new ArrayList<>(getData()), baseBindingViewHolder.getAbsoluteAdapterPosition(), 103);
        }
    }

    /**
     * Removes an item and notifies the fragment. Null is ignored, but an item that was not in the
     * list still triggers a notification.
     */
    public void removeSelectedItem(MediaFile mediaFile) {
        if (mediaFile == null) {
            return;
        }
        selectedItems.remove(mediaFile);
        ((QrTipsFragment) callback).onSelectionChanged();
    }
}
