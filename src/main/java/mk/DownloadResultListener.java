package mk;

import observers.DefaultObserver;
import whatsapp.scan.whatscan.base.BaseMultiItemAdapter;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.ui.adapter.LorreTroMediaListAdapter;

/**
 * The copy of a kept media file into the saved files ended: when it was written the item shows as saved.
 */
public class DownloadResultListener extends DefaultObserver {
    public final LorreTroMediaListAdapter adapter;
    public final BaseMultiItemAdapter.BaseBindingViewHolder holder;

    public DownloadResultListener(LorreTroMediaListAdapter adapter, BaseMultiItemAdapter.BaseBindingViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onNext(Object o) {
        int position = holder.getBindingAdapterPosition();
        if (!Boolean.TRUE.equals(o) || position < 0 || position >= adapter.getData().size()) {
            return;
        }
        WhatsDeleteMediaBean bean = adapter.getData().get(position);
        bean.downloaded = true;
        adapter.notifyItemChanged(position);
    }
}
