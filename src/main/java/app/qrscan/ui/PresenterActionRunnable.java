/*
 * Deferred toggle on the presenter's host. kind 0 sets web-page visibility and any other kind sets
 * progress visibility, both to the enabled value captured at construction.
 */
package app.qrscan.ui;

public final class PresenterActionRunnable implements Runnable {
    public final int kind;
    public final WebBridge presenter;
    public final boolean enabled;

    public PresenterActionRunnable(WebBridge webBridge, boolean enabled, int kind) {
        this.kind = kind;
        this.presenter = webBridge;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.presenter.host.setWebPageVisible(this.enabled);
                return;
            default:
                this.presenter.host.setProgressVisible(this.enabled);
                return;
        }
    }
}
