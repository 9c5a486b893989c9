package callbacks;

import android.content.Context;

import model.AdError2;
import model.AdInfo;

/** What the full-screen waterfall (BannerLoader) tells its client. */
public interface AdEventListener {
    void onLoadFailed(AdError2 error);

    void onAdClicked(Context context, AdInfo adInfo);

    void onAdReady(Context context, AdInfo adInfo);

    void onAdClosed(Context context);
}
