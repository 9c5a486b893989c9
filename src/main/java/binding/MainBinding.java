/*
 * Holds the views of a main screen inside a DrawerLayout: six entry rows, a side drawer with its
 * own nested binding, a feedback row, a remove-ads label, a menu image, and an ad area with a
 * loading animation. Several fields are aliases filled from the same constructor argument: adRoot
 * equals adContainer, and mainRow1 to mainRow6 equal whatsWeb, beingWatched, whatsDeleted,
 * statusSaver, savedFiles and directChat in that order. The constructor stores all of these
 * without checks, and getRoot returns root.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/** View binding of R.layout.activity_main. */
public final class MainBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout root;

  @NonNull
  public final LinearLayout beingWatched;

  @NonNull
  public final LinearLayout directChat;

  /**
   * root and drawerLayout are separate parameters; they are one object only if the caller passes
   * the same DrawerLayout for both, and this class does not enforce that.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LottieAnimationView adLoadingView;

  @NonNull
  public final ImageView ivMainSlidebar;

  @NonNull
  public final FrameLayout leftDrawer;

  /** The ad area at the bottom (ll_ad_root): the ad is put in it, and it is hidden when there are no ads. */
  @NonNull
  public final LinearLayout adContainer;

  /**
   * This is not a separate view: the constructor assigns it the adContainer argument.
   */
  @NonNull
  public final LinearLayout adRoot;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout root1;

  @NonNull
  public final LinearLayout root2;

  @NonNull
  public final LinearLayout root3;

  /**
   * A nested binding for the drawer content, held as a whole so that its own fields, such as
   * navAdSlot, are reached through it.
   */
  @NonNull
  public final NavDrawerBinding navDrawer;

  @NonNull
  public final LinearLayout savedFiles;

  @NonNull
  public final LinearLayout statusSaver;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final AppCompatTextView tvRemoveAd;

  @NonNull
  public final LinearLayout whatsDeleted;

  @NonNull
  public final LinearLayout whatsWeb;

  /** The six entries of the screen, row by row, which are given one shared height. */
  @NonNull
  public final LinearLayout mainRow1;

  @NonNull
  public final LinearLayout mainRow2;

  @NonNull
  public final LinearLayout mainRow3;

  @NonNull
  public final LinearLayout mainRow4;

  @NonNull
  public final LinearLayout mainRow5;

  @NonNull
  public final LinearLayout mainRow6;

  public MainBinding(@NonNull DrawerLayout root, @NonNull LinearLayout beingWatched,
      @NonNull LinearLayout directChat, @NonNull DrawerLayout drawerLayout,
      @NonNull LottieAnimationView adLoadingView, @NonNull ImageView ivMainSlidebar,
      @NonNull FrameLayout leftDrawer, @NonNull LinearLayout adContainer,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout root1, @NonNull LinearLayout root2,
      @NonNull LinearLayout root3, @NonNull NavDrawerBinding navDrawer,
      @NonNull LinearLayout savedFiles, @NonNull LinearLayout statusSaver,
      @NonNull TextView tvFeedback, @NonNull AppCompatTextView tvRemoveAd,
      @NonNull LinearLayout whatsDeleted, @NonNull LinearLayout whatsWeb) {
    this.root = root;
    this.beingWatched = beingWatched;
    this.directChat = directChat;
    this.drawerLayout = drawerLayout;
    this.adLoadingView = adLoadingView;
    this.ivMainSlidebar = ivMainSlidebar;
    this.leftDrawer = leftDrawer;
    this.adContainer = adContainer;
    this.adRoot = adContainer;
    this.llFeedback = llFeedback;
    this.root1 = root1;
    this.root2 = root2;
    this.root3 = root3;
    this.navDrawer = navDrawer;
    this.savedFiles = savedFiles;
    this.statusSaver = statusSaver;
    this.tvFeedback = tvFeedback;
    this.tvRemoveAd = tvRemoveAd;
    this.whatsDeleted = whatsDeleted;
    this.whatsWeb = whatsWeb;
    // The row fields map in a fixed order, with mainRow1 being whatsWeb and mainRow6 being
    // directChat. Reordering these lines changes which entry each row name refers to.
    this.mainRow1 = whatsWeb;
    this.mainRow2 = beingWatched;
    this.mainRow3 = whatsDeleted;
    this.mainRow4 = statusSaver;
    this.mainRow5 = savedFiles;
    this.mainRow6 = directChat;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
