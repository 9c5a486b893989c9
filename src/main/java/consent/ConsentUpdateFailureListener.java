/*
 * Handles a failed consent information update by logging a prefixed error message and forwarding
 * it to the callback's onError.
 */
package consent;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.logging.Logger2;
import common.Strings;

public class ConsentUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final Context context;
    public final ConsentCallback callback;

    /**
     * The manager argument is not stored; only the context and the callback are kept.
     */
    public ConsentUpdateFailureListener(final ConsentManager manager, Context context, ConsentCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        String message = Strings.decode("", "") + formError.getMessage();
        Logger2.getInstance().log(message);
        if (callback != null) callback.onError(message);
    }
}
