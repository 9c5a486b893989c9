/*
 * Inflates the empty-state view of a status tab and wraps its icon, title, subtitle and button.
 * The button is kept as a plain View, so a view of any type with that id fits.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** View binding of R.layout.layout_status_empty (the empty state of a status tab). */
public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final View button;

  public EmptyStateBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView subtitle, @NonNull View button) {
    this.root = root;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root is detached, and the caller adds it to a
    // container.
    View view = inflater.inflate(R.layout.layout_status_empty, null, false);
    // findViewById is generic, so each result is cast at this call to the constructor's parameter
    // type, and a view of another type fails with ClassCastException. The search covers the
    // inflated tree including view itself. The root must be a ConstraintLayout.
    return new EmptyStateBinding((ConstraintLayout) view, view.findViewById(R.id.icon), view.findViewById(R.id.title),
        view.findViewById(R.id.subtitle), view.findViewById(R.id.button));
  }
}
