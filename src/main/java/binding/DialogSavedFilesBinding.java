/*
 * Holds the views of the action sheet shown for one saved document: its type icon, its name and
 * the open, rename, share and delete entries. The builder supplies every view; the constructor
 * only stores them, and getRoot returns the LinearLayoutCompat that wraps the sheet.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of dialog_saved_files: the actions sheet of a saved document.
 */
public final class DialogSavedFilesBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;
    /**
     * Shows the document's type; which picture is set is left to the code that fills this binding.
     */
    @NonNull
    public final ImageView typeIcon;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvFileName;
    /**
     * The action rows tvOpen, tvRename, tvShare and tvDelete are plain TextViews, and this class
     * adds no listeners to them.
     */
    @NonNull
    public final TextView tvOpen;
    @NonNull
    public final TextView tvRename;
    @NonNull
    public final TextView tvShare;

    public DialogSavedFilesBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView typeIcon, @NonNull TextView tvDelete,
                                   @NonNull TextView tvFileName, @NonNull TextView tvOpen, @NonNull TextView tvRename,
                                   @NonNull TextView tvShare) {
        this.rootView = rootView;
        this.typeIcon = typeIcon;
        this.tvDelete = tvDelete;
        this.tvFileName = tvFileName;
        this.tvOpen = tvOpen;
        this.tvRename = tvRename;
        this.tvShare = tvShare;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
