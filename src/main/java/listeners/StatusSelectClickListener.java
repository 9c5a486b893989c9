/*
 * Forwards a tap on a recent-status thumbnail to the adapter's onThumbnailClick, passing the
 * holder, binding and status captured at bind time.
 */
package listeners;

import android.view.View;

import app.media.model.MediaFile;
import binding.ItemRecentStatusBinding;
import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.ui.adapter.RecentStatusAdapter;

/** A tap on a recent status in the edit mode: selects or unselects it. */
public class StatusSelectClickListener implements View.OnClickListener {
    public final RecentStatusAdapter adapter;
    public final BaseAdapter.BaseBindingViewHolder<ItemRecentStatusBinding> holder;
    public final ItemRecentStatusBinding binding;
    public final MediaFile item;
    public final int kind;

    public StatusSelectClickListener(RecentStatusAdapter adapter, BaseAdapter.BaseBindingViewHolder<ItemRecentStatusBinding> holder,
                                     ItemRecentStatusBinding binding, MediaFile item, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.binding = binding;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Whether the tap selects, unselects or does something else is decided inside
        // onThumbnailClick. The holder is passed along with the binding.
        adapter.onThumbnailClick(holder, binding, item);
    }
}
