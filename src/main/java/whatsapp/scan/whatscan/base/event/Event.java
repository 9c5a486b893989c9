/*
 * Delivers app-local broadcasts through LocalBroadcastManager and ties each receiver's
 * registration to a FragmentActivity lifecycle. A listener is wrapped in an EventReceiver with an
 * IntentFilter built from the given actions. It is registered on onStart and unregistered on
 * onStop, so it only hears events while the activity is started. Senders post an Intent that
 * carries just the action, or the action plus one Parcelable stored under EXTRA_PARCELABLE_KEY,
 * which the receiving side reads back with that same key.
 */
package whatsapp.scan.whatscan.base.event;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import host.ActivityHolder;

public class Event {
    /**
     * Extra key shared by sendBroadcastWithParcelable and the code that reads the Parcelable back;
     * both sides must use this constant.
     */
    public static final String EXTRA_PARCELABLE_KEY = common.Strings.get("", "");

    public static Event instance;

    /**
     * Lazily creates the single shared instance; synchronized so two threads making the first call
     * cannot each build one.
     */
    public static synchronized Event getInstance() {
        if (instance == null) {
            instance = new Event();
        }
        return instance;
    }

    public void registerFragmentReceiver(ActivityHolder activityHolder, EventListener listener, String... actions) {
        FragmentActivity manager = activityHolder.getHostFragmentManager();
        // Returns silently when the holder has no host activity, so nothing is registered.
        if (manager == null) return;
        registerReceiver(manager, listener, actions);
    }

    public void registerReceiver(FragmentActivity fragment, EventListener listener, String... actions) {
        // A null listener or null action array registers nothing; an empty array gives a filter
        // that matches no action.
        if (listener == null || actions == null) return;
        final EventReceiver receiver = new EventReceiver(listener);
        final IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }

        // The receiver is registered and unregistered along with the lifecycle
        fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {

            }

            @Override
            public void onStart(LifecycleOwner owner) {
                LocalBroadcastManager.getInstance(fragment).registerReceiver(receiver, filter);
            }

            @Override
            public void onPause(LifecycleOwner owner) {

            }

            @Override
            public void onDestroy(LifecycleOwner owner) {

            }

            @Override
            public void onStop(LifecycleOwner owner) {
                // Pairs with onStart; the same receiver and filter objects are reused, so a
                // stop/start cycle re-registers the receiver once instead of stacking copies.
                LocalBroadcastManager.getInstance(fragment).unregisterReceiver(receiver);
            }

            @Override
            public void onResume(LifecycleOwner owner) {

            }
        });
    }

    public void sendBroadcast(Context context, String action) {
        if (context == null) return;
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }

    public void sendBroadcastWithParcelable(Context context, String action, Parcelable parcelable) {
        Intent intent = new Intent(action);
        // A null Parcelable still sends the broadcast, just without the extra.
        if (parcelable != null) {
            intent.putExtra(EXTRA_PARCELABLE_KEY, parcelable);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
