package app.dialogs;

import whatsapp.scan.whatscan.ui.activity.MainActivity;

/**
 * The main screen's dismiss listener of the exit offer: holds the main screen, where the interstitial is shown
 * once the offer is closed.
 */
public final class ExitDismissListener implements ExitBeSpiedOnDialog.DismissListener {
    public final MainActivity activity;

    public ExitDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    public MainActivity getActivity() {
        return activity;
    }
}
