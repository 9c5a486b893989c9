/*
 * Screen base that lays a status holder over its binding root so that status views can cover the
 * content. ensureHolder creates the holder lazily, first right after the base onCreate installs
 * the binding, and again in any show call if it is still missing. setHolder can swap in another
 * holder, and ensureHolder then keeps it. getState and getMode return color resources, and getView
 * hands back the same root as getContentView.
 */
package base;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

import whatsapp.scan.whatscan.base.holder.HolderHost;
import whatsapp.scan.whatscan.base.holder.StatusHolderManager;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public abstract class HolderActivity<T extends ViewBinding> extends BaseActivity<T> implements HolderHost {

    public StatusHolderManager.StatusHolder holder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so binding exists and getContentView returns its root.
        ensureHolder();
    }

    @Override
    public void setHolder(StatusHolderManager.StatusHolder holder) {
        this.holder = holder;
    }

    public void showLoading() {
        ensureHolder();
        holder.showStatus(1);
    }

    public void showError(Throwable throwable) {
        ensureHolder();
        // requireNonNull makes a missing holder fail with a NullPointerException at this call.
        Objects.requireNonNull(holder).showStatus(3);
    }

    public void showEmpty() {
        ensureHolder();
        holder.showStatus(2);
    }

    @Override
    public StatusHolderManager.StatusHolder getHolder() {
        return holder;
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public int getState() {
        return R.color.common_background_color;
    }

    @Override
    public int getMode() {
        return R.color.white;
    }

    /** Wraps the content view in a status holder the first time one is needed. */
    private void ensureHolder() {
        // Wraps at most once: a holder that is already set, here or through setHolder, is kept.
        // Without a content view no holder is created, and the show call that follows throws on
        // the null holder.
        if (holder == null && getContentView() != null) {
            holder = StatusHolderManager.getInstance().wrapView(getContentView());
        }
    }

    @Override
    public View getView() {
        return getContentView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onError2(Throwable error) {
        showError(error);
    }

    /** The load ended: the screen's own observer has shown the content or the empty view. */
    @Override
    public void onComplete() {
    }
}
