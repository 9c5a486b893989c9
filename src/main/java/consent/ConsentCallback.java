/*
 * Callbacks through which the consent flow reports form loading, form dismissal, readiness and
 * errors.
 */
package consent;

public interface ConsentCallback {
    void onConsentReady();
    void onFormLoaded();
    void onError(String error);
    void onFormDismissed(int consentStatus);
    default void onFormShowing() {}
}
