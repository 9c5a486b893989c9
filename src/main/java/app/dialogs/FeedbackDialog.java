/*
 * Shows a thank-you dialog whose single send view closes it. What happens after closing is left to
 * a DismissDispatcher built with this dialog and the code 1. The listener passed to the
 * constructor is stored for that outside handling.
 */
package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.DismissDispatcher;
import binding.FeedbackBinding;
import helpers.ViewUtils;
import common.Strings;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class FeedbackDialog extends BaseBindingDialog<FeedbackBinding> {

    public interface FeedbackListener {

    }

    public FeedbackListener listener;

    public FeedbackDialog(Context context, FeedbackListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public FeedbackBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_feedbac_tanks, null, false);
        TextView sendView = (TextView) ViewUtils.findChildViewById(view, R.id.tv_send);
        // A layout without the send view fails at once, with the missing resource's name in the
        // exception.
        if (sendView == null) {
            String resourceName = view.getResources().getResourceName(R.id.tv_send);
            throw new NullPointerException(Strings.decode("", "").concat(resourceName));
        }
        // The layout root must be a LinearLayout; it becomes the binding's root.
        return new FeedbackBinding((LinearLayout) view, sendView);
    }

    @Override
    public void setupViews() {
        binding.sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Whatever dismisses the dialog, the send tap included, ends up in this dispatcher.
        setOnDismissListener(new DismissDispatcher(this, 1));
    }
}
