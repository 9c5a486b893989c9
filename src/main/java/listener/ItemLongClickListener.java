/*
 * Long-press handler shared by list items, where kind decides what the adapter and item are. Only
 * kind 2, a message in the chat detail list, is handled.
 */
package listener;

import android.view.View;

import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.chat.WhatsDeleteChatDetailActivity;
import whatsapp.scan.whatscan.ui.adapter.LorreTroChatDetailListAdapter;

/**
 * A long press on a list item starts the select mode with that item selected (kind 2: a chat message).
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final Object adapter;
    public final Object item;
    public final int kind;

    public ItemLongClickListener(Object adapter, Object item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (kind) {
            case 2: {
                LorreTroChatDetailListAdapter chatAdapter = (LorreTroChatDetailListAdapter) adapter;
                WhatsDeleteChatDetailActivity activity = (WhatsDeleteChatDetailActivity) chatAdapter.activity;
                // Enters select mode only once, so a long press on another message while selecting
                // just adds that message.
                if (!activity.selectMode) {
                    activity.setSelectMode(true);
                }
                ChatMessage message = (ChatMessage) item;
                message.isSelect = true;
                chatAdapter.addSelectedMessage(message);
                // Redraws every row so that the new selection shows.
                chatAdapter.notifyDataSetChanged();
                // Returning true consumes the long press, so Android does not also run the item's
                // click handler.
                return true;
            }
            default:
                // Other kinds return false, leaving the long press unconsumed.
                return false;
        }
    }
}
