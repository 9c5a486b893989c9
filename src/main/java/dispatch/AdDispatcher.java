/*
 * Turns a JSON array of adapter class names into ad requests for a waterfall list and sorts that
 * list. Entries arrive in two ways: add wraps one configured unit or slot in a request, and
 * addNamed (through dispatch) appends a slot request for each named adapter the list lacks. Each
 * request carries a record whose Bundle holds only the options that were given. order then sorts
 * the list by each adapter's position in the same array, so the configuration decides both which
 * adapters appear and in what order.
 */
package dispatch;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.downloads.DownloadRecordStore;
import formats.AdFormat;
import model.AdRequest2;
import requestparams.AdRequestParams;
import slots.AdSlot;
import slots.AdUnit;
import types.AdType;
import util.Preconditions2;
import whatsapp.scan.whatscan.util.PolicyUtils;

/**
 * Builds the entries of an ad waterfall: the configured units, and a request for each Google ad adapter the
 * configuration names that has none yet (mediation.AdHelper adds the other networks'). It also orders the list
 * as the configuration names the adapters.
 */
public class AdDispatcher implements Preconditions2.AdWaterfall {
    /**
     * Shared instance; the class has no instance fields, so every caller sees the same behaviour.
     */
    public static final AdDispatcher INSTANCE = new AdDispatcher();

    /**
     * Keys of the options Bundle that record fills; a key is absent when its value was not given.
     */
    public static final String KEY_NUMBER_ADS = "number_ads";
    public static final String KEY_AUTO = "auto";
    public static final String KEY_SLOT_WIDTH = "slot_width";
    public static final String KEY_FORMAT = "format";
    public static final String KEY_UNIT_KIND = "unit_kind";

    public static void dispatchWithDefaults(AdDispatcher dispatcher, Context context, ArrayList<AdRequest2> list,
                                            String config, AdRequestParams params, String label, AdFormat format, int mask) {
        // Only bit 32 of mask is read: when set, the format is dropped, so the requests carry no
        // format key.
        dispatcher.dispatch(context, list, config, params, label, (mask & 32) != 0 ? null : format);
    }

    public void dispatch(Context context, ArrayList<AdRequest2> list, String config, AdRequestParams params,
                         String label, AdFormat format) {
        // dispatch adds only Google adapters, those whose class starts with ads2. or app.ads2.
        addNamed(list, config, params, label, format, true);
    }

    /** Appends a request for each adapter named in the config that has none in the list (Google's or the others'). */
    public static void addNamed(ArrayList<AdRequest2> list, String config, AdRequestParams params, String unitId,
                                AdFormat format, boolean google) {
        for (String name : names(config)) {
            // Because names already in the list are skipped, a second call with the same config
            // adds nothing, and a name listed twice in the config still yields one request.
            if (isGoogle(name) != google || indexOf(list, name) >= 0) {
                continue;
            }
            // Kind -1 keeps unit_kind out of the options; every request added in one call shares
            // the same unit id.
            list.add(new AdRequest2(AdType.SLOT, name, record(unitId, -1, params, format)));
        }
    }

    static boolean isGoogle(String adapterClass) {
        return adapterClass.startsWith("ads2.") || adapterClass.startsWith("app.ads2.");
    }

    static int indexOf(List<AdRequest2> list, String adapterClass) {
        for (int i = 0; i < list.size(); i++) {
            if (adapterClass.equals(list.get(i).adapterClass)) {
                return i;
            }
        }
        return -1;
    }

    static List<String> names(String config) {
        List<String> names = new ArrayList<>();
        if (config == null) {
            return names;
        }
        try {
            // A null or unparsable config gives an empty list, so addNamed adds nothing and order
            // leaves the list as it was.
            JSONArray array = new JSONArray(config);
            for (int i = 0; i < array.length(); i++) {
                names.add(array.optString(i, ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return names;
    }

    /** The record of a request: its unit id (owner) and its options (a Bundle). */
    static DownloadRecordStore record(String unitId, int kind, AdRequestParams params, AdFormat format) {
        // A null unit id is stored as an empty owner.
        DownloadRecordStore record = new DownloadRecordStore(unitId == null ? "" : unitId, 10);
        Bundle options = (Bundle) record.state;
        if (params != null) {
            // Zero counts as not set, so number_ads is written only for a non-zero count.
            if (params.numberAds != 0) {
                options.putInt(KEY_NUMBER_ADS, params.numberAds);
            }
            if (params.config != null) {
                options.putBoolean(KEY_AUTO, params.config.auto);
            }
            if (params.adSlotsType != null) {
                options.putFloat(KEY_SLOT_WIDTH, params.adSlotsType.width);
            }
        }
        if (format != null) {
            options.putString(KEY_FORMAT, format.key);
        }
        // Example: numberAds 3, no config, no slot type, a format and kind 2 give options
        // number_ads=3, format=its key and unit_kind=2; kind -1 would leave unit_kind out.
        if (kind >= 0) {
            options.putInt(KEY_UNIT_KIND, kind);
        }
        return record;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void add(ArrayList list, Object unit, String adapterClass, Object params, Object format, boolean bannerView) {
        // A null unit adds nothing to the list.
        if (unit == null) {
            return;
        }
        // Only AdUnit and AdSlot supply an id and kind; any other unit gives a null id, stored as
        // an empty owner, and kind -1.
        String unitId = unit instanceof AdUnit ? ((AdUnit) unit).unitId : unit instanceof AdSlot ? ((AdSlot) unit).unitId : null;
        int kind = unit instanceof AdUnit ? ((AdUnit) unit).kind : unit instanceof AdSlot ? ((AdSlot) unit).kind : -1;
        // bannerView picks the BANNER type over SLOT for the new request.
        list.add(new AdRequest2(bannerView ? AdType.BANNER : AdType.SLOT, adapterClass,
                record(unitId, kind, (AdRequestParams) params, (AdFormat) format)));
    }

    /** A paying user gets no ads. */
    @Override
    public boolean shouldClear(Context context) {
        return PolicyUtils.isPolicyAccepted(context);
    }

    /** Puts the requests in the order the config names their adapters; the ones it does not name keep their place after them. */
    @SuppressWarnings("unchecked")
    @Override
    public void order(String config, ArrayList list) {
        final List<String> names = names(config);
        // Collections.sort is stable, so requests of equal rank, including all unnamed ones, keep
        // their relative order.
        Collections.sort((List<AdRequest2>) list, new Comparator<AdRequest2>() {
            @Override
            public int compare(AdRequest2 first, AdRequest2 second) {
                // Integer.compare is used instead of subtraction, because a rank can be
                // Integer.MAX_VALUE and a difference would overflow.
                return Integer.compare(rank(first), rank(second));
            }

            int rank(AdRequest2 request) {
                // A name listed twice ranks by its first position. Example: config ["a","b"] and
                // list [x, b, a] give ranks MAX_VALUE, 1, 0 and sort to [a, b, x].
                int index = names.indexOf(request.adapterClass);
                return index < 0 ? Integer.MAX_VALUE : index;
            }
        });
    }
}
