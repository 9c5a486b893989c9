// Stand-in for the path helpers inside Firebase Storage (a cloud service not rebuilt), under the name the app
// calls them: they tidy and encode a storage path.
package app.path;

import android.net.Uri;

public class AdDispatcher {
    /** The path with runs of '/' made one and no '/' at either end. */
    public static String normalizeSlashes(String path) {
        if (path == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            if (out.length() > 0) {
                out.append('/');
            }
            out.append(segment);
        }
        return out.toString();
    }

    /** Each segment of the path URL-encoded, the '/' between them kept. */
    public static String encodeSlashes(String path) {
        return Uri.encode(path, "/");
    }
}
