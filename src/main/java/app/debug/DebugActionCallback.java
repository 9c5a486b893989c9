package app.debug;

import id.AccessibilityPrompt;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The debug preview's answer to the access prompt: the choice is shown on the top banner.
 */
public final class DebugActionCallback implements AccessibilityPrompt.Callback {
    public final DebugPreferenceFragment fragment;

    public DebugActionCallback(DebugPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean allowed) {
        fragment.showMessage(fragment.getString(allowed ? android.R.string.ok : android.R.string.cancel));
    }
}
