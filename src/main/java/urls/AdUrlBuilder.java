package urls;

import android.text.TextUtils;

import org.json.JSONArray;

/** The waterfall order of a build: an override given as a comma-separated list of adapter names, else the config's. */
public class AdUrlBuilder {
    public static String build(String url, String config) {
        JSONArray names = new JSONArray();
        for (String name : TextUtils.split(url, ",")) {
            if (!TextUtils.isEmpty(name.trim())) {
                names.put(name.trim());
            }
        }
        return names.length() > 0 ? names.toString() : config;
    }
}
