/*
 * Keeps the feedback dialog's root and its four child views as final fields, all marked non-null,
 * so the dialog code reaches them without id lookups; getRoot answers the ConstraintLayout to set
 * as the dialog's content.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of dialog_whats_web_feedback: close button, reasons list, submit button and title.
 */
public final class DialogWhatsWebFeedbackBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView tvSubmit;
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Looks nothing up and checks nothing, so the caller must pass the views already inflated from
     * the layout.
     */
    public DialogWhatsWebFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose,
                                         @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvSubmit,
                                         @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.recyclerView = recyclerView;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
