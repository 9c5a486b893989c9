/*
 * Holds a frame with a progress bar and a message, plus an int kind given at construction. The
 * container is stored as Object and cast back to FrameLayout in getRoot.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the plain loading view: a progress bar and a message in a frame.
 */
public final class ErrorViewBinding implements ViewBinding {
    @NonNull
    public final Object container;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView message;

    /**
     * Stored as given with no range check; this class never reads it.
     */
    public final int kind;

    public ErrorViewBinding(@NonNull FrameLayout container, @NonNull ProgressBar progressBar, @NonNull TextView message, int kind) {
        this.container = container;
        this.progressBar = progressBar;
        this.message = message;
        this.kind = kind;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The cast holds because container is final and the constructor only accepts a FrameLayout
        // for it.
        return (FrameLayout) container;
    }
}
