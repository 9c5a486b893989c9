/*
 * Holds one decoded string constant for use elsewhere in the app.
 */
package whatsapp.scan.whatscan.util;

import common.Strings;

public class StringConstants {
    public static final String LABEL = Strings.decode("", "");
}
