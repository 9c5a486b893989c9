package ads3;

import android.app.Activity;
import android.view.View;

import ads.mediation.InterstitialLoader;

import common.Strings;

import ads.callback.AdLoadCallback2;

import whatsapp.scan.whatscan.util.LogHelper;

public class BannerManager {
        public static final String TAG = Strings.decode("","");
        public static BannerManager instance;

        public InterstitialLoader topAd;
        public InterstitialLoader bottomAd;
        public View adView;
        public View placeholderView;
        public AdLoadCallback2 listener;

        public static synchronized BannerManager getInstance() {
            if (instance == null) {
                instance = new BannerManager();
            }
            return instance;
        }

    public void release(Activity activity) {
        boolean released = false;
        if (topAd != null) {
            released = true;
            if (topAd.adapter != null) {
                topAd.adapter.preload(activity);
            }
            topAd.listener = null;
            topAd.activity = null;
            topAd = null;
        }
        if (bottomAd != null) {
            released = true;
            if (bottomAd.adapter != null) {
                bottomAd.adapter.preload(activity);
            }
            bottomAd.listener = null;
            bottomAd.activity = null;
            bottomAd = null;
        }
        if (released) {
            LogHelper.logPlainPair(TAG, Strings.decode("",""));
        }
        placeholderView = null;
        adView = null;
        instance = null;
    }

    public boolean hasAdView() {
        return adView != null || placeholderView != null;
    }
}
