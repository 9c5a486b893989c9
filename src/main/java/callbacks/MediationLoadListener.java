package callbacks;

import android.content.Context;
import android.view.View;

import model.AdError2;
import model.AdInfo;

/** What the banner-view waterfall (MediationLoader) tells its client. */
public interface MediationLoadListener {
    void onLoadFailed(AdError2 error);

    void onAdLoaded(Context context, View view, AdInfo adInfo);

    void onAdClicked(Context context, AdInfo adInfo);
}
