package whatsapp.scan.whatscan.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * A list adapter whose items each fill one view binding: subclasses make the binding (createBinding, or
 * createViewHolder in the untyped form) and fill it with an item (bindItem, bindViewHolder or convert).
 */
public abstract class BaseAdapter<T, B extends ViewBinding> extends BaseQuickAdapter<T, BaseAdapter.BaseBindingViewHolder<B>> {

    public Context mContext;

    public BaseAdapter() {
        super(0);
    }

    public B createBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        throw new IllegalStateException("No view for the items of " + getClass().getSimpleName());
    }

    public ViewBinding createViewHolder(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return createBinding(inflater, parent, attachToRoot);
    }

    public void bindItem(BaseBindingViewHolder<B> holder, B binding, T item) {
    }

    @SuppressWarnings("unchecked")
    public void bindViewHolder(BaseBindingViewHolder holder, ViewBinding binding, Object item) {
        bindItem(holder, (B) binding, (T) item);
    }

    public void convert(BaseBindingViewHolder holder, ViewBinding binding, Object item) {
        bindViewHolder(holder, binding, item);
    }

    /** The item at the position, or null past either end of the list. */
    @Override
    public T getItem(int position) {
        return getItemOrNull(position);
    }

    @Override
    protected BaseBindingViewHolder<B> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new BaseBindingViewHolder<>(createViewHolder(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    protected void convert(BaseBindingViewHolder<B> holder, T item) {
        convert(holder, holder.binding, item);
    }

    public static class BaseBindingViewHolder<B extends ViewBinding> extends BaseViewHolder {
        public final B binding;

        @SuppressWarnings("unchecked")
        public BaseBindingViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = (B) binding;
        }
    }
}
