package ads3;

import android.view.View;

import ads.callback.AdLoadCallback2;
import ads.mediation.InterstitialLoader;

/** Holds the splash screen's native ad: its load, the loaded view and whom to tell. */
public class SplashAdManager {
    public InterstitialLoader splashAd;
    public View adView;
    public AdLoadCallback2 listener;
}
