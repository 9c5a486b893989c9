/*
 * Binds each WhatsWebFeedbackType to a CheckedTextView whose checked state mirrors whether the
 * type is in selectedTypes. The list is the single record of the chosen reasons, and each tap
 * updates both the list and the view.
 */
package whatsapp.scan.whatscan.ui.adapter;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import whatsapp.scan.whatscan.bean.WhatsWebFeedbackType;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The feedback reasons as a list of check boxes; a tap adds the reason to the chosen ones or takes it away.
 */
public class WhatsWebFeedbackAdapter extends BaseQuickAdapter<WhatsWebFeedbackType, BaseViewHolder> {

    public interface SelectionListener {
    }

    public SelectionListener selectionListener;
    public final List<WhatsWebFeedbackType> selectedTypes = new ArrayList<>();

    public WhatsWebFeedbackAdapter() {
        super(R.layout.item_whats_web_feedback);
    }

    @Override
    protected void convert(BaseViewHolder holder, WhatsWebFeedbackType type) {
        CheckedTextView view = holder.getView(R.id.tv_feedback_type);
        view.setText(type.title);
        // Set on every bind so a recycled row shows this type's state, not the previous one's.
        view.setChecked(selectedTypes.contains(type));
        view.setOnClickListener(v -> {
            // remove returns false when the type was not chosen, and then it is added; two taps on
            // the same row add and then remove it, so the list never holds a type twice.
            if (!selectedTypes.remove(type)) {
                selectedTypes.add(type);
            }
            view.setChecked(selectedTypes.contains(type));
        });
    }
}
