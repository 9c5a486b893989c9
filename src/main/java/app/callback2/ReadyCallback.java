/*
 * No-argument callback, invoked through onReady when something is ready.
 */
package app.callback2;

public interface ReadyCallback {

    void onReady();
}
