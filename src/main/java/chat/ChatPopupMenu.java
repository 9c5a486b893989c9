/*
 * Builds a vertical list of four text entries inside a popup sized to its content. When tapped,
 * each entry dismisses the popup and opens a new option dialog for the host, chosen by the entry's
 * index.
 */
package chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.debug.DebugMenuHelper;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The chat's option menu: each entry opens its option dialog.
 */
public class ChatPopupMenu extends PopupWindow {
    public final DebugMenuHelper host;

    public ChatPopupMenu(DebugMenuHelper host) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.host = host;
        LinearLayout list = new LinearLayout(host.activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(ContextCompat.getColor(host.activity, R.color.white));
        addEntry(list, R.string.whatscan_chat_export, 0);
        addEntry(list, R.string.whatscan_chat_filter, 1);
        addEntry(list, R.string.whatscan_chat_font, 2);
        addEntry(list, R.string.whatscan_chat_theme, 3);
        setContentView(list);
        // Being focusable and outside-touchable lets a tap outside the popup, or the back key,
        // close it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private void addEntry(LinearLayout list, int title, final int entry) {
        TextView item = new TextView(host.activity);
        // getDimension gives pixels as a float, and the cast drops any fraction, so 42.75 becomes
        // 42.
        int padding = (int) host.activity.getResources().getDimension(R.dimen.cm_dp_16);
        item.setPadding(padding, padding, padding, padding);
        item.setText(title);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, so it does not stay on top of the dialog it opens.
                dismiss();
                switch (entry) {
                    case 0:
                        new ChatExportDialog(host).show();
                        break;
                    case 1:
                        new ChatFilterDialog(host).show();
                        break;
                    case 2:
                        new ChatFontDialog(host).show();
                        break;
                    // Index 3, and any index other than 0 to 2, opens the theme dialog.
                    default:
                        new ChatThemeDialog(host).show();
                        break;
                }
            }
        });
        list.addView(item);
    }
}
