/*
 * Groups the views of a detail screen into public final fields so screen code can read and update
 * them directly: panels, icons, content rows, scroll containers, sub views, text views and two
 * dotted divider lines. No lookup happens here. The constructor receives views already found and
 * only assigns references, and getRoot returns the ConstraintLayout root. Field names don't follow
 * the parameter names, so the constructor body is the only reliable map from a layout view to the
 * field that exposes it.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import whatsapp.scan.whatscan.view.SubView;

public final class DetailScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bodyPanel;

  @NonNull
  public final ConstraintLayout footerPanel;

  @NonNull
  public final ConstraintLayout headerPanel;

  @NonNull
  public final AppCompatImageView iconTop;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout leftPanel;

  @NonNull
  public final ConstraintLayout rightPanel;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final AppCompatImageView iconBottom;

  @NonNull
  public final SubView subViewFirst;

  @NonNull
  public final SubView subViewSecond;

  @NonNull
  public final LinearLayout linearBlock;

  @NonNull
  public final LinearLayoutCompat contentRowOne;

  @NonNull
  public final LinearLayoutCompat contentRowFive;

  @NonNull
  public final LinearLayoutCompat contentRowFour;

  @NonNull
  public final LinearLayoutCompat contentRowSeven;

  @NonNull
  public final LinearLayoutCompat contentRowSix;

  @NonNull
  public final LinearLayoutCompat contentRowThree;

  @NonNull
  public final LinearLayoutCompat contentRowTwo;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final NestedScrollView scrollBody;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textEight;

  @NonNull
  public final AppCompatTextView textEleven;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final AppCompatTextView textFour;

  @NonNull
  public final AppCompatTextView textFourteen;

  @NonNull
  public final AppCompatTextView textNine;

  @NonNull
  public final AppCompatTextView textSeven;

  @NonNull
  public final AppCompatTextView textSix;

  @NonNull
  public final AppCompatTextView textThirteen;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView tvLineNumber12;

  @NonNull
  public final AppCompatTextView tvLineNumber15;

  @NonNull
  public final AppCompatTextView tvLineNumber16;

  @NonNull
  public final View viewHorizontalDottedLineRight;

  @NonNull
  public final View viewHorizontalDottedLineLeft;

  @NonNull
  public final AppCompatTextView textTen;

  @NonNull
  public final AppCompatTextView textTwelve;

  @NonNull
  public final AppCompatTextView textFifteen;

  @NonNull
  public final AppCompatTextView textSixteen;

  @NonNull
  public final TextView toastText;

  /**
   * Views are routed to fields by the assignments below, not by parameter position. Adding a view
   * therefore means adding both a parameter and its matching assignment.
   */
  public DetailScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBody, @NonNull ConstraintLayout clBottomButtons,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout mainbody,
      @NonNull ConstraintLayout outline, @NonNull AppCompatImageView ivLeft,
      @NonNull AppCompatImageView ivLeftId, @NonNull AppCompatImageView btnFolderBack,
      @NonNull AppCompatImageView btnShareWhatsApp, @NonNull LinearLayoutCompat llChooseCamera,
      @NonNull LinearLayoutCompat llEdit, @NonNull LinearLayoutCompat mediaRecorderHolder,
      @NonNull LinearLayoutCompat mediaRecorderHolderTop, @NonNull LinearLayoutCompat metadataOverlay,
      @NonNull LinearLayoutCompat progressLayout,
      @NonNull LinearLayoutCompat statusCountdownLayout,
      @NonNull NestedScrollView parentScrollView, @NonNull AppCompatTextView ivMainLogo,
      @NonNull NestedScrollView scrollView, @NonNull SubView contentView,
      @NonNull SubView contentView2, @NonNull LinearLayout linearBlock,
      @NonNull AppCompatTextView tvContactName, @NonNull AppCompatTextView textTen,
      @NonNull AppCompatTextView tvReadName, @NonNull AppCompatTextView tvLineNumber12,
      @NonNull AppCompatTextView tvContactNumber, @NonNull AppCompatTextView tvTimeDate,
      @NonNull AppCompatTextView tvLineNumber15, @NonNull AppCompatTextView tvLineNumber16,
      @NonNull AppCompatTextView textTwo, @NonNull AppCompatTextView textThree,
      @NonNull AppCompatTextView tvSavePath, @NonNull TextView tvMessage,
      @NonNull AppCompatTextView tvUnReadName, @NonNull AppCompatTextView tvTypePath,
      @NonNull AppCompatTextView tvContentPath, @NonNull AppCompatTextView tvType,
      @NonNull View viewHorizontalDottedLineRight, @NonNull View viewHorizontalDottedLineLeft) {
    this.rootView = rootView;
    // Panel mapping: clBody goes to bodyPanel, clHeader to footerPanel, clBottomButtons to
    // headerPanel, outline to leftPanel and mainbody to rightPanel.
    this.bodyPanel = clBody;
    this.footerPanel = clHeader;
    this.headerPanel = clBottomButtons;
    this.leftPanel = outline;
    this.rightPanel = mainbody;
    // Icon mapping: btnShareWhatsApp goes to iconTop, ivLeft to iconStart, ivLeftId to iconEnd and
    // btnFolderBack to iconBottom.
    this.iconTop = btnShareWhatsApp;
    this.iconStart = ivLeft;
    this.iconEnd = ivLeftId;
    this.iconBottom = btnFolderBack;
    // Row mapping: llChooseCamera goes to row one, llEdit to two, progressLayout to three,
    // mediaRecorderHolderTop to four, mediaRecorderHolder to five, metadataOverlay to six and
    // statusCountdownLayout to seven.
    this.contentRowOne = llChooseCamera;
    this.contentRowFive = mediaRecorderHolder;
    this.contentRowFour = mediaRecorderHolderTop;
    this.contentRowSeven = statusCountdownLayout;
    this.contentRowSix = metadataOverlay;
    this.contentRowThree = progressLayout;
    this.contentRowTwo = llEdit;
    this.scrollContainer = parentScrollView;
    // titleText and tvLineNumber16 both receive the tvLineNumber16 argument, so they refer to the
    // same view and a change made through one shows through the other.
    this.titleText = tvLineNumber16;
    this.scrollBody = scrollView;
    // The sub views cross over: subViewFirst holds contentView2 and subViewSecond holds
    // contentView.
    this.subViewFirst = contentView2;
    this.subViewSecond = contentView;
    this.linearBlock = linearBlock;
    this.textOne = tvContactName;
    // Several text fields share one view. textTen and textThree both hold the textThree argument,
    // and textEleven and textFour both hold tvSavePath. The textTen argument goes to textTwo
    // instead.
    this.textTen = textThree;
    this.textEleven = tvSavePath;
    this.tvLineNumber12 = tvLineNumber12;
    this.textThirteen = tvUnReadName;
    this.textFourteen = tvTypePath;
    this.textFifteen = tvContentPath;
    this.textSixteen = tvType;
    this.textTwelve = tvTimeDate;
    this.tvLineNumber15 = tvLineNumber15;
    this.tvLineNumber16 = tvLineNumber16;
    this.textTwo = textTen;
    this.textThree = textThree;
    this.textFour = tvSavePath;
    // textFive and toastText are the two plain TextView fields, filled from tvContactNumber and
    // tvMessage respectively.
    this.textFive = tvContactNumber;
    this.toastText = tvMessage;
    this.textSix = tvReadName;
    this.textSeven = tvLineNumber15;
    this.textEight = ivMainLogo;
    this.textNine = textTwo;
    // The two dotted divider lines are plain Views and keep their parameter names.
    this.viewHorizontalDottedLineRight = viewHorizontalDottedLineRight;
    this.viewHorizontalDottedLineLeft = viewHorizontalDottedLineLeft;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
