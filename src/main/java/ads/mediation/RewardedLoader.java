/*
 * Runs the request waterfall for rewarded ads. load accepts only a RewardedListener; loadAdapter
 * then tries each entry's RewardAdProvider, created by reflection, until one loads, the list runs
 * out or an error ends the load. The shared callback forwards ready, click, close and reward
 * events to the listener. On a reward, it may log an event for the current adapter's placement
 * through AdConfig, depending on its tracking state. Load failures move to the next entry, and
 * terminal failures notify the listener once and clear it along with the activity.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.ads.ADRequestList;

import common.Strings;
import app.ads.AdProvider;
import app.ads.RewardAdProvider;
import app.adconfig.AdConfig;
import app.logging.Logger2;
import model.AdError2;
import model.AdInfo;
import model.AdRequest2;
import network.ConnectivityHelper;
import callbacks.RewardedListener;

public class RewardedLoader extends BaseLoader {

    public Activity activity;

    public RewardedListener listener;
    /**
     * Adapter from the latest attempt; the reward logging reads its placement id.
     */
    public RewardAdProvider adapter;

    static {
        Strings.decode("", "");
    }

    /**
     * A null listener also fails the instanceof test, so this single check rejects both cases with
     * IllegalArgumentException.
     */
    public void load(Activity activity, ADRequestList lists, boolean isDailyCount) {
        this.activity = activity;
        Context context = this.activity.getApplicationContext();
        testMode = isDailyCount;
        prefKey = "";
        if (!(lists.getADListener() instanceof RewardedListener)) {
            throw new IllegalArgumentException(Strings.decode("", ""));
        }
        index = 0;
        listener = (RewardedListener) lists.getADListener();
        this.adRequests = lists;
        if (ConnectivityHelper.getInstance().isOffline(context)) {
            AdError2 error2 = new AdError2(Strings.decode("", ""));
            // listener is non-null here because it passed the instanceof check.
            listener.onLoadFailed(error2);
            listener = null;
            this.activity = null;
            return;
        }
        loadAdapter(nextOrder());
    }

    /**
     * Hands out entries in order and advances index; returns null when the list is missing, empty
     * or used up.
     */
    public final AdRequest2 nextOrder() {
        AdRequest2 ret = null;
        if (adRequests != null && adRequests.size() > 0 && index < adRequests.size()) {
            ret = adRequests.get(index);
            index++;
        }
        return ret;
    }

    public final void loadAdapter(AdRequest2 item) {
        // A prior terminal failure nulls activity, so retries from late callbacks stop here.
        if (activity == null) {
            AdError2 error2 = new AdError2(Strings.decode("", ""));
            if (listener != null) {
                listener.onLoadFailed(error2);
            }
            listener = null;
            activity = null;
            return;
        }
        Context context = activity.getApplicationContext();
        if (item != null) {
            // The daily click cap is checked again before every entry.
            if (isFrequencyCapped(context)) {
                AdError2 error2 = new AdError2(Strings.decode("", ""));
                if (listener != null) {
                    listener.onLoadFailed(error2);
                }
                listener = null;
                activity = null;
                return;
            }
            String adapterClass = item.adapterClass;
            if (adapterClass != null) {
                try {
                    // The previous adapter gets preload with the activity before it is replaced.
                    if (adapter != null) adapter.preload(activity);
                    // The class must be a RewardAdProvider with a public no-argument constructor;
                    // any exception ends the load instead of trying the next entry.
                    Class<?> clazz = Class.forName(adapterClass);
                    adapter = (RewardAdProvider) clazz.newInstance();
                    adapter.show(activity, item, callback);
                    if (adapter != null) {
                        adapter.showInterstitialAd(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AdError2 error2 = new AdError2(Strings.decode("", ""));
                    if (listener != null) {
                        listener.onLoadFailed(error2);
                    }
                    listener = null;
                    activity = null;
                }
            } else {
                // An entry without an adapter class is skipped.
                loadAdapter(nextOrder());
            }
        } else {
            // Reached when the list is empty or every entry has failed.
            AdError2 error2 = new AdError2(Strings.decode("", ""));
            if (listener != null) {
                listener.onLoadFailed(error2);
            }
            listener = null;
            activity = null;
        }
    }

    /**
     * One instance serves all adapters and reads the current adapter and listener fields.
     */
    public AdProvider.AdListener2 callback = new AdProvider.AdListener2() {

        @Override
        public boolean isDismissible() {
            return false;
        }

        @Override
        public void onAdClicked(Context context, AdInfo adInfo) {
            if (adapter != null) {
                adapter.showOpenAd(context);
            }

            if (listener != null) {
                adInfo.orderItem = getCurrentOrder();
                listener.onAdClicked(context, adInfo);
            }
            incrementDailyCount(context);
        }

        @Override
        public void onAdLoaded(Context context, View view, AdInfo adInfo) {
            if (adapter != null) {
                adapter.showRewardAd(context);
            }
            if (listener != null) {
                adInfo.orderItem = getCurrentOrder();
                // The listener gets only the tagged info through onAdReady, with no view.
                listener.onAdReady(context, adInfo);
            }
        }

        @Override
        public void onAdClosed(Context context) {
            if (listener != null) {
                listener.onAdClosed(context);
            }
        }

        @Override
        public void onRewarded(Context context) {
            // Logging needs both an adapter and a context; the listener is told of the reward
            // either way.
            if (adapter != null) {
                if (context != null) {
                    AdConfig config = AdConfig.getInstance();
                    // -1: tracking state not loaded yet
                    if (config.trackingState == -1) {
                        // Loading on demand lets the check below use the stored state even on the
                        // first reward.
                        config.loadTrackingState(context);
                    }
                    // Any state other than 0 logs the reward against the adapter's placement id; 0
                    // skips the logging.
                    if (config.trackingState != 0) {
                        AdConfig.getInstance().logEvent(context, adapter.getPlacementId(), Strings.decode("", ""));
                    }
                }
            }
            if (listener != null) {
                listener.onRewarded(context);
            }
        }

        @Override
        public void onAdImpression(Context context) {
            if (adapter != null) {
                adapter.showNativeAd(context);
            }
        }

        @Override
        public void onAdLoadFailed(Context context, AdError2 error) {
            Logger2.getInstance().log(error.toString());
            if (adapter != null) {
                adapter.showAdWithSuffix(context, error.toString());
            }
            // Moves on to the next entry; with none left, loadAdapter reports onLoadFailed.
            loadAdapter(nextOrder());
        }
    };
}
