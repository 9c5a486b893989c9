// Stand-in for the Vungle / Liftoff ads SDK (com.vungle:vungle-ads), an ad service that is not served or
// rebuilt here: only the members the app calls. Loads answer on the main looper that no ad could be had.
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** What every Vungle ad shares: a load that answers that no ad could be had. */
public abstract class BaseAd {
    protected final Context context;
    protected final String placementId;

    protected BaseAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    protected abstract BaseAdListener currentListener();

    public void load(String adMarkup) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BaseAdListener listener = currentListener();
                if (listener != null) {
                    listener.onAdFailedToLoad(BaseAd.this, new VungleError(10001, "No ad available (stand-in ad SDK)"));
                }
            }
        });
    }

    public boolean canPlayAd() {
        return false;
    }
}
