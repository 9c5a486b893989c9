/*
 * Reports a failed consent form load by logging a message and passing it to onError on the
 * callback given at construction.
 */
package consent;

import android.content.Context;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import app.logging.Logger2;
import common.Strings;

public class ConsentFormLoadFailureListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {

    public final Context context;
    public final ConsentCallback callback;

    public ConsentFormLoadFailureListener(final ConsentManager manager, Context context, ConsentCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        // A fixed message is used when formError is null; otherwise the error's own message is
        // appended to a prefix.
        String message = Strings.decode("", "");
        if (formError != null)
            message = Strings.decode("", "") + formError.getMessage();
        Logger2.getInstance().log(message);
        if (callback != null) callback.onError(message);
    }
}
