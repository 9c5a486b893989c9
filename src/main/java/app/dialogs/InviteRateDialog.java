/*
 * Asks the user to rate the app with two choices, good and not really. Each choice records a flag,
 * notifies the listener and dismisses. The dismiss listener calls onDismissed only when neither
 * flag is set, so a close by back key or any other path is reported apart from an actual choice.
 * Every listener call is skipped when the listener is null.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.TwoTextLinearBinding;
import helpers.ViewUtils;
import common.Strings;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class InviteRateDialog extends BaseBindingDialog<TwoTextLinearBinding> implements View.OnClickListener {

    public interface InviteRateListener {
        void onGood();

        void onNotReally();

        void onDismissed();
    }

    public InviteRateListener listener;

    /**
     * Set before dismiss() runs, so the dismiss listener already sees which choice was made.
     */
    public boolean goodClicked = false;
    public boolean notReallyClicked = false;

    public InviteRateDialog(Context context, InviteRateListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public TwoTextLinearBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_invite_rate, null, false);
        // Tracks the id of the view being looked up so a missing one can be reported.
        int missingId = R.id.tv_good;
        TextView goodView = (TextView) ViewUtils.findChildViewById(view, R.id.tv_good);
        if (goodView != null) {
            missingId = R.id.tv_not_really;
            TextView notReallyView = (TextView) ViewUtils.findChildViewById(view, R.id.tv_not_really);
            if (notReallyView != null) {
                // firstText holds the good view and secondText the not-really view, which is how
                // onClick tells them apart.
                return new TwoTextLinearBinding((LinearLayout) view, goodView, notReallyView);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }

    @Override
    public void setupViews() {
        binding.firstText.setOnClickListener(this);
        binding.secondText.setOnClickListener(this);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Tapping good sets goodClicked, calls onGood and then dismisses, so onDismissed
                // is skipped. Closing with back leaves both flags false, so onDismissed fires
                // once.
                if (!goodClicked && !notReallyClicked && listener != null) {
                    listener.onDismissed();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == binding.firstText) {
            goodClicked = true;
            if (listener != null) {
                listener.onGood();
            }
        } else if (view == binding.secondText) {
            notReallyClicked = true;
            if (listener != null) {
                listener.onNotReally();
            }
        }
        // Runs after either branch, so the dialog always closes once a choice is reported.
        dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Delegates unchanged, so the back key still closes the dialog and leads to onDismissed.
        return super.onKeyDown(keyCode, event);
    }
}
