/*
 * Wraps one step page of the how-to dialog: a ConstraintLayout root, a LinearLayout for the
 * feedback suggestion, and the title, content, label and suggestion texts. Every view comes from
 * the caller; the class does no lookups, and getRoot returns the root.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of guide_web_how_to_use_3: the "close the login reminder" step of the how-to dialog.
 */
public final class FeedbackStepBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    public final LinearLayout feedbackSuggestion;
    public final TextView tvContent1;
    public final TextView tvContent2;
    public final TextView tvContent2Title;
    public final TextView tvContentTitle;
    public final TextView tvFeedbackSuggestion;
    public final TextView tvLabel1;
    public final TextView tvLabel2;

    /**
     * The TextViews come in the order content1, content2, content2Title, contentTitle, feedback
     * suggestion, label1, label2. Swapping two of them compiles but binds the wrong text.
     */
    public FeedbackStepBinding(@NonNull ConstraintLayout root, LinearLayout feedbackSuggestion, TextView tvContent1, TextView tvContent2,
                               TextView tvContent2Title, TextView tvContentTitle, TextView tvFeedbackSuggestion, TextView tvLabel1,
                               TextView tvLabel2) {
        this.root = root;
        this.feedbackSuggestion = feedbackSuggestion;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvContent2Title = tvContent2Title;
        this.tvContentTitle = tvContentTitle;
        this.tvFeedbackSuggestion = tvFeedbackSuggestion;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
