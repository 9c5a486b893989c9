/*
 * Receives a loaded list of chat messages, logs its size, hands the list to the fragment's
 * adapter, then switches the fragment to its empty state or its content depending on whether the
 * list is empty.
 */
package app.deleted.chat;

import java.util.List;

import common.Strings;
import helpers.ViewUtils;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.util.LogHelper;

public class ChatListObserver extends observers.DefaultObserver {

    public final LorreTroChatFragment fragment;

    public ChatListObserver(LorreTroChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        //noinspection unchecked
        List<ChatMessage> data = (List<ChatMessage>) o;
        LogHelper.logToFile(Strings.decode("", "") + data.size());
        fragment.adapter.setNewData(data);
        if (ViewUtils.isEmpty(data)) {
            fragment.showEmptyState();
        } else {
            fragment.showContent();
        }
    }
}
