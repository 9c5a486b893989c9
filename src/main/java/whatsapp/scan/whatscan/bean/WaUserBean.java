package whatsapp.scan.whatscan.bean;

import java.io.Serializable;

/**
 * The web-client user seen on this device: id, first login time, whether the day-N event was sent.
 */
public class WaUserBean implements Serializable {
    public String userId;
    public long loginTime;
    public boolean isAnalytics;
    public String loginClientVersion;
}
