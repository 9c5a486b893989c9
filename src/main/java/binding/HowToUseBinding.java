/*
 * Gathers the views of a how-to dialog in one object: a title, a progress row with two progress
 * images, a Next label, an animated arrow, and a tab strip beside a ViewPager2. The constructor
 * stores its twelve arguments unchanged, and getRoot returns the ConstraintLayout that holds them.
 * No argument is checked for null here, so whoever builds it must pass every view.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of dialog_web_how_to_use: the "how to use" dialog of the web screen (two steps).
 */
public final class HowToUseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * A Lottie animation view, which is played and stopped through its own API rather than set
     * like a plain image.
     */
    public final LottieAnimationView ivArrow;
    public final ImageView ivProgress1;
    public final ImageView ivProgress2;
    public final LinearLayoutCompat llDialogRoot;
    public final LinearLayoutCompat llProgress;
    public final LinearLayoutCompat llStep1;
    public final NestedScrollView scrollRoot;
    public final TabLayout tabLayout;
    public final TextView tvNext;
    public final TextView tvTitle;
    /**
     * Pages the tips; the TabLayout is a separate field, and this class does not link the two.
     */
    public final ViewPager2 viewPager;

    public HowToUseBinding(@NonNull ConstraintLayout root, LottieAnimationView ivArrow, ImageView ivProgress1, ImageView ivProgress2,
                           LinearLayoutCompat llDialogRoot, LinearLayoutCompat llProgress, LinearLayoutCompat llStep1,
                           NestedScrollView scrollRoot, TabLayout tabLayout, TextView tvNext, TextView tvTitle, ViewPager2 viewPager) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.ivProgress1 = ivProgress1;
        this.ivProgress2 = ivProgress2;
        this.llDialogRoot = llDialogRoot;
        this.llProgress = llProgress;
        this.llStep1 = llStep1;
        this.scrollRoot = scrollRoot;
        this.tabLayout = tabLayout;
        this.tvNext = tvNext;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
