/*
 * Builds list rows from view bindings, one binding per item type. When the list needs a holder,
 * the parent's context is kept, createViewHolder makes a binding for the type, and the holder
 * carries that binding. On each bind, the holder, its binding and the item go to the subclass's
 * three-argument convert. Subclasses override createBindingViewHolder for every type they show; a
 * type left unhandled throws as soon as its first row is built.
 */
package whatsapp.scan.whatscan.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * A list adapter with one view binding per item type: subclasses make the binding of a type and fill it.
 */
public abstract class BaseMultiItemAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseMultiItemAdapter.BaseBindingViewHolder> {

    public Context mContext;

    public ViewBinding createViewHolder(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot, int viewType) {
        return createBindingViewHolder(inflater, parent, attachToRoot, viewType);
    }

    public ViewBinding createBindingViewHolder(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot, int viewType) {
        // Reached for any view type a subclass does not handle, so a missing type fails when the
        // holder is made rather than showing an empty row.
        throw new IllegalStateException("No view for item type " + viewType);
    }

    public abstract void convert(BaseBindingViewHolder helper, ViewBinding binding, MultiItemEntity item);

    @Override
    protected BaseBindingViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Set again on every holder creation, so mContext stays null until the first row is built.
        mContext = parent.getContext();
        return new BaseBindingViewHolder(createViewHolder(LayoutInflater.from(mContext), parent, false, viewType));
    }

    @Override
    protected void convert(BaseBindingViewHolder holder, T item) {
        // holder.binding is null for holders made from a bare View, so subclasses that use that
        // constructor must not rely on it.
        convert(holder, holder.binding, item);
    }

    public void setNewData(List<T> data) {
        setNewInstance(data);
    }

    public static class BaseBindingViewHolder extends BaseViewHolder {
        public final ViewBinding binding;

        public BaseBindingViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public BaseBindingViewHolder(View view) {
            super(view);
            this.binding = null;
        }
    }
}
