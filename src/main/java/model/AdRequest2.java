package model;

import app.downloads.DownloadRecordStore;
import types.AdType;

/**
 * One entry of the ad waterfall: the adapter class that loads it and the record of its options
 * (owner = the ad unit id, state = a Bundle of options). The copies of the ad stack read the record
 * under several names; they are the same record.
 */
public class AdRequest2 {
    public final AdType type;
    public final String adapterClass;
    public final DownloadRecordStore record;
    public final DownloadRecordStore downloadRecord;
    public final DownloadRecordStore adConfig;
    public final DownloadRecordStore adData;
    public final DownloadRecordStore params;
    public final DownloadRecordStore config;
    public final DownloadRecordStore adResponse;

    public AdRequest2(AdType type, String adapterClass, DownloadRecordStore record) {
        this.type = type;
        this.adapterClass = adapterClass;
        this.record = record;
        this.downloadRecord = record;
        this.adConfig = record;
        this.adData = record;
        this.params = record;
        this.config = record;
        this.adResponse = record;
    }
}
