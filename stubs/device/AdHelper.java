// Stand-in for an internal of the IAB Open Measurement (OMID) copy bundled in the Vungle SDK, which is not served
// (the app names it under this package): only the members the app calls.
package device;

import com.iab.omid.library.vungle.adsession.DeviceCategory;

/** The kind of device the measurement runs on: a phone or tablet here. */
public class AdHelper {
    public static DeviceCategory getDeviceCategory() {
        return DeviceCategory.MOBILE;
    }
}
