/*
 * Lists chats as rows that show a name, an unread count, a preview of the last message, a send
 * time and an avatar. createViewHolder builds each row's binding and bindViewHolder fills it from
 * a ChatGroupBean, passing taps to a ChatClickListener that receives this adapter and the bean.
 * The time format depends on whether the last message was sent today, earlier this year or in an
 * earlier year. The avatar is either loaded from a local file with Glide or replaced by a built-in
 * drawable.
 */
package whatsapp.scan.whatscan.ui.adapter;

import common.Strings;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ItemLorreTroChatBinding;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import helpers.ViewUtils;

import listener.ChatClickListener;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.bean.ChatGroupBean;
import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.LanguageUtils;
import whatsapp.scan.whatscan.view.RoundRectImageView;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Adapter for the chat list; it keeps no state of its own beyond what BaseAdapter provides.
 */
public class LorreTroChatListAdapter extends BaseAdapter {

    /**
     * Inflates one row and finds its children in a fixed order; i holds the id of the last lookup,
     * so the exception names the first missing view. The layout's root must be a ConstraintLayout.
     */
    @Override
    public androidx.viewbinding.ViewBinding createViewHolder(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
        View inflate = inflater.inflate(R.layout.item_whats_delete_chat, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        int i = R.id.iv_header;
        RoundRectImageView roundRectImageView = (RoundRectImageView) ViewUtils.findChildViewById(inflate, i);
        if (roundRectImageView != null) {
            i = R.id.tv_group_name;
            TextView textView = (TextView) ViewUtils.findChildViewById(inflate, i);
            if (textView != null) {
                i = R.id.tv_message;
                TextView textView2 = (TextView) ViewUtils.findChildViewById(inflate, i);
                if (textView2 != null) {
                    i = R.id.tv_time;
                    TextView textView3 = (TextView) ViewUtils.findChildViewById(inflate, i);
                    if (textView3 != null) {
                        i = R.id.tv_unread_count;
                        TextView textView4 = (TextView) ViewUtils.findChildViewById(inflate, i);
                        if (textView4 != null) {
                            i = R.id.view_line;
                            View viewLine = ViewUtils.findChildViewById(inflate, i);
                            if (viewLine != null) {
                                return new ItemLorreTroChatBinding((ConstraintLayout) inflate, roundRectImageView, textView, textView2, textView3, textView4, viewLine);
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
     * Fills a row from a ChatGroupBean; every shown field is set again on each bind because rows
     * are recycled.
     */
    @Override
    @SuppressLint({""})
    public void bindViewHolder(BaseAdapter.BaseBindingViewHolder baseBindingViewHolder, androidx.viewbinding.ViewBinding viewBinding, Object obj) {
        ItemLorreTroChatBinding itemLorreTroChatBinding = (ItemLorreTroChatBinding) viewBinding;
        ChatGroupBean chatGroupBean = (ChatGroupBean) obj;
        // Gravity 5 is RIGHT and 3 is LEFT, so the name and preview align to the right edge in
        // right-to-left layouts.
        itemLorreTroChatBinding.tvGroupName.setGravity(AppUtils.isRtlLayout(this.mContext) ? 5 : 3);
        itemLorreTroChatBinding.tvMessage.setGravity(AppUtils.isRtlLayout(this.mContext) ? 5 : 3);
        itemLorreTroChatBinding.tvGroupName.setText(chatGroupBean.groupName);
        itemLorreTroChatBinding.tvUnreadCount.setText("" + chatGroupBean.unReadCount);
        // The count view is hidden when the count is zero, so 0 is never shown.
        itemLorreTroChatBinding.tvUnreadCount.setVisibility(chatGroupBean.unReadCount == 0 ? View.GONE : View.VISIBLE);
        // A chat with no last message shows an empty preview and, further down, an empty time.
        itemLorreTroChatBinding.tvMessage.setText(chatGroupBean.lastChatMessage != null ? chatGroupBean.lastChatMessage.senderContent : "");
        itemLorreTroChatBinding.root.setOnClickListener(new ChatClickListener(this, chatGroupBean));
        if (chatGroupBean.lastChatMessage != null) {
            TextView tvTime = itemLorreTroChatBinding.tvTime;
            long sendTime = chatGroupBean.lastChatMessage.sendTime;
            // Today's year, month and day are read before the same Calendar is moved to the send
            // time. Reversing that order would compare the send time with itself and always choose
            // the same-day format.
            Calendar nowTime = Calendar.getInstance();
            int year = nowTime.get(Calendar.YEAR);
            int month = nowTime.get(Calendar.MONTH);
            int date = nowTime.get(Calendar.DATE);
            nowTime.setTimeInMillis(sendTime);
            int year2 = nowTime.get(Calendar.YEAR);
            int month2 = nowTime.get(Calendar.MONTH);
            int date2 = nowTime.get(Calendar.DATE);

            // The time format depends on whether the message is from today, this year or earlier
            boolean sameDate = year == year2 && month == month2 && date == date2;
            // sameDate implies sameYear, so the branches go from most to least specific. A message
            // sent today matches all three fields; one sent on the same day number in another
            // month of this year matches only the year and takes the second format.
            boolean sameYear = year == year2;
            SimpleDateFormat sdf;
            if (sameDate) {
                sdf = new SimpleDateFormat(Strings.decode("", ""), LanguageUtils.locale);
            } else if (sameYear) {
                sdf = new SimpleDateFormat(Strings.decode("", ""), LanguageUtils.locale);
            } else {
                sdf = new SimpleDateFormat(Strings.decode("", ""), LanguageUtils.locale);
            }
            // nowTime now holds the send time, not the current time.
            tvTime.setText(sdf.format(nowTime.getTime()));
        } else {
            itemLorreTroChatBinding.tvTime.setText("");
        }
        String icon = chatGroupBean.icon;
        // With no icon path, any pending Glide load into this view is cleared first, so a recycled
        // row cannot later receive another chat's avatar. The fallback drawable depends on whether
        // the last message is a group message; a missing last message counts as not a group.
        if (TextUtils.isEmpty(icon)) {
            com.bumptech.glide.Glide.with(this.mContext).clear(itemLorreTroChatBinding.ivHeader);
            itemLorreTroChatBinding.ivHeader.setImageResource(chatGroupBean.lastChatMessage != null && chatGroupBean.lastChatMessage.isGroup ? R.drawable.ic_deleted_header_group : R.drawable.ic_deleted_header_account);
        } else {
            // The icon is a local file path; Glide keeps it in the disk cache but skips the memory
            // cache.
            com.bumptech.glide.Glide.with(this.mContext).asDrawable().load(new File(icon)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).skipMemoryCache(true).into(itemLorreTroChatBinding.ivHeader);
        }
    }
}
