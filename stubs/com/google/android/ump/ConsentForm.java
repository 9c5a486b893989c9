// Stand-in for Google UMP consent (com.google.android.ump:user-messaging-platform), a service that is not
// rebuilt here: only the members the app calls. Consent answers, on the main looper, that no form is required.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
