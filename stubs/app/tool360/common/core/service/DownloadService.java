// Stand-in for the update-info service of the maker's common library (not served): the real one posts the
// app's details to the maker's update server and stores the answer. Here there is no server: the service
// records the time of its run (so the check waits its interval again), stores no update info, and stops.
package app.tool360.common.core.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        getApplicationContext().getSharedPreferences("ad_config", Context.MODE_PRIVATE).edit()
                .putLong("last_post_time", System.currentTimeMillis())
                .apply();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
