/*
 * One class binds three different layouts, told apart by kind: a LinearLayout root holding two
 * nested loading bindings, a ConstraintLayout root, or a FrameLayout root holding a custom toast.
 * bind walks an existing hierarchy and nests a ProgressSwitchBinding and an ErrorViewBinding
 * inside it, while inflate builds the toast layout itself. Both throw with the absent view's
 * resource name. Roots and children are stored as Object, so callers cast firstView and secondView
 * to the type the factory produced.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import common.Strings;
import helpers.ViewUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public final class ToastOrLoadingBinding implements ViewBinding {
  @NonNull
  public final Object rootGroup;

  @NonNull
  public final Object firstView;

  @NonNull
  public final Object secondView;

  // Selects the root view type returned by getRoot()
  public final int kind;

  public ToastOrLoadingBinding(@NonNull ViewGroup rootView, @NonNull Object progressSignUpUser,
      @NonNull Object progressSignInUser, int toastOrLoading) {
    this.kind = toastOrLoading;
    this.rootGroup = rootView;
    this.firstView = progressSignUpUser;
    this.secondView = progressSignInUser;
  }

  @Override
  @NonNull
  public View getRoot() {
    // kind 0 matches bind's LinearLayout root, kind 2 matches inflate's FrameLayout root, and kind
    // 1 expects a ConstraintLayout. A kind that doesn't fit the stored root throws
    // ClassCastException.
    switch (kind) {
      case 0:
       return (LinearLayout) rootGroup;
      case 1:
       return (ConstraintLayout) rootGroup;
      default: return (FrameLayout) rootGroup;
    }
  }

  @NonNull
  public static ToastOrLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Three nested labelled blocks track the failing id at each level. An absent
    // progress_login_user or progress_new_user exits to the outer throw with id. An absent child
    // of the login view throws with id2, and an absent child of the new-user view throws with id3.
    missingId: {
      id = R.id.progress_login_user;
      View progressLoginUser = ViewUtils.findChildViewById(rootView, id);
      if (progressLoginUser != null) {
        int id2;
        View progressNewUser;
        missingId2: {
          id2 = R.id.la_wa;
          LottieAnimationView laWa = (LottieAnimationView) ViewUtils.findChildViewById(progressLoginUser, id2);
          if (laWa == null) {
            break missingId2;
          }

          id2 = R.id.ll_native_ad;
          LinearLayoutCompat llNativeAd = (LinearLayoutCompat) ViewUtils.findChildViewById(progressLoginUser, id2);
          if (llNativeAd == null) {
            break missingId2;
          }

          id2 = R.id.loading_progress;
          ProgressBar loadingProgress = (ProgressBar) ViewUtils.findChildViewById(progressLoginUser, id2);
          if (loadingProgress == null) {
            break missingId2;
          }

          // kind 1 makes the nested binding's getRoot cast to NestedScrollView, matching the cast
          // applied to progressLoginUser here.
          ProgressSwitchBinding progressSwitchBinding = new ProgressSwitchBinding((NestedScrollView) progressLoginUser, laWa, llNativeAd, loadingProgress, 1);
          id = R.id.progress_new_user;
          progressNewUser = ViewUtils.findChildViewById(rootView, id);
          if (progressNewUser != null) {
            int id3;
            missingNewUserId: {
              id3 = R.id.progress;
              ProgressBar progress = (ProgressBar) ViewUtils.findChildViewById(progressNewUser, id3);
              if (progress == null) {
                break missingNewUserId;
              }

              id3 = R.id.tv_loading_text;
              TextView tvLoadingText = (TextView) ViewUtils.findChildViewById(progressNewUser, id3);
              if (tvLoadingText == null) {
                break missingNewUserId;
              }

              ErrorViewBinding errorViewBinding = new ErrorViewBinding((FrameLayout) progressNewUser, progress, tvLoadingText, 1);
              // rootView must be a LinearLayout, both for this cast and for kind 0 in getRoot.
              // firstView then holds the login binding and secondView the new-user binding.
              return new ToastOrLoadingBinding((LinearLayout) rootView, progressSwitchBinding, errorViewBinding, 0);
            }
            String missingId4 = progressNewUser.getResources().getResourceName(id3);
            throw new NullPointerException(Strings.format("", "").concat(missingId4));
          }
          // Reached only when progress_new_user is absent; id already names it, so the outer throw
          // reports that view.
          break missingId;
        }
        String missingId3 = progressLoginUser.getResources().getResourceName(id2);
        throw new NullPointerException(Strings.format("", "").concat(missingId3));
      }
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.format("", "").concat(missingId2));
  }

  @NonNull
  public static ToastOrLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.layout_toast_custom, null, false);
    int id;
    missingId: {
      id = R.id.fl_root;
      FrameLayout flRoot = (FrameLayout) ViewUtils.findChildViewById(root, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewUtils.findChildViewById(root, id);
      if (text == null) {
        break missingId;
      }

      // firstView holds flRoot and secondView the text view, and kind 2 makes getRoot return the
      // root as a FrameLayout.
      return new ToastOrLoadingBinding((FrameLayout) root, flRoot, text, 2);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException(Strings.format("", "").concat(missingId));
  }
}
