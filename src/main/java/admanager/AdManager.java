/*
 * A lazily created singleton whose fullScreenShowing flag is set true by four start methods and
 * false by four end methods; isActive, isSuppressed and isMuted all read it. The rewarded part
 * funnels three listener types into the internal Outcome: load calls start, and the show methods
 * call play. Both store the current outcome, which the waterfall's RewardedListener reports to.
 * release preloads through the adapter, then drops the loader and the outcome, so a new load is
 * needed before the next show.
 */
package admanager;

import android.app.Activity;
import android.content.Context;

import com.google.ads.ADRequestList;

import java.util.ArrayList;

import ads.mediation.RewardedLoader;
import callbacks.RewardedListener;
import model.AdError2;
import model.AdInfo;
import model.AdRequest2;

import whatsapp.scan.whatscan.util.PolicyUtils;

/**
 * Knows whether a full-screen ad is on screen (the ad players mark its start and end under several names),
 * and whether ad audio must stay muted. It also holds the rewarded ad that unlocks
 * a feature: its waterfall load and its show, for the screens' three kinds of listeners.
 */
public class AdManager {
    private static AdManager instance;

    public boolean fullScreenShowing;

    /**
     * Synchronized so that two first callers on different threads still share one instance.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void notifyAdShowing(Activity activity) {
        fullScreenShowing = true;
    }

    public void onAdShowing(Activity activity) {
        fullScreenShowing = true;
    }

    public void onAdStarted(Context context) {
        fullScreenShowing = true;
    }

    public void lock(Activity activity) {
        fullScreenShowing = true;
    }

    public void notifyAdDismissed(Context context) {
        fullScreenShowing = false;
    }

    public void onAdHidden(Activity activity) {
        fullScreenShowing = false;
    }

    public void onAdEnded(Context context) {
        fullScreenShowing = false;
    }

    public void unlock(Context context) {
        fullScreenShowing = false;
    }

    /** Ad audio stays muted while another full-screen ad is up. */
    public static boolean isActive(Context context) {
        // The context is ignored; the answer is the singleton's flag.
        return getInstance().fullScreenShowing;
    }

    public static boolean isSuppressed(Context context) {
        return isActive(context);
    }

    public static boolean isMuted(Context context) {
        return isActive(context);
    }

    /** A user who paid for no ads hears none. */
    public static boolean isAdFree(Context context) {
        // True when PolicyUtils accepts the policy or when a full-screen ad is flagged as showing.
        return PolicyUtils.isPolicyAccepted(context) || isActive(context);
    }

    // ---- the rewarded ad ----

    /** What a screen hears of a rewarded load and show. */
    interface Outcome {
        void loaded();

        void failed();

        void rewarded();

        void closed(boolean rewarded);

        void showFailed();
    }

    /**
     * Null until start, and null again after release or a failed load.
     */
    public RewardedLoader rewardedLoader;
    Outcome outcome;
    /**
     * Set by the waterfall's onRewarded and cleared at each play, so a reward from an earlier show
     * is not counted.
     */
    boolean rewardEarned;

    public boolean isLoaded() {
        // All three must hold: a loader exists, it has an adapter, and the adapter reports ready.
        return rewardedLoader != null && rewardedLoader.adapter != null && rewardedLoader.adapter.isReady();
    }

    public boolean isAdReady() {
        return isLoaded();
    }

    /**
     * Only load results reach this listener; reward and close events are dropped.
     */
    public void load(Activity activity, ArrayList<AdRequest2> requests, final listeners.AdListener2 listener) {
        start(activity, requests, new Outcome() {
            public void loaded() { listener.onAdLoaded(); }
            public void failed() { listener.onAdFailed(); }
            public void rewarded() { }
            public void closed(boolean rewarded) { }
            public void showFailed() { }
        });
    }

    public void loadAd(Activity activity, ArrayList<AdRequest2> requests, listeners.AdListener2 listener) {
        load(activity, requests, listener);
    }

    public void show(Activity activity, final listeners.AdResultListener listener) {
        play(activity, new Outcome() {
            public void loaded() { }
            public void failed() { }
            public void rewarded() { listener.onRewarded(); }
            // Here both a close and a failed show report onAdClosed(false), whatever rewardEarned
            // was.
            public void closed(boolean rewarded) { listener.onAdClosed(false); }
            public void showFailed() { listener.onAdClosed(false); }
        });
    }

    public void show(Activity activity, final listener.AdResultListener listener) {
        play(activity, new Outcome() {
            public void loaded() { }
            public void failed() { }
            public void rewarded() { }
            // This listener gets the real reward flag captured in onAdClosed.
            public void closed(boolean rewarded) { listener.onAdClosed(rewarded); }
            public void showFailed() { listener.onAdShowFailed(); }
        });
    }

    public void showAd(Activity activity, final adlistener.AdResultListener listener) {
        play(activity, new Outcome() {
            public void loaded() { }
            public void failed() { }
            public void rewarded() { }
            public void closed(boolean rewarded) { listener.onResult(rewarded); }
            public void showFailed() { listener.onFailed(); }
        });
    }

    /** Loads the rewarded waterfall; a loaded ad answers at once. A paying user needs none. */
    void start(Activity activity, ArrayList<AdRequest2> requests, Outcome outcome) {
        // The answer comes synchronously, before start returns, and the loaded ad is kept.
        if (isLoaded()) {
            outcome.loaded();
            return;
        }
        // With the policy accepted, failed is reported and no request is made.
        if (PolicyUtils.isPolicyAccepted(activity)) {
            outcome.failed();
            return;
        }
        this.outcome = outcome;
        ADRequestList list = new ADRequestList(new RewardedListener() {
            @Override
            public void onLoadFailed(AdError2 error) {
                // A failed load drops the loader but keeps the outcome, which hears failed.
                rewardedLoader = null;
                Outcome current = AdManager.this.outcome;
                if (current != null) {
                    current.failed();
                }
            }

            @Override
            public void onAdClicked(Context context, AdInfo adInfo) {
            }

            @Override
            public void onAdReady(Context context, AdInfo adInfo) {
                Outcome current = AdManager.this.outcome;
                if (current != null) {
                    current.loaded();
                }
            }

            @Override
            public void onAdClosed(Context context) {
                Outcome current = AdManager.this.outcome;
                // The outcome and the reward flag are read before release, since release clears
                // the outcome.
                boolean rewarded = rewardEarned;
                // A null activity is passed on to the adapter's preload.
                release(null);
                if (current != null) {
                    current.closed(rewarded);
                }
            }

            @Override
            public void onRewarded(Context context) {
                rewardEarned = true;
                Outcome current = AdManager.this.outcome;
                if (current != null) {
                    current.rewarded();
                }
            }
        });
        list.addAll(requests);
        // release clears any earlier loader and also nulls outcome, so outcome is assigned again
        // on the next line.
        release(activity);
        this.outcome = outcome;
        (rewardedLoader = new RewardedLoader()).load(activity, list, false);
    }

    /** Shows the loaded rewarded ad; without one the show fails at once. */
    void play(Activity activity, Outcome outcome) {
        // Without a loaded ad, showFailed is called synchronously and nothing is stored.
        if (!isLoaded()) {
            outcome.showFailed();
            return;
        }
        this.outcome = outcome;
        rewardEarned = false;
        // When the adapter declines to show, the loader is released and the screen hears
        // showFailed at once.
        if (!rewardedLoader.adapter.showAd(activity)) {
            release(activity);
            outcome.showFailed();
        }
    }

    void release(Activity activity) {
        if (rewardedLoader != null) {
            if (rewardedLoader.adapter != null) {
                // The adapter is asked to preload before its loader is dropped.
                rewardedLoader.adapter.preload(activity);
            }
            rewardedLoader.listener = null;
            rewardedLoader.activity = null;
            rewardedLoader = null;
        }
        // The outcome is cleared even when no loader was held.
        outcome = null;
    }

    /** Drops the rewarded ad (the user has paid). */
    public void destroy(Activity activity) {
        release(activity);
    }
}
