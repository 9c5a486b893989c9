package app.storage;

import android.app.UiModeManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.bootstrap.AppContext;
import config.Prefs;
import common.Strings;
import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.util.LanguageUtils;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.PreferencesUtil;

public class AppPreferences {
    public int nightMode = MODE_AUTO;
    public int language = -1;
    public boolean sticky;
    public int theme = 1;
    public boolean autoEnabled = true;
    public int lastLanguage=-1;

    public boolean flagged=false;

    public static final int MODE_DAY = 1;

    public static final int MODE_NIGHT = 2;

    public static final int MODE_AUTO = 0;

    public static AppPreferences instance;

    @Deprecated
    public boolean isNightMode() {
        return isNightModeActive(MyApp.appContext);
    }


    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context.getApplicationContext());
        }

        return instance;
    }

    public boolean isNightModeActive(Context context) {
        if(context==null){
            context= MyApp.appContext;
        }
        if (nightMode == MODE_AUTO) {
            if (context == null) {
                return false;
            }
            Object uiModeService = context.getSystemService(Strings.unpack("", ""));
            int mode = uiModeService instanceof UiModeManager ? ((UiModeManager) uiModeService).getNightMode() : UiModeManager.MODE_NIGHT_NO;
            return mode == UiModeManager.MODE_NIGHT_YES;
        } else if (nightMode == MODE_DAY) {
            return false;
        }
        // Any other stored mode counts as night mode
        return true;
    }


    public boolean shouldShowTutorial(Context context) {
        String defaultValue=Strings.unpack("","");
        final String prefValue = Prefs.getInstance().getString(context, Strings.unpack("",""), defaultValue);
        boolean enabled = Boolean.parseBoolean(!TextUtils.isEmpty(prefValue)?prefValue:defaultValue);
        return !flagged&&autoEnabled&&enabled;
    }

    public AppPreferences(Context context) {
        String defValue = "";
        String json = PreferencesUtil.getPreferences(context).getString(Strings.unpack("",""), defValue);
        try {
            if (TextUtils.isEmpty(json)) {
                nightMode = MODE_AUTO;
                setLanguage(-1);
                sticky = false;
                theme = theme;
                autoEnabled = true;
                lastLanguage = -1;
                flagged = false;
            } else {
                JSONObject jObject = new JSONObject(json);
                String prefNightMode = Strings.unpack("","");
                nightMode = jObject.optInt(prefNightMode, MODE_AUTO);
                String prefLanguage = Strings.unpack("","");
                setLanguage(jObject.optInt(prefLanguage, -1));
                String prefSticky = Strings.unpack("","");
                sticky = jObject.optBoolean(prefSticky, false);
                String prefTheme = Strings.unpack("","");
                theme = jObject.optInt(prefTheme, theme);
                String prefAutoEnabled = Strings.unpack("","");
                autoEnabled = jObject.optBoolean(prefAutoEnabled, true);
                String prefLastLanguage=Strings.unpack("","");
                lastLanguage = jObject.optInt(prefLastLanguage, -1);
                String flagLanguage=Strings.unpack("","");
                flagged = jObject.optBoolean(flagLanguage, false);

            }
        } catch (JSONException e) {
            LogHelper.logError(e);
        }
    }

    public void save(Context context, boolean withCommit) {
        JSONObject json = new JSONObject();
        try {
            String prefNightMode = Strings.unpack("","");
            json.put(prefNightMode, nightMode);

            String prefLanguage = Strings.unpack("","");
            json.put(prefLanguage, language);

            String prefSticky = Strings.unpack("","");
            json.put(prefSticky, sticky);

            String prefTheme = Strings.unpack("","");
            json.put(prefTheme, theme);

            String prefAutoEnabled = Strings.unpack("","");
            json.put(prefAutoEnabled, autoEnabled);
            String prefLastLanguage = Strings.unpack("","");
            json.put(prefLastLanguage, lastLanguage);
            String prefFlaggedValue=Strings.unpack("","");
            json.put(prefFlaggedValue, flagged);

            String result = json.toString();
            String prefAppPreferences=Strings.unpack("","");
            if (withCommit) {
                PreferencesUtil.getPreferences(context).edit().putString(prefAppPreferences, result).commit();
            } else {
                PreferencesUtil.getPreferences(context).edit().putString(prefAppPreferences, result).apply();
            }
        } catch (Exception e) {
            LogHelper.logError(e);
        }
    }

    public void setLanguage(int language) {

        // 自动选择语言
        if (language == -1) {
            String lang = java.util.Locale.getDefault().getLanguage();
            String country = java.util.Locale.getDefault().getCountry();
            LanguageUtils.Language[] langs = LanguageUtils.Language.values();
            for (int i = 0; i < langs.length; i++) {
                if (langs[i].locale.getLanguage().equals(lang) && country != null && country.equals(langs[i].locale.getCountry())) {
                    language = i;
                    break;
                }
            }
            if (language == -1) {
                for (int i = 0; i < langs.length; i++) {
                    if (langs[i].locale.getLanguage().equals(lang)) {
                        language = i;
                        break;
                    }
                }
                // Fall back to the first language when none matches
                if (language == -1 && langs.length > 0) {
                    language = 0;
                }
            }
        }
        LogHelper.logToFile(Strings.unpack("","")+language + "  " + Locale.getDefault().getLanguage());
        this.language = language;
    }


}
