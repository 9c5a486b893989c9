/*
 * Click listener for one saved-status row: it holds the adapter, the row's view holder, its
 * binding and its media item. On a tap it hands all of them except the kind to the adapter, which
 * decides the selection change.
 */
package action;

import android.view.View;

import app.media.model.MediaFile;
import binding.ItemSavedStatusBinding;
import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.ui.adapter.SavedStatusAdapter;

/** A tap on a saved status in the select mode: selects or unselects it. */
public class ItemClickAction implements View.OnClickListener {
    public final SavedStatusAdapter adapter;
    public final BaseAdapter.BaseBindingViewHolder<ItemSavedStatusBinding> holder;
    public final ItemSavedStatusBinding binding;
    public final MediaFile item;
    public final int kind;

    public ItemClickAction(SavedStatusAdapter adapter, BaseAdapter.BaseBindingViewHolder<ItemSavedStatusBinding> holder,
                           ItemSavedStatusBinding binding, MediaFile item, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.binding = binding;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The kind field is not passed on; the adapter gets the same holder, binding and item that
        // were given at construction.
        adapter.handleItemClick(holder, binding, item);
    }
}
