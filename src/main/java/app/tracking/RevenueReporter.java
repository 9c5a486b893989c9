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
        if (this.owner.appContext == null) {
            this.owner.appContext = MyApp.appInstance;
        }
        if (this.owner.appContext == null) {
            return;
        }
        SharedPreferences preferences = PreferenceStore.getInstance().getPreferences(this.owner.appContext);
        String e = strings.Strings.decode("","");
        float totalValueMicros = preferences.getFloat(e, 0f);
        double valueUsd = bundle.getDouble(strings.Strings.decode("",""));
        totalValueMicros+=(float) valueUsd;
        LogHelper.logPlainPair(AppContextHolder.logTag,strings.Strings.decode("","")+valueUsd+
                strings.Strings.decode("","")+totalValueMicros);
        // Accumulated value is reported once it reaches the threshold, then reset
        boolean canUpload = (double) totalValueMicros >= 0.01;
        float v=0;
        if (canUpload) {
            Bundle param = new Bundle();
            param.putDouble(strings.Strings.decode("",""),(float) totalValueMicros);
            param.putString(strings.Strings.decode("",""),strings.Strings.decode("",""));
            FirebaseAnalytics.getInstance(this.owner.appContext).a.zzy(strings.Strings.decode("","")
                    ,param);
            LogHelper.logPlainPair(AppContextHolder.logTag,strings.Strings.decode("",""));
        }else {
            v=totalValueMicros;
        }
        PreferenceStore.getInstance()
                .getPreferences(this.owner.appContext)
                .edit()
                .putFloat(strings.Strings.decode("",""),v)
                .apply();
    }
}
