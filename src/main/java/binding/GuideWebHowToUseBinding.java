/*
 * Holds the views of one scrolling tips page so callers reach them through fields instead of
 * repeated lookups. The constructor only stores what it is given, with no checks, and getRoot
 * hands back the scroll view that encloses the rest. The same Group object is published under two
 * field names, so showing or hiding it through either name affects one group.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of guide_web_how_to_use_1 / _2: the tips pages of the how-to dialog (Android, linked devices).
 * The feedback group is reached as group or gpView.
 */
public final class GuideWebHowToUseBinding implements ViewBinding {
    /**
     * The outer scroll view, returned by getRoot; it is annotated non-null, though the constructor
     * does not test it.
     */
    @NonNull
    public final NestedScrollView root;
    public final LinearLayout feedbackSuggestion;
    /**
     * Both group and gpView refer to the one Group passed in; a ConstraintLayout Group sets the
     * visibility of all the views it references together.
     */
    public final Group group;
    public final Group gpView;
    public final ImageView ivImg1;
    public final ImageView ivImg2;
    public final LinearLayoutCompat llContent1;
    public final LinearLayoutCompat llContent2;
    public final LinearLayoutCompat llContent3;
    public final TextView tvContent1;
    public final TextView tvContent2;
    public final TextView tvContent3;
    public final TextView tvFeedbackSuggestion;

    /**
     * There is no gpView parameter: that field is filled from the group argument.
     */
    public GuideWebHowToUseBinding(@NonNull NestedScrollView root, LinearLayout feedbackSuggestion, Group group, ImageView ivImg1,
                                   ImageView ivImg2, LinearLayoutCompat llContent1, LinearLayoutCompat llContent2,
                                   LinearLayoutCompat llContent3, TextView tvContent1, TextView tvContent2, TextView tvContent3,
                                   TextView tvFeedbackSuggestion) {
        this.root = root;
        this.feedbackSuggestion = feedbackSuggestion;
        this.group = group;
        this.gpView = group;
        this.ivImg1 = ivImg1;
        this.ivImg2 = ivImg2;
        this.llContent1 = llContent1;
        this.llContent2 = llContent2;
        this.llContent3 = llContent3;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvContent3 = tvContent3;
        this.tvFeedbackSuggestion = tvFeedbackSuggestion;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
