/*
 * Holds two decoded string constants and one lazily created shared instance. getInstance is
 * synchronized, so concurrent first calls through it create a single object.
 */
package whatsapp.scan.whatscan.util;

import common.Strings;

public class SharedState {
        public static final String KEY_FIRST = Strings.decode("", "");
        public static final String KEY_SECOND = Strings.decode("", "");
        public static SharedState instance;

        public static synchronized SharedState getInstance() {
                if (instance == null) {
                        instance = new SharedState();
                }
                return instance;
        }

}
