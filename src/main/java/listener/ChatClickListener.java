/*
 * Click handler for one chat row: opens the chat detail screen for that row's chat, keyed by the
 * chat's groupName.
 */
package listener;

import android.view.View;

import whatsapp.scan.whatscan.bean.ChatGroupBean;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.chat.WhatsDeleteChatDetailActivity;
import whatsapp.scan.whatscan.ui.adapter.LorreTroChatListAdapter;

/**
 * A row of the chat list was tapped: opens the chat's kept messages.
 */
public final class ChatClickListener implements View.OnClickListener {
    public final LorreTroChatListAdapter adapter;
    public final ChatGroupBean chat;

    public ChatClickListener(LorreTroChatListAdapter adapter, ChatGroupBean chat) {
        this.adapter = adapter;
        this.chat = chat;
    }

    @Override
    public void onClick(View v) {
        // Starts the screen from the tapped view's context.
        WhatsDeleteChatDetailActivity.start(v.getContext(), chat.groupName);
    }
}
