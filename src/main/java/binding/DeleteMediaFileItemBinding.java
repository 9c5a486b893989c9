/*
 * Inflates the item_whats_delete_media_file layout and collects its named child views into final
 * fields, giving a list row direct access to its download, select, share and shadow images and its
 * date and title text. inflate is the entry point. It inflates the layout, optionally attaches it,
 * and looks up each required id in a fixed order. It then either builds the binding or throws,
 * naming the first id it couldn't find. The constructor only stores references, so it can also be
 * called with views found elsewhere.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import common.Strings;
import helpers.ViewUtils;
import whatsapp.scan.whatscan.view.RoundRectImageView;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public final class DeleteMediaFileItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final RoundRectImageView ivShadow;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvTitle;

  public DeleteMediaFileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDownload, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivSelect, @NonNull RoundRectImageView ivShadow,
      @NonNull AppCompatImageView ivShare, @NonNull LinearLayoutCompat llContent,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.ivSelect = ivSelect;
    this.ivShadow = ivShadow;
    this.ivShare = ivShare;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteMediaFileItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout params for
    // the root, while attachment waits for the explicit addView below. parent must be non-null
    // when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_whats_delete_media_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each step sets id before testing the lookup, so a failed check breaks out of this block with
    // id naming the absent view. The order of steps decides which id is reported when several are
    // absent.
    missingId: {
      id = R.id.iv_download;
      AppCompatImageView ivDownload = (AppCompatImageView) ViewUtils.findChildViewById(root, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewUtils.findChildViewById(root, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_select;
      AppCompatImageView ivSelect = (AppCompatImageView) ViewUtils.findChildViewById(root, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      RoundRectImageView ivShadow = (RoundRectImageView) ViewUtils.findChildViewById(root, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = (AppCompatImageView) ViewUtils.findChildViewById(root, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayoutCompat llContent = (LinearLayoutCompat) ViewUtils.findChildViewById(root, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = (AppCompatTextView) ViewUtils.findChildViewById(root, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewUtils.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one or a
      // ClassCastException is thrown.
      return new DeleteMediaFileItemBinding((ConstraintLayout) root, ivDownload, ivIcon,
          ivSelect, ivShadow, ivShare, llContent, tvDate, tvTitle);
    }
    // getResourceName gives the full package:type/entry name, so an absent iv_select ends the
    // message with something like :id/iv_select.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException(Strings.format("", "").concat(missingId));
  }
}
