/*
 * Receives the UMP consent form's dismissal and forwards its outcome to the callback held by the
 * shared ConsentManager. With no form error and consent information present, it logs the status
 * name and passes the current consent status to onFormDismissed. Otherwise it logs the form
 * error's message and reports it through onError.
 */
package consent;

import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import app.logging.Logger2;
import common.Strings;

public class ConsentFormDismissedListener implements ConsentForm.OnConsentFormDismissedListener {

    /**
     * The callback is read from manager when the form is dismissed, not captured at construction,
     * so a callback set on the manager later still receives the result.
     */
    public final ConsentManager manager;
    public final Context context;

    public ConsentFormDismissedListener(final ConsentManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        if (formError == null && manager.consentInformation != null) {
            Logger2.getInstance().log(Strings.decode("", "")
                    + ConsentManager.statusName(manager.consentInformation.getConsentStatus()));

            // Notify the listener
            if (manager.callback != null) {
                manager.callback.onFormDismissed(manager.consentInformation.getConsentStatus());
            }
        } else {
            String message = Strings.decode("", "") + formError.getMessage();
            Logger2.getInstance().log(message);
            if (manager.callback != null) manager.callback.onError(message);
        }
    }
}
