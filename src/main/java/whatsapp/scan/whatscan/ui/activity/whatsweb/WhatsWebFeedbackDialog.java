/*
 * Shows a feedback dialog that lists every WhatsWebFeedbackType, lets the user pick some of them,
 * and logs analytics events along the way. setupViews fills the RecyclerView with all enum values
 * and wires three exits: the close icon, the back key and the submit button. Close and back each
 * log an event, dismiss the dialog and then call listener.onClose. Submit does nothing while the
 * adapter's selectedTypes list is empty; otherwise it logs each selected type's event, calls
 * listener.onSubmit and then dismisses. The adapter owns the selection, and updateSubmitState only
 * reflects it in the button's opacity.
 */
package whatsapp.scan.whatscan.ui.activity.whatsweb;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import helpers.ViewUtils;

import databinding.DialogWhatsWebFeedbackBinding;

import app.dialogs.BaseBindingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import common.Strings;

import tracking.AdTracker;


import whatsapp.scan.whatscan.bean.WhatsWebFeedbackType;
import whatsapp.scan.whatscan.ui.adapter.WhatsWebFeedbackAdapter;
import whatsapp.scan.whatscan.util.SafeClickListener;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class WhatsWebFeedbackDialog extends BaseBindingDialog<DialogWhatsWebFeedbackBinding> {

    /**
     * Owns the selection state; the submit handler and updateSubmitState both read its
     * selectedTypes list.
     */
    public final WhatsWebFeedbackAdapter adapter = new WhatsWebFeedbackAdapter();
    /**
     * Optional callback; every use is null-checked, so leaving it unset only skips the
     * notifications.
     */
    public Listener listener;

    public WhatsWebFeedbackDialog(Context context) {
        super(context);
    }

    /**
     * Inflates the layout without a parent and checks the four child views in a fixed order; the
     * first missing one ends the chain. For example, if tv_submit is absent, id is still tv_submit
     * when the exception is built.
     */
    @Override
    public DialogWhatsWebFeedbackBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_whats_web_feedback, null, false);
        // Each lookup records its id so a missing view can be reported by name.
        int id = R.id.iv_close;
        AppCompatImageView ivClose = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.iv_close);
        if (ivClose != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                id = R.id.tv_submit;
                AppCompatTextView tvSubmit = (AppCompatTextView) ViewUtils.findChildViewById(view, R.id.tv_submit);
                if (tvSubmit != null) {
                    id = R.id.tv_title;
                    AppCompatTextView tvTitle = (AppCompatTextView) ViewUtils.findChildViewById(view, R.id.tv_title);
                    if (tvTitle != null) {
                        return new DialogWhatsWebFeedbackBinding((ConstraintLayout) view, ivClose, recyclerView, tvSubmit, tvTitle);
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so id holds that view's id and the message
        // ends with its resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(Strings.decode("", "")
                .concat(resourceName));
    }

    @Override
    public void setupViews() {
        AdTracker.logEvent(getContext(), Strings.decode("", ""));
        // Outside taps cannot dismiss the dialog, so it only closes through paths that log an
        // event and notify the listener.
        setCanceledOnTouchOutside(false);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        // Rows appear in enum declaration order, one per constant.
        ArrayList<WhatsWebFeedbackType> data = new ArrayList<>(Arrays.asList(WhatsWebFeedbackType.values()));
        adapter.setNewData(data);
        adapter.selectionListener = new WhatsWebFeedbackAdapter.SelectionListener() {

        };

        binding.ivClose.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                AdTracker.logEvent(getContext(), Strings.decode("", ""));
                // Dismisses before calling onClose, the reverse of the submit path.
                dismiss();
                if (listener != null) {
                    listener.onClose();
                }
            }
        });

        binding.tvSubmit.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                List<WhatsWebFeedbackType> selectedTypes = adapter.selectedTypes;
                // An empty selection returns silently and leaves the dialog open.
                if (ViewUtils.isEmpty(selectedTypes)) {
                    return;
                }

                // Logs one event per selected type, in the order of the adapter's list.
                for (WhatsWebFeedbackType type : selectedTypes) {
                    AdTracker.logEvent(getContext(), type.event);
                }

                if (listener != null) {
                    listener.onSubmit();
                }
                // The listener hears onSubmit while the dialog is still showing.
                dismiss();
            }
        });

        // Sets the starting opacity once the adapter has its data.
        updateSubmitState();
    }

    /**
     * Only dims the button to half opacity when nothing is selected; clicks still arrive and are
     * stopped by the empty check in the submit handler.
     */
    public final void updateSubmitState() {
        List<WhatsWebFeedbackType> selectedTypes = adapter.selectedTypes;
        binding.tvSubmit.setAlpha(ViewUtils.isEmpty(selectedTypes) ? 0.5f : 1f);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default cancel handling in super does not
        // run as well; other keys fall through to it.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            AdTracker.logEvent(getContext(), Strings.decode("", ""));
            dismiss();
            if (listener != null) {
                listener.onClose();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Close covers the close icon and the back key; submit fires only with a non-empty selection.
     */
    public interface Listener {
        void onClose();

        void onSubmit();
    }

}
