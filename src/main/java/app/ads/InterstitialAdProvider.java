package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import config.AdConfig2;
import app.dialog2.LoadingDialog;

public abstract class InterstitialAdProvider extends AdProvider {

    public boolean isDebug= false;

    public int debugLoadingResId=-1;

    public boolean showProgress;

    public long progressDelayMs;

    public LoadingDialog resolveAd(Context context, String adConfigKey,String adDebugConfigKey
            ,String suffix) {
        int adId = 0;
        try {
            if (!TextUtils.isEmpty(adConfigKey)) {
                String ads;
                if(!TextUtils.isEmpty(suffix)){
                    ads = AdConfig2.getValue(context,suffix,adDebugConfigKey, "");
                }else{
                    ads = AdConfig2.getValue(context,null,adDebugConfigKey, "");
                }

                if(!TextUtils.isEmpty(ads)){
                    JSONObject json = new JSONObject(ads);
                    adId = json.optInt(adConfigKey, 0);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isDebug) {
            if (debugLoadingResId > 0) {
                adId = debugLoadingResId;
            }
        }

        LoadingDialog loadingDialog = null;
        if (adId > 0) {
            loadingDialog = new LoadingDialog(context, adId);
            return loadingDialog;
        }
        return null;
    }


    public abstract void loadAd(Activity context, ResultCallback resultCallback);

    public abstract boolean isAdReady();

    public interface ResultCallback {
        void onResult(boolean success);
    }
}
