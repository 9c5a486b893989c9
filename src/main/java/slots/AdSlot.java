package slots;

import android.content.Context;

/** One configured ad unit of a full-screen or native waterfall (interstitial, app-open, exit native): its unit id and kind. */
public class AdSlot {
    public final Context context;
    public final String unitId;
    public final int kind;

    public AdSlot(Context context, String unitId, int kind) {
        this.context = context;
        this.unitId = unitId;
        this.kind = kind;
    }
}
