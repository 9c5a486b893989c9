// Stand-in for the xlog logging library (com.elvishew:xlog, not served here): turns a log line into text by a
// pattern with the parameters {d} (time), {l} (level), {t} (tag) and {m} (message).
package com.elvishew.xlog.flattener;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PatternFlattener {
    private final String pattern;

    public PatternFlattener(String pattern) {
        this.pattern = pattern;
    }

    public CharSequence flatten(long timeMillis, int logLevel, String tag, String message) {
        String level = logLevel == Log.ERROR ? "E" : "I";
        return pattern.replace("{d}", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(timeMillis)))
                .replace("{l}", level).replace("{t}", tag).replace("{m}", message);
    }
}
