/*
 * Holds the consent state shared by the consent listeners: the UMP ConsentInformation they query,
 * the loaded ConsentForm and the ConsentCallback notified on dismissal. One instance is created by
 * getInstance on its first call and reused afterwards.
 */
package consent;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;

import common.Strings;

public class ConsentManager {

    public static ConsentManager instance;

    public ConsentInformation consentInformation;
    public ConsentForm consentForm;
    public ConsentCallback callback;

    static {
        Strings.decode("", "");
    }

    /**
     * UNKNOWN and any value not listed here fall to the default branch.
     */
    public static String statusName(int status) {
        switch (status) {
            case ConsentInformation.ConsentStatus.REQUIRED:
                return Strings.decode("", "");
            case ConsentInformation.ConsentStatus.NOT_REQUIRED:
                return Strings.decode("", "");
            case ConsentInformation.ConsentStatus.OBTAINED:
                return Strings.decode("", "");
            default:
                return Strings.decode("", "");
        }
    }

    public static ConsentManager getInstance() {
        if (instance == null) instance = new ConsentManager();
        return instance;
    }

}
