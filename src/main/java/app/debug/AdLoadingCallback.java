package app.debug;

import app.dialogs.AdLoadingDialog;

/**
 * The debug preview of the ad loading dialog: no ad is asked for, so retry and cancel only close the preview.
 */
public final class AdLoadingCallback implements AdLoadingDialog.AdLoadingListener {
    public final DebugPreferenceFragment fragment;

    public AdLoadingCallback(DebugPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onCancel() {
    }
}
