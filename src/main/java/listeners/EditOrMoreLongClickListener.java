package listeners;

import android.view.View;

/**
 * Long press on the select/more button of a document row: taken, so that the row's own long press does not run.
 */
public final class EditOrMoreLongClickListener implements View.OnLongClickListener {
    public static final EditOrMoreLongClickListener INSTANCE = new EditOrMoreLongClickListener();

    private EditOrMoreLongClickListener() {
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
