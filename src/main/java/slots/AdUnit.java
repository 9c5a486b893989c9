package slots;

import android.content.Context;

/** One configured ad unit of a banner or video waterfall: its unit id and its kind (0 fallback, 1 banner, 2 video). */
public class AdUnit {
    public final Context context;
    public final String unitId;
    public final int kind;

    public AdUnit(Context context, String unitId, int kind) {
        this.context = context;
        this.unitId = unitId;
        this.kind = kind;
    }
}
