/*
 * Holds the tab strip, the pager of tips pages and the next text of the first how-to page, with
 * the ConstraintLayout as root. The caller supplies the views; nothing here connects tabLayout to
 * viewPager, so that is left to the code using the binding.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding of fragment_layout_whats_web_howto_1: the Android/iOS tips pages and the "next" button.
 */
public final class FragmentWebHowToBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    public final TabLayout tabLayout;
    public final AppCompatTextView nextText;
    public final ViewPager2 viewPager;

    public FragmentWebHowToBinding(@NonNull ConstraintLayout root, TabLayout tabLayout, AppCompatTextView nextText, ViewPager2 viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.nextText = nextText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
