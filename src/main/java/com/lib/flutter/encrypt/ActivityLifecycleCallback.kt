/*
 * Forwards Android activity lifecycle events to Dart. On creation and on resume, it records the
 * activity in AppContext.activity. When an api is present, it also sends the activity's simple
 * class name over a BasicMessageChannel. That channel uses the api's messenger and FlutterAppApi's
 * shared codec. All other callbacks do nothing.
 */
package com.lib.flutter.encrypt

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.bootstrap.AppContext
import io.flutter.plugin.common.BasicMessageChannel
import common.Strings

class ActivityLifecycleCallback(private val api: FlutterAppApi?) :
    Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

        AppContext.activity = activity
        // The payload is [name, whether a saved-state bundle exists], so Dart can tell a
        // re-creation from a fresh start.
        val cln = activity.javaClass.simpleName
        // Skip the excluded activity class
        if (
                activity.javaClass.simpleName ==
                Strings.decode("", "")
        ) return
        // AppContext.activity is already set above, even for the excluded class; a null api skips
        // only the send.
        api?.let {
            BasicMessageChannel<Any?>(it.binaryMessenger, Strings.decode("", ""), FlutterAppApi.codec)
                .send(listOf(cln, bundle != null)) {}
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Unlike creation, resume has no exclusion check and sends a one-element list.
        AppContext.activity = activity
        api?.let {
            BasicMessageChannel<Any?>(it.binaryMessenger, Strings.decode("", ""), FlutterAppApi.codec)
                .send(listOf(activity.javaClass.simpleName)) {}
        }
    }


    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityStarted(activity: Activity) {


    }

    override fun onActivityStopped(activity: Activity) {

    }
}
