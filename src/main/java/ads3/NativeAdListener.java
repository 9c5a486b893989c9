/*
 * Routes native ad events into NativeAdManager and on to the screen registered as its listener. A
 * loaded view is stored as adView, a failure clears bottomAd, and each event reaches the listener
 * after a cast to the activity type imported here, calling its onAdLoaded or onAdTimeout or
 * marking its guide fragment as shown.
 */
package ads3;

import android.content.Context;
import android.view.View;

import common.Strings;

import ads.callback.NativeAdCallback;

import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebHowToActivity;
import whatsapp.scan.whatscan.util.LogHelper;

import model.AdError2;
import model.AdInfo;

import ads.listener.AdListener2;

public class NativeAdListener implements AdListener2 {
        public final NativeAdManager manager;

        public NativeAdListener(NativeAdManager manager) {
            this.manager = manager;
        }

        @Override
        public void onAdLoaded(Context context, View view, AdInfo adInfo) {
            LogHelper.logPlainPair(Strings.decode("",""), Strings.decode("",""));
            if (view != null) {
                this.manager.adView = view;

                NativeAdCallback callback = this.manager.listener;
                if(callback != null) {
                    // The cast requires the registered callback to be that activity; any other
                    // NativeAdCallback throws ClassCastException here.
                    WhatsWebHowToActivity howTo = (WhatsWebHowToActivity) callback;
                    howTo.onAdLoaded();
                }

            }
        }

        @Override
        public void onAdFailed(AdError2 error) {
            LogHelper.logPlainPair(Strings.decode("",""), Strings.decode("","") + error.toString());
            // A failure reaches the screen as onAdTimeout; there is no separate failure call.
            this.manager.bottomAd = null;

            NativeAdCallback callback = this.manager.listener;
            if(callback != null) {
                WhatsWebHowToActivity howTo = (WhatsWebHowToActivity) callback;
                howTo.onAdTimeout();
            }
        }

        @Override
        public void onAdShown(Context context, AdInfo adInfo) {
            LogHelper.logPlainPair(Strings.decode("",""), Strings.decode("",""));

            NativeAdCallback callback = this.manager.listener;
            if(callback != null) {
                WhatsWebHowToActivity howTo = (WhatsWebHowToActivity) callback;
                // The guide fragment may not exist yet, in which case the shown event changes
                // nothing.
                if(howTo.guideFragment != null) {
                    howTo.guideFragment.guideShown = true;
                }
            }
        }

}
