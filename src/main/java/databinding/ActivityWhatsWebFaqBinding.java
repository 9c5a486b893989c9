/*
 * Keeps direct references to the views of the FAQ screen, so the screen reads them as fields
 * rather than looking each one up by id. Whoever inflates the layout hands every view to the
 * constructor; the binding only stores them and answers the root from getRoot. Only rootView
 * carries a non-null mark, so the other fields carry no such promise.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import binding.IncludeTitleBinding;

/**
 * View binding of activity_whats_web_faq: title bar, three questions with their answers, feedback link.
 */
public final class ActivityWhatsWebFaqBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;
    /**
     * The three question blocks, numbered to match arrow1 to arrow3 and faqTitle1 to faqTitle3.
     */
    public final ConstraintLayout clFaq1;
    public final ConstraintLayout clFaq2;
    public final ConstraintLayout clFaq3;
    /**
     * The binding of the included title bar, kept whole, so its own fields are reached through it.
     */
    public final IncludeTitleBinding titleBinding;
    public final FrameLayout feedbackLayout;
    public final AppCompatImageView arrow1;
    public final AppCompatImageView arrow2;
    public final AppCompatImageView arrow3;
    /**
     * Two text views each for the amb, flp and lu groups; which question block holds each group is
     * decided by the layout.
     */
    public final AppCompatTextView ambContent1;
    public final AppCompatTextView ambContent2;
    public final AppCompatTextView faqTitle1;
    public final AppCompatTextView faqTitle2;
    public final AppCompatTextView faqTitle3;
    public final AppCompatTextView flpContent1;
    public final AppCompatTextView flpContent2;
    public final AppCompatTextView luContent1;
    public final AppCompatTextView luContent2;

    /**
     * Stores each argument in the field of the same name and checks none of them, so a wrong or
     * null view passed here shows up only when a caller uses it.
     */
    public ActivityWhatsWebFaqBinding(@NonNull LinearLayoutCompat rootView, ConstraintLayout clFaq1, ConstraintLayout clFaq2,
                                      ConstraintLayout clFaq3, IncludeTitleBinding titleBinding, FrameLayout feedbackLayout,
                                      AppCompatImageView arrow1, AppCompatImageView arrow2, AppCompatImageView arrow3,
                                      AppCompatTextView ambContent1, AppCompatTextView ambContent2, AppCompatTextView faqTitle1,
                                      AppCompatTextView faqTitle2, AppCompatTextView faqTitle3, AppCompatTextView flpContent1,
                                      AppCompatTextView flpContent2, AppCompatTextView luContent1, AppCompatTextView luContent2) {
        this.rootView = rootView;
        this.clFaq1 = clFaq1;
        this.clFaq2 = clFaq2;
        this.clFaq3 = clFaq3;
        this.titleBinding = titleBinding;
        this.feedbackLayout = feedbackLayout;
        this.arrow1 = arrow1;
        this.arrow2 = arrow2;
        this.arrow3 = arrow3;
        this.ambContent1 = ambContent1;
        this.ambContent2 = ambContent2;
        this.faqTitle1 = faqTitle1;
        this.faqTitle2 = faqTitle2;
        this.faqTitle3 = faqTitle3;
        this.flpContent1 = flpContent1;
        this.flpContent2 = flpContent2;
        this.luContent1 = luContent1;
        this.luContent2 = luContent2;
    }

    /**
     * The LinearLayoutCompat the screen sets as its content view.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
