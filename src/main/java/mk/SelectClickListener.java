/*
 * Forwards a tap on a kept media item to the adapter's onItemClick, passing the item's select
 * icon, shadow overlay and bean rather than the whole row.
 */
package mk;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import whatsapp.scan.whatscan.base.BaseMultiItemAdapter;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.ui.adapter.LorreTroMediaListAdapter;
import whatsapp.scan.whatscan.view.RoundRectImageView;

/**
 * A tap on a kept media file in select mode: selects or unselects it.
 */
public final class SelectClickListener implements View.OnClickListener {
    public final LorreTroMediaListAdapter adapter;
    public final BaseMultiItemAdapter.BaseBindingViewHolder holder;
    public final AppCompatImageView selectView;
    public final RoundRectImageView shadowView;
    public final WhatsDeleteMediaBean bean;

    public SelectClickListener(LorreTroMediaListAdapter adapter, BaseMultiItemAdapter.BaseBindingViewHolder holder,
                               AppCompatImageView selectView, RoundRectImageView shadowView, WhatsDeleteMediaBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.selectView = selectView;
        this.shadowView = shadowView;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The views and bean are the ones captured at bind time, so a recycled row needs a new
        // listener.
        adapter.onItemClick(selectView, shadowView, bean);
    }
}
