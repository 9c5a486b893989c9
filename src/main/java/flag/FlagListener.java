package flag;

import android.content.Context;
import android.content.SharedPreferences;

import client.FlagClient;
import helpers.ViewUtils;

/**
 * Receives the install-referrer answer of FlagClient and stores "bu_flag" once: 1 for an install that came
 * from a campaign, 0 for an organic one. Without an answer nothing is stored, so the next start asks again.
 */
public class FlagListener {
    public final FlagClient client;
    public final Context context;

    public FlagListener(FlagClient client, Context context) {
        this.client = client;
        this.context = context;
    }

    public void onFlagResult(int resultCode, String referrer) {
        client.close();
        if (resultCode != FlagClient.RESULT_OK) {
            return;
        }
        int flag = referrer == null || referrer.isEmpty() || referrer.contains("organic") ? 0 : 1;
        ViewUtils.buFlag = flag;
        SharedPreferences preferences = ViewUtils.preferences;
        if (preferences != null) {
            preferences.edit().putInt("bu_flag", flag).apply();
        }
    }
}
