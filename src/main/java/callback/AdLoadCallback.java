/*
 * Reports the outcome of an ad load: onAdLoaded on success, onAdFailed otherwise.
 */
package callback;

public interface AdLoadCallback {
    void onAdLoaded();

    void onAdFailed();
}
