package app.ads;

import android.app.Activity;
import android.view.View;

public abstract class NativeAdProvider extends AdProvider {

    public abstract View createView(Activity activity, int layoutId, boolean isLargeAd);
}
