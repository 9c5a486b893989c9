/*
 * Binds the theme dialog, whose root is a RadioGroup holding a system, a light and a dark choice.
 * bind looks up the three buttons in that order, each only after the previous one was found, and
 * builds the binding once all three exist. Otherwise it throws with the name of the first id that
 * was missing.
 */
package binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import helpers.ViewUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * View binding of dialog_theme: the three theme choices.
 */
public final class DialogThemeBinding implements ViewBinding {
    @NonNull
    public final RadioGroup root;
    @NonNull
    public final RadioButton rbThemeSystem;
    @NonNull
    public final RadioButton rbThemeLight;
    @NonNull
    public final RadioButton rbThemeDark;

    public DialogThemeBinding(@NonNull RadioGroup root, @NonNull RadioButton rbThemeSystem, @NonNull RadioButton rbThemeLight,
                              @NonNull RadioButton rbThemeDark) {
        this.root = root;
        this.rbThemeSystem = rbThemeSystem;
        this.rbThemeLight = rbThemeLight;
        this.rbThemeDark = rbThemeDark;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static DialogThemeBinding bind(@NonNull View rootView) {
        // id is updated just before each lookup, so the throw below reports the id that failed.
        // For example, if system and light are found but dark is missing, id is R.id.rb_theme_dark
        // when the exception is built.
        int id = R.id.rb_theme_system;
        RadioButton system = (RadioButton) ViewUtils.findChildViewById(rootView, id);
        if (system != null) {
            id = R.id.rb_theme_light;
            RadioButton light = (RadioButton) ViewUtils.findChildViewById(rootView, id);
            if (light != null) {
                id = R.id.rb_theme_dark;
                RadioButton dark = (RadioButton) ViewUtils.findChildViewById(rootView, id);
                if (dark != null) {
                    // The root view passed in must be the RadioGroup itself, else this cast throws
                    // ClassCastException.
                    return new DialogThemeBinding((RadioGroup) rootView, system, light, dark);
                }
            }
        }
        // Reached on any null lookup. Later lookups are skipped, so only the first missing id is
        // named.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
