// Stand-in for the Vungle / Liftoff ads SDK (com.vungle:vungle-ads), an ad service that is not served or
// rebuilt here: only the members the app calls. Loads answer on the main looper that no ad could be had.
package com.vungle.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vungle.ads.internal.ui.view.MediaView;

import java.util.List;

public class NativeAd extends BaseAd {
    private NativeAdListener adListener;
    private int adOptionsPosition;

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public NativeAdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(NativeAdListener listener) {
        adListener = listener;
    }

    @Override
    protected BaseAdListener currentListener() {
        return adListener;
    }

    public void load() {
        load(null);
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdCallToActionText() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public void setAdOptionsPosition(int position) {
        adOptionsPosition = position;
    }

    public void registerViewForInteraction(FrameLayout rootView, MediaView mediaView, ImageView iconView,
                                           List<View> clickableViews) {
    }
}
