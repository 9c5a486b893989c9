// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is an ad service
// that is not rebuilt here: only the members the app calls. Loads answer on the main looper that no ad could be had.
package com.google.android.gms.ads;

import android.app.Activity;

/** The SDK's full-screen ad screen; the app only tests for it with instanceof. */
public final class AdActivity extends Activity {
}
