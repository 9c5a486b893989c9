package app.ads;

import android.app.Activity;

public abstract class RewardAdProvider extends AdProvider {

    public abstract boolean showAd(Activity context);

    public abstract boolean isReady();
}
