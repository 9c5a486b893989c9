package common;

import java.text.DecimalFormat;

/** Formats sizes and other amounts in a unit. */
public final class Formats {
    private Formats() {
    }

    /** Appends prefix, {@code value / unit} formatted, and suffix to the builder; answers the text. */
    public static String appendScaled(long value, double unit, DecimalFormat format, StringBuilder builder,
                                      String prefix, String suffix) {
        return builder.append(prefix).append(format.format(value / unit)).append(suffix).toString();
    }
}
