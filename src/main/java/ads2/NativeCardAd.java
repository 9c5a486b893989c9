/*
 * Loads and renders a card-sized native ad for a host. show reads options from the request's
 * Bundle state, optionally applies a debug request configuration, and calls
 * MobileAdsHelper.initialize. On a successful result, an AdLoader is built on the UI thread with
 * NativeCardLoader and NativeAdListener2, both of which read this object's hostCallback, nativeAd
 * and adUnitId. NativeCardLoader stores the loaded ad here and calls createView. createView
 * rejects blocked text and, unless skipped, video ads, then binds assets and a MediaView into a
 * NativeAdView. preload only destroys an ad held from a previous load.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.List;

import common.Strings;
import app.ads.AdProvider;
import app.ads.NativeAdProvider;
import config.AdConfig2;
import app.logging.Logger2;
import admanager.AdManager;
import app.downloads.DownloadRecordStore;
import app.update.AppUpdateChecker;
import model.AdError2;
import model.AdInfo;
import model.AdRequest2;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * AdMob原生广告实现
 */
public class NativeCardAd extends NativeAdProvider {

    static {
        Strings.decode("", "");
    }

    // Constants
    public static final String KEY_CHOICES_PLACEMENT = Strings.decode("", "");
    /**
     * These keys are looked up in the request Bundle in show; a missing key leaves the default
     * given there.
     */
    public static final String KEY_LAYOUT = Strings.decode("", "");
    public static final String KEY_DEBUG = Strings.decode("", "");
    public static final String KEY_PLACEMENT = Strings.decode("", "");
    public static final String KEY_REQUIRE_CONSENT = Strings.decode("", "");
    public static final String KEY_SKIP_VIDEO = Strings.decode("", "");
    public static final String KEY_MAX_WIDTH = Strings.decode("", "");

    // Instance fields
    public String adUnitId;
    public String placement;
    public boolean debugMode;
    public boolean requireConsent;
    public boolean skipVideoAds;
    /**
     * Pixel width used with aspectRatio to size the MediaView height; when the Bundle lacks it,
     * show uses 90% of the screen width.
     */
    public float maxWidth;
    /**
     * Width-to-height ratio for the media area; it starts at 1.7758986 and is replaced by the
     * first image's ratio only when that lies between 1.25 and 2.0.
     */
    public float aspectRatio;
    public int adChoicesPlacement;
    public int layoutRes;
    /**
     * The ad currently held; set by NativeCardLoader on load and destroyed and cleared by preload.
     */
    public NativeAd nativeAd;
    /**
     * Request config saved in show; its state is cast to Bundle for options, and its owner is cast
     * to String to give the ad unit id at load time.
     */
    public DownloadRecordStore extras;
    /**
     * Set in show; the listeners built at load time reach the host through this field.
     */
    public AdProvider.AdListener2 hostCallback;

    public NativeCardAd() {
        // Defaults that stay in effect when show gets no Bundle or the Bundle lacks a key.
        this.adChoicesPlacement = NativeAdOptions.ADCHOICES_TOP_RIGHT;
        this.layoutRes = R.layout.ad_native_card;
        this.skipVideoAds = false;
        this.aspectRatio = 1.7758986f;
    }

    @Override
    public synchronized void preload(Activity activity) {
        try {
            // The previous ad is destroyed and cleared before a new load; an error from destroy is
            // only logged.
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
        } catch (Throwable e) {
            Logger2.getInstance().logError(e);
        }
    }

    @Override
    public String getPlacementId() {
        // Built by appending lastFiveChars(adUnitId) to a fixed prefix.
        return Strings.decode("", "") + lastFiveChars(adUnitId);
    }

    @Override
    public void show(Activity activity, AdRequest2 request, AdProvider.AdListener2 callback) {
        Logger2.getInstance().log(Strings.decode("", ""));

        // A null callback is a caller error and throws; a missing activity or config is reported
        // through the callback as a failure and ends the request.
        if (activity == null || request.config == null || callback == null) {
            if(callback==null){
                throw new IllegalArgumentException(Strings.decode("", ""));
            }
            callback.onAdFailed(activity,new AdError2(Strings.decode("", "")));
            return;
        }

        // Stored before loading so NativeCardLoader and NativeAdListener2 can reach the callback,
        // and so the load step can read the ad unit id from the config.
        this.hostCallback = callback;
        this.extras= request.config;

        // Options are applied only when the state is non-null; otherwise the fields keep their
        // current values, for example layoutRes stays R.layout.ad_native_card.
        Bundle ex= (Bundle)this.extras.state;
        if (ex != null) {
            debugMode = ex.getBoolean(KEY_DEBUG);
            adChoicesPlacement = ((Bundle)this.extras.state).getInt(KEY_CHOICES_PLACEMENT, NativeAdOptions.ADCHOICES_TOP_RIGHT);
            layoutRes = ((Bundle)this.extras.state).getInt(KEY_LAYOUT, R.layout.ad_native_card);
            placement = ((Bundle)this.extras.state).getString(KEY_PLACEMENT, "");
            skipVideoAds = ((Bundle)this.extras.state).getBoolean(KEY_SKIP_VIDEO, skipVideoAds);
            // Example: on a 1080-pixel-wide screen the default maxWidth is 972.
            maxWidth = ((Bundle)this.extras.state).getFloat(KEY_MAX_WIDTH, activity.getResources().getDisplayMetrics().widthPixels * 0.9f);
            requireConsent = ((Bundle)this.extras.state).getBoolean(KEY_REQUIRE_CONSENT);
        }
        //测试代码
        if(debugMode) {
            // Runs before MobileAdsHelper.initialize, so it takes effect ahead of any load this
            // request starts.
            MobileAdsHelper.applyRequestConfiguration();
        }

        // Loading continues in NativeLoadCallback once initialize reports its result.
        MobileAdsHelper.initialize(activity, requireConsent, new NativeLoadCallback(this, activity, callback));
    }

    /**
     * Builds the card view from the held ad. It returns null when there is no ad, the text is
     * blocked, a video ad must be skipped, or building throws. With adViewReadyBeforeVideoLoaded
     * false, the first image's ratio may update aspectRatio and a MediaView is added. With true,
     * those steps and the video check are skipped and no media view is set.
     */
    @Override
    public synchronized View createView(Activity activity, int layoutResId, boolean adViewReadyBeforeVideoLoaded) {
        Context  context = activity.getApplicationContext();

        Logger2.getInstance().log(Strings.decode("", ""));
        try {
            if (nativeAd == null) return null;


            // Headline and body are joined with a space and checked as one string against the
            // block list.
            if (AdConfig2.isBlocked(context, nativeAd.getHeadline() + " " + nativeAd.getBody())) {
                return null;
            }

            if (!adViewReadyBeforeVideoLoaded) {
                List<NativeAd.Image> listImage = nativeAd.getImages();
                NativeAd.Image image = null;
                if (listImage != null && !listImage.isEmpty()) {
                    image = listImage.get(0);
                }
                if (image != null) {
                    try {
                        //宽高比
                        Drawable drawable = image.getDrawable();
                        if(drawable !=null){
                            // Example: a 1200×628 drawable gives about 1.91, inside 1.25 to 2.0,
                            // so it replaces aspectRatio; a square image gives 1.0 and the
                            // previous ratio is kept.
                            float aspectRatio0= ((float)drawable.getIntrinsicWidth())/drawable.getIntrinsicHeight();
                            if(aspectRatio0>=1.25&&aspectRatio0<=2.0f ){
                                aspectRatio=aspectRatio0;
                            }
                            Logger2.getInstance().log(Strings.decode("", "")+drawable.getIntrinsicWidth()+Strings.decode("", "")+drawable.getIntrinsicHeight()+Strings.decode("", "")+((float)drawable.getIntrinsicWidth())/drawable.getIntrinsicHeight());

                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                try {
                    boolean hasVideo = false;
                    // An exception while reading media content is printed and ignored, so the view
                    // is still built.
                    if (nativeAd.getMediaContent().hasVideoContent()) {
                        Logger2.getInstance().log(Strings.decode("", "")+
                                nativeAd.getMediaContent().getAspectRatio());
                        hasVideo = true;
                    }
                    // A video ad is dropped when skipVideoAds is set or the ban_native_video
                    // config value is 1; the default of 0 allows it.
                    if (hasVideo && (skipVideoAds || AdConfig2.getInt(context, "ban_native_video", 0)==1)) {
                        return null;
                    }
                }catch (Throwable e){
                    e.printStackTrace();
                }

            }


            LayoutInflater inflater = LayoutInflater.from(activity);
            View adNativeCardView = inflater.inflate(layoutResId, null);

            com.google.android.gms.ads.nativead.NativeAdView adView=new com.google.android.gms.ads.nativead.NativeAdView(context.getApplicationContext());
            adView.addView(adNativeCardView);

            adView.setHeadlineView(adNativeCardView.findViewById(R.id.ad_title_textview));
            adView.setBodyView(adNativeCardView.findViewById(R.id.ad_describe_textview));
            adView.setCallToActionView(adNativeCardView.findViewById(R.id.ad_action_button));
            adView.setIconView(adNativeCardView.findViewById(R.id.ad_icon_imageview));
            // The static cover image is hidden and the media container shown, so the MediaView
            // takes its place.
            if(!adViewReadyBeforeVideoLoaded) {
                ((ImageView) adNativeCardView.findViewById(R.id.ad_cover_imageview)).setVisibility(View.GONE);

                LinearLayout coverMediaView = adNativeCardView.findViewById(R.id.ad_cover_mediaview);
                coverMediaView.setVisibility(View.VISIBLE);
                //MediaContent
                MediaView mediaView = new MediaView(context);

                mediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
                // Height is maxWidth divided by aspectRatio; for example, 972 / 1.7758986 gives
                // 547 pixels after the int cast.
                mediaView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (maxWidth / aspectRatio)));

                coverMediaView.addView(mediaView);
                // Image views that the MediaView adds later get adjustViewBounds, so they keep
                // their proportions within the fixed height.
                mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        if (child instanceof ImageView) {
                            ((ImageView) child).setAdjustViewBounds(true);
                        }
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                    }
                });

                adView.setMediaView(mediaView);
                // Media content is attached after the MediaView has been sized and registered on
                // the ad view.
                mediaView.setMediaContent(nativeAd.getMediaContent());
            }
            ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView)adView.getBodyView()).setText(nativeAd.getBody());
            ((TextView)adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            com.google.android.gms.ads.nativead.NativeAd.Image icon=nativeAd.getIcon();
            if(icon!=null){
                ((ImageView)adView.getIconView()).setImageDrawable(icon.getDrawable());
            }else{
                ((ImageView)adView.getIconView()).setVisibility(View.GONE);
            }
            adView.setNativeAd(nativeAd);

            return adView;

        }catch (Throwable e)
        {
            Logger2.getInstance().logError(e);
            return null;
        }
    }

    /**
     * Describes this ad for host callbacks; adUnitId is whatever the last load assigned, or null
     * before any load.
     */
    public AdInfo createAdInfo() {
        return new AdInfo(Strings.decode("", ""), Strings.decode("", ""), adUnitId, null);
    }

    /**
     * 加载回调处理
     */
    private class NativeLoadCallback implements ResultCallback {
        private final NativeCardAd nativeCard;
        private final Activity activity;
        private final AdProvider.AdListener2 listener;

        public NativeLoadCallback(NativeCardAd adapter, Activity act, AdProvider.AdListener2 cb) {
            this.nativeCard = adapter;
            this.activity = act;
            this.listener = cb;
        }

        /**
         * Loading is posted to the activity's UI thread instead of running on the thread that
         * delivers the result.
         */
        @Override
        public void onResult(boolean success) {
            activity.runOnUiThread(new LoadRunnable(this, success));
        }

        private class LoadRunnable implements Runnable {
            private final NativeLoadCallback callback;
            private final boolean success;

            public LoadRunnable(NativeLoadCallback cb, boolean success) {
                this.callback = cb;
                this.success = success;
            }

            @Override
            public void run() {
                // On success the ad unit id is taken from the config and a load request is sent;
                // on failure only the listener is told.
                if (success) {
                    NativeCardAd card = callback.nativeCard;
                    Activity act = callback.activity;
                    DownloadRecordStore bridgeInfo = card.extras;
                    Context context = act.getApplicationContext();

                    try {
                        // The config owner carries the ad unit id; it is copied into card.adUnitId
                        // before the loader is built, so createAdInfo and paid events report it.
                        String bridge = (String)bridgeInfo.owner;

                        if(AppUpdateChecker.updateInProgress){
                            Log.e(Strings.decode("", ""), Strings.decode("", "")+bridge);
                        }
                        if (AppUpdateChecker.isVoiceMuted(context)) {

                        }else {
                            // Sound is unmuted only when neither AppUpdateChecker.isVoiceMuted nor
                            // AdManager.isMuted reports true; otherwise the current mute setting
                            // is left unchanged.
                            boolean muted = AdManager.isMuted(context);
                            if (!muted) {
                                MobileAdsHelper.setMuted(context, false);
                            }
                        }
                        card.adUnitId = bridge;
                        AdLoader.Builder builder = new AdLoader.Builder(context.getApplicationContext(), card.adUnitId);
                        // Both the load listener and the event listener point at this card, so the
                        // loaded ad and later events flow back through its fields.
                        builder.forNativeAd(new NativeCardLoader(card, act.getApplicationContext(), act));

                        builder.withAdListener(new NativeAdListener2(card, context));
                        NativeAdOptions.Builder optBuilder = new NativeAdOptions.Builder();
                        optBuilder.setRequestMultipleImages(false);  //图片集合
                        optBuilder.setReturnUrlsForImageAssets(false);  //图片url还是利用api下载
                        optBuilder.setAdChoicesPlacement(card.adChoicesPlacement); //广告选择图标位置 top right,top left,bottom left, bottom right
                        optBuilder.setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE);  //宽高比例

                        VideoOptions.Builder voBuilder=new VideoOptions.Builder();
                        voBuilder.setStartMuted(true); //默认无声
                        optBuilder.setVideoOptions(voBuilder.build());
                        builder.withNativeAdOptions(optBuilder.build());

                        AdRequest.Builder requestBuilder = new AdRequest.Builder();
                        // A plain request with no extras or targeting.
                        AdRequest req = requestBuilder.build();

                        AdLoader loader = builder.build();
                        loader.loadAd(req);

                    } catch (Throwable e) {
                        // Any failure while building or sending the request is only logged; the
                        // listener gets no failure call from here.
                        Logger2.getInstance().logError(e);
                    }
                } else {
                    if (callback.listener != null) {
                        callback.listener.onAdFailed(callback.activity, new AdError2(Strings.decode("", "")));
                    }
                }
            }
        }
    }
}
