package whatsapp.scan.whatscan.ads.banner;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.f_2;
import androidx.lifecycle.l_2;

import ads.AdLoader2;

import banner.BannerAdManager;
import banner.BannerListener;

import app.settings.SettingsAdapter;

import app.storage.AppPreferences;

import common.Strings;

import helpers.ViewUtils;

import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.PolicyUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class BottomNativeBannerLifeCycle implements f_2 {
    public Activity activity;
    public ViewGroup container;

    public boolean inflateLayout = false;
    public boolean canShow = true;

    public BottomNativeBannerLifeCycle(Activity activity, ViewGroup viewGroup) {
        this.activity = activity;
        this.container = viewGroup;

        inflateLayout = !SettingsAdapter.getInstance().isBatteryOptimized(activity);
        canShow = SettingsAdapter.getInstance().isTelemetryEnabled(activity);
    }

    @Override
    public void a(l_2 owner) {

        if (PolicyUtils.isPolicyAccepted(activity)) {
            BannerAdManager.getInstance().clear();
            BannerAdManager.getInstance().load(activity);
            return;
        }

        if (SettingsAdapter.getInstance().isUpdateAvailable(activity)) {
            if (!canShow) {
                return;
            }
            if (inflateLayout) {
                BannerAdManager.getInstance().show(activity, AdLoader2.loadAdsForLocale(activity, R.layout.ad_native_banner, ViewUtils.getRootView(activity), -1.0F, AppPreferences.getInstance(activity).autoEnabled));
            }
            BannerAdManager.getInstance().attach(activity, container);
            BannerAdManager.getInstance().listener = new BannerListener() {};

            LogHelper.logToFile(Strings.decode("", "") + activity.getComponentName());
        }
    }

    @Override
    public void d(l_2 owner) {
        if (!SettingsAdapter.getInstance().isUpdateAvailable(activity)) {
            return;
        }
        if (!canShow) {
            return;
        }
        BannerAdManager.getInstance().listener = null;
        LogHelper.logToFile(Strings.decode("", "") + activity.getComponentName());
    }

    @Override
    public void b(l_2 owner) {
    }

    @Override
    public void e(l_2 owner) {
    }

    @Override
    public void f(l_2 owner) {
    }

    @Override
    public void g(l_2 owner) {

    }
}
