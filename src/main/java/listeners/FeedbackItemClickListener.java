/*
 * Toggles a feedback reason's text in the adapter's selected collection, then redraws the whole
 * list and notifies the selection listener if one is set.
 */
package listeners;

import android.view.View;

import whatsapp.scan.whatscan.ui.adapter.FeedbackAdapter;

/** A tap on a feedback reason chooses it, or unchooses it when it was chosen. */
public final class FeedbackItemClickListener implements View.OnClickListener {
    public final FeedbackAdapter adapter;
    public final String text;

    public FeedbackItemClickListener(FeedbackAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        // Matching is by the reason's text through String equality, so reasons with equal text
        // share one entry in the selection.
        if (adapter.selectedItems.contains(text)) {
            adapter.selectedItems.remove(text);
        } else {
            adapter.selectedItems.add(text);
        }
        adapter.notifyDataSetChanged();
        // The listener is optional; when it is null, only the notification is skipped.
        if (adapter.selectionListener != null) {
            adapter.selectionListener.onSelectionChanged();
        }
    }
}
