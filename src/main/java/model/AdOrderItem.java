package model;

/** The position of a loaded ad in its waterfall: index of total, with the label of that position. */
public class AdOrderItem {
    public final int index;
    public final int total;
    public final String label;

    public AdOrderItem(int index, int total, String label) {
        this.index = index;
        this.total = total;
        this.label = label;
    }
}
