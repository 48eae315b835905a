/*
 * Asks a bound service, found by the PLUGIN_INFO_SERVICE action, whether updates exist for the
 * plugin and for HMApplication.tuhmPackageName, and passes the answer to an
 * IGalaxyWearableUpdateListener. runtimeUpdateRequest binds runTimeServiceConnection, which sends
 * code 1003 with a package list; the 2003 reply is parsed on runTimeHandlerThread. If that reply
 * fails or cannot be parsed, the runtime binding is dropped and subscribe binds
 * subscribeServiceConnection, which sends 1001; its 2001 reply is parsed on
 * subscribeHandlerThread. The public methods set the shared requestCode and requestData before
 * binding, and the connection callbacks read them later, when the service connects.
 */
package com.samsung.android.companionservice.selfdiagnostics.appUpdate

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Message
import android.os.Messenger

import androidx.core.os.bundleOf

import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.selfdiagnostics.utils.SDLog
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils

import org.json.JSONArray
import org.json.JSONException

/**
 * appUpdateListener may be null or reassigned at any time; every report goes through ?. so with no
 * listener the results are dropped.
 */
class PluginInformationListener (val context: Context,
                                 var appUpdateListener: IGalaxyWearableUpdateListener?) {
    /**
     * Each handler takes its looper when it is constructed, so the matching thread must already be
     * started by then; onServiceConnected keeps that order.
     */
    private var runTimeHandlerThread = HandlerThread("runTimeHandlerThread")
    private var subscribeHandlerThread = HandlerThread("subscribeHandlerThread")

    /**
     * Reused across calls; putStringArray replaces the REQUEST_PACKAGE entry each time, and only
     * the runtime connection attaches this bundle to its message.
     */
    private var requestData = bundleOf()
    /**
     * Both connections read this one field when they connect, so each sends whatever code was
     * assigned most recently, not the code current at bind time.
     */
    private var requestCode = 0
    /**
     * Set by the first runtime failure so the fallback to subscribe runs only once; nothing in
     * this class clears it again.
     */
    private var isRuntimeCanceled = false

    /**
     * bindService rejects implicit service intents on Android 5.0 and later, so the action is
     * resolved to a concrete component first; returns null when nothing matches.
     */
    private fun convertImplicitToExplicitIntent(implicitIntent: Intent): Intent? {
        SDLog.enter(TAG, "convertImplicitToExplicitIntent")
        val pm = context.packageManager
        val servicesList = pm.queryIntentServices(implicitIntent, 0)
        if (servicesList.size == 0) {
            return null
        }
        // With several matches, the first entry in the order PackageManager returns them is used.
        val serviceInfo = servicesList[0].serviceInfo
        val packageName = serviceInfo.packageName
        val className = serviceInfo.name
        val component = ComponentName(packageName, className)
        // Copying the implicit intent keeps its action and extras; only the component is added.
        val explicitIntent = Intent(implicitIntent)
        explicitIntent.component = component
        return explicitIntent
    }

    private val runTimeServiceConnection: ServiceConnection = object : ServiceConnection {
        private var serviceCallback: Messenger? = null
        private var clientCallback: Messenger? = null

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            SDLog.i(TAG, "runTimeServiceConnection::onServiceConnected", "name: $name")
            // A HandlerThread can be started only once, so a thread that has already run (e.g.
            // after an earlier connect and quit) is replaced by a fresh one.
            if (runTimeHandlerThread.state != Thread.State.NEW) {
                runTimeHandlerThread = HandlerThread("runTimeHandlerThread")
            }
            // Must run before the handler below is built: getLooper returns null for a thread that
            // was never started and blocks only until a started thread has prepared its looper.
            runTimeHandlerThread.start()
            serviceCallback = Messenger(service)
            clientCallback = Messenger(RunTimeClientCallbackHandler())
            // what carries requestCode, e.g. 1003 after runtimeUpdateRequest; the target is left
            // null because the Messenger delivers the message.
            val msg = Message.obtain(null, requestCode)
            // The service sends its 2003 answer to this Messenger, which lands in
            // RunTimeClientCallbackHandler on runTimeHandlerThread.
            msg.replyTo = clientCallback

            try {
                msg.data = requestData
                // If the remote side is gone, send throws and the catch only logs it: the listener
                // is not called and no fallback starts.
                serviceCallback?.send(msg)
                SDLog.i(TAG, "runTimeServiceConnection::onServiceConnected", "send $requestData for $requestCode")
            } catch (e: Exception) {
                e.printStackTrace()
                SDLog.e(TAG, "runTimeServiceConnection::onServiceConnected", "send failed for $requestCode with ${e.localizedMessage}")
            }

        }

        // Called when the service's process is lost, not when this class unbinds, so the unbind
        // methods quit the thread themselves.
        override fun onServiceDisconnected(name: ComponentName?) {
            SDLog.i(TAG, "runTimeServiceConnection::onServiceDisconnected", "name: $name")
            serviceCallback = null
            // quitSafely lets messages already queued be handled before the looper stops.
            runTimeHandlerThread.quitSafely()
        }
    }

    private val subscribeServiceConnection: ServiceConnection = object : ServiceConnection {
        private var serviceCallback: Messenger? = null
        private var clientCallback: Messenger? = null

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            SDLog.i(TAG, "subscribeServiceConnection::onServiceConnected", "name: $name")
            if (subscribeHandlerThread.state != Thread.State.NEW) {
                subscribeHandlerThread = HandlerThread("subscribeHandlerThread")
            }
            subscribeHandlerThread.start()
            serviceCallback = Messenger(service)
            clientCallback = Messenger(SubscribeClientCallbackHandler())
            // Only what and replyTo are sent here; requestData is logged below but never attached
            // to this message.
            val msg = Message.obtain(null, requestCode)
            msg.replyTo = clientCallback

            try {
                serviceCallback?.send(msg)
                SDLog.i(TAG, "subscribeServiceConnection::onServiceConnected", "send $requestData for $requestCode")
            } catch (e: Exception) {
                e.printStackTrace()
                SDLog.e(TAG, "subscribeServiceConnection::onServiceConnected", "send failed for $requestCode with ${e.localizedMessage}")
            }

        }

        override fun onServiceDisconnected(name: ComponentName?) {
            SDLog.i(TAG, "subscribeServiceConnection::onServiceDisconnected", "name: $name")
            serviceCallback = null
            subscribeHandlerThread.quitSafely()
        }
    }

    /**
     * Reads subscribeHandlerThread.looper at construction, so the thread captured is whichever one
     * the field holds at that moment.
     */
    inner class SubscribeClientCallbackHandler : Handler(subscribeHandlerThread.looper) {
        override fun handleMessage(msg: Message) {
            val data = msg.data
            // Null when the reply has no RESPONSE_BUNDLE_KEY entry; that case is handled below as
            // a parse failure.
            val dataString = data.getString(RESPONSE_BUNDLE_KEY)
            SDLog.enter(TAG, "SubscribeClientCallbackHandler - handleMessage")

            when (msg.what) {
                WATCH_PLUGIN_INFO_LIST_RESPONSE_MESSAGE_CODE -> {
                    SDLog.i(TAG, "SubscribeClientCallbackHandler::handleMessage",
                        "WATCH_PLUGIN_INFO_LIST_RESPONSE_MESSAGE from service, value :" + data.getString(RESPONSE_BUNDLE_KEY))
                    try {
                        // A null string becomes "", which makes JSONArray throw JSONException and
                        // so reports failedToCheck = true.
                        val jsonArray = JSONArray(dataString ?: "")
                        var pluginUpdateAvailable = false
                        var wearableManagerUpdateAvailable = false
                        var waterPluginPackageName = ""

                        // Every entry must hold all six keys with the expected types; a single
                        // missing key throws JSONException and discards the whole list.
                        for (i in 0 until jsonArray.length()) {
                            val jsonObj = jsonArray.getJSONObject(i)
                            val deviceId = jsonObj.getString("deviceId")
                            val packageName = jsonObj.getString("packageName")
                            val pluginType = jsonObj.getString("pluginType")
                            val isEnabled = jsonObj.getString("isEnabled")
                            val isConnected = jsonObj.getInt("isConnected")
                            val updateAvailable = jsonObj.getBoolean("updateAvailable")

                            SDLog.i(TAG, "SubscribeClientCallbackHandler::handleMessage",
                                "deviceId: $deviceId // packageName : $packageName // pluginType :$pluginType // " +
                                        "isEnabled :$isEnabled // isConnected :$isConnected // updateAvailable :$updateAvailable")

                            // Substring match on this app's package name; if several entries
                            // match, the last one's updateAvailable wins, since each match
                            // overwrites the flag.
                            if (packageName.contains(context.packageName)) {
                                waterPluginPackageName = packageName
                                pluginUpdateAvailable = updateAvailable
                            }
                            if (packageName.contains(HMApplication.tuhmPackageName)) {
                                wearableManagerUpdateAvailable = updateAvailable
                            }
                        }
                        SDLog.i(TAG, "SubscribeClientCallbackHandler::handleMessage", "waterPluginPackageName : $waterPluginPackageName")
                        // fromRunTime = false marks an answer from the subscribe path.
                        appUpdateListener?.onUpdateInformationAvailable(pluginUpdateAvailable,
                            wearableManagerUpdateAvailable, false, false)
                    } catch (e: JSONException) {
                        SDLog.e(TAG, "SubscribeClientCallbackHandler::handleMessage", "Error: ${e.message}")
                        // Parse failure: both flags false and failedToCheck = true.
                        appUpdateListener?.onUpdateInformationAvailable(false,
                            false, true, false)
                    }
                }
                else -> {
                    // Any other code is only logged; the listener hears nothing.
                    SDLog.v(TAG, "SubscribeClientCallbackHandler::message not defined. msg = ${msg.what}")
                }
            }
        }
    }

    /**
     * Same construction-time looper rule as the subscribe handler, on runTimeHandlerThread.
     */
    inner class RunTimeClientCallbackHandler : Handler(runTimeHandlerThread.looper) {
        override fun handleMessage(msg: Message) {
            val data = msg.data
            val responseValue = data.getString(RESPONSE_BUNDLE_KEY)
            val dataString = data.getString(DATA_BUNDLE_KEY)
            SDLog.enter(TAG, "RunTimeClientCallbackHandler - handleMessage")

            when (msg.what) {
                RUNTIME_UPDATE_CHECK_RESPONSE_MESSAGE_CODE -> {
                    SDLog.i(TAG, "RunTimeClientCallbackHandler::handleMessage",
                        "RUNTIME_UPDATE_CHECK_RESPONSE_MESSAGE_CODE response key: ${data.getString(RESPONSE_BUNDLE_KEY)} data key: ${data.getString(DATA_BUNDLE_KEY)}")

                    // A missing response value counts as a failure
                    if ((responseValue ?: RESPONSE_FAIL).equals(RESPONSE_FAIL)) {
                        SDLog.i(TAG, "handleMessage", "Failed to get updated information from tUHM")
                        // Later failures after the first only log, so the unbind and resubscribe
                        // below happen at most once per instance.
                        if (!isRuntimeCanceled) {
                            isRuntimeCanceled = true
                            // Unbinding first releases the runtime connection; subscribe then sets
                            // requestCode to 1001 before binding the other connection.
                            runTimeUpdateUnbind()
                            subscribe() // calling as backup mechanism to listen tUHM response
                        }
                    } else {
                        try {
                            // Data is a JSON array of package entries
                            val jsonArray = JSONArray(dataString)
                            // This reply uses package_name and update_available keys, unlike the
                            // subscribe reply, and the flags can only turn true.
                            var pluginUpdateAvailable = false
                            var wearableManagerUpdateAvailable = false

                            // A flag is set only when update_available is exactly the string "2";
                            // e.g. an entry with "1" or with the number 2 leaves it false.
                            for (i in 0 until jsonArray.length()) {
                                val jsonObj = jsonArray.getJSONObject(i)
                                val packageName = jsonObj.getString("package_name")
                                val updateAvailable = jsonObj.getString("update_available")

                                // Matches a fixed plugin package name here, whereas the subscribe
                                // path matches context.packageName.
                                if (packageName.contains("com.samsung.android.heartplugin") && updateAvailable.equals("2")) {
                                    pluginUpdateAvailable = true
                                }
                                if (packageName.contains(HMApplication.tuhmPackageName) && updateAvailable.equals("2")) {
                                    wearableManagerUpdateAvailable = true
                                }
                            }
                            // fromRunTime = true; failedToCheck is always false on this path,
                            // because failures go to the subscribe fallback instead.
                            appUpdateListener?.onUpdateInformationAvailable(pluginUpdateAvailable,
                                wearableManagerUpdateAvailable, false, true)
                        } catch (e: Exception) {
                            // Any exception, including a missing or unparsable data string or an
                            // entry without the expected keys, lands here.
                            SDLog.e(TAG, "RunTimeClientCallbackHandler::handleMessage", "Error: ${e.message}")

                            // Need to call subscribe method in case of any exception from runtime
                            // response.
                            if (!isRuntimeCanceled) {
                                isRuntimeCanceled = true
                                runTimeUpdateUnbind()
                                subscribe()
                            }
                        }
                    }
                }
                else -> {
                    SDLog.v(TAG, "RunTimeClientCallbackHandler::message not defined. msg = ${msg.what}")
                }
            }
        }
    }

    /**
     * API will poll for runtime update
     */
    fun runtimeUpdateRequest(): Boolean {
        // Returns true once bindService has been called for a resolved service; the boolean that
        // bindService returns is ignored, and the request goes out later in onServiceConnected.
        SDLog.enter(TAG, "runtimeUpdateRequest")
        try {
            requestCode = RUNTIME_UPDATE_CHECK_REQUEST_MESSAGE_CODE

            // When this check passes, a third package is added, so the request lists three
            // packages instead of two.
            if (GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context)) {
                requestData.putStringArray(REQUEST_PACKAGE, arrayOf("com.samsung.android.heartplugin", HMApplication.tuhmPackageName, "com.google.android.wearable.app.cn"))
            } else {
                SDLog.i(TAG, "runtimeUpdateRequest", "Not chiana phone")
                requestData.putStringArray(REQUEST_PACKAGE, arrayOf("com.samsung.android.heartplugin", HMApplication.tuhmPackageName))
            }

            val implicitIntent = Intent(PLUGIN_INFO_SERVICE)
            // No resolvable service leaves explicitIntent null, and the method falls through to
            // return false.
            val explicitIntent = convertImplicitToExplicitIntent(implicitIntent)
            if (explicitIntent != null) {
                // BIND_AUTO_CREATE starts the service if it is not running; the message is sent
                // only after onServiceConnected.
                context.bindService(explicitIntent, runTimeServiceConnection, Context.BIND_AUTO_CREATE)
                SDLog.i(TAG, "runtimeUpdateRequest", "service bind complete")
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SDLog.e(TAG, "runtimeUpdateRequest", "error: ${e.localizedMessage}")
        }
        return false
    }


    /**
     * API will be use to subscribe updates from tUHM.
     */
    fun subscribe(): Boolean {
        // No package list is needed on this path, and requestData from an earlier runtime request
        // stays in the bundle unsent.
        SDLog.enter(TAG, "subscribe")
        try {
            requestCode = WATCH_PLUGIN_INFO_LIST_REQUEST_MESSAGE_CODE
            val implicitIntent = Intent(PLUGIN_INFO_SERVICE)
            val explicitIntent = convertImplicitToExplicitIntent(implicitIntent)
            if (explicitIntent != null) {
                // Binds the subscribe connection, whose onServiceConnected sends requestCode 1001
                // with no data.
                context.bindService(explicitIntent, subscribeServiceConnection, Context.BIND_AUTO_CREATE)
                SDLog.i(TAG, "subscribe", "service bind complete")
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SDLog.e(TAG, "subscribe", "error subscribing: ${e.localizedMessage}")
        }
        return false
    }

    /**
     * API will be use to Unsubscribe from update from tUHM.
     */
    fun unsubscribe(): Boolean {
        try {
            // unbindService throws IllegalArgumentException when the connection is not bound; the
            // catch returns false and the thread quit below is skipped.
            context.unbindService(subscribeServiceConnection)
            // Quit here because unbinding does not trigger onServiceDisconnected.
            subscribeHandlerThread.quitSafely()
            SDLog.i(TAG, "unsubscribe", "service unbind complete")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            SDLog.e(TAG, "unsubscribe", "error: ${e.localizedMessage}")
        }
        return false
    }

    /**
     * API will be use to unbind the runtime update service connection. Called when runtime fails
     * to get response from tUHM.
     */
    fun runTimeUpdateUnbind(): Boolean {
        try {
            // Same rules as unsubscribe: throws if not bound, and the caller gets false.
            context.unbindService(runTimeServiceConnection)
            // Quit here because unbinding does not trigger onServiceDisconnected, so the thread
            // would otherwise keep running.
            runTimeHandlerThread.quitSafely()
            SDLog.i(TAG, "runTimeUpdateUnbind", "service unbind complete")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            SDLog.e(TAG, "runTimeUpdateUnbind", "error: ${e.localizedMessage}")
        }
        return false
    }

    /**
     * Request codes pair with reply codes: 1003 is answered by 2003, and 1001 by 2001.
     */
    companion object {
        private const val TAG = "PluginInformationListener"

        private const val PLUGIN_INFO_SERVICE = "com.samsung.uhm.action.PLUGIN_INFO_SERVICE"
        private const val REQUEST_PACKAGE = "request_package"
        private const val RESPONSE_BUNDLE_KEY = "result"
        private const val DATA_BUNDLE_KEY = "data"
        /**
         * Compared against the RESPONSE_BUNDLE_KEY value of a runtime reply; a missing value is
         * treated the same as this one.
         */
        private const val RESPONSE_FAIL = "fail"

        private const val RUNTIME_UPDATE_CHECK_REQUEST_MESSAGE_CODE = 1003
        private const val RUNTIME_UPDATE_CHECK_RESPONSE_MESSAGE_CODE = 2003
        private const val WATCH_PLUGIN_INFO_LIST_REQUEST_MESSAGE_CODE = 1001
        private const val WATCH_PLUGIN_INFO_LIST_RESPONSE_MESSAGE_CODE = 2001
    }
}
