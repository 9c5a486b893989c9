/*
 * Stores a successfully loaded consent form on the ConsentManager so later code can show it, then
 * tells the callback that the form is loaded.
 */
package consent;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentFormLoadSuccessListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {

    public final ConsentManager manager;
    public final ConsentCallback callback;

    public ConsentFormLoadSuccessListener(final ConsentManager manager, ConsentCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        // The form is stored before onFormLoaded fires, so a callback that shows the form straight
        // away finds it in manager.consentForm.
        manager.consentForm = consentForm;
        if (callback != null) callback.onFormLoaded();
    }
}
