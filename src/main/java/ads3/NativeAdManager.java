/*
 * Keeps one shared native ad state: two loaders, the ad view NativeAdListener stores, a container
 * view and the screen callback. release detaches whichever loaders exist, logs only if one did,
 * clears the views and drops the shared instance; detachContainer empties the container's parent
 * without forgetting the container.
 */
package ads3;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ads.mediation.InterstitialLoader;

import common.Strings;

import ads.callback.NativeAdCallback;

import whatsapp.scan.whatscan.util.LogHelper;

 public class NativeAdManager {

    public static NativeAdManager instance;

    public InterstitialLoader topAd;
    public InterstitialLoader bottomAd;
    public View adView;
    public View containerView;
    public NativeAdCallback listener;
    public final String TAG = Strings.decode("","");

     public static synchronized NativeAdManager getInstance() {
         if (instance == null) {
             instance = new NativeAdManager();
         }
         return instance;
     }

     public void release(Activity activity) {
         boolean released = false;
         // Each loader's adapter gets the activity through preload before its listener and
         // activity links are cleared.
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
         containerView = null;
         adView = null;
         instance = null;
     }

     public void detachContainer() {
         if (containerView != null) {
             // The parent is cast to ViewGroup, so a container whose parent is some other
             // ViewParent throws ClassCastException.
             ViewGroup parent = (ViewGroup) containerView.getParent();
             if (parent != null) {
                 // removeAllViews empties the whole parent, so any siblings of the container are
                 // taken off as well.
                 parent.removeAllViews();
             }
         }
     }

     public boolean hasAdView() {
         return adView != null || containerView != null;
         }
     }
