/*
 * Callback pair receiving a view binding on attach and detach.
 */
package app.callback2;

import androidx.viewbinding.ViewBinding;

public interface AttachCallback<ViewBindingT extends ViewBinding> {

    void onAttach(ViewBindingT viewBinding);
    void onDetach(ViewBindingT viewBinding);
}
