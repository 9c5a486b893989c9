package app.debug;

import observers.DefaultObserver;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Reports on the debug screen's top banner that the dummy chat messages were stored.
 */
public final class DummyMessagesObserver extends DefaultObserver {
    public final DebugPreferenceFragment fragment;

    public DummyMessagesObserver(DebugPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object result) {
        fragment.showMessage(fragment.getString(R.string.debug_dummy_messages_result, String.valueOf(result)));
    }
}
