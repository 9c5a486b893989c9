/*
 * Keeps one shared banner state: a loader started by show, the banner view BannerListener stores
 * once it loads, an optional placeholder view and a load callback. show starts no new load while a
 * loader is held, clear takes the views off their parents without forgetting them, and release,
 * also reached through load, detaches the loaders and drops the shared instance.
 */
package ads3;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import com.google.ads.ADRequestList;

import ads.mediation.InterstitialLoader;

import common.Strings;

import ads.callback.AdLoadCallback2;

import helpers.ViewUtils;
import model.AdRequest2;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.PolicyUtils;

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
        // Records whether any loader existed, so the release log line is written only when there
        // was something to drop.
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

    /** Starts the banner waterfall unless a banner is loaded or loading, or the user has paid. */
    public void show(Activity activity, ArrayList<AdRequest2> requests) {
        // A non-null bottomAd covers both a load still running and one that ended in a loaded
        // view; after a failure BannerListener clears it, so the next call can try again.
        if (PolicyUtils.isPolicyAccepted(activity) || adView != null || bottomAd != null) {
            return;
        }
        // The listener is bound to this manager, and bottomAd is assigned before load runs, so a
        // second show during the load returns early.
        ADRequestList requestList = new ADRequestList(new BannerListener(this));
        requestList.addAll(requests);
        (bottomAd = new InterstitialLoader()).load(activity, requestList, false);
    }

    /** Puts the loaded banner (or its placeholder) into the screen's container. */
    public boolean attach(Activity activity, ViewGroup container) {
        return ViewUtils.shouldShowView(activity, container);
    }

    /** Takes the banner views off the screens. */
    public void clear() {
        // The references are kept, so hasAdView stays true after clear and a removed view can be
        // added to a container again.
        for (View view : new View[]{adView, placeholderView}) {
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    /** For a paying user: drops the banners and their loads. */
    public void load(Activity activity) {
        // release also nulls the shared instance, so later getInstance calls get a new, empty
        // manager.
        release(activity);
    }

    public boolean hasAdView() {
        return adView != null || placeholderView != null;
    }
}
