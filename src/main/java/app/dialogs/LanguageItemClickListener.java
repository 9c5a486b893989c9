/*
 * Applies a chosen language and reopens the main screen. It passes the tapped row's position to
 * setLanguage on the application context, closes the dialog, then starts MainActivity from the
 * dialog's context.
 */
package app.dialogs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.ui.activity.MainActivity;
import whatsapp.scan.whatscan.util.LanguageUtils;

public final class LanguageItemClickListener implements AdapterView.OnItemClickListener {

    public final LanguageDialog dialog;

    public LanguageItemClickListener(final LanguageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        LanguageDialog dialog = this.dialog;
        // The position is used as a language index, which matches the enum order LanguageDialog
        // builds its rows from.
        LanguageUtils.setLanguage(MyApp.appContext, position, false);
        dialog.dismiss();
        Intent intent = new Intent(dialog.context, MainActivity.class);
        // Together with SINGLE_TOP, this finishes any activities above an existing MainActivity
        // and hands that instance the intent instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        dialog.context.startActivity(intent);
    }
}
