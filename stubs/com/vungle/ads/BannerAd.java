// Stand-in for the Vungle / Liftoff ads SDK (com.vungle:vungle-ads), an ad service that is not served or
// rebuilt here: only the members the app calls. Loads answer on the main looper that no ad could be had.
package com.vungle.ads;

import android.content.Context;
import android.view.View;

public class BannerAd extends BaseAd {
    private BannerAdListener adListener;
    private View bannerView;

    public BannerAd(Context context, String placementId, BannerAdSize size) {
        super(context, placementId);
    }

    public void setAdListener(BannerAdListener listener) {
        adListener = listener;
    }

    @Override
    protected BaseAdListener currentListener() {
        return adListener;
    }

    public View getBannerView() {
        return bannerView;
    }

    public void finishAd() {
        bannerView = null;
    }
}
