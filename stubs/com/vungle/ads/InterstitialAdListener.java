// Stand-in for the Vungle / Liftoff ads SDK (com.vungle:vungle-ads), an ad service that is not served or
// rebuilt here: only the members the app calls. Loads answer on the main looper that no ad could be had.
package com.vungle.ads;

public interface InterstitialAdListener extends BaseAdListener {
}
