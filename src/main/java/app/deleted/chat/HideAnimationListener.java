/*
 * Listens to an animation on the activity's date label and, once it ends, sets the date container
 * to GONE so it stops taking layout space; start and repeat events are ignored.
 */
package app.deleted.chat;

import android.view.View;
import android.view.animation.Animation;


import whatsapp.scan.whatscan.ui.activity.whatsdelete.chat.WhatsDeleteChatDetailActivity;

public class HideAnimationListener implements Animation.AnimationListener {

    public final WhatsDeleteChatDetailActivity activity;

    public HideAnimationListener(WhatsDeleteChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.binding.dateContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
