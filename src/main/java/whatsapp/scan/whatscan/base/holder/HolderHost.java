/*
 * Contract for a screen that owns a StatusHolder, exposes its root and content views and reports
 * state and mode integers, in addition to result callbacks.
 */
package whatsapp.scan.whatscan.base.holder;

import android.view.View;

import app.callback.ResultCallback;

public interface HolderHost extends ResultCallback {

    View getView();

    View getContentView();

    void setHolder(StatusHolderManager.StatusHolder holder);

    StatusHolderManager.StatusHolder getHolder();

    int getState();

    int getMode();
}
