/*
 * ViewProvider base whose subclasses can supply their own view for statuses 3 and 4; status 1
 * inflates the common empty layout, and any other status, or a null custom view, falls through to
 * a reused or new LoadingStatusCommonView.
 */
package whatsapp.scan.whatscan.base.holder;

import android.view.LayoutInflater;
import android.view.View;

import binding.CommonLayoutEmptyBinding;

public abstract class BaseViewProvider implements StatusHolderManager.ViewProvider {
    
    public abstract View createEmptyView();
    
    @Override
    public View createView(StatusHolderManager.StatusHolder holder, View view, int status) {
        if (status == 1) {
            return CommonLayoutEmptyBinding.inflate(LayoutInflater.from(holder.context)).root;
        } else if (status == 4) {
            View emptyView = createEmptyView();
            if (emptyView != null) {
                return emptyView;
            }
        }
        if (status == 3) {
            View emptyView = createEmptyView();
            if (emptyView != null) {
                return emptyView;
            }
        }
        
        // The previously shown view is kept only if it already is a LoadingStatusCommonView;
        // otherwise a new one is built for this holder.
        if (!(view instanceof LoadingStatusCommonView)) {
            view = new LoadingStatusCommonView(holder);
        }
        
        ((LoadingStatusCommonView) view).setStatus(status);
        return view;
    }
}
