/*
 * Holds the direct chat screen's views, taken from a twelve-argument constructor. They are a
 * country code picker from the com.hbb20 library, number and message inputs, a send text, the
 * shared title bar as a nested binding, a tip container, a banner slot and a toast text. getRoot
 * returns the outer ConstraintLayout.
 */
package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hbb20.CountryCodePicker;

/**
 * The direct chat screen (layout activity_direct_chat). The banner slot at the bottom is also reached as
 * bottomView (hidden while the keyboard is up).
 */
public final class ChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final CountryCodePicker countryPicker;
  @NonNull
  public final IncludeTitleBinding titleBinding;
  @NonNull
  public final LinearLayout countryLayout;
  @NonNull
  public final EditText messageInput;
  @NonNull
  public final EditText numberInput;
  @NonNull
  public final LinearLayout phoneLayout;
  /**
   * Typed as a TextView, so only TextView methods apply to it without a cast.
   */
  @NonNull
  public final TextView sendButton;
  @NonNull
  public final LinearLayout tipContainer;
  @NonNull
  public final LinearLayout bannerAdContainer;
  /**
   * Not a constructor argument; it is the same object as bannerAdContainer, so hiding either name
   * hides the same layout.
   */
  @NonNull
  public final LinearLayout bottomView;
  @NonNull
  public final TextView bottomTipView;
  @NonNull
  public final TextView toastView;

  /**
   * Twelve parameters fill thirteen fields because bottomView is copied from bannerAdContainer.
   */
  public ChatBinding(@NonNull ConstraintLayout root, @NonNull CountryCodePicker countryPicker,
      @NonNull IncludeTitleBinding titleBinding, @NonNull LinearLayout countryLayout,
      @NonNull EditText messageInput, @NonNull EditText numberInput,
      @NonNull LinearLayout phoneLayout, @NonNull TextView sendButton,
      @NonNull LinearLayout tipContainer, @NonNull LinearLayout bannerAdContainer,
      @NonNull TextView bottomTipView, @NonNull TextView toastView) {
    this.root = root;
    this.countryPicker = countryPicker;
    this.titleBinding = titleBinding;
    this.countryLayout = countryLayout;
    this.messageInput = messageInput;
    this.numberInput = numberInput;
    this.phoneLayout = phoneLayout;
    this.sendButton = sendButton;
    this.tipContainer = tipContainer;
    this.bannerAdContainer = bannerAdContainer;
    this.bottomView = bannerAdContainer;
    this.bottomTipView = bottomTipView;
    this.toastView = toastView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
