/*
 * Adds each ad revenue value from the ads listener callback to a stored float total. Once the
 * total reaches 0.01, it sends the total as a Firebase Analytics event. Each call reads the total,
 * adds the bundle's value, then either sends the event and stores zero or stores the new total.
 * The shared AppContextHolder supplies the Context and falls back to the app-wide one when it has
 * none.
 */
package app.tracking;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import ads2.MobileAdsHelper;
import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.PreferenceStore;

public class RevenueReporter implements MobileAdsHelper.Listener {
    public final AppContextHolder owner;

    public RevenueReporter(AppContextHolder owner) {
        this.owner = owner;
    }

    @Override
    public void recordRevenue(Bundle bundle) {
        // The fallback Context is kept in the holder for later calls; if both are null the value
        // is dropped and nothing is stored.
        if (this.owner.appContext == null) {
            this.owner.appContext = MyApp.appContext;
        }
        if (this.owner.appContext == null) {
            return;
        }
        SharedPreferences preferences = PreferenceStore.getInstance().getPreferences(this.owner.appContext);
        String e = common.Strings.decode("","");
        float totalValueMicros = preferences.getFloat(e, 0f);
        double valueUsd = bundle.getDouble(common.Strings.decode("",""));
        totalValueMicros+=(float) valueUsd;
        LogHelper.logPlainPair(AppContextHolder.logTag,common.Strings.decode("","")+valueUsd+
                common.Strings.decode("","")+totalValueMicros);
        // Accumulated value is reported once it reaches the threshold, then reset
        boolean canUpload = (double) totalValueMicros >= 0.01;
        // v is what gets stored: zero after an upload resets the total, otherwise the unsent total
        // carries over, e.g. a stored 0.004 plus 0.003 gives 0.007, which is below 0.01 and is
        // kept.
        float v=0;
        if (canUpload) {
            Bundle param = new Bundle();
            param.putDouble(common.Strings.decode("",""),totalValueMicros);
            param.putString(common.Strings.decode("",""),common.Strings.decode("",""));
            FirebaseAnalytics.getInstance(this.owner.appContext).logEvent(common.Strings.decode("","")
                    ,param);
            LogHelper.logPlainPair(AppContextHolder.logTag,common.Strings.decode("",""));
        }else {
            v=totalValueMicros;
        }
        PreferenceStore.getInstance()
                .getPreferences(this.owner.appContext)
                .edit()
                .putFloat(common.Strings.decode("",""),v)
                .apply();
    }
}
