/*
 * Inflates the list empty view and binds its picture and title, failing fast when the inflated
 * layout lacks either child. inflate creates the view tree with no parent, looks up each required
 * id in turn and constructs the binding only when all are found; otherwise it throws, naming the
 * id that was missing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import helpers.ViewUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** The empty view of lists (layout common_layout_empty: picture and title). */
public final class CommonLayoutEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvTitle;

  public CommonLayoutEmptyBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivImg,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.ivImg = ivImg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CommonLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the tree comes back detached and the root's
    // layout_ attributes get no LayoutParams; the caller must add the view to a container itself.
    View view = inflater.inflate(R.layout.common_layout_empty, null, false);
    // Holds the id currently being looked up, so after a break it still names the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = (ImageView) ViewUtils.findChildViewById(view, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new CommonLayoutEmptyBinding((ConstraintLayout) view, ivImg, tvTitle);
    }
    // Reached only by a break. getResourceName gives the package:id/entry form, so if iv_img was
    // found but the tv_title lookup returned null, the message ends with …:id/tv_title.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
