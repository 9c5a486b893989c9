/*
 * Keeps one ad on screen while its replacement loads. loadAdapter creates each request entry's
 * SimpleAdProvider by reflection into nextAdapter, while adapter stays the one whose view is
 * shown. When nextAdapter reports a load, the callback empties the old view's parent, calls
 * preload on the old adapter, promotes nextAdapter to adapter and hands the new view to the
 * listener. Load failures move on through the request list as in the other loaders. destroy calls
 * preload on both adapters and drops the listener and activity.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.ads.AdProvider;
import app.ads.SimpleAdProvider;

import com.google.ads.ADRequestList;

import callbacks.MediationLoadListener;
import app.logging.Logger2;
import model.AdError2;
import model.AdInfo;
import model.AdRequest2;
import network.ConnectivityHelper;
import common.Strings;

public class MediationLoader extends BaseLoader {

    public Activity activity;

    public MediationLoadListener listener;
    /**
     * Adapter whose ad was last delivered to the listener; impression and click events go to it.
     */
    public SimpleAdProvider adapter;
    /**
     * Adapter for the attempt in progress; after a successful load it equals adapter until the
     * next attempt replaces it.
     */
    public SimpleAdProvider nextAdapter;
    /**
     * View last handed to the listener; its parent is emptied when a newer ad arrives.
     */
    public View adView;

    static {
        Strings.decode("", "");
    }

    public MediationLoader() {
    }

    /**
     * Shared by every adapter this loader creates, and acts on the current field values rather
     * than on the adapter that raised the event.
     */
    public AdProvider.AdListener2 callback = new AdProvider.AdListener2() {

        @Override
        public boolean isDismissible() {
            return false;
        }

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
            // The failure is reported to the adapter that was loading, not to the one on screen.
            if (nextAdapter != null) {
                nextAdapter.showAdWithSuffix(context, error.toString());
            }
            loadAdapter(nextOrder());

        }

        // Does nothing when no listener is attached, so the loaded adapter is not promoted and its
        // view is not recorded.
        @Override
        public void onAdLoaded(Context context, View view, AdInfo adInfo) {
            // context: this is Activity context
            if (listener != null) {
                // The identity check skips teardown when the adapter that loaded is already the
                // one on screen.
                if (adapter != null && adapter != nextAdapter) {
                    if (adView != null) {
                        // removeAllViews empties the whole container that held the previous view,
                        // not only that view.
                        ViewGroup vg = (ViewGroup) adView.getParent();
                        if (vg != null) {
                            vg.removeAllViews();
                        }
                    }
                    // The cast requires the callback context to be an Activity; any other Context
                    // throws ClassCastException.
                    adapter.preload((Activity) context);
                }
                adapter = nextAdapter;
                if (adapter != null) {
                    adapter.showRewardAd(context);
                }
                adInfo.orderItem = getCurrentOrder();
                listener.onAdLoaded(context, view, adInfo);
                // Stored after the listener call, so the next replacement can find this view's
                // parent.
                adView = view;
            }
        }

        @Override
        public void onAdClicked(Context context, AdInfo adInfo) {
            // Here the click is counted before the listener is called, unlike in the other
            // loaders.
            incrementDailyCount(context);
            if (adapter != null) {
                adapter.showOpenAd(context);
            }

            if (listener != null) {
                adInfo.orderItem = getCurrentOrder();
                listener.onAdClicked(context, adInfo);
            }
        }
    };

    /**
     * Calls preload on the shown adapter and, when it differs, on the loading one, so a shared
     * instance is handled once. Afterwards a late load failure retries into loadAdapter, finds no
     * activity, and reports to nobody because the listener is null.
     */
    public void destroy(Activity act) {
        if (adapter != null) {
            adapter.preload(act);
        }

        if (nextAdapter != null && adapter != nextAdapter) {
            nextAdapter.preload(act);
        }
        listener = null;
        activity = null;
    }

    /**
     * Returns the next entry and advances index, or null when the list is missing, empty or used
     * up.
     */
    public AdRequest2 nextOrder() {
        AdRequest2 ret = null;
        if (adRequests != null && adRequests.size() > 0 && index < adRequests.size()) {
            ret = adRequests.get(index);
            index++;
        }
        return ret;
    }

    /**
     * Throws IllegalArgumentException when the listener is missing or is not a
     * MediationLoadListener; otherwise it restarts the waterfall at entry 0, unless the device is
     * offline.
     */
    public void load(Activity activity, ADRequestList lists, boolean isDailyCount) {
        this.activity = activity;
        Context context = this.activity.getApplicationContext();
        testMode = isDailyCount;
        prefKey = "";
        if (lists.getADListener() == null) {
            throw new IllegalArgumentException(Strings.decode("", ""));
        }

        if (lists.getADListener() instanceof MediationLoadListener) {
            index = 0;
            listener = (MediationLoadListener) lists.getADListener();
            this.adRequests = lists;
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
            // The cap is checked before each entry; reaching it ends the load with onLoadFailed.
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
                    // Nothing is called on the previous nextAdapter before it is overwritten,
                    // while adapter keeps the ad on screen. Any reflection or cast error ends the
                    // whole load.
                    Class<?> clazz = Class.forName(adapterClass);
                    nextAdapter = (SimpleAdProvider) clazz.newInstance();
                    nextAdapter.show(activity, item, callback);
                    if (nextAdapter != null) {
                        nextAdapter.showInterstitialAd(context);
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
                // An entry without an adapter class is skipped in favour of the next one.
                loadAdapter(nextOrder());
            }
        } else {
            // Reached when no entries remain; the listener hears once and is then cleared.
            AdError2 error2 = new AdError2(Strings.decode("", ""));
            if (listener != null) {
                listener.onLoadFailed(error2);
            }
            listener = null;
            activity = null;
        }
    }
}
