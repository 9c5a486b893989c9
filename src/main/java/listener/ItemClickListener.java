/*
 * Toggles the selection of one message bubble while the adapter's select mode is on, and updates
 * the bubble's shadow and the adapter's selection to match.
 */
package listener;

import android.view.View;

import binding.ItemLorreTroChatDetailBinding;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.chat.WhatsDeleteChatDetailActivity;
import whatsapp.scan.whatscan.ui.adapter.LorreTroChatDetailListAdapter;

/**
 * A tap on a message bubble: in select mode (kind 0) it selects or unselects the message.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final LorreTroChatDetailListAdapter adapter;
    public final ChatMessage message;
    public final ItemLorreTroChatDetailBinding binding;
    public final int kind;

    public ItemClickListener(LorreTroChatDetailListAdapter adapter, ChatMessage message, ItemLorreTroChatDetailBinding binding, int kind) {
        this.adapter = adapter;
        this.message = message;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Outside select mode a tap does nothing here.
        if (!adapter.isSelectEnabled()) {
            return;
        }
        message.isSelect = !message.isSelect;
        binding.flSelectShadow.setVisibility(message.isSelect ? View.VISIBLE : View.GONE);
        if (message.isSelect) {
            adapter.addSelectedMessage(message);
        } else {
            // Unselecting edits the adapter's list directly and then asks the detail screen to
            // refresh. The adapter's activity must be a WhatsDeleteChatDetailActivity, or the cast
            // throws.
            adapter.selectedMessages.remove(message);
            ((WhatsDeleteChatDetailActivity) adapter.activity).refreshSelection();
        }
    }
}
