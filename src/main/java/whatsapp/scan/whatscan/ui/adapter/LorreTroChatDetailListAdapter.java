/*
 * Shows the messages of one chat as list rows, each styled by whether it carries a delete tag, and
 * tracks which messages the user has selected. The owning activity holds the selection-mode flag,
 * which isSelectEnabled reads. This adapter keeps the list of selected messages alongside each
 * message's isSelect flag. onToggled runs when the mode changes: leaving it resets those flags and
 * the list, then every row is redrawn. createViewHolder builds each row and bindViewHolder fills
 * it, passing taps and long presses to listener objects that receive this adapter and the message.
 */
package whatsapp.scan.whatscan.ui.adapter;

import common.Strings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback2.DeleteChatOwner;
import app.callback2.ToggleCallback;

import binding.ItemLorreTroChatDetailBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import helpers.ViewUtils;

import listener.ItemClickListener;
import listener.ItemLongClickListener;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.chat.WhatsDeleteChatDetailActivity;
import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.LanguageUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Adapter for one chat's message rows; it is also the ToggleCallback that is told when selection
 * mode turns on or off.
 */
public class LorreTroChatDetailListAdapter extends BaseAdapter implements ToggleCallback {
    /**
     * Owner screen; addSelectedMessage and isSelectEnabled cast it to
     * WhatsDeleteChatDetailActivity, so an owner of any other type makes those calls throw
     * ClassCastException.
     */
    public DeleteChatOwner activity;
    /**
     * Upper bound, in pixels, for the message text width; it is applied on every bind because row
     * views are recycled.
     */
    public final int maxWidth;
    /**
     * Messages chosen in selection mode, in the order they were added; addSelectedMessage keeps
     * duplicates out.
     */
    public final List<ChatMessage> selectedMessages = new ArrayList<>();

    public LorreTroChatDetailListAdapter(DeleteChatOwner lorreTroChatDetailOwner, int maxWidth) {
        this.activity = lorreTroChatDetailOwner;
        this.maxWidth = maxWidth;
    }

    /**
     * Called when selection mode changes. Entering the mode changes no data and only rebinds the
     * rows; leaving it with a non-empty list also resets all selection state.
     */
    @Override
    public void onToggled(boolean isSelectEnabled) {
        List<ChatMessage> data = getData();
        // Leaving selection mode clears every message's selection
        if (ViewUtils.isNotEmpty(data) && !isSelectEnabled) {
            for (ChatMessage chatMessage : data) {
                chatMessage.isSelect = false;
            }
            selectedMessages.clear();
        }
        // Rebinds every row so the select shadows match the new state, whether or not any data
        // changed.
        notifyDataSetChanged();
    }

    /**
     * Inflates one row and finds its child views, throwing if any required child is absent. The
     * view is inflated unattached and is added by hand only when attachToRoot is set. Lookups run
     * in a fixed order and i always holds the id of the last one tried, so the exception names the
     * first missing view: if tv_date is absent, i is R.id.tv_date when the throw is reached.
     */
    @Override
    public androidx.viewbinding.ViewBinding createViewHolder(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
        View inflate = inflater.inflate(R.layout.item_whats_delete_chat_detail_chat, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        int i = R.id.barrier;
        Barrier barrier = (Barrier) ViewUtils.findChildViewById(inflate, i);
        if (barrier != null) {
            i = R.id.fl_select_shadow;
            FrameLayout frameLayout = (FrameLayout) ViewUtils.findChildViewById(inflate, i);
            if (frameLayout != null) {
                i = R.id.ic_delete_tag;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewUtils.findChildViewById(inflate, i);
                if (appCompatImageView != null) {
                    i = R.id.iv_corner;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewUtils.findChildViewById(inflate, i);
                    if (appCompatImageView2 != null) {
                        i = R.id.re_message;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewUtils.findChildViewById(inflate, i);
                        if (constraintLayout != null) {
                            i = R.id.tv_chat_content;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewUtils.findChildViewById(inflate, i);
                            if (appCompatTextView != null) {
                                i = R.id.tv_date;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewUtils.findChildViewById(inflate, i);
                                if (appCompatTextView2 != null) {
                                    // Every lookup succeeded; the root is cast to FrameLayout, so
                                    // the layout's root must be one.
                                    return new ItemLorreTroChatDetailBinding((FrameLayout) inflate, barrier, frameLayout, appCompatImageView, appCompatImageView2, constraintLayout, appCompatTextView, appCompatTextView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the resource name of the view that could not be found
        throw new NullPointerException(Strings.decode("", "").concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Fills a recycled row from a ChatMessage. Each styling property is set in both branches, so
     * no value left over from the row's previous message survives.
     */
    @Override
    public void bindViewHolder(BaseAdapter.BaseBindingViewHolder baseBindingViewHolder, androidx.viewbinding.ViewBinding viewBinding, Object obj) {
        final ItemLorreTroChatDetailBinding itemLorreTroChatDetailBinding = (ItemLorreTroChatDetailBinding) viewBinding;
        ChatMessage chatMessage = (ChatMessage) obj;
        itemLorreTroChatDetailBinding.tvChatContent.setMaxWidth(this.maxWidth);
        final boolean isTagDelete = chatMessage.isTagDelete;
        itemLorreTroChatDetailBinding.icDeleteTag.setVisibility(isTagDelete ? View.VISIBLE : View.GONE);
        // A scale of -1 mirrors the corner image horizontally, so in right-to-left layouts it sits
        // on the matching side of the bubble.
        itemLorreTroChatDetailBinding.ivCorner.setScaleX(AppUtils.isRtlLayout(this.mContext) ? -1 : 1);
        // Tagged messages get the accent corner and background with white text and date; untagged
        // ones get the plain versions with the common text colours. Each branch picks a mirrored
        // background in right-to-left layouts.
        if (isTagDelete) {
            itemLorreTroChatDetailBinding.ivCorner.setImageResource(R.drawable.ic_img_deleted_corner_accent);
            itemLorreTroChatDetailBinding.reMessage.setBackgroundResource(AppUtils.isRtlLayout(this.mContext) ? R.drawable.shape_whats_delete_chat_deleted_item_bg_accent_rtl : R.drawable.shape_whats_delete_chat_deleted_item_bg_accent);
            itemLorreTroChatDetailBinding.tvChatContent.setTextColor(androidx.core.content.ContextCompat.getColor(this.mContext, R.color.white));
            itemLorreTroChatDetailBinding.tvDate.setTextColor(androidx.core.content.ContextCompat.getColor(this.mContext, R.color.white_60));
        } else {
            itemLorreTroChatDetailBinding.ivCorner.setImageResource(R.drawable.ic_img_deleted_corner);
            itemLorreTroChatDetailBinding.reMessage.setBackgroundResource(AppUtils.isRtlLayout(this.mContext) ? R.drawable.shape_whats_delete_chat_deleted_item_bg_rtl : R.drawable.shape_whats_delete_chat_deleted_item_bg);
            itemLorreTroChatDetailBinding.tvChatContent.setTextColor(androidx.core.content.ContextCompat.getColor(this.mContext, R.color.common_text_color));
            itemLorreTroChatDetailBinding.tvDate.setTextColor(androidx.core.content.ContextCompat.getColor(this.mContext, R.color.common_text_color_60));
        }
        // Group messages put the sender's name, joined by a decoded separator, before the content;
        // other messages show the content alone.
        itemLorreTroChatDetailBinding.tvChatContent.setText(chatMessage.isGroup ? chatMessage.senderName + Strings.decode("", "") + chatMessage.senderContent : chatMessage.senderContent);
        // A new formatter is built on each bind in the app's chosen locale, and sendTime is read
        // as epoch milliseconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Strings.decode("", ""), LanguageUtils.locale);
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(chatMessage.sendTime);
        String format = simpleDateFormat.format(instance.getTime());
        itemLorreTroChatDetailBinding.tvDate.setText(format);
        // The select shadow follows the message's own isSelect flag, which onToggled clears when
        // selection mode ends.
        itemLorreTroChatDetailBinding.flSelectShadow.setVisibility(chatMessage.isSelect ? View.VISIBLE : View.GONE);
        // Taps and long presses are handled by separate listener objects that receive this adapter
        // and the message.
        itemLorreTroChatDetailBinding.root.setOnClickListener(new ItemClickListener(this, chatMessage, itemLorreTroChatDetailBinding, 0));

        itemLorreTroChatDetailBinding.root.setOnLongClickListener(new ItemLongClickListener(this, chatMessage, 2));
    }

    /**
     * Adds a message only once, as judged by the list's contains check, and then asks the activity
     * to refresh its selection display. A duplicate returns early without a refresh.
     */
    public void addSelectedMessage(ChatMessage chatMessage) {
        if (selectedMessages.contains(chatMessage)) {
            return;
        }
        selectedMessages.add(chatMessage);
        ((WhatsDeleteChatDetailActivity) this.activity).refreshSelection();
    }

    /**
     * Selection mode is stored on the activity, not on this adapter, so it is read through the
     * cast owner.
     */
    public boolean isSelectEnabled() {
        return ((WhatsDeleteChatDetailActivity) this.activity).selectMode;
    }
}
