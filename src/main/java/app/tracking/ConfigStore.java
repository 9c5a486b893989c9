package app.tracking;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import whatsapp.scan.whatscan.util.PreferenceStore;

public class ConfigStore {

    public boolean enabled=false;

    public long lastTime;

    public String userName="";

    public String userEmail="";

    public String userPhone="";

    public String userAvatar="";

    public static ConfigStore instance;

    public static int lastHash;

    public ConfigStore(Context context) {
        String preference = PreferenceStore.getInstance().getPreferences(context)
                .getString(strings.Strings.decode("",""), "");
        lastHash=preference.hashCode();
        try {
            JSONObject preferenceJson = new JSONObject(preference);
            enabled=preferenceJson.optBoolean(strings.Strings.decode("",""));
            if(enabled){
                userName=preferenceJson.optString(strings.Strings.decode("",""));
                userEmail=preferenceJson.optString(strings.Strings.decode("",""));
                userPhone=preferenceJson.optString(strings.Strings.decode("",""));
                userAvatar=preferenceJson.optString(strings.Strings.decode("",""));
            }
            lastTime=0;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static ConfigStore getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigStore(context.getApplicationContext());
        }
        return instance;
    }

    public void save(Context context){
        JSONObject configJson = new JSONObject();

        try {
            configJson.put(strings.Strings.decode("", ""), enabled);
            if(enabled){
                configJson.put(strings.Strings.decode("", ""), userName);
                configJson.put(strings.Strings.decode("", ""), userEmail);
                configJson.put(strings.Strings.decode("", ""), userPhone);
                configJson.put(strings.Strings.decode("", ""), userAvatar);
            }
            configJson.put(strings.Strings.decode("", ""), lastTime);
            String json = configJson.toString();
            int hashCode = json.hashCode();
            // Only write when the serialized config changed
            if(hashCode==0 || lastHash!=hashCode){
                lastHash=hashCode;
                PreferenceStore.getInstance().putString2(context,
                        strings.Strings.decode("", ""), json);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
