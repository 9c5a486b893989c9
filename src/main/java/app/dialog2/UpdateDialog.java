/*
 * Shows an update prompt in a themed alert dialog. The update button saves the offered version
 * code to preferences, opens the given url through a package-restricted view intent (retrying
 * without the package if that launch throws) and records choice 0. The later button records choice
 * 1 and closes the dialog. Any exception while building or showing the dialog is logged rather
 * than thrown.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import config.AdConfig2;
import app.logging.Logger2;
import common.Strings;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class UpdateDialog {
    public final void showUpdateDialog(final Context context, final String url, String title, String content, final int versionCode, boolean darkTheme) {
        // The dark flag only picks which of the two styles the builder uses.
        int style = darkTheme ? R.style.Ad_UpdateDialog_Dark : R.style.Ad_UpdateDialog_Light;
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, style);
            // A null or empty title falls back to the generic tip string.
            if (TextUtils.isEmpty(title)) {
                builder.setTitle(R.string.ad_tip);
            } else {
                builder.setTitle(title);
            }
            builder.setMessage(content);
            builder.setPositiveButton(R.string.ad_update, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Context ctx = context;
                    // The version code is stored before the launch, so it is saved even when the
                    // launch below fails.
                    AdConfig2.getPreferences(ctx).edit().putInt("update_version", versionCode).apply();

                    try {
                        Intent intent = new Intent(Strings.decode("", ""), Uri.parse(url));
                        intent.setFlags(268435456);
                        intent.setPackage(Strings.decode("", ""));
                        ctx.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent2 = new Intent(Strings.decode("", ""), Uri.parse(url));
                        intent2.setFlags(268435456);
                        ctx.startActivity(intent2);
                    }
                    AdConfig2.recordUpdateChoice(context, 0);
                }
            });
            builder.setNegativeButton(R.string.ad_later, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AdConfig2.recordUpdateChoice(context, 1);
                    dialog.dismiss();
                }
            });
            Dialog dialog = builder.create();
            // Touches outside the dialog do not close it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            Logger2.getInstance().logException(e);
        }
    }

}
