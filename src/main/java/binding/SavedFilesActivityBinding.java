/*
 * Groups the views of the saved-files screen, with the title bar's views nested in a Toolbar
 * holder. The constructor stores the holder and the other views as given, and getRoot returns the
 * LinearLayoutCompat root.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding of activity_saved_files: title bar, tabs, pager and the delete bar of select mode.
 */
public final class SavedFilesActivityBinding implements ViewBinding {

    /** The title bar: back button, title and action icon. */
    public static final class Toolbar {
        /**
         * These fields are typed View, so a caller must cast back to FrameLayout, TextView or
         * ImageView to use type-specific methods, such as setting the title text.
         */
        public final View flBack;
        public final View tvTitle;
        public final View ivAction;

        public Toolbar(FrameLayout flBack, TextView tvTitle, ImageView ivAction) {
            this.flBack = flBack;
            this.tvTitle = tvTitle;
            this.ivAction = ivAction;
        }
    }

    @NonNull
    public final LinearLayoutCompat rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final FrameLayout layoutSelectionActions;
    @NonNull
    public final TextView btnSelectionAction;

    /**
     * The Toolbar has to be built first and passed in; this binding does not create it.
     */
    public SavedFilesActivityBinding(@NonNull LinearLayoutCompat rootView, @NonNull Toolbar toolbar, @NonNull TabLayout tabLayout,
                                     @NonNull ViewPager2 viewPager, @NonNull FrameLayout layoutSelectionActions,
                                     @NonNull TextView btnSelectionAction) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.layoutSelectionActions = layoutSelectionActions;
        this.btnSelectionAction = btnSelectionAction;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root given at construction.
        return rootView;
    }
}
