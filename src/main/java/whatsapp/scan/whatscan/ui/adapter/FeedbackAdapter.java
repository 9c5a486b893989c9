/*
 * Shows feedback options as plain strings. A row whose text is in selectedItems gets the selected
 * background and white text, and any other row gets the default background and text colour. Every
 * bind attaches a FeedbackItemClickListener that carries the adapter and the row's text.
 */
package whatsapp.scan.whatscan.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import helpers.ViewUtils;

import compat.ColorResolver;

import databinding.ItemFeedbackBinding;

import java.util.ArrayList;

import listeners.FeedbackItemClickListener;

import common.Strings;

import androidx.viewbinding.ViewBinding;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class FeedbackAdapter extends BaseAdapter {

    /**
     * Membership is checked with String equals, so two rows with equal text are highlighted
     * together.
     */
    public ArrayList<String> selectedItems = new ArrayList<>();

    /**
     * Optional hook for selection changes; null unless assigned.
     */
    public SelectionListener selectionListener;

    @Override
    public ViewBinding createViewHolder(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.item_feedback, parent, false);
        if (attach) {
            parent.addView(view);
        }
        // The only child lookup, so a failure always names tv_text.
        TextView tvText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_text);
        if (tvText == null) {
            String resourceName = view.getResources().getResourceName(R.id.tv_text);
            throw new NullPointerException(Strings.decode("", "")
                    .concat(resourceName));
        }
        return new ItemFeedbackBinding((LinearLayout) view, tvText);
    }

    @Override
    public void convert(BaseBindingViewHolder helper, ViewBinding binding, Object item) {
        ItemFeedbackBinding feedbackItem = (ItemFeedbackBinding) binding;
        // Items must be Strings, or this cast fails.
        String text = (String) item;
        feedbackItem.tvText.setText(text);

        // Both branches set both the background and the text colour, so a recycled row never keeps
        // the other state.
        if (selectedItems.contains(text)) {
            feedbackItem.tvText.setBackgroundResource(R.drawable.shape_feedback_item_select_bg);
            // Reading the field makes sure the class is initialised first.
            Object lock = ColorResolver.LOCK;
            feedbackItem.tvText.setTextColor(ColorResolver.ColorCompat.getColor(mContext, R.color.white));
        } else {
            feedbackItem.tvText.setBackgroundResource(R.drawable.shape_feedback_item_bg);
            Object lock = ColorResolver.LOCK;
            feedbackItem.tvText.setTextColor(ColorResolver.ColorCompat.getColor(mContext, R.color.common_text_color));
        }
        // A new listener on each bind captures this row's current text.
        feedbackItem.tvText.setOnClickListener(new FeedbackItemClickListener(this, text));
    }
    
    public interface SelectionListener {
        void onSelectionChanged();
    }
}
