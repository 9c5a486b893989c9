/*
 * Click handler made for one row: it moves the adapter's selectedPosition to the row's current
 * layout position and redraws the whole list, so the old mark clears and the new one appears in
 * the same pass.
 */
package whatsapp.scan.whatscan.ui.adapter;

import android.view.View;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.util.LanguageUtils;

/** A tap on a language of the choice list: that language becomes the marked one. */
public final class LanguageItemClickListener implements View.OnClickListener {
    public final LanguageChoiceAdapter adapter;
    public final BaseAdapter.BaseBindingViewHolder holder;
    public final LanguageUtils.Language item;

    public LanguageItemClickListener(LanguageChoiceAdapter adapter, BaseAdapter.BaseBindingViewHolder holder,
                                     LanguageUtils.Language item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // getLayoutPosition returns -1 while the row is not laid out; that case and a tap on the
        // row already marked change nothing.
        int position = holder.getLayoutPosition();
        if (position < 0 || position == adapter.selectedPosition) {
            return;
        }
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
