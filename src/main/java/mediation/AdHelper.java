package mediation;

import android.content.Context;

import java.util.ArrayList;

import dispatch.AdDispatcher;
import formats.AdFormat;
import model.AdRequest2;
import requestparams.AdRequestParams;

/** Appends the requests of the mediated networks (those that are not Google's) that the config names. */
public class AdHelper {
    public static final AdHelper INSTANCE = new AdHelper();

    public static void addAdsWithDefaults(AdHelper helper, Context context, ArrayList<AdRequest2> list, String config,
                                          AdRequestParams params, AdFormat format, int mask) {
        helper.addAds(context, list, config, params, (mask & 16) != 0 ? null : format);
    }

    /** The unit id of these requests is the one their adapter finds in its options, so none is given here. */
    public void addAds(Context context, ArrayList<AdRequest2> list, String config, AdRequestParams params, AdFormat format) {
        AdDispatcher.addNamed(list, config, params, "", format, false);
    }
}
