package ads.listener;

import android.content.Context;
import android.view.View;

import model.AdError2;
import model.AdInfo;

public interface AdListener2 {
    void onAdLoaded(Context context, View view, AdInfo adInfo);

    void onAdFailed(AdError2 error);

    void onAdShown(Context context, AdInfo adInfo);
}
