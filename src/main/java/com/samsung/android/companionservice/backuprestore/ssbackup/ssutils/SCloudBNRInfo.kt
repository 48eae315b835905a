/*
 * Asks a content provider whether a cloud update is available, using a different argument during
 * OOBE. It passes the returned target Intent, or null, to a single listener.
 * registerCloudUpdateListener stores the listener and then runs the query synchronously. The query
 * ends by delivering once and clearing the listener, so each registration gets exactly one
 * callback. Separate helpers register and unregister a receiver for PACKAGE_REPLACED broadcasts
 * about one package.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.ssutils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.util.Log
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.aidl.backuprestore.ISamsungCloudUpdateListener
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class SCloudBNRInfo {

    companion object {
        private const val SCLOUD_STATUS_PROVIDER_URI = "content://com.samsung.android.scloud.statusprovider"
        private const val SCLOUD_STATUS_PROVIDER_METHOD = "ccb_support"
        private const val SCLOUD_STATUS_PROVIDER_ARG = "ccb_update"
        private const val SCLOUD_STATUS_PROVIDER_ARG_OOBE = "ccb_oobe_update"
        private const val SCLOUD_SUPPORT = "support"
        private const val SCLOUD_TARGET_INTENT = "targetIntent"
        private const val TAG = " [BackupRestore] SCloudBNRInfo"
    }

    /**
     * Every path ends in sendIntentToListener. The listener gets null if the device check fails,
     * the provider returns no bundle, or any call throws.
     */
    private fun getSCloudUpdateIntent(isOOBE: Boolean) {
        var intent: Intent? = null

        Log.i(TAG, "getSCloudUpdateIntent")
        val context = HMApplication.getAppContext()
        if(!SharedCommonUtils.isSamsungDevice()) {
            Log.i(TAG, "Skip cloud call for non samsung device")
            sendIntentToListener(intent)
            return
        }

        Log.i(TAG, "Checking SCloud update")
        try {
            val bundle = context.contentResolver?.call(Uri.parse(SCLOUD_STATUS_PROVIDER_URI),
                SCLOUD_STATUS_PROVIDER_METHOD,
                if (isOOBE) SCLOUD_STATUS_PROVIDER_ARG_OOBE else SCLOUD_STATUS_PROVIDER_ARG, null)
            if (bundle != null) {
                // The support flag is only logged; the target Intent is read whether or not
                // support is true.
                val supported = bundle.getBoolean(SCLOUD_SUPPORT, false)

                Log.i(TAG, "support: $supported")
                try {
                    // From API 33 the typed getParcelable overload is used; older releases use the
                    // untyped one.
                    intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getParcelable(SCLOUD_TARGET_INTENT, Intent::class.java) else bundle.getParcelable(SCLOUD_TARGET_INTENT)
                    Log.i(TAG, "Returning $intent")
                }
                catch(e: Exception) {
                    Log.e(TAG, "Returning exception $e")
                }
            }
        }
        catch (e: Exception) {
            Log.e(TAG, "Exception " + e.message)
        }

        sendIntentToListener(intent)
    }

    private fun sendIntentToListener(intent: Intent?) {
        Log.i(TAG, "sendIntentToListener")
        try {
            // An exception thrown by the listener is caught and printed, so it does not stop the
            // listener from being cleared.
            if (sCloudUpdateListener != null)
                (sCloudUpdateListener)!!.onReceiveCloudUpdateIntent(intent)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }

        // Clearing makes delivery one-shot; a new register call is needed for the next result.
        sCloudUpdateListener = null
        return
    }

    /**
     * This field is shared by the register, unregister and delivery paths.
     * unregisterCloudUpdateListener only drops it and does not stop a query already running.
     */
    var sCloudUpdateListener: ISamsungCloudUpdateListener? = null

    fun registerCloudUpdateListener(isOOBE: Boolean, listener: ISamsungCloudUpdateListener) {
        Log.i(TAG, "registerCloudUpdateListener")
        sCloudUpdateListener = listener
        getSCloudUpdateIntent(isOOBE)
    }

    fun registerPackageReplacedCallback(context: Context?, receiver: BroadcastReceiver) {
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.PACKAGE_REPLACED")
        intentFilter.addDataScheme("package")
        // Flag 0 is PatternMatcher.PATTERN_LITERAL, so only broadcasts for exactly this package
        // name match.
        intentFilter.addDataSchemeSpecificPart("com.samsung.android.scloud", 0)

        // Priority is set just below SYSTEM_HIGH_PRIORITY. A null context means nothing is
        // registered, and no error is raised.
        intentFilter.priority = IntentFilter.SYSTEM_HIGH_PRIORITY - 1
        if (context != null) {
            Log.i(TAG, "registerPackageReplacedCallback")
            context.registerReceiver(receiver, intentFilter)
        }
    }

    fun unregisterCloudUpdateListener() {
        Log.i(TAG, "unregisterCloudUpdateListener")
        sCloudUpdateListener = null
    }

    fun unregisterPackageReplacedCallback(context: Context?, receiver: BroadcastReceiver?) {
        try {
            if (context != null) {
                Log.i(TAG, "unregisterPackageReplacedCallback")
                // Unregistering a receiver that is not registered throws IllegalArgumentException,
                // which is caught and printed here.
                context.unregisterReceiver(receiver)
            }
        }
        catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

}
