package requestparams;

import config.AdConfig;
import dispatch.AdDispatcher;
import slots.AdSlotType;
import util.Preconditions2;

/** The options of one waterfall build, copied into the options Bundle of each request. */
public class AdRequestParams {
    static {
        // Every waterfall build starts with its options: the ad layer then answers the waterfall helpers.
        Preconditions2.adWaterfall = AdDispatcher.INSTANCE;
    }

    public int numberAds;
    public AdConfig config;
    public AdSlotType adSlotsType;
}
