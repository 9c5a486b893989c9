/*
 * Wraps a content view in a FrameLayout container and returns a StatusHolder that swaps status
 * views in and out of that container. wrapView puts the container where the view sat in its
 * parent, and adds a NestedScrollView layer when the view takes part in nested scrolling.
 * showStatus asks the holder's ViewProvider for a view for each status code, caches it by status
 * and replaces the previously shown status view with it. The manager's viewProvider is copied into
 * each holder at wrap time; a holder that gets null shows nothing until setViewProvider is called.
 */
package whatsapp.scan.whatscan.base.holder;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.NestedScrollingChild;
import androidx.core.widget.NestedScrollView;

public class StatusHolderManager {
    public volatile static StatusHolderManager instance;
    public ViewProvider viewProvider;

    /**
     * Double-checked locking; the volatile field means other threads see a fully built instance
     * once it is published.
     */
    public static StatusHolderManager getInstance() {
        if (instance == null) {
            synchronized (StatusHolderManager.class) {
                if (instance == null) {
                    instance = new StatusHolderManager();
                }
            }
        }
        return instance;
    }

    public StatusHolder wrapView(View view) {
        // Views that implement NestedScrollingChild, such as RecyclerView, get an extra
        // NestedScrollView with fillViewport, so the container still fills the available space.
        boolean isNest = view instanceof NestedScrollingChild;
        ViewGroup wrapper = null;
        FrameLayout parent = new FrameLayout(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The container takes over the view's original layout params and so fills its old slot,
        // while the view itself is re-added with MATCH_PARENT.
        if (lp != null) {
            if (isNest) {
                NestedScrollView scrollView = new NestedScrollView(view.getContext());
                scrollView.setLayoutParams(lp);
                scrollView.setFillViewport(true);
                scrollView.addView(parent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                wrapper = scrollView;
            } else {
                parent.setLayoutParams(lp);
            }
        }
        // Example: a view at index 2 of its parent is removed and the wrapper is inserted at index
        // 2, which keeps the order of its siblings.
        if (view.getParent() != null) {
            ViewGroup group = (ViewGroup) view.getParent();
            int index = group.indexOfChild(view);
            group.removeView(view);
            group.addView((isNest) ? wrapper : parent, index);
        }
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The holder captures whatever provider the manager holds right now.
        return new StatusHolder(viewProvider, view.getContext(), parent);
    }

    public interface ViewProvider {
        View createView(StatusHolder holder, View view, int status);
    }

    public static class StatusHolder {
        /**
         * Status views cached by status code, with an initial capacity of 4.
         */
        public SparseArray<View> viewCache = new SparseArray<>(4);
        public Context context;
        public ViewGroup container;
        public int imageRes, backgroundRes;
        public String text;
        public View contentView;
        public ViewProvider viewProvider;
        /**
         * Last status shown; it starts at 0, so calling showStatus(0) on a new holder returns at
         * once.
         */
        public int status;

        public StatusHolder(ViewProvider viewProvider, Context context, ViewGroup container) {
            this.viewProvider = viewProvider;
            this.context = context;
            this.container = container;
        }

        public void setViewProvider(ViewProvider viewProvider) {
            this.viewProvider = viewProvider;
        }

        public void showStatus(int status) {
            // status 4 is rebuilt even when it is already shown
            if (this.status == status && status != 4) return;

            // A missing provider, context or container aborts before the status field is updated,
            // so a later call with the same status is tried again.
            boolean isReady = true;
            if (viewProvider == null) {
                common.Strings.get("", "");
                isReady = false;
            }
            if (context == null) {
                common.Strings.get("", "");

                isReady = false;
            }
            if (container == null) {
                common.Strings.get("", "");

                isReady = false;
            }

            if (!isReady) return;

            this.status = status;
            // A status seen before reuses its cached view; otherwise the current status view is
            // offered to the provider for reuse.
            View view = viewCache.get(status);
            if (view == null) {
                view = contentView;
            }
            // Any exception from the provider or from the container changes is swallowed, leaving
            // the status field already updated but contentView and the cache unchanged.
            try {
                view = viewProvider.createView(this, view, status);
                if (view == null) {
                    common.Strings.get("", "");
                    return;
                }
                // If the same view is already in the container, it is only moved to the top, and
                // only when it is not already the last child.
                if (view == contentView && container.indexOfChild(view) >= 0) {
                    if (container.indexOfChild(view) != container.getChildCount() - 1) {
                        view.bringToFront();
                    }
                } else {
                    if (contentView != null) {
                        container.removeView(contentView);
                    }
                    // Maximum elevation draws the status view above its siblings whatever their
                    // child order.
                    view.setElevation(Float.MAX_VALUE);
                    container.addView(view);
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    // The params are widened after addView has assigned them, which makes the
                    // overlay fill the container.
                    if (lp != null) {
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                }
                contentView = view;
                viewCache.put(status, view);
            } catch (Exception ignore) {
            }
        }
    }
}
