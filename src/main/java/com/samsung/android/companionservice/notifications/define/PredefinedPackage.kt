package com.samsung.android.companionservice.notifications.define

import android.content.Context
import android.telecom.TelecomManager

import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.plugin.sharedlib.cmc.setting.CmcSettingWrapper
import com.samsung.android.plugin.sharedlib.cmc.util.CmcSharedUtil
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

private const val TAG = "PredefinedPackage"

private val AlarmPackages = listOf("com.sec.android.app.clockpackage",
    "com.sec.android.app.clockpackagechina")

// Calendar package names.
private val CalendarPackages = listOf("com.samsung.android.calendar",
    "com.android.calendar")

// Message package names.
private val MessagePackages = listOf("com.samsung.android.messaging",
    "com.android.mms")

// Email package names.
private val EmailPackages = listOf("com.samsung.android.email",
    "com.samsung.android.email.provider",
    "com.samsung.android.email.ui")

val alarmPackages: List<String>
    get() = AlarmPackages

val calendarPackages: List<String>
    get() = CalendarPackages

/**
 * Returns "com.android.phone" when there is no telecom service, the default dialer is null or
 * empty, or the lookup throws.
 */
fun getDefaultCallPackageName(context: Context) : String {
    var callPackageName = "com.android.phone"

    try {
        val mgr: TelecomManager? = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager?

        if (mgr != null) {
            val tmp = mgr.defaultDialerPackage

            if (!tmp.isNullOrEmpty()) {
                callPackageName = tmp
            }
        }
    } catch (ignored: Exception) {
        ignored.printStackTrace()
    }

    return callPackageName
}

val emailPackages: List<String>
    get() = EmailPackages

val messagePackages: List<String>
    get() = MessagePackages

/**
 * Hides nothing unless the watch is on a cloud connection. "call" stays visible when both this
 * phone's CMC and the watch's CMC call activation are on.
 */
fun isHideOnCloudConnection(context: Context,
                            connectionState: ConnectionState,
                            macAddress: String,
                            packageName: String) : Boolean{
    if (connectionState != ConnectionState.CLOUD) {
        return false
    }

    // If call notification,
    // check CMC registration
    if (packageName == "call" && SharedCommonUtils.isSamsungDevice()) {
        // If CMC is registered, do not hide
        val settingWrapper = CmcSettingWrapper(context)
        settingWrapper.init()

        // The device id comes from the watch MAC address and the account user id, so call
        // activation is read per watch.
        val deviceId = CmcSharedUtil.getDeviceId(macAddress, settingWrapper.saUserId)
        val ownCmcActivation = settingWrapper.ownCmcActivation
        val cmcCallActivation = settingWrapper.getCmcCallActivation(deviceId)
        settingWrapper.deInit()

        NSLog.d(TAG, "isHideOnCloudConnection",
            "phoneCMC: $ownCmcActivation" + ", watchCMC: $cmcCallActivation")

        if (ownCmcActivation && cmcCallActivation) {
            NSLog.d(TAG, "isHideOnCloudConnection", "CMC registered. Call is not hidden.")
            return false
        }
    }

    // List of packages to hide on cloud connection
    val hideOnCloudConnection = arrayListOf(
        "call",
        "com.sec.android.app.clockpackagechina",
        "com.sec.android.app.clockpackage",
        "com.samsung.android.calendar",
        "com.android.calendar",
        "com.google.android.calendar",
        "com.samsung.android.app.reminder"
    )

    // Matches exact names only. "call" is the same key checked above, not an Android package.
    if (hideOnCloudConnection.contains(packageName)) {
            NSLog.w(TAG, "isHideOnCloudConnection", "$packageName is hidden.")
            return true
    }

    return false
}

/**
 * "call" stands for call notifications beside the two message apps. Any other name, including an
 * empty one, gives false.
 */
fun isSupportNumberSyncPackage(packageName: String): Boolean {
    val PACKAGE_CALL = "call"

    val list = arrayListOf(
        PACKAGE_CALL,
        "com.android.mms",
        "com.samsung.android.messaging"
    )

    return list.contains(packageName)
}
