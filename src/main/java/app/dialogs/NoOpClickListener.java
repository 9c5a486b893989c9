package app.dialogs;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        // Only reads LanguageDialog's field; the click itself is swallowed.
        int index = LanguageDialog.DEFAULT_INDEX;
    }
}
