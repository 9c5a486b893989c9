/*
 * Base for dialog fragments that build their content from a view binding. onCreateView asks the
 * subclass for the binding and returns its root. onViewCreated clears the window background and
 * then calls setupDialog, so subclasses set up views only after the binding exists.
 */
package app.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

/**
 * A dialog fragment whose content is a view binding: the binding is made when the view is, then set up.
 */
public abstract class BaseBindingDialog2 extends DialogFragment {
    public Context context;
    public ViewBinding binding;

    public abstract ViewBinding createBinding(LayoutInflater inflater);

    public abstract void setupDialog();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for subclasses; it is null before onAttach runs.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new binding is made each time the view is created, replacing the previous one.
        binding = createBinding(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDialog() is null when the fragment is not shown as a dialog, so the window step is
        // skipped then.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Runs last, after the binding and window background are in place.
        setupDialog();
    }
}
