/*
 * After a removal completes, empties the given message list through its iterator while removing
 * each message from the adapter's data, then leaves select mode. It runs the same way whether the
 * emitted Boolean is true or false.
 */
package app.deleted.chat;

import java.util.Iterator;
import java.util.List;

import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.chat.WhatsDeleteChatDetailActivity;

public class RemoveMessagesObserver extends observers.DefaultObserver {

    public final WhatsDeleteChatDetailActivity activity;
    public final List messages;

    public RemoveMessagesObserver(WhatsDeleteChatDetailActivity activity, List messages) {
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public void onNext(Object o) {
        Boolean removed = (Boolean) o;
        Iterator<ChatMessage> iterator = messages.iterator();
        while (iterator.hasNext()) {
            ChatMessage message = iterator.next();
            // Removing through the iterator avoids a ConcurrentModificationException and leaves
            // the passed list empty when the loop ends.
            iterator.remove();
            activity.adapter.getData().remove(message);
        }
        activity.setSelectMode(false);
    }

}
