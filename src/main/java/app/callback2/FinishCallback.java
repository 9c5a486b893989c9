/*
 * No-argument callback, invoked through onFinish when something finishes.
 */
package app.callback2;

public interface FinishCallback {

    void onFinish();
}
