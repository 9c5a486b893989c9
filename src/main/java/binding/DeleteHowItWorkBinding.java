/*
 * Keeps the views of the how-it-works dialog for the caller that built them; nothing is looked up
 * here. getRoot returns the outer FrameLayout, and root is a second name for that same frame.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * The how-it-works dialog (layout dialog_whats_delete_how_it_work).
 */
public final class DeleteHowItWorkBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  /**
   * Assigned from rootView in the constructor, so it is never a different view.
   */
  @NonNull
  public final FrameLayout root;
  @NonNull
  public final LinearLayoutCompat llRoot;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final TextView tvOk;

  public DeleteHowItWorkBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat llRoot,
      @NonNull TextView tvContent,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.root = rootView;
    this.llRoot = llRoot;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
