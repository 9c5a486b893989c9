package listeners;

import android.view.View;

import app.media.model.MediaFile;
import status.LinkedDevicesFragment;
import whatsapp.scan.whatscan.ui.adapter.RecentStatusAdapter;

/** A long press on a recent status: its tab enters the edit mode with this status selected. */
public class StatusLongClickListener implements View.OnLongClickListener {
    public final RecentStatusAdapter adapter;
    public final MediaFile item;
    public final int kind;

    public StatusLongClickListener(RecentStatusAdapter adapter, MediaFile item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.editMode) return false;
        item.checked = true;
        ((LinkedDevicesFragment) adapter.listener).presenter.onToggled(true);
        adapter.addSelected(item);
        return true;
    }
}
