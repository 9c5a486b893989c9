// Stand-in for the IAB Open Measurement (OMID) copy bundled in the Vungle SDK, which is not served:
// only the members the app names.
package com.iab.omid.library.vungle.adsession;

public enum OutputDeviceStatus {
    UNKNOWN,
    NOT_DETECTED
}
