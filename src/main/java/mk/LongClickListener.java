/*
 * Long press on a kept media item: if select mode is off, the host fragment is told to turn it on;
 * then the item is marked selected, added to the adapter's selection and the list is redrawn.
 */
package mk;

import android.view.View;

import tips.ScanTipsFragment;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.ui.adapter.LorreTroMediaListAdapter;

/**
 * A long press on a kept media file (kind 2) starts the select mode with that file selected.
 */
public final class LongClickListener implements View.OnLongClickListener {
    public final LorreTroMediaListAdapter adapter;
    public final WhatsDeleteMediaBean bean;
    public final int kind;

    public LongClickListener(LorreTroMediaListAdapter adapter, WhatsDeleteMediaBean bean, int kind) {
        this.adapter = adapter;
        this.bean = bean;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View v) {
        // Only a long press outside select mode switches the mode; inside it, a long press just
        // adds the item.
        if (!adapter.selectMode) {
            ((ScanTipsFragment) adapter.listener).onToggled(true);
        }
        bean.selected = true;
        adapter.addSelectedMedia(bean);
        // notifyDataSetChanged redraws every row, not only the pressed one.
        adapter.notifyDataSetChanged();
        return true;
    }
}
