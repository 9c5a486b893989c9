/*
 * Observer that casts each emitted value to Boolean and takes no other action, leaving the screen
 * unchanged.
 */
package app.deleted.chat;

import whatsapp.scan.whatscan.ui.activity.whatsdelete.chat.WhatsDeleteChatDetailActivity;

public class IgnoreResultObserver extends observers.DefaultObserver {

    public IgnoreResultObserver(WhatsDeleteChatDetailActivity activity) {
    }

    @Override
    public void onNext(Object o) {
        Boolean removed = (Boolean) o;
    }
}
