package whatsapp.scan.whatscan.base.event;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;

import androidx.fragment.app.m_2;
import androidx.lifecycle.f_2;
import androidx.lifecycle.l_2;

import host.ActivityHolder;

public class Event {
    public static final String EXTRA_PARCELABLE_KEY = strings.Strings.get("", "");

    public static Event instance;

    public static synchronized Event getInstance() {
        if (instance == null) {
            instance = new Event();
        }
        return instance;
    }

    public void registerFragmentReceiver(ActivityHolder activityHolder, EventListener listener, String... actions) {
        m_2 manager = activityHolder.getFragmentManager();
        if (manager == null) return;
        registerReceiver(manager, listener, actions);
    }

    public void registerReceiver(m_2 fragment, EventListener listener, String... actions) {
        if (listener == null || actions == null) return;
        final EventReceiver receiver = new EventReceiver(listener);
        final IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }

        // The receiver is registered and unregistered along with the lifecycle
        fragment.getLifecycle().a(new f_2() {
            @Override
            public void a(l_2 owner) {

            }

            @Override
            public void b(l_2 owner) {
                k1.a_2.a(fragment).b(receiver, filter);
            }

            @Override
            public void d(l_2 owner) {

            }

            @Override
            public void e(l_2 owner) {

            }

            @Override
            public void f(l_2 owner) {
                k1.a_2.a(fragment).d(receiver);
            }

            @Override
            public void g(l_2 owner) {

            }
        });
    }

    public void sendBroadcast(Context context, String action) {
        if (context == null) return;
        k1.a_2.a(context).c(new Intent(action));
    }

    public void sendBroadcastWithParcelable(Context context, String action, Parcelable parcelable) {
        Intent intent = new Intent(action);
        if (parcelable != null) {
            intent.putExtra(EXTRA_PARCELABLE_KEY, parcelable);
        }
        k1.a_2.a(context).c(intent);
    }
}
