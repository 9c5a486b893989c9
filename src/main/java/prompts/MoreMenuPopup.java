package prompts;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;
import whatsapp.scan.whatscan.ui.activity.savedfiles.SavedFilesActivity;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebFaqActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The "more" menu of the web screen's toolbar: saved files, FAQ and feedback.
 */
public class MoreMenuPopup extends PopupWindow {

    public MoreMenuPopup(Activity activity) {
        super(activity);
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundResource(android.R.drawable.dialog_holo_light_frame);
        addItem(activity, menu, R.string.whatscan_saved_files, SavedFilesActivity.class);
        addItem(activity, menu, R.string.setting_faq, WhatsWebFaqActivity.class);
        addItem(activity, menu, R.string.feedback_or_suggestion, FeedBackActivity.class);
        setContentView(menu);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private void addItem(Activity activity, LinearLayout menu, int title, Class<?> screen) {
        TextView item = new TextView(activity);
        item.setText(title);
        int padding = (int) activity.getResources().getDimension(R.dimen.cm_dp_8) * 2;
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(v -> {
            dismiss();
            activity.startActivity(new Intent(activity, screen));
        });
        menu.addView(item);
    }
}
