package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import helpers.ViewUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The title bar (layout common_title_bar: back button, title, action icon). The same three-part shape also
 * holds the network error view of the web screen (kind 3: retry button, picture, message) and the empty
 * view (layout common_layout_empty: picture and title).
 */
public final class IncludeTitleBinding implements ViewBinding {
  @NonNull
  public final ViewGroup rootGroup;

  /** The back button; in the error view the retry button. */
  public final View backLayout;
  public final View backButton;
  public final View flBack;
  public final View retryButton;

  /** The title; in the error view the message. */
  public final View titleText;
  public final View titleView;
  public final View tvTitle;

  /** The action icon; in the error and empty views the picture. */
  public final View icon;
  public final View ivHowTo;
  public final View ivImg;

  // 0: title bar, 3: error view, -1: empty view
  public final int kind;

  public IncludeTitleBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout button,
      @NonNull ImageView image, @NonNull TextView text, int kind) {
    this.kind = kind;
    this.rootGroup = rootView;
    this.backLayout = button;
    this.backButton = button;
    this.flBack = button;
    this.retryButton = button;
    this.titleText = text;
    this.titleView = text;
    this.tvTitle = text;
    this.icon = image;
    this.ivHowTo = image;
    this.ivImg = image;
  }

  public IncludeTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImg,
      @NonNull ConstraintLayout content, @NonNull TextView tvTitle) {
    this.kind = -1;
    this.rootGroup = rootView;
    this.backLayout = null;
    this.backButton = null;
    this.flBack = null;
    this.retryButton = null;
    this.titleText = tvTitle;
    this.titleView = tvTitle;
    this.tvTitle = tvTitle;
    this.icon = ivImg;
    this.ivHowTo = ivImg;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootGroup;
  }

  @NonNull
  public static IncludeTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_back;
      FrameLayout flBack = (FrameLayout) ViewUtils.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = (ImageView) ViewUtils.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new IncludeTitleBinding((ConstraintLayout) rootView, flBack, ivAction, tvTitle, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
