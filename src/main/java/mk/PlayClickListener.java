/*
 * Hands a kept voice note's path and file URI to the shared AudioPlayer's play method when its
 * button is tapped.
 */
package mk;

import android.view.View;

import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.ui.adapter.LorreTroMediaListAdapter;
import whatsapp.scan.whatscan.util.AudioPlayer;

/**
 * The play/pause button of a kept voice note.
 */
public final class PlayClickListener implements View.OnClickListener {
    public final LorreTroMediaListAdapter adapter;
    public final WhatsDeleteMediaBean bean;

    public PlayClickListener(LorreTroMediaListAdapter adapter, WhatsDeleteMediaBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // In select mode the button does nothing.
        if (adapter.selectMode) {
            return;
        }
        // Both the raw path and a URI built from the view's context are passed to the player.
        AudioPlayer.getInstance().play(bean.path, bean.getFileUriPath(v.getContext()));
    }
}
