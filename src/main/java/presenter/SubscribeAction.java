/*
 * Runnable that performs one of two actions on a SubscribeActivity, chosen by the integer code
 * given at construction.
 */
package presenter;

import android.view.View;

import binding.DetailScreenBinding;

import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;

public final class SubscribeAction implements Runnable {
    public final int action;
    public final SubscribeActivity activity;

    public SubscribeAction(SubscribeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Code 0 closes the activity. Any other value, such as 1, hides the linearBlock view in
        // the activity's binding and leaves the activity open.
        switch (action) {
            case 0:
                activity.finish();
                return;
            default:
                DetailScreenBinding binding = activity.binding;
                binding.linearBlock.setVisibility(View.GONE);
                return;
        }

    }


}
