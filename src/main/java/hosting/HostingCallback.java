package hosting;

import android.content.Context;
import android.util.Log;

import config.Prefs;

/**
 * Hears the outcome of the remote settings fetches that the app starts.
 */
public class HostingCallback implements Prefs.Callback {
    public final Context context;

    public HostingCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSkipped() {
        Log.i("RemoteHosting", "skipped");
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("RemoteHosting", "failed", e);
    }

    @Override
    public void onSuccess(String result) {
        Log.i("RemoteHosting", "fetched");
    }
}
