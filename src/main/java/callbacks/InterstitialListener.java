package callbacks;

import android.content.Context;
import android.view.View;

import model.AdError2;
import model.AdInfo;

/** What the native-view waterfall (InterstitialLoader) tells its client. */
public interface InterstitialListener {
    void onLoadFailed(AdError2 error);

    void onAdClicked(Context context, AdInfo adInfo);

    void onAdLoaded(Context context, View view, AdInfo adInfo);
}
