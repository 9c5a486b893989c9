/*
 * Holds the waterfall state the loaders share: position in the request list, the list itself,
 * whether the daily click cap applies, and an optional config prefix. It also implements the cap
 * and the lookup of the entry in use. The cap is kept in app preferences as a click count plus a
 * stored time. isFrequencyCapped resets both when the formatted date changes, and
 * incrementDailyCount adds one per click.
 */
package ads.mediation;

import android.content.Context;
import android.text.TextUtils;

import helper.AdHelper;

import com.google.ads.ADRequestList;

import org.json.JSONArray;
import org.json.JSONException;

import common.Strings;
import config.AdConfig2;
import model.AdOrderItem;

public class BaseLoader {
    /**
     * Number of entries already taken from adRequests; the entry in use is index - 1.
     */
    public int index = 0;
    public ADRequestList adRequests;
    public boolean testMode = false;
    public String prefKey = "";

    public BaseLoader() {
    }

    /**
     * Returns true only in testMode, when the count stored for today has reached the maximum,
     * which defaults to 10. For example, a count of 10 against a limit of 10 gives true, and 9
     * gives false. When the stored date differs from today, the count is reset to 0, the time is
     * set to now, and false is returned.
     */
    public boolean isFrequencyCapped(Context context) {
        if (testMode) {
            long lastTime = AdConfig2.getPrefs(context).getLong(Strings.decode("", ""), 0);
            long now = System.currentTimeMillis();
            if (AdHelper.formatDate(lastTime).equals(AdHelper.formatDate(now))) {
                int total = AdConfig2.getPrefs(context).getInt(Strings.decode("", ""), 0);
                // A non-empty prefKey reads the limit through the prefixed lookup; otherwise the
                // plain key is used. Both fall back to 10.
                int maxDay = !TextUtils.isEmpty(prefKey) ? AdConfig2
                        .getIntWithPrefix(context, prefKey, Strings.decode("", ""),
                                10) : AdConfig2.getIntOrDefault
                        (context, Strings.decode("", ""), 10);
                return total >= maxDay;
            } else {
                AdConfig2.getPrefs(context).edit().putInt(Strings.decode("", ""),
                        0).apply();
                AdConfig2.getPrefs(context).edit().putLong(Strings.decode("", ""), System.currentTimeMillis()).apply();
            }
        }
        return false;
    }

    public void incrementDailyCount(Context context) {
        // Clicks are counted only when the cap applies; the daily reset happens in
        // isFrequencyCapped, not here.
        if (!testMode) return;
        int total = AdConfig2.getPrefs(context).getInt(Strings.decode("", ""), 0);
        total++;
        AdConfig2.getPrefs(context).edit().putInt(Strings.decode("", ""), total).apply();
    }

    /**
     * Builds an AdOrderItem for the entry taken last, and only when the order array holds exactly
     * one string per request. It returns null otherwise, before any entry is taken, or when the
     * JSON read fails. Example: three requests, an order array of length 3 and index 2 give item
     * (1, 3, orderList[1]).
     */
    public AdOrderItem getCurrentOrder() {
        if (adRequests == null || adRequests.size() == 0) return null;

        JSONArray orderList = adRequests.getOrderList();
        if (orderList != null) {
            int len = orderList.length();
            int req = adRequests.size();
            if (len != req) return null;

            int orderIndex = index - 1;
            if (orderIndex < 0) return null;
            try {
                return new AdOrderItem(orderIndex, req, orderList.getString(orderIndex));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
