package app.debug;

import observers.DefaultObserver;
import whatsapp.scan.whatscan.util.LogHelper;

/**
 * Receives, for each file the debug import copied, whether its row was written to the downloads database.
 */
public final class ScanResultHandler extends DefaultObserver {
    public final DebugPreferenceFragment fragment;

    public ScanResultHandler(DebugPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object inserted) {
        LogHelper.logToFile("debug import registered: " + inserted);
    }
}
