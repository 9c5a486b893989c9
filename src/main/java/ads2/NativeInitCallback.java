/*
 * Bridges SDK initialization for NativeAdProvider to the load step by posting the init result to
 * the activity's UI thread as a NativeLoadRunnable that carries the provider, activity and
 * listener.
 */
package ads2;

import android.app.Activity;

import app.ads.AdProvider;

public class NativeInitCallback implements ResultCallback {
    public final NativeAdProvider provider;
    public final Activity activity;
    public final AdProvider.AdListener2 listener;

    public NativeInitCallback(NativeAdProvider provider, Activity activity, AdProvider.AdListener2 listener) {
        this.provider = provider;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean result) {
        activity.runOnUiThread(new NativeLoadRunnable(this, result));
    }


}
