/*
 * Manages the image list for feedback, which holds two kinds of item: FileItem thumbnails and one
 * DefaultItem add tile (viewType 0). addData keeps the add tile last by inserting each new entry
 * just before it. remove wipes the data once no image remains, which removes the add tile too; the
 * next addData recreates it. After each change the listener is told whether the image list is
 * empty. Tapping the add tile opens a DialogContract only when the context is a FeedBackActivity.
 */
package whatsapp.scan.whatscan.ui.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import helpers.ViewUtils;

import databinding.ItemFeedbackAddBinding;
import databinding.ItemFeedbackImgBinding;

import app.dialogs.DialogContract;

import app.ui.feedback.FeedBackActivityHolder;

import java.util.ArrayList;

import listeners.FeedBackImgRemoveClickListener;

import app.media.model.DefaultItem;
import app.media.model.FileItem;

import common.Strings;

import androidx.viewbinding.ViewBinding;

import whatsapp.scan.whatscan.base.BaseMultiItemAdapter;
import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;
import whatsapp.scan.whatscan.util.SafeClickListener;
import whatsapp.scan.whatscan.view.RoundRectImageView;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class FeedBackImgAdapter extends BaseMultiItemAdapter<MultiItemEntity> {
    /**
     * May be null; each call is guarded.
     */
    public final EmptyStateListener listener;

    public FeedBackImgAdapter(EmptyStateListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewBinding createViewHolder(LayoutInflater inflater, ViewGroup parent, boolean attach, int viewType) {
        // View type 0 builds the add tile; any other value builds an image row.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_feedback_add, parent, false);
            if (attach) {
                parent.addView(view);
            }
            FrameLayout flAdd = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_add);
            if (flAdd == null) {
                // The add tile has only one child to check, so the error always names fl_add.
                String resourceName = view.getResources().getResourceName(R.id.fl_add);
                throw new NullPointerException(Strings.decode("", "")
                        .concat(resourceName));
            }
            return new ItemFeedbackAddBinding((FrameLayout) view, flAdd);
        } else {
            View view = inflater.inflate(R.layout.item_feedback_img, parent, false);
            if (attach) {
                parent.addView(view);
            }
            // Each lookup records its id so a missing view can be reported by name.
            int id = R.id.iv_close;
            AppCompatImageView ivClose = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.iv_close);
            if (ivClose != null) {
                id = R.id.iv_img;
                RoundRectImageView ivImg = (RoundRectImageView) ViewUtils.findChildViewById(view, R.id.iv_img);
                if (ivImg != null) {
                    return new ItemFeedbackImgBinding((ConstraintLayout) view, ivClose, ivImg);
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException(Strings.decode("", "")
                    .concat(resourceName));
        }
    }


    @Override
    public void convert(BaseBindingViewHolder helper, ViewBinding binding, MultiItemEntity multipleItem) {
        // A row is bound only when the binding class and the item class match. A mismatched pair
        // gets no listener or image.
        if (binding instanceof ItemFeedbackAddBinding && multipleItem instanceof DefaultItem) {
            ItemFeedbackAddBinding item = (ItemFeedbackAddBinding) binding;
            item.flAdd.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    // In any other context the tap is ignored.
                    if (mContext instanceof FeedBackActivity) {
                        FeedBackActivity feedBackActivity = (FeedBackActivity) mContext;
                        new DialogContract(feedBackActivity, new FeedBackActivityHolder(feedBackActivity)).show();
                    }
                }
            });
        } else if (binding instanceof ItemFeedbackImgBinding && multipleItem instanceof FileItem) {
            ItemFeedbackImgBinding item = (ItemFeedbackImgBinding) binding;
            FileItem fileItem = (FileItem) multipleItem;
            // The remove listener gets the holder so it can work out the row's position when
            // clicked.
            item.ivClose.setOnClickListener(new FeedBackImgRemoveClickListener(this, helper));
            // Glide loads the image from the item's uri into the rounded thumbnail.
            Glide.with(mContext).load(fileItem.uri).into(item.ivImg);
        }
    }


    /**
     * Example: with no images, a DefaultItem is appended (size 1) and the new entry goes to index
     * 0, giving [img, add]. The next call sees one image, so it appends nothing and inserts at
     * index 1, giving [img1, img2, add].
     */
    @Override
    public void addData(MultiItemEntity newData) {
        // The add button item is kept as the last entry.
        if (getImageUris().size() == 0) {
            super.addData(new DefaultItem());
        }
        // Index size minus one places the entry just before the trailing add tile.
        super.addData(getData().size() - 1, newData);
        if (listener != null) {
            listener.onEmptyStateChanged(getImageUris().isEmpty());
        }
        if (listener != null) {
            listener.onEmptyStateChanged(getImageUris().isEmpty());
        }
    }

    /**
     * Rebuilt by scanning the data on each call, in list order and skipping the add tile.
     */
    public ArrayList<Uri> getImageUris() {
        ArrayList<Uri> images = new ArrayList<>();
        for (MultiItemEntity item : getData()) {
            if (item instanceof FileItem) {
                images.add(((FileItem) item).uri);
            }
        }
        return images;
    }

    @Override
    public void remove(int position) {
        // The row is removed first, so the check below counts the remaining images.
        super.remove(position);
        if (getImageUris().size() == 0) {
            // Once the last image is gone, the data is replaced with null, dropping the lone add
            // tile as well.
            setNewData(null);
        }
        if (listener != null) {
            listener.onEmptyStateChanged(getImageUris().isEmpty());
        }
    }

    /**
     * Receives true when no image is left and false otherwise.
     */
    public interface EmptyStateListener {
        void onEmptyStateChanged(boolean empty);
    }
}
