/*
 * Binds the star rating dialog to an already inflated view. bind finds the RatingBar below the
 * given root and wraps both, throwing when the RatingBar is absent. Callers inflate the layout
 * themselves and pass its root.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import helpers.ViewUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * View binding of dialog_star_rating: the title and the five stars.
 */
public final class DialogStarRatingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RatingBar ratingBar;

    public DialogStarRatingBinding(@NonNull LinearLayout root, @NonNull RatingBar ratingBar) {
        this.root = root;
        this.ratingBar = ratingBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static DialogStarRatingBinding bind(@NonNull View rootView) {
        // The lookup goes through ViewUtils.findChildViewById, and a null result is treated as a
        // missing view.
        RatingBar ratingBar = (RatingBar) ViewUtils.findChildViewById(rootView, R.id.rating_bar);
        if (ratingBar == null) {
            // The message carries the full resource name of the missing id, resolved through the
            // root's own Resources.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rating_bar)));
        }
        // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
        return new DialogStarRatingBinding((LinearLayout) rootView, ratingBar);
    }
}
