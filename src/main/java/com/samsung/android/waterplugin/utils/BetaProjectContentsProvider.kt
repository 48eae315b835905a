/*
 * Exposes watch and app details for a contact-us screen through a content provider that answers
 * only call(), never rows. call() first makes sure the shared CompanionServiceClient is
 * initialised, then getBetaContactUsBundleInfo reads the current watch's model, OS version,
 * software version, sales code and connection state from it. It picks normal or beta app values
 * from the software version and returns them in a Bundle under the ContactUsUtilities keys. The
 * result is null when there is no context or no current device id.
 */
package com.samsung.android.waterplugin.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.AGWLog
import com.samsung.android.waterplugin.utils.ContactUsUtilities.KEY_ACCESSORY_BUILD_NUMBER
import com.samsung.android.waterplugin.utils.ContactUsUtilities.KEY_ACCESSORY_CONNECTED
import com.samsung.android.waterplugin.utils.ContactUsUtilities.KEY_ACCESSORY_CSC
import com.samsung.android.waterplugin.utils.ContactUsUtilities.KEY_ACCESSORY_MODEL_NAME
import com.samsung.android.waterplugin.utils.ContactUsUtilities.KEY_ACCESSORY_OS_VERSION
import com.samsung.android.waterplugin.utils.ContactUsUtilities.KEY_ACCESSORY_TWID
import com.samsung.android.waterplugin.utils.ContactUsUtilities.KEY_APP_ID
import com.samsung.android.waterplugin.utils.ContactUsUtilities.KEY_APP_NAME
import com.samsung.android.waterplugin.utils.ContactUsUtilities.KEY_BETA
import com.samsung.android.waterplugin.utils.ContactUsUtilities.KEY_PACKAGE_NAME
import com.samsung.android.waterplugin.utils.ContactUsUtilities.KEY_PRELOAD_CUSTOM_INPUT_PAGE_URI
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities

class BetaProjectContentsProvider : ContentProvider() {

    private val TAG = BetaProjectContentsProvider::class.java.simpleName

    private val BETA_CONTACT_US_PRELOAD_CUSTOM_INPUT_PAGE_URI = "gw://contactus"

    /**
     * Only a call() whose method name equals this string builds a result; any other method name
     * returns null.
     */
    private val METHOD_BETA_CONTACT_US_INFO = "getBetaContactUsInfo"

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        var result: Bundle? = null
        if (METHOD_BETA_CONTACT_US_INFO == method) {
            // onCreate prepares nothing, so the companion client is initialised here, on first
            // use, with the application context, before the getters below read watch data from it.
            if (CompanionServiceClient.instance.isAvailable.not()) {
                AGWLog.I(TAG, "getPackageInfo()", "companion service is not initialized yet")
                CompanionServiceClient.instance.init2(context?.applicationContext)
            }
            result = getBetaContactUsBundleInfo()
            AGWLog.I(TAG, "call", result.toString())
        }
        return result
    }

    /**
     * Returning true reports a successful start; no state is set up here, which is why call()
     * handles the companion client initialisation itself.
     */
    override fun onCreate(): Boolean {
        return true
    }

    /**
     * Row access is not offered: query, getType and insert return null, and delete and update
     * report zero rows, so callers can only use call().
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int {
        return 0
    }

    /**
     * Returns null when the provider has no context or when no current device id is found;
     * otherwise every value in the bundle comes from CompanionServiceClient for that device id,
     * plus the app values chosen by the beta check.
     */
    private fun getBetaContactUsBundleInfo(): Bundle? {
        val context = context
        if (context == null) {
            AGWLog.I(TAG, "getBetaContactUsBundleInfo()", "context not available")
            return null
        }
        // An empty device id means there is no current watch, so the method skips all lookups and
        // falls through to the log and null return at the end.
        val deviceId = AboutWatchUtilities.getCurrentDeviceId(context)
        if (deviceId.isNotEmpty()) {

            // The software version feeds the beta check below. For "ABC1Z23X" (length 8), index
            // 8-4=4 gives 'Z'. A blank version, or one shorter than 4 characters, yields the empty
            // string, and that never matches 'Z'.
            val watchSoftwareVersion = CompanionServiceClient.instance.getWatchSoftwareVersion(
                deviceId
            )

            // The fourth character from the end of the software version tells the build type ('Z' is beta)
            val versionType =
                if (watchSoftwareVersion.isNotEmpty() && watchSoftwareVersion.isNotBlank() && watchSoftwareVersion.length >= 4) watchSoftwareVersion[watchSoftwareVersion.length - 4] else ""

            var packageName = HMApplication.getTuhmPackageName()
            val watchModelNumber = CompanionServiceClient.instance.getWatchModelNumber(
                deviceId
            )
            val watchAndroidVersion = CompanionServiceClient.instance.getWatchAndroidVersion(
                deviceId
            )

            val watchSoftwareCSC = CompanionServiceClient.instance.getWatchSalesCode(
                deviceId
            )

            // Only the isConnected boolean of the status is kept, and it goes into the bundle as a
            // Boolean.
            val accessoryConnected =
                CompanionServiceClient.instance.getConnectionStatus(deviceId).isConnected

            // These defaults describe a normal build. Only versionType 'Z' switches all four
            // values to their beta forms: packageName gains ".beta" and appName gains "(Beta)".
            var isBeta = "NORMAL"
            var appId = "YOUR_APP_ID"
            var appName = context.getString(R.string.samsung_gear)
            when (versionType) {
                'Z' -> {
                    isBeta = "BETA"
                    packageName += ".beta"
                    appId = "YOUR_BETA_APP_ID"
                    appName = "${context.getString(R.string.samsung_gear)}(Beta)"
                }
            }

            AGWLog.I(
                TAG, "getBetaContactUsBundleInfo()",
                "deviceId: ${deviceId}, version type : $versionType, watchModelNumber: $watchModelNumber, watchAndroidVersion: $watchAndroidVersion, softwareVersion: $watchSoftwareVersion, watchSalesCode: $watchSoftwareCSC, accessoryConnected: $accessoryConnected"
            )
            // The keys come from ContactUsUtilities, so this bundle carries the same fields as the
            // intent built by ContactUsUtilities.startSamsungMembers, except the FAQ URL, and
            // readers must use those same keys.
            return bundleOf(
                KEY_BETA to isBeta,
                KEY_PACKAGE_NAME to packageName,
                KEY_APP_ID to appId,
                KEY_APP_NAME to appName,
                KEY_ACCESSORY_MODEL_NAME to watchModelNumber,
                KEY_ACCESSORY_OS_VERSION to watchAndroidVersion,
                KEY_ACCESSORY_BUILD_NUMBER to watchSoftwareVersion,
                KEY_ACCESSORY_CSC to watchSoftwareCSC,
                KEY_ACCESSORY_TWID to deviceId,
                KEY_PRELOAD_CUSTOM_INPUT_PAGE_URI to BETA_CONTACT_US_PRELOAD_CUSTOM_INPUT_PAGE_URI,
                KEY_ACCESSORY_CONNECTED to accessoryConnected,
            )
        }
        AGWLog.I(TAG, "getBetaContactUsBundleInfo()", "deviceId empty")
        return null
    }
}
