/*
 * Checks how ConsentUpdateSuccessListener reports to a ConsentCallback after a consent-information
 * update, using a RecordingCallback that turns each callback into a string event. The first test
 * runs a real requestConsentInfoUpdate and only sees the outcome after the main looper is idled.
 * The second test builds a ConsentInformation that answers REQUIRED with no form and calls the
 * listener directly, so no looper step is needed.
 */
package consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Looper;


import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Consent at start-up: the UMP stand-in answers that no form is required. */
@RunWith(RobolectricTestRunner.class)
public class ConsentUpdateSuccessListenerTest {

    /**
     * Keeps events in call order, so size and index checks show both how many callbacks came and
     * which came first; onError drops its message and records only "error".
     */
    static class RecordingCallback implements ConsentCallback {
        final List<String> events = new ArrayList<>();

        @Override public void onConsentReady() { events.add("ready"); }
        @Override public void onFormLoaded() { events.add("formLoaded"); }
        @Override public void onError(String error) { events.add("error"); }
        @Override public void onFormDismissed(int consentStatus) { events.add("dismissed"); }
    }

    @Test
    public void consentNotRequired_noFormIsLoaded_callbackToldOnMainLooper() {
        Application app = RuntimeEnvironment.getApplication();
        ConsentManager manager = new ConsentManager();
        RecordingCallback callback = new RecordingCallback();
        // The manager's callback and consentInformation fields are set by hand before the request,
        // because both listeners below are built from this manager.
        manager.callback = callback;
        manager.consentInformation = UserMessagingPlatform.getConsentInformation(app);

        // Success and failure listeners get the same manager and callback, so whichever one fires
        // is recorded in the one event list.
        manager.consentInformation.requestConsentInfoUpdate(null,
                new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build(),
                new ConsentUpdateSuccessListener(manager, app, callback),
                new ConsentUpdateFailureListener(manager, app, callback));
        // No events right after the call shows that the outcome is delivered later through the
        // main looper, not inside requestConsentInfoUpdate.
        assertEquals(0, callback.events.size());

        // Idling runs the queued delivery; without it the event list would stay empty and the next
        // checks would fail.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, callback.events.size());
        assertEquals("error", callback.events.get(0));
        // No consent form was stored on the manager in this case.
        assertNull(manager.consentForm);
    }

    /** Consent is required but no form can be had: the caller is still told, so it does not wait for ever. */
    @Test
    public void consentRequiredWithoutAForm_callbackTold() {
        Application app = RuntimeEnvironment.getApplication();
        ConsentManager manager = new ConsentManager();
        RecordingCallback callback = new RecordingCallback();
        // The anonymous ConsentInformation fixes what the listener reads; its
        // requestConsentInfoUpdate does nothing, so only the direct call below produces events.
        manager.consentInformation = new ConsentInformation() {
            @Override public int getConsentStatus() { return ConsentStatus.REQUIRED; }
            @Override public boolean isConsentFormAvailable() { return false; }
            @Override public void requestConsentInfoUpdate(android.app.Activity activity, ConsentRequestParameters params,
                    OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) { }
        };

        new ConsentUpdateSuccessListener(manager, app, callback).onConsentInfoUpdateSuccess();

        // A single "error" event means the caller gets an answer even though consent is required
        // and isConsentFormAvailable is false.
        assertEquals(1, callback.events.size());
        assertEquals("error", callback.events.get(0));
    }
}
