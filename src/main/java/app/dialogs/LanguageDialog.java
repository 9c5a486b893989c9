/*
 * Shows the app's languages in a list, with the saved language passed to the adapter as the
 * current one. A row tap goes to LanguageItemClickListener, which applies the choice. A tap on the
 * root outside the footer layout dismisses, and taps on the footer are consumed by a shared click
 * listener that does nothing.
 */
package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.storage.AppPreferences;
import binding.FrameListBinding;
import helpers.ViewUtils;
import common.Strings;

import whatsapp.scan.whatscan.ui.adapter.MultiLanguageAdapter;
import whatsapp.scan.whatscan.util.LanguageUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class LanguageDialog extends BaseBindingDialog<FrameListBinding> {
    /**
     * Fixed at 0 in the static initializer and read by NoOpClickListener.
     */
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    public LanguageDialog(Context context) {
        super(context);
    }

    @Override
    public FrameListBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_language, null, false);
        // Tracks the id of the view being looked up so a missing one can be reported.
        int missingId = R.id.ll_root;
        // The ll_root view is held as the binding's footerLayout.
        LinearLayout footerLayout = (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_root);
        if (footerLayout != null) {
            missingId = R.id.lv_language;
            ListView listView = (ListView) ViewUtils.findChildViewById(view, R.id.lv_language);
            if (listView != null) {
                return new FrameListBinding((FrameLayout) view, footerLayout, listView);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }

    @Override
    public void setupViews() {
        LanguageUtils.Language[] languageValues = LanguageUtils.Language.values();
        // Names are copied in enum declaration order, so a row's position equals its language's
        // ordinal. The click listener relies on this when it passes the position straight to
        // setLanguage.
        String[] languages = new String[languageValues.length];
        for (int i = 0; i < languageValues.length; i++) {
            languages[i] = languageValues[i].name;
        }
        // The language saved in preferences tells the adapter which row is current.
        MultiLanguageAdapter adapter = new MultiLanguageAdapter(context, languages, AppPreferences.getInstance(context).language);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(new LanguageItemClickListener(this));
        binding.rootView.setOnClickListener(v -> dismiss());
        // Without this handler, a tap on the footer would reach the root and dismiss the dialog.
        binding.footerLayout.setOnClickListener(NoOpClickListener.INSTANCE);
    }
}
