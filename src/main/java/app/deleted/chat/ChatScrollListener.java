/*
 * Reacts to scrolling of the chat detail list in two ways: it asks the activity to load more
 * messages when the last visible row is near the top of the loaded data, and it shows a floating
 * date label for the message at that row. The label slides in from above when it is hidden, and
 * each scroll while it is visible pushes its pending hide back by 1.5 seconds, so it stays up
 * while scrolling continues and disappears after scrolling stops.
 */
package app.deleted.chat;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;


import java.text.SimpleDateFormat;
import java.util.Calendar;

import common.Strings;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.chat.WhatsDeleteChatDetailActivity;
import whatsapp.scan.whatscan.util.LanguageUtils;
import whatsapp.scan.whatscan.util.LogHelper;

public final class ChatScrollListener implements View.OnScrollChangeListener {
    public final WhatsDeleteChatDetailActivity activity;

    public ChatScrollListener(WhatsDeleteChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        WhatsDeleteChatDetailActivity activity = this.activity;
        int size = activity.adapter.getData().size();
        int lastVisiblePosition = activity.layoutManager.findLastVisibleItemPosition();

        // Load more messages once the visible position reaches the first third of the list
        if (lastVisiblePosition <= size / 3) {
            activity.loadMore();
        }

        ChatMessage item = (ChatMessage) activity.adapter.getItem(lastVisiblePosition);
        // A null item stops the method here, before any date is formatted or the label is touched.
        if (item == null) return;

        // The formatter is created once and cached on the activity, so later scrolls reuse it.
        if (activity.dateFormat == null) {
            activity.dateFormat = new SimpleDateFormat(Strings.decode("", ""), LanguageUtils.locale);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(item.sendTime);
        String dateText = activity.dateFormat.format(cal.getTime());

        activity.binding.dateText.setText(dateText);
        // Nothing is shown when the activity has disabled the label or the formatted text is
        // empty.
        if (!activity.dateLabelDisabled && !TextUtils.isEmpty(activity.binding.dateText.getText())) {
            // Removing the callback before posting it again keeps a single pending hide, so only
            // the latest scroll's 1.5-second timer counts.
            if (activity.binding.dateContainer.getVisibility() == View.VISIBLE) {
                activity.binding.dateContainer.removeCallbacks(activity.hideDateRunnable);
                activity.binding.dateContainer.postDelayed(activity.hideDateRunnable, 1500L);
            } else {
                LogHelper.logToFile(Strings.decode("", ""));
                // The label starts one and a half times its own height above its final place and
                // slides down to it over 300 ms.
                TranslateAnimation show = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, -1.5f, Animation.RELATIVE_TO_SELF, 0f
                );
                show.setDuration(300L);
                activity.binding.dateContainer.clearAnimation();
                activity.binding.dateContainer.startAnimation(show);
                activity.binding.dateContainer.setVisibility(View.VISIBLE);
                activity.binding.dateText.setVisibility(View.VISIBLE);
                activity.binding.dateContainer.removeCallbacks(activity.hideDateRunnable);
                activity.binding.dateContainer.postDelayed(activity.hideDateRunnable, 1500L);
                LogHelper.logToFile(Strings.decode("", ""));
            }
        }
    }
}
