package model;

/** What is known of an ad for the event reports: network, format, unit and its waterfall position. */
public class AdInfo {
    public final String network;
    public final String format;
    public final String adUnitId;
    public final Object extra;
    public AdOrderItem orderItem;

    public AdInfo(String network, String format, String adUnitId, Object extra) {
        this.network = network;
        this.format = format;
        this.adUnitId = adUnitId;
        this.extra = extra;
    }
}
