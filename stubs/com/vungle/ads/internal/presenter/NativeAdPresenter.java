// Stand-in for the Vungle SDK's native-ad presenter (com.vungle:vungle-ads is not served): only the member the app
// names, its dismiss handler of the privacy dialog (the app's merged dismiss listener calls it).
package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

public class NativeAdPresenter {
    /** Whether the presenter's privacy dialog is on screen. */
    public boolean dialogShowing;

    public static void a(NativeAdPresenter presenter, DialogInterface dialog) {
        presenter.dialogShowing = false;
    }
}
