/*
 * Handles the ad request started by UnsubscribeUserDialog.showAd. A failure switches the loading
 * dialog to its failure view. A successful load closes the loading dialog and shows the ad, unless
 * the user cancelled or item.resumed is false.
 */
package app.dialogs;

import listeners.AdListener2;
import common.Strings;
import whatsapp.scan.whatscan.util.LogHelper;

public class AdRequestCallback implements AdListener2 {
    public final UnsubscribeUserDialog dialog;

    public AdRequestCallback(UnsubscribeUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdFailed() {
        dialog.loadingDialog.showFailure();
    }

    @Override
    public void onAdLoaded() {
        LogHelper.logToFile(Strings.decode("", ""));
        dialog.loadingDialog.dismiss();
        if (dialog.adDismissed) {
            return;
        }
        if (dialog.item.resumed) {
            dialog.loadAd();
        }
    }
}
