/*
 * Hooks one ActivityLifecycleCallback, built on the given FlutterAppApi, into the application's
 * activity lifecycle.
 */
package com.lib.flutter.encrypt

import android.app.Application

object AppLifecycleHelper {
    fun registerActivityLifecycleObserver(application: Application, api: FlutterAppApi) {
        application.registerActivityLifecycleCallbacks(ActivityLifecycleCallback(api))
    }
}
