package slots;

/** The layout option of a native slot waterfall: the width the native ad view is given (-1: the adapter's own). */
public class AdSlotType {
    public final float width;

    public AdSlotType(float width) {
        this.width = width;
    }
}
