package mk;

import android.view.MotionEvent;
import android.view.View;

import whatsapp.scan.whatscan.ui.adapter.LorreTroMediaListAdapter;

/**
 * The seek bars of the voice notes take no touch while files are being selected.
 */
public final class SeekBarTouchListener implements View.OnTouchListener {
    public final LorreTroMediaListAdapter adapter;

    public SeekBarTouchListener(LorreTroMediaListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return adapter.selectMode;
    }
}
