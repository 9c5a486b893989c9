/*
 * ViewProvider that inflates the common empty layout for status 1 and otherwise reuses or builds a
 * LoadingStatusCommonView set to the requested status.
 */
package whatsapp.scan.whatscan.base.holder;

import android.view.LayoutInflater;
import android.view.View;

import binding.CommonLayoutEmptyBinding;

public class DefaultViewProvider implements StatusHolderManager.ViewProvider {
    @Override
    public View createView(StatusHolderManager.StatusHolder holder, View view, int status) {
        if (status == 1) {
            return CommonLayoutEmptyBinding.inflate(LayoutInflater.from(holder.context)).root;
        }
        // Reusing the passed-in view lets repeated status changes update one overlay instead of
        // inflating a new one each time.
        if (!(view instanceof LoadingStatusCommonView)) {
            view = new LoadingStatusCommonView(holder);
        }

        ((LoadingStatusCommonView) view).setStatus(status);
        return view;
    }
}
