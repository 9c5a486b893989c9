// Stand-in for Play Billing's com.android.billingclient.api.ProxyBillingActivity: the activity that hosts the
// Play purchase sheet. The stand-in never starts it (the app only tests for it with instanceof).
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}
