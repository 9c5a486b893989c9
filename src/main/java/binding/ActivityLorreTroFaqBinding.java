/*
 * Holds the FAQ screen's views, taking twenty-four from its constructor and exposing several under
 * a second name. root is rootView, faqLayoutN is clFaqN, faqArrowN is ivArrowFaqN, ambContentN is
 * tvAmbContentN, and feedbackLayout is flFeedback. Each alias is the same object as its source, so
 * code using either name acts on one view. Questions are numbered 1 to 5, and each number groups a
 * layout, an arrow, an answer text and a title.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * The FAQ of the deleted-messages feature (layout activity_whats_delete_faq): five questions with their answers and the feedback button.
 */
public final class ActivityLorreTroFaqBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;
  /**
   * Not a constructor argument; it is set to the same object as rootView, so both names reach the
   * one root layout.
   */
  @NonNull
  public final LinearLayoutCompat root;
  @NonNull
  public final ConstraintLayout clFaq1;
  @NonNull
  public final ConstraintLayout clFaq2;
  @NonNull
  public final ConstraintLayout clFaq3;
  @NonNull
  public final ConstraintLayout clFaq4;
  @NonNull
  public final ConstraintLayout clFaq5;
  /**
   * A nested binding for the included title bar; its views are reached through it.
   */
  @NonNull
  public final IncludeTitleBinding titleBinding;
  @NonNull
  public final FrameLayout flFeedback;
  @NonNull
  public final AppCompatImageView ivArrowFaq1;
  @NonNull
  public final AppCompatImageView ivArrowFaq2;
  @NonNull
  public final AppCompatImageView ivArrowFaq3;
  @NonNull
  public final AppCompatImageView ivArrowFaq4;
  @NonNull
  public final AppCompatImageView ivArrowFaq5;
  /**
   * Stored directly, with no second name.
   */
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final AppCompatTextView tvAmbContent1;
  @NonNull
  public final AppCompatTextView tvAmbContent2;
  @NonNull
  public final AppCompatTextView tvAmbContent3;
  @NonNull
  public final AppCompatTextView tvAmbContent4;
  @NonNull
  public final AppCompatTextView tvAmbContent5;
  /**
   * The five title fields, tvFaqTitle1 to tvFaqTitle5, are the only per-question views without a
   * second name.
   */
  @NonNull
  public final AppCompatTextView tvFaqTitle1;
  @NonNull
  public final AppCompatTextView tvFaqTitle2;
  @NonNull
  public final AppCompatTextView tvFaqTitle3;
  @NonNull
  public final AppCompatTextView tvFaqTitle4;
  @NonNull
  public final AppCompatTextView tvFaqTitle5;
  /**
   * The fifteen fields from faqLayout1 to ambContent5 add no views. Each repeats a field above, so
   * a question's layout, arrow and answer can be reached under either naming scheme.
   */
  @NonNull
  public final ConstraintLayout faqLayout1;
  @NonNull
  public final AppCompatImageView faqArrow1;
  @NonNull
  public final AppCompatTextView ambContent1;
  @NonNull
  public final ConstraintLayout faqLayout2;
  @NonNull
  public final AppCompatImageView faqArrow2;
  @NonNull
  public final AppCompatTextView ambContent2;
  @NonNull
  public final ConstraintLayout faqLayout3;
  @NonNull
  public final AppCompatImageView faqArrow3;
  @NonNull
  public final AppCompatTextView ambContent3;
  @NonNull
  public final ConstraintLayout faqLayout4;
  @NonNull
  public final AppCompatImageView faqArrow4;
  @NonNull
  public final AppCompatTextView ambContent4;
  @NonNull
  public final ConstraintLayout faqLayout5;
  @NonNull
  public final AppCompatImageView faqArrow5;
  @NonNull
  public final AppCompatTextView ambContent5;
  /**
   * Same object as flFeedback.
   */
  @NonNull
  public final FrameLayout feedbackLayout;

  /**
   * Takes no argument for root or the aliases, which are filled from the other parameters. That is
   * why 24 parameters fill 41 fields.
   */
  public ActivityLorreTroFaqBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clFaq1,
      @NonNull ConstraintLayout clFaq2,
      @NonNull ConstraintLayout clFaq3,
      @NonNull ConstraintLayout clFaq4,
      @NonNull ConstraintLayout clFaq5,
      @NonNull IncludeTitleBinding titleBinding,
      @NonNull FrameLayout flFeedback,
      @NonNull AppCompatImageView ivArrowFaq1,
      @NonNull AppCompatImageView ivArrowFaq2,
      @NonNull AppCompatImageView ivArrowFaq3,
      @NonNull AppCompatImageView ivArrowFaq4,
      @NonNull AppCompatImageView ivArrowFaq5,
      @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView tvAmbContent1,
      @NonNull AppCompatTextView tvAmbContent2,
      @NonNull AppCompatTextView tvAmbContent3,
      @NonNull AppCompatTextView tvAmbContent4,
      @NonNull AppCompatTextView tvAmbContent5,
      @NonNull AppCompatTextView tvFaqTitle1,
      @NonNull AppCompatTextView tvFaqTitle2,
      @NonNull AppCompatTextView tvFaqTitle3,
      @NonNull AppCompatTextView tvFaqTitle4,
      @NonNull AppCompatTextView tvFaqTitle5) {
    this.rootView = rootView;
    this.root = rootView;
    this.clFaq1 = clFaq1;
    this.clFaq2 = clFaq2;
    this.clFaq3 = clFaq3;
    this.clFaq4 = clFaq4;
    this.clFaq5 = clFaq5;
    this.titleBinding = titleBinding;
    this.flFeedback = flFeedback;
    this.ivArrowFaq1 = ivArrowFaq1;
    this.ivArrowFaq2 = ivArrowFaq2;
    this.ivArrowFaq3 = ivArrowFaq3;
    this.ivArrowFaq4 = ivArrowFaq4;
    this.ivArrowFaq5 = ivArrowFaq5;
    this.scrollView = scrollView;
    this.tvAmbContent1 = tvAmbContent1;
    this.tvAmbContent2 = tvAmbContent2;
    this.tvAmbContent3 = tvAmbContent3;
    this.tvAmbContent4 = tvAmbContent4;
    this.tvAmbContent5 = tvAmbContent5;
    this.tvFaqTitle1 = tvFaqTitle1;
    this.tvFaqTitle2 = tvFaqTitle2;
    this.tvFaqTitle3 = tvFaqTitle3;
    this.tvFaqTitle4 = tvFaqTitle4;
    this.tvFaqTitle5 = tvFaqTitle5;
    // Each alias takes the parameter with its own number, so faqLayout3 is clFaq3. A wrong number
    // here would pair an arrow or an answer with another question's layout.
    this.faqLayout1 = clFaq1;
    this.faqArrow1 = ivArrowFaq1;
    this.ambContent1 = tvAmbContent1;
    this.faqLayout2 = clFaq2;
    this.faqArrow2 = ivArrowFaq2;
    this.ambContent2 = tvAmbContent2;
    this.faqLayout3 = clFaq3;
    this.faqArrow3 = ivArrowFaq3;
    this.ambContent3 = tvAmbContent3;
    this.faqLayout4 = clFaq4;
    this.faqArrow4 = ivArrowFaq4;
    this.ambContent4 = tvAmbContent4;
    this.faqLayout5 = clFaq5;
    this.faqArrow5 = ivArrowFaq5;
    this.ambContent5 = tvAmbContent5;
    this.feedbackLayout = flFeedback;
  }

  /**
   * Returns rootView, which is also root.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
