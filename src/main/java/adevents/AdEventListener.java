/*
 * Callbacks for an ad's close, load, click and failure; load and click carry an AdInfo.
 */
package adevents;

import android.content.Context;

import model.AdError2;
import model.AdInfo;

public interface AdEventListener {
    void onAdClosed(Context context);

    void onAdLoaded(Context context, AdInfo adInfo);

    void onAdClicked(Context context, AdInfo adInfo);

    void onAdFailed(AdError2 error);
}
