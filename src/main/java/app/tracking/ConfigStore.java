/*
 * Loads a JSON config from one preference string: an enabled flag and, only when enabled, four
 * user profile strings. The constructor parses the stored string and records its hash in the
 * static lastHash. save rebuilds the JSON and compares its hash with lastHash to skip writing
 * unchanged data. getInstance lazily creates one shared instance from the application Context.
 */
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
                .getString(common.Strings.decode("",""), "");
        // The hash is taken before parsing, so a stored string that fails to parse still sets the
        // baseline save compares against.
        lastHash=preference.hashCode();
        try {
            JSONObject preferenceJson = new JSONObject(preference);
            // optBoolean and optString give false or an empty string for missing keys instead of
            // throwing, and the profile fields are read only when the flag is set.
            enabled=preferenceJson.optBoolean(common.Strings.decode("",""));
            if(enabled){
                userName=preferenceJson.optString(common.Strings.decode("",""));
                userEmail=preferenceJson.optString(common.Strings.decode("",""));
                userPhone=preferenceJson.optString(common.Strings.decode("",""));
                userAvatar=preferenceJson.optString(common.Strings.decode("",""));
            }
            lastTime=0;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The first call creates the instance; later calls ignore their context and return the same
     * object.
     */
    public static ConfigStore getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigStore(context.getApplicationContext());
        }
        return instance;
    }

    public void save(Context context){
        JSONObject configJson = new JSONObject();

        try {
            configJson.put(common.Strings.decode("", ""), enabled);
            // Profile fields are written only while enabled, matching what the constructor reads
            // back.
            if(enabled){
                configJson.put(common.Strings.decode("", ""), userName);
                configJson.put(common.Strings.decode("", ""), userEmail);
                configJson.put(common.Strings.decode("", ""), userPhone);
                configJson.put(common.Strings.decode("", ""), userAvatar);
            }
            configJson.put(common.Strings.decode("", ""), lastTime);
            String json = configJson.toString();
            int hashCode = json.hashCode();
            // Only write when the serialized config changed
            if(hashCode==0 || lastHash!=hashCode){
                // lastHash is updated before the write, so a second save with identical data skips
                // the store; a hash of zero always forces a write.
                lastHash=hashCode;
                PreferenceStore.getInstance().putString2(context,
                        common.Strings.decode("", ""), json);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
