/*
 * Builds ordered lists of ad requests for banner, interstitial, app-open, video and native-slot
 * placements. All of its methods are static and share no mutable state, so every call starts from
 * a fresh params object and a fresh list. Each loader first appends its unit or slot requests
 * through Preconditions2. It then picks a list of names: the entry under the format key (or a
 * per-type default key) in the JSON that AdConfig2.load returns, filtered by getAds, or a built-in
 * list when none is found. The list and that configuration go to AdDispatcher and AdHelper, some
 * loaders append one more request carrying the count in a Bundle, and a Preconditions2 order step
 * runs last, using either the configuration or the URL-built one. The region-aware entry points
 * pick one of three constant groups by region code before delegating.
 */
package ads;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.bootstrap.FlutterBootstrap;
import appbase.BaseApplication;

import config.AdConfig;

import dispatch.AdDispatcher;

import app.downloads.DownloadRecordStore;

import formats.AdFormat;

import mediation.AdHelper;

import config.AdConfig2;

import requestparams.AdRequestParams;

import model.AdRequest2;

import slots.AdSlot;
import slots.AdSlotType;
import slots.AdUnit;

import common.Strings;

import types.AdType;

import urls.AdUrlBuilder;

import util.Preconditions2;

import java.util.ArrayList;

import whatsapp.scan.whatscan.util.PolicyUtils;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only constants and static methods; nothing is instantiated, and the constants are read
 * both by the loaders below and by callers through the public aliases.
 */
public class AdLoader2 {

    /**
     * Banner format keys, one normal and one small per region group; loadAdsForLocale wraps one of
     * them in an AdFormat, and its key is what loadBannerAds looks up in the loaded JSON.
     */
    public static final String BANNER_FORMAT_OTHER = Strings.decode("", "");
    public static final String BANNER_FORMAT_OTHER_SMALL = Strings.decode("", "");
    public static final String BANNER_FORMAT_FIRST_REGION = Strings.decode("", "");
    public static final String BANNER_FORMAT_FIRST_REGION_SMALL = Strings.decode("", "");
    public static final String BANNER_FORMAT_SECOND_REGION = Strings.decode("", "");
    public static final String BANNER_FORMAT_SECOND_REGION_SMALL = Strings.decode("", "");
    /**
     * FORMAT_KEY_01 through FORMAT_KEY_18 are re-exported below under descriptive aliases; every
     * value here comes from Strings.decode when the class initializes.
     */
    public static final String FORMAT_KEY_01 = Strings.decode("", "");
    public static final String FORMAT_KEY_02 = Strings.decode("", "");
    public static final String FORMAT_KEY_03 = Strings.decode("", "");
    public static final String FORMAT_KEY_04 = Strings.decode("", "");
    public static final String FORMAT_KEY_05 = Strings.decode("", "");
    public static final String FORMAT_KEY_06 = Strings.decode("", "");
    public static final String FORMAT_KEY_07 = Strings.decode("", "");
    public static final String FORMAT_KEY_08 = Strings.decode("", "");
    public static final String FORMAT_KEY_09 = Strings.decode("", "");
    public static final String FORMAT_KEY_10 = Strings.decode("", "");
    public static final String FORMAT_KEY_11 = Strings.decode("", "");
    public static final String FORMAT_KEY_12 = Strings.decode("", "");
    public static final String FORMAT_KEY_13 = Strings.decode("", "");
    public static final String FORMAT_KEY_14 = Strings.decode("", "");
    public static final String FORMAT_KEY_15 = Strings.decode("", "");
    public static final String FORMAT_KEY_16 = Strings.decode("", "");
    public static final String FORMAT_KEY_17 = Strings.decode("", "");
    public static final String FORMAT_KEY_18 = Strings.decode("", "");
    public static final String FORMAT_KEY_19 = Strings.decode("", "");
    public static final String FORMAT_KEY_20 = Strings.decode("", "");
    public static final String FORMAT_KEY_21 = Strings.decode("", "");
    public static final String FORMAT_KEY_22 = Strings.decode("", "");
    public static final String FORMAT_KEY_23 = Strings.decode("", "");
    public static final String FORMAT_KEY_24 = Strings.decode("", "");
    public static final String FORMAT_KEY_25 = Strings.decode("", "");
    public static final String FORMAT_KEY_26 = Strings.decode("", "");
    public static final String FORMAT_KEY_27 = Strings.decode("", "");
    public static final String FORMAT_KEY_28 = Strings.decode("", "");
    public static final String FORMAT_KEY_29 = Strings.decode("", "");
    public static final String FORMAT_KEY_30 = Strings.decode("", "");
    public static final String FORMAT_KEY_31 = Strings.decode("", "");
    public static final String FORMAT_KEY_32 = Strings.decode("", "");
    public static final String FORMAT_KEY_33 = Strings.decode("", "");
    public static final String FORMAT_KEY_34 = Strings.decode("", "");
    /**
     * Video format keys in the same normal and small per-region layout as the banner ones;
     * loadNativeAds picks one and loadVideoAds uses its key for the JSON lookup.
     */
    public static final String VIDEO_FORMAT_OTHER = Strings.decode("", "");
    public static final String VIDEO_FORMAT_OTHER_SMALL = Strings.decode("", "");
    public static final String VIDEO_FORMAT_FIRST_REGION = Strings.decode("", "");
    public static final String VIDEO_FORMAT_FIRST_REGION_SMALL = Strings.decode("", "");
    public static final String VIDEO_FORMAT_SECOND_REGION = Strings.decode("", "");
    public static final String VIDEO_FORMAT_SECOND_REGION_SMALL = Strings.decode("", "");
    public static final String VIDEO_FORMAT_KEY_01 = Strings.decode("", "");
    public static final String VIDEO_FORMAT_KEY_02 = Strings.decode("", "");
    public static final String VIDEO_FORMAT_KEY_03 = Strings.decode("", "");
    public static final String VIDEO_FORMAT_KEY_04 = Strings.decode("", "");
    public static final String VIDEO_FORMAT_KEY_05 = Strings.decode("", "");
    public static final String VIDEO_FORMAT_KEY_06 = Strings.decode("", "");
    /**
     * Banner fallback unit ids, three per region and size group; loadAdsForLocale builds them as
     * AdUnit with a third argument of 0, and loadBannerAds adds them through addFallbackUnit after
     * the three primary units.
     */
    public static final String BANNER_FALLBACK_OTHER_1 = Strings.decode("", "");
    public static final String BANNER_FALLBACK_OTHER_2 = Strings.decode("", "");
    public static final String BANNER_FALLBACK_OTHER_3 = Strings.decode("", "");
    public static final String BANNER_FALLBACK_OTHER_SMALL_1 = Strings.decode("", "");
    public static final String BANNER_FALLBACK_OTHER_SMALL_2 = Strings.decode("", "");
    public static final String BANNER_FALLBACK_OTHER_SMALL_3 = Strings.decode("", "");
    public static final String BANNER_FALLBACK_FIRST_REGION_1 = Strings.decode("", "");
    public static final String BANNER_FALLBACK_FIRST_REGION_2 = Strings.decode("", "");
    public static final String BANNER_FALLBACK_FIRST_REGION_3 = Strings.decode("", "");
    public static final String BANNER_FALLBACK_FIRST_REGION_SMALL_1 = Strings.decode("", "");
    public static final String BANNER_FALLBACK_FIRST_REGION_SMALL_2 = Strings.decode("", "");
    public static final String BANNER_FALLBACK_FIRST_REGION_SMALL_3 = Strings.decode("", "");
    public static final String BANNER_FALLBACK_SECOND_REGION_1 = Strings.decode("", "");
    public static final String BANNER_FALLBACK_SECOND_REGION_2 = Strings.decode("", "");
    public static final String BANNER_FALLBACK_SECOND_REGION_3 = Strings.decode("", "");
    public static final String BANNER_FALLBACK_SECOND_REGION_SMALL_1 = Strings.decode("", "");
    public static final String BANNER_FALLBACK_SECOND_REGION_SMALL_2 = Strings.decode("", "");
    public static final String BANNER_FALLBACK_SECOND_REGION_SMALL_3 = Strings.decode("", "");
    /**
     * Primary banner unit ids, three per region and size group, built as AdUnit with a third
     * argument of 1 and added through addBannerUnit before the fallbacks.
     */
    public static final String BANNER_UNIT_OTHER_1 = Strings.decode("", "");
    public static final String BANNER_UNIT_OTHER_2 = Strings.decode("", "");
    public static final String BANNER_UNIT_OTHER_3 = Strings.decode("", "");
    public static final String BANNER_UNIT_OTHER_SMALL_1 = Strings.decode("", "");
    public static final String BANNER_UNIT_OTHER_SMALL_2 = Strings.decode("", "");
    public static final String BANNER_UNIT_OTHER_SMALL_3 = Strings.decode("", "");
    public static final String BANNER_UNIT_FIRST_REGION_1 = Strings.decode("", "");
    public static final String BANNER_UNIT_FIRST_REGION_2 = Strings.decode("", "");
    public static final String BANNER_UNIT_FIRST_REGION_3 = Strings.decode("", "");
    public static final String BANNER_UNIT_FIRST_REGION_SMALL_1 = Strings.decode("", "");
    public static final String BANNER_UNIT_FIRST_REGION_SMALL_2 = Strings.decode("", "");
    public static final String BANNER_UNIT_FIRST_REGION_SMALL_3 = Strings.decode("", "");
    public static final String BANNER_UNIT_SECOND_REGION_1 = Strings.decode("", "");
    public static final String BANNER_UNIT_SECOND_REGION_2 = Strings.decode("", "");
    public static final String BANNER_UNIT_SECOND_REGION_3 = Strings.decode("", "");
    public static final String BANNER_UNIT_SECOND_REGION_SMALL_1 = Strings.decode("", "");
    public static final String BANNER_UNIT_SECOND_REGION_SMALL_2 = Strings.decode("", "");
    public static final String BANNER_UNIT_SECOND_REGION_SMALL_3 = Strings.decode("", "");
    /**
     * UNIT_KEY_01 through UNIT_KEY_43 are re-exported below under the slot aliases.
     */
    public static final String UNIT_KEY_01 = Strings.decode("", "");
    public static final String UNIT_KEY_02 = Strings.decode("", "");
    public static final String UNIT_KEY_03 = Strings.decode("", "");
    public static final String UNIT_KEY_04 = Strings.decode("", "");
    public static final String UNIT_KEY_05 = Strings.decode("", "");
    public static final String UNIT_KEY_06 = Strings.decode("", "");
    public static final String UNIT_KEY_07 = Strings.decode("", "");
    public static final String UNIT_KEY_08 = Strings.decode("", "");
    public static final String UNIT_KEY_09 = Strings.decode("", "");
    public static final String UNIT_KEY_10 = Strings.decode("", "");
    public static final String UNIT_KEY_11 = Strings.decode("", "");
    public static final String UNIT_KEY_12 = Strings.decode("", "");
    public static final String UNIT_KEY_13 = Strings.decode("", "");
    public static final String UNIT_KEY_14 = Strings.decode("", "");
    public static final String UNIT_KEY_15 = Strings.decode("", "");
    public static final String UNIT_KEY_16 = Strings.decode("", "");
    public static final String UNIT_KEY_17 = Strings.decode("", "");
    public static final String UNIT_KEY_18 = Strings.decode("", "");
    public static final String UNIT_KEY_19 = Strings.decode("", "");
    public static final String UNIT_KEY_20 = Strings.decode("", "");
    public static final String UNIT_KEY_21 = Strings.decode("", "");
    public static final String UNIT_KEY_22 = Strings.decode("", "");
    public static final String UNIT_KEY_23 = Strings.decode("", "");
    public static final String UNIT_KEY_24 = Strings.decode("", "");
    public static final String UNIT_KEY_25 = Strings.decode("", "");
    public static final String UNIT_KEY_26 = Strings.decode("", "");
    public static final String UNIT_KEY_27 = Strings.decode("", "");
    public static final String UNIT_KEY_28 = Strings.decode("", "");
    public static final String UNIT_KEY_29 = Strings.decode("", "");
    public static final String UNIT_KEY_30 = Strings.decode("", "");
    public static final String UNIT_KEY_31 = Strings.decode("", "");
    public static final String UNIT_KEY_32 = Strings.decode("", "");
    public static final String UNIT_KEY_33 = Strings.decode("", "");
    public static final String UNIT_KEY_34 = Strings.decode("", "");
    public static final String UNIT_KEY_35 = Strings.decode("", "");
    public static final String UNIT_KEY_36 = Strings.decode("", "");
    public static final String UNIT_KEY_37 = Strings.decode("", "");
    public static final String UNIT_KEY_38 = Strings.decode("", "");
    public static final String UNIT_KEY_39 = Strings.decode("", "");
    public static final String UNIT_KEY_40 = Strings.decode("", "");
    public static final String UNIT_KEY_41 = Strings.decode("", "");
    public static final String UNIT_KEY_42 = Strings.decode("", "");
    public static final String UNIT_KEY_43 = Strings.decode("", "");
    public static final String UNIT_KEY_44 = Strings.decode("", "");
    public static final String UNIT_KEY_45 = Strings.decode("", "");
    public static final String UNIT_KEY_46 = Strings.decode("", "");
    public static final String UNIT_KEY_47 = Strings.decode("", "");
    public static final String UNIT_KEY_48 = Strings.decode("", "");
    public static final String UNIT_KEY_49 = Strings.decode("", "");
    public static final String UNIT_KEY_50 = Strings.decode("", "");
    public static final String UNIT_KEY_51 = Strings.decode("", "");
    public static final String UNIT_KEY_52 = Strings.decode("", "");
    public static final String UNIT_KEY_53 = Strings.decode("", "");
    public static final String UNIT_KEY_54 = Strings.decode("", "");
    public static final String UNIT_KEY_55 = Strings.decode("", "");
    public static final String UNIT_KEY_56 = Strings.decode("", "");
    public static final String UNIT_KEY_57 = Strings.decode("", "");
    public static final String UNIT_KEY_58 = Strings.decode("", "");
    /**
     * Video unit ids, three per region and size group; loadNativeAds builds each as AdUnit with a
     * third argument of 2, a value the banner units do not use.
     */
    public static final String VIDEO_UNIT_OTHER_1 = Strings.decode("", "");
    public static final String VIDEO_UNIT_OTHER_2 = Strings.decode("", "");
    public static final String VIDEO_UNIT_OTHER_3 = Strings.decode("", "");
    public static final String VIDEO_UNIT_OTHER_SMALL_1 = Strings.decode("", "");
    public static final String VIDEO_UNIT_OTHER_SMALL_2 = Strings.decode("", "");
    public static final String VIDEO_UNIT_OTHER_SMALL_3 = Strings.decode("", "");
    public static final String VIDEO_UNIT_FIRST_REGION_1 = Strings.decode("", "");
    public static final String VIDEO_UNIT_FIRST_REGION_2 = Strings.decode("", "");
    public static final String VIDEO_UNIT_FIRST_REGION_3 = Strings.decode("", "");
    public static final String VIDEO_UNIT_FIRST_REGION_SMALL_1 = Strings.decode("", "");
    public static final String VIDEO_UNIT_FIRST_REGION_SMALL_2 = Strings.decode("", "");
    public static final String VIDEO_UNIT_FIRST_REGION_SMALL_3 = Strings.decode("", "");
    public static final String VIDEO_UNIT_SECOND_REGION_1 = Strings.decode("", "");
    public static final String VIDEO_UNIT_SECOND_REGION_2 = Strings.decode("", "");
    public static final String VIDEO_UNIT_SECOND_REGION_3 = Strings.decode("", "");
    public static final String VIDEO_UNIT_SECOND_REGION_SMALL_1 = Strings.decode("", "");
    public static final String VIDEO_UNIT_SECOND_REGION_SMALL_2 = Strings.decode("", "");
    public static final String VIDEO_UNIT_SECOND_REGION_SMALL_3 = Strings.decode("", "");
    public static final String VIDEO_UNIT_KEY_01 = Strings.decode("", "");
    public static final String VIDEO_UNIT_KEY_02 = Strings.decode("", "");
    public static final String VIDEO_UNIT_KEY_03 = Strings.decode("", "");
    public static final String VIDEO_UNIT_KEY_04 = Strings.decode("", "");
    public static final String VIDEO_UNIT_KEY_05 = Strings.decode("", "");
    public static final String VIDEO_UNIT_KEY_06 = Strings.decode("", "");
    public static final String VIDEO_UNIT_KEY_07 = Strings.decode("", "");
    public static final String VIDEO_UNIT_KEY_08 = Strings.decode("", "");
    public static final String VIDEO_UNIT_KEY_09 = Strings.decode("", "");
    public static final String VIDEO_UNIT_KEY_10 = Strings.decode("", "");
    public static final String VIDEO_UNIT_KEY_11 = Strings.decode("", "");
    public static final String VIDEO_UNIT_KEY_12 = Strings.decode("", "");
    public static final String VIDEO_UNIT_KEY_13 = Strings.decode("", "");
    public static final String VIDEO_UNIT_KEY_14 = Strings.decode("", "");
    public static final String VIDEO_UNIT_KEY_15 = Strings.decode("", "");
    public static final String VIDEO_UNIT_KEY_16 = Strings.decode("", "");
    public static final String VIDEO_UNIT_KEY_17 = Strings.decode("", "");
    public static final String VIDEO_UNIT_KEY_18 = Strings.decode("", "");

    // The names the ad screens read: the format and unit keys above.
    public static final String TAG = Strings.decode("", "");
    public static final String countryKey = Strings.decode("", "");
    /**
     * Each alias holds the same value as the key constant it copies. These lines must stay below
     * the constants they read: static fields initialize in textual order, so a qualified read of a
     * constant declared further down would still see null.
     */
    public static final String primaryFormatId = FORMAT_KEY_01;
    public static final String primaryAutoFormatId = FORMAT_KEY_02;
    public static final String secondaryFormatId = FORMAT_KEY_03;
    public static final String secondaryAutoFormatId = FORMAT_KEY_04;
    public static final String defaultFormatId = FORMAT_KEY_05;
    public static final String defaultAutoFormatId = FORMAT_KEY_06;
    public static final String stringKeyUpperU = FORMAT_KEY_07;
    public static final String stringKeyUpperV = FORMAT_KEY_08;
    public static final String stringKeyUpperW = FORMAT_KEY_09;
    public static final String stringKeyUpperX = FORMAT_KEY_10;
    public static final String stringKeyUpperY = FORMAT_KEY_11;
    public static final String stringKeyZ = FORMAT_KEY_12;
    public static final String exitNativeId = FORMAT_KEY_13;
    public static final String exitNativeIdAuto = FORMAT_KEY_14;
    public static final String exitNativeIdMarketA = FORMAT_KEY_15;
    public static final String exitNativeIdMarketAAuto = FORMAT_KEY_16;
    public static final String exitNativeIdMarketB = FORMAT_KEY_17;
    public static final String exitNativeIdMarketBAuto = FORMAT_KEY_18;
    /**
     * Unit aliases follow the same rule as the format aliases above: same values, declared after
     * their source constants so those are already initialized.
     */
    public static final String primarySlotFirst = UNIT_KEY_01;
    public static final String primarySlotSecond = UNIT_KEY_02;
    public static final String primarySlotThird = UNIT_KEY_03;
    public static final String primaryAutoSlotFirst = UNIT_KEY_04;
    public static final String primaryAutoSlotSecond = UNIT_KEY_05;
    public static final String primaryAutoSlotThird = UNIT_KEY_06;
    public static final String secondarySlotFirst = UNIT_KEY_07;
    public static final String secondarySlotSecond = UNIT_KEY_08;
    public static final String secondarySlotThird = UNIT_KEY_09;
    public static final String secondaryAutoSlotFirst = UNIT_KEY_10;
    public static final String secondaryAutoSlotSecond = UNIT_KEY_11;
    public static final String secondaryAutoSlotThird = UNIT_KEY_12;
    public static final String defaultSlotFirst = UNIT_KEY_13;
    public static final String defaultSlotSecond = UNIT_KEY_14;
    public static final String defaultSlotThird = UNIT_KEY_15;
    public static final String defaultAutoSlotFirst = UNIT_KEY_16;
    public static final String defaultAutoSlotSecond = UNIT_KEY_17;
    public static final String defaultAutoSlotThird = UNIT_KEY_18;
    public static final String stringKeyI2 = UNIT_KEY_19;
    public static final String stringKeyJ2 = UNIT_KEY_20;
    public static final String stringKeyK2 = UNIT_KEY_21;
    public static final String stringKeyL2 = UNIT_KEY_22;
    public static final String stringKeyM2 = UNIT_KEY_23;
    public static final String stringKeyN2 = UNIT_KEY_24;
    public static final String stringKeyO2 = UNIT_KEY_25;
    public static final String stringKeyP2 = UNIT_KEY_26;
    public static final String stringKeyQ2 = UNIT_KEY_27;
    public static final String stringKeyR2 = UNIT_KEY_28;
    public static final String stringKeyS2 = UNIT_KEY_29;
    public static final String stringKeyT2 = UNIT_KEY_30;
    public static final String stringKeyU2 = UNIT_KEY_31;
    public static final String stringKeyV2 = UNIT_KEY_32;
    public static final String stringKeyW2 = UNIT_KEY_33;
    public static final String stringKeyX2 = UNIT_KEY_34;
    public static final String stringKeyY2 = UNIT_KEY_35;
    public static final String stringKeyZ2 = UNIT_KEY_36;
    public static final String exitNativeSlot = UNIT_KEY_37;
    public static final String exitNativeSlotAuto = UNIT_KEY_38;
    public static final String exitNativeSlotMarketA = UNIT_KEY_39;
    public static final String exitNativeSlotMarketAAuto = UNIT_KEY_40;
    public static final String exitNativeSlotMarketB = UNIT_KEY_41;
    public static final String exitNativeSlotMarketBAuto = UNIT_KEY_42;
    public static final String stringKeyA5 = UNIT_KEY_43;

    /**
     * Picks one banner constant group from the device region and delegates to loadBannerAds,
     * returning its list unchanged. Two codes get their own groups and every other code shares the
     * third; smallVariant then picks the small or normal half, so there are six combinations, each
     * with one format, three primary units and three fallbacks.
     */
    public static ArrayList<AdRequest2> loadAdsForLocale(Context context,
                                                         int numberAds,
                                                         String adUrl,
                                                         float adDensity,
                                                         boolean smallVariant) {

        // getRegionCode must return a non-null string; a null would throw at hashCode before any
        // comparison runs.
        String regionCode = Preconditions2.getRegionCode(context);
        int hashCode = regionCode.hashCode();
        int region;
        // Hashes are compared before the strings, as a string switch does.
        if (hashCode == 2341 && regionCode.equals(Strings.decode("", ""))) {
            region = 0;
        } else if (hashCode == 2718 && regionCode.equals(Strings.decode("", ""))) {
            region = 1;
        } else {
            // Any other code lands here, including one whose hash matches but whose text differs,
            // so a hash collision cannot select the wrong group.
            region = -1;
        }
        // Every branch returns, so no case falls through even without break statements; adding a
        // region means adding both a hash test above and a case here.
        switch (region) {
            case 0:
                if (smallVariant) {
                    // adDensity is wrapped in a new Preconditions2 on each call, so no density
                    // object is shared between loads.
                    return loadBannerAds(context,
                            numberAds,
                            adUrl,
                            new AdFormat(BANNER_FORMAT_FIRST_REGION_SMALL),
                            new Preconditions2(adDensity),
                            new AdUnit(context, BANNER_UNIT_FIRST_REGION_SMALL_1, 1),
                            new AdUnit(context, BANNER_UNIT_FIRST_REGION_SMALL_2, 1),
                            new AdUnit(context, BANNER_UNIT_FIRST_REGION_SMALL_3, 1),
                            new AdUnit(context, BANNER_FALLBACK_FIRST_REGION_SMALL_1, 0),
                            new AdUnit(context, BANNER_FALLBACK_FIRST_REGION_SMALL_2, 0),
                            new AdUnit(context, BANNER_FALLBACK_FIRST_REGION_SMALL_3, 0)
                    );
                } else {
                    return loadBannerAds(context,
                            numberAds,
                            adUrl,
                            new AdFormat(BANNER_FORMAT_FIRST_REGION),
                            new Preconditions2(adDensity),
                            new AdUnit(context, BANNER_UNIT_FIRST_REGION_1, 1),
                            new AdUnit(context, BANNER_UNIT_FIRST_REGION_2, 1),
                            new AdUnit(context, BANNER_UNIT_FIRST_REGION_3, 1),
                            new AdUnit(context, BANNER_FALLBACK_FIRST_REGION_1, 0),
                            new AdUnit(context, BANNER_FALLBACK_FIRST_REGION_2, 0),
                            new AdUnit(context, BANNER_FALLBACK_FIRST_REGION_3, 0)
                    );
                }
            case 1:
                if (smallVariant) {
                    return loadBannerAds(context,
                            numberAds,
                            adUrl,
                            new AdFormat(BANNER_FORMAT_SECOND_REGION_SMALL),
                            new Preconditions2(adDensity),
                            new AdUnit(context, BANNER_UNIT_SECOND_REGION_SMALL_1, 1),
                            new AdUnit(context, BANNER_UNIT_SECOND_REGION_SMALL_2, 1),
                            new AdUnit(context, BANNER_UNIT_SECOND_REGION_SMALL_3, 1),
                            new AdUnit(context, BANNER_FALLBACK_SECOND_REGION_SMALL_1, 0),
                            new AdUnit(context, BANNER_FALLBACK_SECOND_REGION_SMALL_2, 0),
                            new AdUnit(context, BANNER_FALLBACK_SECOND_REGION_SMALL_3, 0)
                    );
                } else {
                    return loadBannerAds(context,
                            numberAds,
                            adUrl,
                            new AdFormat(BANNER_FORMAT_SECOND_REGION),
                            new Preconditions2(adDensity),
                            new AdUnit(context, BANNER_UNIT_SECOND_REGION_1, 1),
                            new AdUnit(context, BANNER_UNIT_SECOND_REGION_2, 1),
                            new AdUnit(context, BANNER_UNIT_SECOND_REGION_3, 1),
                            new AdUnit(context, BANNER_FALLBACK_SECOND_REGION_1, 0),
                            new AdUnit(context, BANNER_FALLBACK_SECOND_REGION_2, 0),
                            new AdUnit(context, BANNER_FALLBACK_SECOND_REGION_3, 0)
                    );
                }
            // Covers region -1, so loadBannerAds is reached for every region code.
            default:
                if (smallVariant) {
                    return loadBannerAds(context,
                            numberAds,
                            adUrl,
                            new AdFormat(BANNER_FORMAT_OTHER_SMALL),
                            new Preconditions2(adDensity),
                            new AdUnit(context, BANNER_UNIT_OTHER_SMALL_1, 1),
                            new AdUnit(context, BANNER_UNIT_OTHER_SMALL_2, 1),
                            new AdUnit(context, BANNER_UNIT_OTHER_SMALL_3, 1),
                            new AdUnit(context, BANNER_FALLBACK_OTHER_SMALL_1, 0),
                            new AdUnit(context, BANNER_FALLBACK_OTHER_SMALL_2, 0),
                            new AdUnit(context, BANNER_FALLBACK_OTHER_SMALL_3, 0)
                    );
                } else {
                    return loadBannerAds(context,
                            numberAds,
                            adUrl,
                            new AdFormat(BANNER_FORMAT_OTHER),
                            new Preconditions2(adDensity),
                            new AdUnit(context, BANNER_UNIT_OTHER_1, 1),
                            new AdUnit(context, BANNER_UNIT_OTHER_2, 1),
                            new AdUnit(context, BANNER_UNIT_OTHER_3, 1),
                            new AdUnit(context, BANNER_FALLBACK_OTHER_1, 0),
                            new AdUnit(context, BANNER_FALLBACK_OTHER_2, 0),
                            new AdUnit(context, BANNER_FALLBACK_OTHER_3, 0)
                    );
                }
        }
    }

    /**
     * Loads banner ads based on the provided parameters.
     * @param context The context used to load ads.
     * @param numberAds The number of ads to load.
     * @param adUrl The URL for the ad.
     * @param format The ad format.
     * @param adDensity The density of the ad.
     * @param template1 The ad unit for the first ad.
     * @param template2 The ad unit for the second ad.
     * @param template3 The ad unit for the third ad.
     * @param fallback1 The first fallback ad unit.
     * @param fallback2 The second fallback ad unit.
     * @param fallback3 The third fallback ad unit.
     * @return An ArrayList of AdRequest2 objects containing the loaded ad requests.
     */
    public static ArrayList<AdRequest2> loadBannerAds(Context context,
                                                      int numberAds,
                                                      String adUrl,
                                                      AdFormat format,
                                                      Preconditions2 adDensity,
                                                      AdUnit template1,
                                                      AdUnit template2,
                                                      AdUnit template3,
                                                      AdUnit fallback1,
                                                      AdUnit fallback2,
                                                      AdUnit fallback3) {

        // Builds the banner list in a fixed order: three primary units, three fallbacks, then the
        // dispatcher and helper passes, then one trailing BANNER request; the order step at the
        // end works on that list. numberAds travels in params to each helper and into the trailing
        // request.
        AdRequestParams params = new AdRequestParams();
        params.numberAds = numberAds;

        ArrayList<AdRequest2> adRequest2s = new ArrayList<>();

        // All six add calls share one params object, so anything a helper records there is visible
        // to the calls that follow.
        Preconditions2.addBannerUnit(adRequest2s,
                template1,
                Strings.decode("", ""),
                params);
        Preconditions2.addBannerUnit(adRequest2s,
                template2,
                Strings.decode("", ""),
                params);
        Preconditions2.addBannerUnit(adRequest2s,
                template3,
                Strings.decode("", ""),
                params);

        // В addFallbackUnit добавляем только 3 последних (fallback)
        Preconditions2.addFallbackUnit(adRequest2s,
                fallback1,
                Strings.decode("", ""),
                params);
        Preconditions2.addFallbackUnit(adRequest2s,
                fallback2,
                Strings.decode("", ""),
                params);
        Preconditions2.addFallbackUnit(adRequest2s,
                fallback3,
                Strings.decode("", ""),
                params);

        // format.key is read once; the replacement below changes only this local, not the
        // AdFormat.
        String key = format.key;
        // null here means no list has been chosen yet; the check after the JSON block relies on it
        // to decide whether the built-in list is needed.
        String configuration = null;

        // Label for the first dispatcher pass.
        String activityLabel = defaultLabel();

        // The loaded text must be non-null: equals runs outside the try, so a null would throw
        // instead of falling back.
        String configJson = AdConfig2.load(context, configuration);
        if (!configJson.equals("")) {
            try {
                // A malformed document throws JSONException, caught below, which leaves
                // configuration null and so selects the built-in list.
                JSONObject obj = new JSONObject(configJson);
                // A null, empty or absent key is swapped for this type's default key. If the
                // default key is absent too, the next test fails and configuration stays null.
                if (key == null || key.equals("") || !obj.has(key)) {
                    key = "";
                }

                if (obj.has(key)) {
                    // The stored value is itself JSON array text; getAds parses it and drops
                    // weighted entries by chance, so two loads with the same config can yield
                    // different lists.
                    String keySettings = obj.getString(key);
                    JSONArray adsString = getAds(keySettings);
                    // An array that getAds filters down to nothing still serializes to a non-null
                    // string, so an empty remote list replaces the built-in one rather than
                    // falling back to it.
                    configuration = adsString.toString();
                }
            } catch (Exception e) {
                // Failures are printed and swallowed; loading goes on with whatever configuration
                // holds.
                e.printStackTrace();
            }
        }

        // Built-in list, used when the remote configuration gives none.
        if (configuration == null) {
            // Two entries always come first; the locale test may insert one more before the
            // remaining seven, giving nine or ten names.
            JSONArray adsString = new JSONArray();
            adsString.put("");
            adsString.put("");

            try {
                // The try keeps a failing resources or locale lookup from ending the load; the
                // list is then built without the conditional entry.
                if (context.getResources().getConfiguration().locale.getLanguage().equals("")) {
                    adsString.put("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            adsString.put("");
            adsString.put("");
            adsString.put("");
            adsString.put("");
            adsString.put("");
            adsString.put("");
            adsString.put("");
            configuration = adsString.toString();
        }

        // Logs the context and then the chosen configuration before the dispatch passes use it.
        Preconditions2.log(context, Strings.decode("", ""));
        Strings.decode("", "");
        Preconditions2.log(configuration, Strings.decode("", ""));
        Strings.decode("", "");
        Strings.decode("", "");
        // Hands the same list object that is returned below, plus the chosen configuration, params
        // and label, to AdDispatcher; the null and 32 are passed through as given.
        AdDispatcher.dispatchWithDefaults(AdDispatcher.INSTANCE, context, adRequest2s, configuration, params, activityLabel, null, 32);

        // The label is fetched again for the second dispatcher pass; defaultLabel decodes the same
        // arguments each time.
        String secondLabel = defaultLabel();
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        AdDispatcher.dispatchWithDefaults(AdDispatcher.INSTANCE, context, adRequest2s, configuration, params, secondLabel, null, 32);

        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        // AdHelper runs after both dispatcher passes, on the same list, configuration and params.
        AdHelper.addAdsWithDefaults(AdHelper.INSTANCE, context, adRequest2s, configuration, params, null, 16);

        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        AdHelper.addAdsWithDefaults(AdHelper.INSTANCE, context, adRequest2s, configuration, params, null, 16);

        // The trailing request carries a DownloadRecordStore whose state is cast to Bundle; the
        // cast throws ClassCastException if state holds anything else.
        DownloadRecordStore record = new DownloadRecordStore( "", 10 );
        // A count of zero is left out of the Bundle entirely rather than stored as 0.
        if (params.numberAds != 0) {
            ((Bundle) record.state).putInt( Strings.decode("", ""), params.numberAds );
        }
        // Added after every helper pass, so before ordering it is the last element of the list.
        adRequest2s.add( new AdRequest2( AdType.BANNER, Strings.decode("", ""), record ) );

        // TextUtils.isEmpty treats null and "" alike, so a null adUrl also takes the local path.
        if (TextUtils.isEmpty(adUrl)) {
            // Clearing only happens on this path; with a URL the list is never cleared. When it is
            // cleared, the order step still runs, on an empty list.
            if (Preconditions2.shouldClearAds(context)) {
                adRequest2s.clear();
            }
            // Orders using the configuration JSON alone.
            Preconditions2.applyBannerOrder(configuration, adRequest2s);
            return adRequest2s;
        }

        // With a URL, AdUrlBuilder combines it with the configuration, and the order step uses
        // that result instead.
        Preconditions2.applyBannerOrder(AdUrlBuilder.build(adUrl, configuration), adRequest2s);
        return adRequest2s;
    }


    /**
     * Same pipeline as loadBannerAds but for interstitials: AdConfig goes into params.config, each
     * slot is added together with the format, the default key is AD_INTERSTITIAL, and the
     * dispatcher and helper get the format directly. No trailing record request is appended here.
     */
    public static ArrayList<AdRequest2> loadInterstitialAds(Context context,
                                                            String adUrl,
                                                            AdFormat format,
                                                            AdConfig adType,
                                                            AdSlot adSlot1,
                                                            AdSlot adSlot2,
                                                            AdSlot adSlot3) {

        // params.config is set before the slots are added, so every add call receives params with
        // it already in place.
        AdRequestParams params = new AdRequestParams();
        params.config = adType;
        ArrayList<AdRequest2> adRequest2s = new ArrayList<>();

        // Unlike the other loaders, the format is passed to each add call as well as used for the
        // key lookup.
        Preconditions2.addInterstitialSlot(adRequest2s, adSlot1, Strings.decode("", ""), format, params);
        Preconditions2.addInterstitialSlot(adRequest2s, adSlot2, Strings.decode("", ""), format, params);
        Preconditions2.addInterstitialSlot(adRequest2s, adSlot3, Strings.decode("", ""), format, params);

        // As in loadBannerAds, the key falls back to AD_INTERSTITIAL when missing, and
        // configuration stays null when neither key is present.
        String key = format.key;
        String configuration = null;
        String activityLabel = defaultLabel();
        String configJson = AdConfig2.load(context, configuration);
        if (!configJson.equals("")) {
            try {
                JSONObject obj = new JSONObject(configJson);
                // For example, with an empty format key and AD_INTERSTITIAL holding ["a:50","b"],
                // configuration becomes ["b"] or ["a","b"], each with even odds.
                if (key == null || key.equals("") || !obj.has(key)) {
                    key = "AD_INTERSTITIAL";
                }
                if (obj.has(key)) {
                    String keySettings = obj.getString(key);
                    JSONArray adsString = getAds(keySettings);
                    configuration = adsString.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Five built-in names, with no locale-dependent entry.
        if (configuration == null) {
            JSONArray adsString = new JSONArray();
            adsString.put("");
            adsString.put("");
            adsString.put("");
            adsString.put("");
            adsString.put("");
            configuration = adsString.toString();
        }

        Preconditions2.log(context, Strings.decode("", ""));
        Strings.decode("", "");
        Preconditions2.log(configuration, Strings.decode("", ""));
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        // Called directly on the instance with the format instead of through dispatchWithDefaults,
        // and only once.
        AdDispatcher.INSTANCE.dispatch(context, adRequest2s, configuration, params, activityLabel, format);

        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        // Also receives the format; this loader makes a single helper pass.
        AdHelper.INSTANCE.addAds(context, adRequest2s, configuration, params, format);

        // Same local-versus-URL choice as the banner loader, ending in applyInterstitialOrder.
        if (TextUtils.isEmpty(adUrl)) {
            if (Preconditions2.shouldClearAds(context)) {
                adRequest2s.clear();
            }
            Preconditions2.applyInterstitialOrder(configuration, adRequest2s);
            return adRequest2s;
        }
        Preconditions2.applyInterstitialOrder(AdUrlBuilder.build(adUrl, configuration), adRequest2s);
        return adRequest2s;
    }


    /**
     * Open-ad version of the pipeline: params stays at its defaults, three open slots are added,
     * the default key is AD_OPEN, and the built-in list has three names. One dispatcher pass and
     * one helper pass follow, and no trailing request is appended.
     */
    public static ArrayList<AdRequest2> loadOpenAds(Context context,
                                                    String adUrl,
                                                    AdFormat format,
                                                    AdSlot adSlot1,
                                                    AdSlot adSlot2,
                                                    AdSlot adSlot3) {

        // Nothing is set on params here, so every helper sees its default field values.
        AdRequestParams params = new AdRequestParams();
        ArrayList<AdRequest2> adRequest2s = new ArrayList<AdRequest2>();

        // Slots are added in argument order, adSlot1 first.
        Preconditions2.addOpenSlot(adRequest2s, adSlot1, Strings.decode("", ""), params);
        Preconditions2.addOpenSlot(adRequest2s, adSlot2, Strings.decode("", ""), params);
        Preconditions2.addOpenSlot(adRequest2s, adSlot3, Strings.decode("", ""), params);

        String key = format.key;
        String configuration = null;
        String activityLabel = defaultLabel();
        String configJson = AdConfig2.load(context, configuration);
        if (!configJson.equals("")) {
            try {
                JSONObject obj = new JSONObject(configJson);
                // AD_OPEN is the fallback key; if it is also absent, configuration stays null and
                // the built-in list is used.
                if (key == null || key.equals("") || !obj.has(key)) {
                    key = "AD_OPEN";
                }
                if (obj.has(key)) {
                    String keySettings = obj.getString(key);
                    JSONArray adsString = getAds(keySettings);
                    configuration = adsString.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Three names, with no locale test.
        if (configuration == null) {
            JSONArray adsString = new JSONArray();
            adsString.put("");
            adsString.put("");
            adsString.put("");
            configuration = adsString.toString();
        }

        Preconditions2.log(context, Strings.decode("", ""));
        Strings.decode("", "");
        Preconditions2.log(configuration, Strings.decode("", ""));
        Strings.decode("", "");
        Strings.decode("", "");

        // The null and 32 go through as in the banner path.
        AdDispatcher.dispatchWithDefaults(AdDispatcher.INSTANCE, context, adRequest2s, configuration, params, activityLabel, null, 32);

        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        AdHelper.addAdsWithDefaults(AdHelper.INSTANCE, context, adRequest2s, configuration, params, null, 16);

        // A null or empty adUrl orders by the configuration alone and may clear the list first;
        // otherwise the URL-built configuration is used.
        if (TextUtils.isEmpty(adUrl)) {
            if (Preconditions2.shouldClearAds(context)) {
                adRequest2s.clear();
            }
            Preconditions2.applyOpenOrder(configuration, adRequest2s);
            return adRequest2s;
        }
        Preconditions2.applyOpenOrder(AdUrlBuilder.build(adUrl, configuration), adRequest2s);
        return adRequest2s;
    }


    /**
     * Loads video ads based on the provided parameters.
     * @param c The context used to load ads.
     * @param url The URL for the ads.
     * @param format The format of the ads to load.
     * @param template1 First video template.
     * @param template2 Second video template.
     * @param template3 Third video template.
     * @return An ArrayList of loaded video ad requests.
     */
    public static ArrayList<AdRequest2> loadVideoAds(Context c, String url, AdFormat format, AdUnit template1, AdUnit template2, AdUnit template3) {
        // Video pipeline: three video units, default key AD_VIDEO, a built-in list of five or six
        // names, one dispatcher pass and one helper pass, then ordering with applyVideoOrder.
        AdRequestParams params = new AdRequestParams();
        ArrayList<AdRequest2> adRequest2s = new ArrayList<>();
        // Units are added in template order with fresh default params.
        Preconditions2.addVideoUnit(adRequest2s, template1, Strings.decode("", ""), params);
        Preconditions2.addVideoUnit(adRequest2s, template2, Strings.decode("", ""), params);
        Preconditions2.addVideoUnit(adRequest2s, template3, Strings.decode("", ""), params);

        String key = format.key;
        String configuration = null;
        String activityLabel = defaultLabel();
        String configJson = AdConfig2.load(c, configuration);
        if (!configJson.equals("")) {
            try {
                JSONObject obj = new JSONObject(configJson);
                if (key == null || key.equals("") || !obj.has(key)) {
                    // AD_VIDEO is the fallback key when the format key is missing or absent from
                    // the JSON.
                    key = "AD_VIDEO";
                }
                if (obj.has(key)) {
                    String keySettings = obj.getString(key);
                    JSONArray adsString = getAds(keySettings);
                    configuration = adsString.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Here the locale-dependent name goes first, ahead of the five fixed ones, unlike the
        // banner list where it comes third.
        if (configuration == null) {
            JSONArray adsString = new JSONArray();
            try {
                // A failing lookup is printed and skipped; the five fixed names are still added.
                if (c.getResources().getConfiguration().locale.getLanguage().equals("")) {
                    adsString.put( "" );
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            adsString.put( "" );
            adsString.put( "" );

            adsString.put( "" );
            adsString.put( "" );

            adsString.put( "" );
            configuration = adsString.toString();
        }

        Preconditions2.log(c, Strings.decode("", ""));
        Strings.decode("", "");
        Preconditions2.log(configuration, Strings.decode("", ""));
        Strings.decode("", "");
        Strings.decode("", "");

        // Single dispatcher pass with the same null and 32 as the other default-based calls.
        AdDispatcher.dispatchWithDefaults(AdDispatcher.INSTANCE, c, adRequest2s, configuration, params, activityLabel, null, 32);

        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");

        AdHelper.addAdsWithDefaults(AdHelper.INSTANCE, c, adRequest2s, configuration, params, null, 16);

        // A null or empty url takes the local path, where shouldClearAds may empty the list before
        // ordering.
        if (TextUtils.isEmpty(url)) {
            if (Preconditions2.shouldClearAds(c)) {
                adRequest2s.clear();
            }
            Preconditions2.applyVideoOrder(configuration, adRequest2s);
            return adRequest2s;
        }
        Preconditions2.applyVideoOrder(AdUrlBuilder.build(url, configuration), adRequest2s);
        return adRequest2s;
    }


    /**
     * Loads video ads for the current region.
     * The method picks the ad units based on the region code.
     *
     * @param context The context from which the method is called.
     * @param url The URL passed on to the ad loader (can be null).
     * @param smallVariant A boolean indicating whether to use a smaller variant of the ads.
     * @return An ArrayList of AdRequest2 objects containing the loaded ad requests.
     */
    public static ArrayList<AdRequest2> loadNativeAds(Context context, String url, boolean smallVariant) {
        // The region choice repeats loadAdsForLocale, so both methods must use the same codes; it
        // then calls loadVideoAds with one video format and three units built with a third
        // argument of 2.
        String regionCode = Preconditions2.getRegionCode(context);
        int hashCode = regionCode.hashCode();
        int region;
        // Hashes are compared before the strings, as a string switch does.
        if (hashCode == 2341 && regionCode.equals(Strings.decode("", ""))) {
            region = 0;
        } else if (hashCode == 2718 && regionCode.equals(Strings.decode("", ""))) {
            region = 1;
        } else {
            // Unmatched codes, and hash matches whose text differs, use the other-region group.
            region = -1;
        }
        // Every branch returns, so there is no fall-through between cases.
        switch (region) {
            case 0:
                // smallVariant picks the small constant set of the chosen region.
                if (smallVariant) {
                    return loadVideoAds(context,
                            url,
                            new AdFormat(VIDEO_FORMAT_FIRST_REGION_SMALL),
                            new AdUnit(context, VIDEO_UNIT_FIRST_REGION_SMALL_1, 2),
                            new AdUnit(context, VIDEO_UNIT_FIRST_REGION_SMALL_2, 2),
                            new AdUnit(context, VIDEO_UNIT_FIRST_REGION_SMALL_3, 2));
                } else {
                    return loadVideoAds(context,
                            url,
                            new AdFormat(VIDEO_FORMAT_FIRST_REGION),

                            new AdUnit(context, VIDEO_UNIT_FIRST_REGION_1, 2),
                            new AdUnit(context, VIDEO_UNIT_FIRST_REGION_2, 2),
                            new AdUnit(context, VIDEO_UNIT_FIRST_REGION_3, 2));
                }
            case 1:
                if (smallVariant) {
                    return loadVideoAds(context,
                            url,
                            new AdFormat(VIDEO_FORMAT_SECOND_REGION_SMALL),
                            new AdUnit(context, VIDEO_UNIT_SECOND_REGION_SMALL_1, 2),
                            new AdUnit(context, VIDEO_UNIT_SECOND_REGION_SMALL_2, 2),
                            new AdUnit(context, VIDEO_UNIT_SECOND_REGION_SMALL_3, 2));
                } else {
                    return loadVideoAds(context,
                            url,
                            new AdFormat(VIDEO_FORMAT_SECOND_REGION),

                            new AdUnit(context, VIDEO_UNIT_SECOND_REGION_1, 2),
                            new AdUnit(context, VIDEO_UNIT_SECOND_REGION_2, 2),
                            new AdUnit(context, VIDEO_UNIT_SECOND_REGION_3, 2));
                }
            // Covers region -1, so every region code reaches loadVideoAds.
            default:
                if (smallVariant) {
                    return loadVideoAds(context,
                            url,
                            new AdFormat(VIDEO_FORMAT_OTHER_SMALL),

                            new AdUnit(context, VIDEO_UNIT_OTHER_SMALL_1, 2),
                            new AdUnit(context, VIDEO_UNIT_OTHER_SMALL_2, 2),
                            new AdUnit(context, VIDEO_UNIT_OTHER_SMALL_3, 2));
                } else {
                    return loadVideoAds(context,
                            url,
                            new AdFormat(VIDEO_FORMAT_OTHER),

                            new AdUnit(context, VIDEO_UNIT_OTHER_1, 2),
                            new AdUnit(context, VIDEO_UNIT_OTHER_2, 2),
                            new AdUnit(context, VIDEO_UNIT_OTHER_3, 2));
                }
        }
    }

    /**
     * Decodes its value on each call; the loaders fetch it once per dispatcher pass.
     */
    public static String defaultLabel() {
        return Strings.decode("", "");
    }


    /**
     * Native-slot pipeline: params carries both numberAds and the slot type, three units go
     * through addSlotUnit, and after one dispatcher pass and one helper pass a trailing SLOT
     * request carries the count, like the banner loader's BANNER request.
     */
    public static ArrayList<AdRequest2> loadAdsWithSlotType(Context context,
                                                            int numberAds,
                                                            String adUrl,
                                                            AdFormat format,
                                                            Preconditions2 adDensity,
                                                            AdSlotType adSlots,
                                                            AdUnit adSetting1,
                                                            AdUnit adSetting2,
                                                            AdUnit adSetting3) {

        AdRequestParams params = new AdRequestParams();
        params.numberAds = numberAds;
        // adSlotsType is set before the add calls, so all of them receive it.
        params.adSlotsType = adSlots;

        ArrayList<AdRequest2> adRequest2s = new ArrayList<>();

        // Units are added in argument order, adSetting1 first.
        Preconditions2.addSlotUnit(adRequest2s, adSetting1, Strings.decode("", ""), params);
        Preconditions2.addSlotUnit(adRequest2s, adSetting2, Strings.decode("", ""), params);
        Preconditions2.addSlotUnit(adRequest2s,
                adSetting3,
                Strings.decode("", ""),
                params);

        String key = format.key;
        String configuration = null;
        String activityLabel = defaultLabel();

        String configJson = AdConfig2.load(context, configuration);
        if (!configJson.equals("")) {
            try {
                JSONObject obj = new JSONObject(configJson);
                // A missing or absent key is replaced before the lookup, as in loadBannerAds;
                // configuration stays null if that lookup also fails.
                if (key == null || key.equals("") || !obj.has(key)) {
                    key = "";
                }

                if (obj.has(key)) {
                    String keySettings = obj.getString(key);
                    JSONArray adsString = getAds(keySettings);
                    configuration = adsString.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Built-in list of six or seven names: two fixed, one locale-dependent, then four fixed.
        if (configuration == null) {
            JSONArray adsString = new JSONArray();
            adsString.put("");
            adsString.put("");

            try {
                if (context.getResources().getConfiguration().locale.getLanguage().equals("")) {
                    adsString.put("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            adsString.put("");
            adsString.put("");
            adsString.put("");
            adsString.put("");
            configuration = adsString.toString();
        }

        Preconditions2.log(context, Strings.decode("", ""));
        Strings.decode("", "");
        Preconditions2.log(configuration, Strings.decode("", ""));
        Strings.decode("", "");
        Strings.decode("", "");
        AdDispatcher.dispatchWithDefaults(AdDispatcher.INSTANCE, context, adRequest2s, configuration, params, activityLabel, null, 32);

        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");

        AdHelper.addAdsWithDefaults(AdHelper.INSTANCE, context, adRequest2s, configuration, params, null, 16);

        // Same Bundle cast and zero rule as in loadBannerAds.
        DownloadRecordStore record = new DownloadRecordStore( "", 10 );
        if (params.numberAds != 0) {
            ((Bundle) record.state).putInt( Strings.decode("", ""), params.numberAds );
        }
        // Tagged AdType.SLOT and appended after every helper pass.
        adRequest2s.add( new AdRequest2( AdType.SLOT, Strings.decode("", ""), record ) );

        // A null or empty adUrl orders by the configuration alone and may clear the list first.
        if (TextUtils.isEmpty(adUrl)) {
            if (Preconditions2.shouldClearAds(context)) {
                adRequest2s.clear();
            }
            Preconditions2.applySlotOrder(configuration, adRequest2s);
            return adRequest2s;
        }

        // With a URL, the order step uses the AdUrlBuilder result and the list is never cleared.
        Preconditions2.applySlotOrder(AdUrlBuilder.build(adUrl, configuration), adRequest2s);
        return adRequest2s;
    }


    /** Whether the user has paid to remove the ads. */
    public static boolean isSubscribed() {
        // Reads the application context from BaseApplication; before it is set, the method returns
        // false without calling PolicyUtils. Otherwise the result is exactly
        // PolicyUtils.isPolicyAccepted for that context.
        Context context = BaseApplication.appContext;
        return context != null && PolicyUtils.isPolicyAccepted(context);
    }

    /**
     * Pure delegation to isConfigDisabled, which reads the current property map on each call.
     */
    public static boolean isDisabled() {
        return isConfigDisabled();
    }

    /** The rewarded waterfall of a screen (see loadNativeAds). */
    public static ArrayList<AdRequest2> build(Context context, String url, boolean smallVariant) {
        // Same result as getAdUnitId; both forward every argument unchanged to loadNativeAds.
        return loadNativeAds(context, url, smallVariant);
    }

    /**
     * Forwards to loadNativeAds, which picks the regional video constants from smallVariant and
     * the device region.
     */
    public static ArrayList<AdRequest2> getAdUnitId(Context context, String url, boolean smallVariant) {
        return loadNativeAds(context, url, smallVariant);
    }

    /** The native slot waterfall of a screen: the layout id goes where the count goes (see loadAdsWithSlotType). */
    public static ArrayList<AdRequest2> buildRequests(Context context, int layoutId, String adUrl, AdFormat format,
                                                      Preconditions2 adDensity, AdSlotType adSlots,
                                                      AdUnit adSetting1, AdUnit adSetting2, AdUnit adSetting3) {
        // layoutId lands in params.numberAds, so a non-zero id is also stored in the trailing
        // request's Bundle, while an id of 0 is left out.
        return loadAdsWithSlotType(context, layoutId, adUrl, format, adDensity, adSlots, adSetting1, adSetting2, adSetting3);
    }

    public static boolean isConfigDisabled() {
        // FlutterBootstrap.properties must be non-null here, since get on a null map would throw;
        // a missing entry gives null for configStr.
        Map<String, String> newConfig = FlutterBootstrap.properties;
        String control = Strings.decode("", "");
        String configStr = newConfig.get(control);
        // Returns true whenever the property differs from the expected decoded value, as judged by
        // Preconditions2.areEqual, so loading counts as enabled only when the property matches.
        return !Preconditions2.areEqual(Strings.decode("", ""), configStr);
    }

    // Entries written as "name:percent" are kept with that percent chance; others are always kept.
    private static JSONArray getAds(String s) throws JSONException {

        // Collects the kept names in their source order.
        JSONArray adsString = new JSONArray();

        // A top-level parse failure is thrown to the caller, whose catch leaves configuration
        // null.
        JSONArray ja = new JSONArray(s);
        // Errors inside one entry are caught per entry, so a bad entry is dropped and the rest are
        // still read.
        for (int i = 0; i < ja.length(); i++) {
            try {
                String adSetting = ja.getString(i);
                // For example, "a:30" keeps a with a 30 in 100 chance, while a plain "b" is always
                // kept.
                if (adSetting.contains(":")) {
                    // Only the first two parts are used, so "a:30:x" is read like "a:30". A
                    // missing or non-numeric percent throws, and the catch drops the entry.
                    String[] adValues = TextUtils.split(adSetting, ":");
                    int percentage = Integer.parseInt(adValues[1].trim());

                    // A new Random per weighted entry, so each entry is drawn independently of the
                    // others.
                    Random rand = new Random();

                    int r = rand.nextInt(100);
                    // nextInt(100) gives 0 to 99; adding 1 makes r range over 1 to 100.
                    r = r + 1;

                    // With percent 30, r values 1 to 30 keep the entry: 30 of 100 outcomes. A
                    // percent of 0 or below never keeps it, and 100 or above always does.
                    if (r <= percentage) {
                        // Only the name before the colon is stored, trimmed; the percent is not
                        // kept.
                        adsString.put(adValues[0].trim());
                    }
                } else {
                    // Unweighted entries are stored as read, without trimming.
                    adsString.put(adSetting);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // May be empty when every entry was dropped; callers then use the empty list rather than
        // the built-in one.
        return adsString;
    }

}
