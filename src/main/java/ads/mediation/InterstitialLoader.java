/*
 * Runs the same request waterfall as the banner loader, but for InterstitialListener callers,
 * creating each entry's adapter as a NativeAdProvider by reflection. load validates the listener,
 * resets the position and stops when offline; loadAdapter then tries the entries in order. The
 * shared callback moves to the next entry whenever an adapter fails. Whether the ad may be
 * dismissed comes from the constructor flag, and close events are not passed on. Each terminal
 * failure calls onLoadFailed once and clears listener and activity.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.ads.ADRequestList;

import common.Strings;
import app.ads.AdProvider;
import app.ads.NativeAdProvider;
import app.logging.Logger2;
import model.AdError2;
import model.AdInfo;
import model.AdRequest2;
import network.ConnectivityHelper;
import callbacks.InterstitialListener;

public class InterstitialLoader extends BaseLoader {

    public Activity activity;

    public InterstitialListener listener;
    public NativeAdProvider adapter;
    /**
     * Returned from the callback's isDismissible; true unless the one-argument constructor sets it
     * otherwise.
     */
    public boolean dismissible = true;

    static {
        Strings.decode("", "");
    }

    public InterstitialLoader() {
    }

    public InterstitialLoader(boolean dismissible) {
        this.dismissible = dismissible;
    }

    /**
     * Returns entries in list order and advances index; returns null after the last entry or when
     * the list is missing or empty.
     */
    public final AdRequest2 nextOrder() {
        AdRequest2 ret = null;
        if (adRequests != null && adRequests.size() > 0 && index < adRequests.size()) {
            ret = adRequests.get(index);
            index++;
        }
        return ret;
    }

    /**
     * Throws IllegalArgumentException for a missing listener or one that is not an
     * InterstitialListener; the activity and testMode are set before these checks.
     */
    public void load(Activity activity, ADRequestList lists, boolean isDailyCount) {
        this.activity = activity;
        Context context = this.activity.getApplicationContext();
        testMode = isDailyCount;
        prefKey = "";
        if (lists.getADListener() == null) {
            throw new IllegalArgumentException(Strings.decode("", ""));
        }

        if (lists.getADListener() instanceof InterstitialListener) {
            // Starting at 0 makes each load try the list from the top.
            index = 0;
            listener = (InterstitialListener) lists.getADListener();
            this.adRequests = lists;
            // When offline, the failure is reported without creating any adapter.
            if (ConnectivityHelper.getInstance().isOffline(context)) {
                AdError2 error2 = new AdError2(Strings.decode("", ""));
                if (listener != null) {
                    listener.onLoadFailed(error2);
                }
                listener = null;
                this.activity = null;
                return;
            }

            AdRequest2 item = nextOrder();
            loadAdapter(item);
        } else {
            throw new IllegalArgumentException(Strings.decode("", ""));
        }
    }

    public final void loadAdapter(AdRequest2 item) {
        // An earlier terminal failure nulls activity, so a retry from a late callback ends here.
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
            // The daily cap is rechecked before each entry, so a click during the waterfall can
            // stop later attempts.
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
                    // The previous adapter gets preload with the activity before the new instance
                    // replaces it.
                    if (adapter != null) adapter.preload(activity);
                    // The entry's class must be a NativeAdProvider with a public no-argument
                    // constructor; a failure here ends the whole load instead of trying the next
                    // entry.
                    Class<?> clazz = Class.forName(adapterClass);
                    adapter = (NativeAdProvider) clazz.newInstance();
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
                // An entry with no adapter class is skipped; the recursion ends when nextOrder
                // returns null.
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
     * One instance serves every adapter; it acts on the current adapter and listener fields, not
     * on the adapter that raised the event.
     */
    public AdProvider.AdListener2 callback = new AdProvider.AdListener2() {

        @Override
        public boolean isDismissible() {
            return dismissible;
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
            // The click is counted after the listener call, and only when testMode is set.
            incrementDailyCount(context);
        }

        @Override
        public void onAdLoaded(Context context, View view, AdInfo adInfo) {
            if (adapter != null) {
                adapter.showRewardAd(context);
            }

            if (listener != null) {
                adInfo.orderItem = getCurrentOrder();
                // The listener receives the ad view together with the tagged info.
                listener.onAdLoaded(context, view, adInfo);
            }
        }

        // Close events stop here; the listener is not told.
        @Override
        public void onAdClosed(Context context) {
        }

        @Override
        public void onRewarded(Context context) {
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
            // Tries the next entry; when none is left, loadAdapter reports onLoadFailed and clears
            // the listener.
            loadAdapter(nextOrder());
        }
    };
}
