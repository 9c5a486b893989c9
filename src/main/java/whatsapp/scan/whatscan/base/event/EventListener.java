package whatsapp.scan.whatscan.base.event;

import android.content.Intent;

/** Hears the app's local broadcasts that it registered for through {@link Event}. */
public interface EventListener {
    void onReceive(String action, Intent intent);
}
