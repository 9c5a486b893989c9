package callbacks;

import android.content.Context;

import model.AdError2;
import model.AdInfo;

/** What the rewarded waterfall (RewardedLoader) tells its client. */
public interface RewardedListener {
    void onLoadFailed(AdError2 error);

    void onAdClicked(Context context, AdInfo adInfo);

    void onAdReady(Context context, AdInfo adInfo);

    void onAdClosed(Context context);

    void onRewarded(Context context);
}
