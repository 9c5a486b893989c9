// Stand-in for an internal of the IAB Open Measurement (OMID) copy bundled in the Vungle SDK, which is not served
// (the app names it under this package): only the members the app calls.
package helpers;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the JSON of a view rectangle. */
public class JsonHelper {
    public static JSONObject createRect(int x, int y, int width, int height) {
        JSONObject rect = new JSONObject();
        try {
            rect.put("x", x);
            rect.put("y", y);
            rect.put("width", width);
            rect.put("height", height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rect;
    }
}
