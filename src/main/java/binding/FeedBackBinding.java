/*
 * Holds the views of the feedback screen: the reason list, the text input, the picture list with
 * its camera button and the send button. The constructor stores each view once, then also exposes
 * the picture list and camera button as contentView and emptyView, so code switching between a
 * filled and an empty state can use those names. getRoot returns the outer ConstraintLayout.
 */
package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_feed_back: reasons, text, pictures and the send button.
 */
public final class FeedBackBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout clEdit;
    @NonNull
    public final ConstraintLayout commonTitle;
    @NonNull
    public final EditText etInput;
    @NonNull
    public final FrameLayout flBack;
    /**
     * Same object as emptyView.
     */
    @NonNull
    public final ImageView ivCamera;
    @NonNull
    public final LinearLayoutCompat llEdit;
    /**
     * Same object as contentView; changing visibility through either name changes one view.
     */
    @NonNull
    public final RecyclerView recyclerImgs;
    /**
     * A second RecyclerView, separate from recyclerImgs.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvSend;
    /** The picture list, shown once a picture is added. */
    public final View contentView;
    /** The camera button, shown while no picture is added. */
    public final View emptyView;

    public FeedBackBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clEdit, @NonNull ConstraintLayout commonTitle, @NonNull EditText etInput, @NonNull FrameLayout flBack, @NonNull ImageView ivCamera, @NonNull LinearLayoutCompat llEdit, @NonNull RecyclerView recyclerImgs, @NonNull RecyclerView recyclerView, @NonNull TextView tvSend) {
        this.root = root;
        this.clEdit = clEdit;
        this.commonTitle = commonTitle;
        this.etInput = etInput;
        this.flBack = flBack;
        this.ivCamera = ivCamera;
        this.llEdit = llEdit;
        this.recyclerImgs = recyclerImgs;
        this.recyclerView = recyclerView;
        this.tvSend = tvSend;
        // The two aliases are assigned from parameters already stored, so they always equal
        // recyclerImgs and ivCamera. They carry no @NonNull mark, but their values come from
        // @NonNull parameters.
        this.contentView = recyclerImgs;
        this.emptyView = ivCamera;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
