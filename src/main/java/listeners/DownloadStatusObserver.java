/*
 * Reacts to the Boolean result of saving one recent status: true marks the item, swaps the cell's
 * download icon and shows a success toast, while false only shows a failure toast.
 */
package listeners;

import app.media.model.MediaFile;
import binding.ItemRecentStatusBinding;
import observers.DefaultObserver;
import whatsapp.scan.whatscan.ui.adapter.RecentStatusAdapter;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** The result of saving one recent status from its cell: the cell shows it saved, or a toast says it failed. */
public class DownloadStatusObserver extends DefaultObserver {
    public final RecentStatusAdapter adapter;
    public final MediaFile item;
    public final ItemRecentStatusBinding binding;

    public DownloadStatusObserver(RecentStatusAdapter adapter, MediaFile item, ItemRecentStatusBinding binding) {
        this.adapter = adapter;
        this.item = item;
        this.binding = binding;
    }

    @Override
    public void onNext(Object obj) {
        // The emitted value is unboxed directly, so a null or non-Boolean value throws here.
        if ((Boolean) obj) {
            // Success is recorded on the item itself, in its isDeleted field, rather than in the
            // adapter.
            item.isDeleted = true;
            binding.ivDownload.setImageResource(R.drawable.ic_img_download_successful);
            ToastUtils.showToastMessage(adapter.mContext, adapter.mContext.getString(R.string.whatscan_download_success), true);
            return;
        }
        ToastUtils.showToastMessage(adapter.mContext, adapter.mContext.getString(R.string.whatscan_file_download_failed), false);
    }
}
