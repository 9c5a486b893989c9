/*
 * Base for view-binding dialogs. onCreate gets the binding from the subclass, makes its root the
 * content view, gives the window a transparent background and full width, and applies getGravity,
 * adding the DialogStyleBottom animation only for BOTTOM. setupViews runs last so subclasses can
 * use binding there; before onCreate, binding is null.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public abstract class BaseBindingDialog<T extends ViewBinding> extends Dialog {
    public Context context;
    public T binding;

    public BaseBindingDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final int gravity = getGravity();
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().gravity = gravity;
        if (gravity == Gravity.BOTTOM) {
            getWindow().setWindowAnimations(R.style.DialogStyleBottom);
        }
        setupViews();
    }

    public abstract T inflateBinding(LayoutInflater inflater);

    public abstract void setupViews();

    public int getGravity() {
        return Gravity.BOTTOM;
    }

}
