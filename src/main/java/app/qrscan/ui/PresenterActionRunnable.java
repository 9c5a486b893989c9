package app.qrscan.ui;

public final class PresenterActionRunnable implements Runnable {
    public final int kind;
    public final WebBridge presenter;
    public final boolean enabled;

    public PresenterActionRunnable(WebBridge webBridge, boolean z, int i) {
        this.kind = i;
        this.presenter = webBridge;
        this.enabled = z;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WebBridge webBridge = this.presenter;
                webBridge.host.setWebPageVisible(this.enabled);
                return;
            default:
                WebBridge webBridge2 = this.presenter;
                webBridge2.host.setProgressVisible(this.enabled);
                return;
        }
    }
}
