/*
 * Decides what to do once consent information has been refreshed. It logs the current status. If
 * consent is not required or already obtained, it ends the flow through onError; otherwise it
 * loads the consent form when one is available, handing the outcome to
 * ConsentFormLoadSuccessListener or ConsentFormLoadFailureListener. Every path that does not start
 * a load reports through onError when a callback is set, so the caller always hears back.
 */
package consent;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.logging.Logger2;
import common.Strings;

public class ConsentUpdateSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final ConsentManager manager;
    public final Context context;
    public final ConsentCallback callback;

    public ConsentUpdateSuccessListener(final ConsentManager manager, Context context, ConsentCallback callback) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (manager.consentInformation != null) {
            Logger2.getInstance().log(Strings.decode("", "")
                    + ConsentManager.statusName(manager.consentInformation.getConsentStatus()));
            // REQUIRED and UNKNOWN statuses both go on to the form branch.
            if (manager.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED ||
                    manager.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                if (callback != null) callback.onError(Strings.decode("", ""));
            } else {
                Logger2.getInstance().log(Strings.decode("", "")
                        + manager.consentInformation.isConsentFormAvailable());
                if (manager.consentInformation.isConsentFormAvailable()) {
                    try {
                        // Both load listeners get this listener's manager and callback, so a
                        // loaded form lands in manager.consentForm and every outcome reaches the
                        // same callback.
                        UserMessagingPlatform.loadConsentForm(context,
                                new ConsentFormLoadSuccessListener(manager, callback),
                                new ConsentFormLoadFailureListener(manager, context, callback));
                    } catch (Throwable e) {
                        // A throw from loadConsentForm is logged, then turned into an onError
                        // message with the throwable's text appended.
                        Logger2.getInstance().logError(e);
                        if (callback != null) callback.onError(Strings.decode("", "") + e.getMessage());
                    }
                } else if (callback != null) {
                    callback.onError(Strings.decode("", ""));
                }
            }
        } else if (callback != null) {
            callback.onError(Strings.decode("", ""));
        }
    }
}
