package services;

import android.content.Context;

/**
 * Start of the outside services a screen needs before use. This build has none to start.
 */
public final class ServiceInit {
    private ServiceInit() {
    }

    public static void init(Context context) {
    }
}
