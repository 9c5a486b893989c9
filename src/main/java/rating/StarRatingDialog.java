/*
 * Shows a rating bar in a centred dialog, passes the star count the user picks to a
 * StarRatingListener and then closes. setupViews() hooks the bar to rate(). rate() reports the
 * count, runs openStore() for five stars and then dismisses. openStore() fires a view intent for
 * the store page and reports either success or that no handler was found. The listener and
 * activity come only from show(Activity, boolean, StarRatingListener); with the constructor alone,
 * every callback is skipped and openStore() uses the dialog's own context.
 */
package rating;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;

import app.dialogs.BaseBindingDialog;
import binding.DialogStarRatingBinding;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Asks for one to five stars. The choice goes to the listener; five stars also open the app's page in the
 * store, whose result goes to the listener as well.
 */
public class StarRatingDialog extends BaseBindingDialog<DialogStarRatingBinding> {
    public static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    public StarRatingListener listener;
    public Activity activity;

    public StarRatingDialog(Context context, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    public void show(Activity activity, boolean cancelable, StarRatingListener listener) {
        this.activity = activity;
        this.listener = listener;
        setCancelable(cancelable);
        // Any dismissal reaches onDismissed(), whether after a rating or by a cancel. The field is
        // read at dismiss time, so clearing the listener later silences it.
        setOnDismissListener(dialog -> {
            if (this.listener != null) {
                this.listener.onDismissed();
            }
        });
        show();
    }

    @Override
    public DialogStarRatingBinding inflateBinding(LayoutInflater inflater) {
        return DialogStarRatingBinding.bind(inflater.inflate(R.layout.dialog_star_rating, null, false));
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void setupViews() {
        binding.ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // fromUser ignores changes made in code, and rating >= 1 ignores a cleared bar. A
            // value such as 3.5 truncates to 3.
            if (fromUser && rating >= 1) {
                rate((int) rating);
            }
        });
    }

    public void rate(int stars) {
        if (listener != null) {
            listener.onRated(stars);
        }
        if (stars == 5) {
            openStore();
        }
        dismiss();
    }

    public void openStore() {
        Context ctx = activity != null ? activity : getContext();
        String url = STORE_URL + ctx.getPackageName();
        // If the package lookup throws, version keeps this initial value and the store page is
        // still tried.
        String version = "";
        try {
            version = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        try {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            if (listener != null) {
                listener.onResult(version, url, "");
            }
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(e);
            }
        }
    }
}
