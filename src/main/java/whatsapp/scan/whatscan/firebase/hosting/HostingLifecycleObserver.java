/*
 * Reloads the shared Prefs each time the observed lifecycle owner resumes, using the application
 * context and the Prefs instance's own listener. Every other lifecycle callback does nothing.
 */
package whatsapp.scan.whatscan.firebase.hosting;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;

import config.Prefs;

import whatsapp.scan.whatscan.MyApp;

public class HostingLifecycleObserver implements DefaultLifecycleObserver {
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {


    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        Prefs prefs = Prefs.getInstance();
        // This runs on every resume, so each return to the foreground repeats the refresh.
        prefs.refresh(MyApp.appContext, prefs.listener);

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {

    }
}
