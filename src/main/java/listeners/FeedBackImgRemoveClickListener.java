/*
 * Removes an added feedback picture from its adapter when the picture's remove button is tapped,
 * using the holder's position at click time.
 */
package listeners;

import android.view.View;

import whatsapp.scan.whatscan.base.BaseMultiItemAdapter;
import whatsapp.scan.whatscan.ui.adapter.FeedBackImgAdapter;

/** The remove button of an added feedback picture takes the picture out again. */
public final class FeedBackImgRemoveClickListener implements View.OnClickListener {
    public final FeedBackImgAdapter adapter;
    public final BaseMultiItemAdapter.BaseBindingViewHolder holder;

    public FeedBackImgRemoveClickListener(FeedBackImgAdapter adapter, BaseMultiItemAdapter.BaseBindingViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition returns -1 when the holder has no position, and the range check turns
        // that, or any index past the end of the list, into a no-op.
        int position = holder.getAdapterPosition();
        if (position >= 0 && position < adapter.getData().size()) {
            adapter.remove(position);
        }
    }
}
