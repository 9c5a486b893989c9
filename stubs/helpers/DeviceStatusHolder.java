// Stand-in for an internal of the IAB Open Measurement (OMID) copy bundled in the Vungle SDK, which is not served
// (the app names it under this package): only the members the app calls.
package helpers;

import com.iab.omid.library.vungle.adsession.OutputDeviceStatus;

/** The last known state of an external output device (none is detected here). */
public class DeviceStatusHolder {
    public static OutputDeviceStatus deviceStatus = OutputDeviceStatus.UNKNOWN;
}
