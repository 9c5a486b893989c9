/*
 * Holds the three views of one language row under a FrameLayout that getRoot returns: an inner
 * layout holding an icon text and a title text. The constructor only stores them; nothing is
 * inflated or looked up here.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.item_language_choice. */
public final class ItemLanguageChoiceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat llRoot;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvTitle;

  public ItemLanguageChoiceBinding(@NonNull FrameLayout rootView, @NonNull LinearLayoutCompat llRoot, @NonNull TextView tvIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvIcon = tvIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
