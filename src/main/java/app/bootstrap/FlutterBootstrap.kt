/*
 * Starts a Flutter engine for the application, runs its Dart entrypoint with the caller's
 * arguments plus a signing-certificate hash, and registers message channels that connect Dart
 * calls to native handlers. Before the engine starts, it loads a stored integer flag from shared
 * preferences into ViewUtils and, if none is stored, connects a FlagClient to obtain one.
 * GlobalApiImpl answers the Dart side's global API: lookups go through the ConfigListener given to
 * initialize, puts go into the in-memory properties map, and one special key returns a joined
 * device report. initialize must run first, because the engine, listener and application fields
 * are null until it sets them, and lookups then fall back to defaultString or false.
 */
package app.bootstrap

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import callbacks.EmptyValues
import client.FlagClient
import com.lib.flutter.encrypt.AppLifecycleHelper
import com.lib.flutter.encrypt.FlutterAppApi
import com.lib.flutter.encrypt.NativeAppGlobalApi
import com.lib.flutter.encrypt.NativeGuideLanApi
import com.lib.flutter.encrypt.NativeSplashApi
import common.Strings
import flag.FlagListener
import handlers.AcceptAllPredicate
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.BasicMessageChannel
import helpers.ViewUtils
import whatsapp.web.whatscan.whatsweb.qrscan.R

object FlutterBootstrap {
    var engine: FlutterEngine? = null
    /**
     * Source of every value lookup and removal; while it is null, lookups return defaultString and
     * containsKey returns false.
     */
    var listener: ConfigListener? = null
    @JvmField
    var appApi: FlutterAppApi? = null
    var application: Application? = null
    @JvmField
    val properties = mutableMapOf<String, String>()
    /**
     * Fallback that lookupValue returns whenever the listener gives nothing usable.
     */
    val defaultString = Strings.decode("", "")

    fun initialize(
        application: Application,
        mainProcess: Boolean,
        args: List<String>,
        listener: ConfigListener,
    ) {
        Strings.decode("", "")
        FlutterBootstrap.application = application
        val flutterEngine = FlutterEngine(application)
        val appBundlePathOverride = FlutterInjector.instance().flutterLoader().findAppBundlePath()
        val dartMain = Strings.decode("", "")
        val entrypoint = DartExecutor.DartEntrypoint(appBundlePathOverride, dartMain)
        try {
            val applicationContext = application.applicationContext
            // The preferences instance is cached in ViewUtils, so a later call reuses it instead
            // of opening it again.
            if (ViewUtils.preferences == null) {
                ViewUtils.preferences = applicationContext.getSharedPreferences("", 0)
            }
            // This cannot be null here, since the branch above fills it when it is missing.
            val preferences = ViewUtils.preferences!!
            // -1 is the default when the flag was never stored, which the check below treats as
            // "fetch it".
            ViewUtils.buFlag = preferences.getInt("bu_flag", -1)
            // No stored flag yet: connect once to obtain it
            if (ViewUtils.buFlag == -1) {
                // FlagListener receives both the client and the context, so it can handle the
                // connection's outcome.
                val flagClient = FlagClient(applicationContext)
                flagClient.connect(FlagListener(flagClient, applicationContext))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Copies args and appends one last element: the first signing signature's hashCode as a
        // decimal string, or "-1" when there are no signatures or the package lookup fails. For
        // example, args ["a"] becomes ["a", "<hash>"] or ["a", "-1"].
        val newArgs = args.toMutableList().apply {
            var hashCode = "-1"
            try {
                val packageInfo = application.packageManager.getPackageInfo(
                    application.packageName,
                    PackageManager.GET_SIGNATURES
                )
                if (!packageInfo.signatures.isNullOrEmpty()) {
                    val signature = packageInfo.signatures!![0]
                    hashCode = signature.hashCode().toString()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            add(hashCode)
        }
        // The fields below, including listener, are assigned only after the Dart code has been
        // started.
        flutterEngine.dartExecutor.executeDartEntrypoint(entrypoint, newArgs)
        this.engine = flutterEngine
        this.listener = listener
        val flutterAppApi = FlutterAppApi(flutterEngine.dartExecutor)
        this.appApi = flutterAppApi
        // The activity lifecycle observer is registered only when the caller says this is not the
        // main process.
        if (!mainProcess) {
            Strings.decode("", "")
            AppLifecycleHelper.registerActivityLifecycleObserver(application, flutterAppApi)
        }
        engine?.dartExecutor?.let { dartExecutor ->
            Strings.decode("", "")
            val pageName = Strings.decode("", "")
            val api = Strings.decode("", "")
            val getStringApi = Strings.decode("", "")
            // Four channels use NativeAppGlobalApi's codec, and all are backed by GlobalApiImpl:
            // pair handlers with index 0 and 1, and plain handlers with index 0 and 1.
            BasicMessageChannel(
                dartExecutor,
                pageName,
                NativeAppGlobalApi.codec
            ).setMessageHandler(AppGlobalApiPairHandler(GlobalApiImpl, 0))
            BasicMessageChannel(
                dartExecutor,
                api,
                NativeAppGlobalApi.codec
            ).setMessageHandler(AppGlobalApiHandler(GlobalApiImpl, 0))
            BasicMessageChannel(
                dartExecutor,
                getStringApi,
                NativeAppGlobalApi.codec
            ).setMessageHandler(AppGlobalApiPairHandler(GlobalApiImpl, 1))
            BasicMessageChannel(
                dartExecutor,
                Strings.decode("", ""),
                NativeAppGlobalApi.codec
            ).setMessageHandler(AppGlobalApiHandler(GlobalApiImpl, 1))
            Strings.decode("", "")
            // Three splash channels come first, then two guide-language channels, each wired to a
            // handler held by AcceptAllPredicate or EmptyValues.
            BasicMessageChannel(
                dartExecutor,
                Strings.decode("", ""),
                NativeSplashApi.codec
            ).setMessageHandler(
                AcceptAllPredicate.splashSkipHandler
            )
            BasicMessageChannel(
                dartExecutor,
                Strings.decode("", ""),
                NativeSplashApi.codec
            ).setMessageHandler(
                EmptyValues.splashStartNewHandler
            )
            BasicMessageChannel(
                dartExecutor,
                Strings.decode("", ""),
                NativeSplashApi.codec
            ).setMessageHandler(
                AcceptAllPredicate.splashCreatingHandler
            )
            Strings.decode("", "")
            BasicMessageChannel(
                dartExecutor,
                Strings.decode("", ""),
                NativeGuideLanApi.codec
            ).setMessageHandler(
                AcceptAllPredicate.guideLanStartHandler
            )
            BasicMessageChannel(
                dartExecutor,
                Strings.decode("", ""),
                NativeGuideLanApi.codec
            ).setMessageHandler(
                EmptyValues.guideLanFinishHandler
            )
        }
    }

    /**
     * A null listener, a null result and an empty string all yield defaultString, so callers never
     * receive null.
     */
    fun lookupValue(key: String): String {
        val value = listener?.getString(application, key)
        return if (value.isNullOrEmpty()) defaultString else value
    }

    object GlobalApiImpl : NativeAppGlobalApi {

        /**
         * Returns true when any Build check matches; because && binds tighter than ||, BRAND and
         * DEVICE must both start with "generic" to count. If reading Build throws, the result is
         * false.
         */
        private fun isEmulator(): Boolean {
            try {
                return "ranchu" == Build.HARDWARE.trim() || Build.MODEL.contains("Emulator")
                        || Build.MANUFACTURER.contains("Genymotion") || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith(
                    "generic"
                )
                        || "google_sdk" == Build.PRODUCT
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * Returns false when the application, its context or the listener is missing, rather than
         * failing.
         */
        override fun containsKey(key: String): Boolean {
            Strings.decode("", "")
            val listener = listener
            return application?.let {
                it.applicationContext?.let { c ->
                    listener?.containsKey(c, key)
                }
            } ?: false
        }

        /**
         * Handles three cases: one special key returns the device report, a key containing the
         * separator is split and each part is looked up, and any other key gets a single lookup.
         */
        override fun getString(key: String): String {
            Strings.decode("", "")
            return try {
                if (Strings.decode("", "") == key) {
                    val list = mutableListOf<String>()
                    application?.let { c ->
                        val adId = listener?.isEnabled()?.toString() ?: Strings.decode("", "")
                        list.add(adId)
                        list.add(isEmulator().toString())
                        // Any SIM state other than ABSENT counts as having a card; if the
                        // telephony service fails, the value stays false.
                        var hasIccCard = false
                        try {
                            val tm = c.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                            hasIccCard = tm.simState != TelephonyManager.SIM_STATE_ABSENT
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        list.add(hasIccCard.toString())
                        // The entry is the installed versionCode, or -1 if the package lookup
                        // throws.
                        list.add(
                            try {
                                c.packageManager.getPackageInfo(
                                    c.packageName,
                                    0
                                ).versionCode
                            } catch (e: Exception) {
                                e.printStackTrace()
                                -1
                            }.toString()
                        )
                        list.add(
                            c.resources
                                .getInteger(R.integer.flutter_need_build_time).toString()
                        )
                        // The flag read in initialize, which is still -1 if none was stored.
                        list.add(ViewUtils.buFlag.toString())
                        // The listener's value for another key is passed through
                        // Strings.normalize, and an empty result is replaced by a decoded
                        // fallback.
                        list.add(
                            listener?.getString(
                                application,
                                Strings.decode("", "")
                            ).let { values ->
                                val normalize = Strings.normalize(c, values)
                                normalize.ifEmpty { Strings.decode("", "") }
                            }
                        )
                    }
                    // With no application, the list stays empty and the join yields an empty
                    // string.
                    list.joinToString(Strings.decode("", ""))
                } else if (key.contains(Strings.decode("", ""))) {
                    // Each piece is resolved on its own through lookupValue, so a key with two
                    // parts yields two looked-up values joined by the separator.
                    key.split(Strings.decode("", "")).map {
                        lookupValue(it)
                    }.joinToString(Strings.decode("", ""))
                } else {
                    lookupValue(key)
                }
            } catch (e: Exception) {
                // Any exception while building a result makes the answer an empty string.
                e.printStackTrace()
                ""
            }
        }

        /**
         * Values are stored only in the local map and never reach the listener, so getString does
         * not return them.
         */
        override fun putString(key: String, value: String) {
            Strings.decode("", "")
            Strings.decode("", "")
            properties[key] = value
        }

        /**
         * Removal is delegated to the listener and does nothing without an application or a
         * listener; the properties map is left untouched.
         */
        override fun remove(key: String) {
            Strings.decode("", "")
            application?.let {
                listener?.remove(it, key)
            }
        }
    }
}
