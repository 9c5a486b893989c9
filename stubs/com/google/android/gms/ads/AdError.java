// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is an ad service
// that is not rebuilt here: only the members the app calls. Loads answer on the main looper that no ad could be had.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
