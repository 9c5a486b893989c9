package whatsapp.scan.whatscan.firebase.hosting;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.f_2;

import config.Prefs;

import whatsapp.scan.whatscan.MyApp;

public class HostingLifecycleObserver implements f_2 {
    @Override
    public void a(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void b(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void d(@NonNull LifecycleOwner owner) {


    }

    @Override
    public void g(@NonNull LifecycleOwner owner) {
        Prefs prefs = Prefs.getInstance();
        prefs.refresh(MyApp.context, prefs.listener);

    }

    @Override
    public void e(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void f(@NonNull LifecycleOwner owner) {

    }
}
