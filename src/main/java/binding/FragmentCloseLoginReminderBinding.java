/*
 * Wraps the page that shows how to close the login reminder, with its texts and a LinearLayout
 * used as the ad slot. The caller supplies every view; the constructor stores them, and getRoot
 * returns the ConstraintLayout root.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_layout_whats_web_howto_2: the close-login-reminder page with its ad slot.
 */
public final class FragmentCloseLoginReminderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    public final LinearLayout llAdRoot;
    public final TextView tvContent1;
    public final TextView tvContent2;
    public final TextView tvContent2Title;
    public final TextView tvContentTitle;
    public final TextView tvLabel1;
    public final TextView tvLabel2;
    public final TextView tvTitle;

    /**
     * Seven TextViews arrive by position: content1, content2, content2Title, contentTitle, label1,
     * label2, title. The compiler can't catch two being swapped.
     */
    public FragmentCloseLoginReminderBinding(@NonNull ConstraintLayout root, LinearLayout llAdRoot, TextView tvContent1, TextView tvContent2,
                                             TextView tvContent2Title, TextView tvContentTitle, TextView tvLabel1, TextView tvLabel2,
                                             TextView tvTitle) {
        this.root = root;
        this.llAdRoot = llAdRoot;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvContent2Title = tvContent2Title;
        this.tvContentTitle = tvContentTitle;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
