package app.billing;

import listeners.PurchaseCallback;

/** Delivers a failed purchase flow to its callback: kind 1 an error, the others a billing failure. */
public final class ResultTask implements Runnable {
    public final PurchaseCallback callback;
    public final String message;
    public final int kind;

    public ResultTask(PurchaseCallback callback, String message, int kind) {
        this.callback = callback;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (callback == null) {
            return;
        }
        if (kind == 1) {
            callback.onPurchaseError(message);
        } else {
            callback.onBillingFailure(message);
        }
    }
}
