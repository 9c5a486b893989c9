/*
 * Forwards every broadcast to the listener given at construction, passing the intent's action
 * separately; that action is null when the intent has none.
 */
package whatsapp.scan.whatscan.base.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Hands each local broadcast it receives to its listener. */
public class EventReceiver extends BroadcastReceiver {
    public final EventListener listener;

    public EventReceiver(EventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onReceive(intent.getAction(), intent);
    }
}
