/*
 * Deferred call on a WebScanView. kind 0 runs onLoginSuccess and any other kind runs resetQrCode,
 * so one class can serve as either posted action.
 */
package app.qrscan.ui;

// 辅助 Runnable 类
public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final WebScanView view;

    public ViewActionRunnable(WebScanView webScanView, int i) {
        this.kind = i;
        this.view = webScanView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                view.onLoginSuccess();
                return;
            default:
                view.resetQrCode();
                return;
        }
    }
}
