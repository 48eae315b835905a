/*
 * Top-level lists and functions name the phone apps that the notification code treats specially,
 * and the PredefinedPackage object groups the rules for the dialer, default-on apps, excluded apps
 * and important messaging. getDefaultCallPackageName asks TelecomManager for the default dialer.
 * CallPackage.updateDefaultCallPackage(context) stores that answer, and isCallPackage and
 * DefaultOnApps.isDefaultOn then consult it. isHideOnCloudConnection decides, only for a CLOUD
 * connection, whether a package's notifications are hidden, and spares "call" when both CMC
 * activations are set. DefaultOnApps also keeps the watch's last reported per-app switch map,
 * which is replaced whole and read under one lock.
 */
package com.samsung.android.companionservice.notifications.define

import android.content.Context
import android.telecom.TelecomManager

import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.plugin.sharedlib.cmc.setting.CmcSettingWrapper
import com.samsung.android.plugin.sharedlib.cmc.util.CmcSharedUtil
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

/**
 * Log tag that isHideOnCloudConnection passes to NSLog.
 */
private const val TAG = "PredefinedPackage"

/**
 * Alarm clock package names, exposed read-only through alarmPackages.
 */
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

/**
 * The getters return the same private list instance on every call, typed as a read-only List.
 */
val alarmPackages: List<String>
    get() = AlarmPackages

val calendarPackages: List<String>
    get() = CalendarPackages

/**
 * Returns the phone's default dialer package, or "com.android.phone" when the telecom service is
 * absent, the dialer is null or empty, or a call throws. For example, a null defaultDialerPackage
 * leaves the fallback in place, so the result is never empty. It is queried afresh on every call.
 */
fun getDefaultCallPackageName(context: Context) : String {
    var callPackageName = "com.android.phone"

    try {
        // The nullable cast turns a missing service into null, so the code keeps the fallback
        // instead of failing.
        val mgr: TelecomManager? = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager?

        if (mgr != null) {
            val tmp = mgr.defaultDialerPackage

            if (!tmp.isNullOrEmpty()) {
                callPackageName = tmp
            }
        }
    } catch (ignored: Exception) {
        // The exception is printed and swallowed, so callers always get a name back.
        ignored.printStackTrace()
    }

    return callPackageName
}

val emailPackages: List<String>
    get() = EmailPackages

val messagePackages: List<String>
    get() = MessagePackages

/**
 * Returns true only when the state is CLOUD and packageName is in the list below, and any other
 * state returns false at once. The "call" entry has an exception: when isSamsungDevice() holds and
 * both the phone's own CMC activation and the watch's CMC call activation are on, it stays shown.
 * Example: with CLOUD, "com.android.calendar" gives true and "com.android.mms" gives false.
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
        // The three settings values are read between init and deInit and kept in locals for the
        // checks that follow.
        settingWrapper.init()

        // The watch's device id is built from its MAC address and the settings' user id, then used
        // to look up that device's CMC call activation.
        val deviceId = CmcSharedUtil.getDeviceId(macAddress, settingWrapper.saUserId)
        val ownCmcActivation = settingWrapper.ownCmcActivation
        val cmcCallActivation = settingWrapper.getCmcCallActivation(deviceId)
        settingWrapper.deInit()

        NSLog.d(TAG, "isHideOnCloudConnection",
            "phoneCMC: $ownCmcActivation" + ", watchCMC: $cmcCallActivation")

        // Both flags are required; if either is off, "call" falls through to the list and is
        // hidden.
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

    // Matching is exact string equality, so any unlisted package stays shown.
    if (hideOnCloudConnection.contains(packageName)) {
            NSLog.w(TAG, "isHideOnCloudConnection", "$packageName is hidden.")
            return true
    }

    return false
}

/**
 * True only for the "call" entry and the two listed message packages, by exact match.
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

/**
 * The packages that the notification settings treat in a set way: the dialer behind the virtual
 * "call" entry, apps whose notifications reach the watch by default, apps never listed, and the
 * messaging apps that alert in the important style.
 */
object PredefinedPackage {
    /**
     * Holds the current default dialer, starting at PackageName.Samsung.Application.CALL until an
     * update supplies another name.
     */
    object CallPackage {
        /**
         * Writes from one thread become visible to reads on others, and each update replaces the
         * whole reference.
         */
        @Volatile
        private var defaultCallPackage: String = PackageName.Samsung.Application.CALL

        fun updateDefaultCallPackage(packageName: String) {
            // Empty names are ignored, so the stored dialer is never blanked.
            if (packageName.isNotEmpty()) {
                defaultCallPackage = packageName
            }
        }

        /** Re-reads the phone's default dialer. */
        fun updateDefaultCallPackage(context: Context) {
            // getDefaultCallPackageName never returns empty, so this always overwrites the stored
            // value.
            updateDefaultCallPackage(getDefaultCallPackageName(context))
        }

        fun getDefaultCallPackage(): String = defaultCallPackage

        /** The virtual "call" entry, the default dialer, and the phone's call and in-call apps. */
        fun isCallPackage(packageName: String?): Boolean = when (packageName) {
            // A null name matches nothing.
            null -> false
            // Each branch compares by equality, and one of them is the current defaultCallPackage,
            // so a dialer stored through updateDefaultCallPackage counts as a call package.
            PackageName.Virtual.CALL,
            defaultCallPackage,
            PackageName.Samsung.Application.CALL,
            PackageName.Samsung.Application.CALL_UI,
            PackageName.Samsung.Application.CALL_DIALER,
            PackageName.Google.CALL_UI,
            PackageName.Google.CALL_DIALER,
            PackageName.Google.CALL_DIALER_OLD,
            PackageName.Google.INCOMING_CALL -> true
            else -> false
        }
    }

    /**
     * Decides default-on status from the fixed and regional lists, and caches the switch states
     * the watch reports.
     */
    object DefaultOnApps {
        private const val MCC_CHINA = "460"
        private const val MCC_KOREA = "450"
        private const val MCC_JAPAN = "440"

        /** The on/off state of each app as the watch last reported it. */
        private val watchAppsMap = HashMap<String, Boolean>()

        /**
         * Apps that are default-on in every region.
         */
        private val commonApps = listOf(
            PackageName.Virtual.CALL,
            PackageName.Samsung.Application.MESSAGE,
            PackageName.Samsung.Application.MESSAGE_OLD,
            PackageName.Google.MESSAGE,
            PackageName.Samsung.Application.EMAIL,
            PackageName.Samsung.Application.EMAIL_L_OS_MR_OR_OVER,
            PackageName.Samsung.Application.CALENDAR,
            PackageName.Samsung.Application.REMINDER,
            PackageName.Samsung.Application.ALARM,
            PackageName.Samsung.Application.ALARM_CHINA,
            PackageName.Samsung.Application.CALL_AND_MESSAGE_CONTINUITY,
            PackageName.Samsung.Application.VOICE_MAIL,
            PackageName.ThirdParty.WHATS_APP,
        )

        /**
         * Only the three MCC constants add regional messengers, and any other mcc, null included,
         * adds none. For example, "460" adds WE_CHAT and QQ.
         */
        private fun regionalApps(mcc: String?): List<String> = when (mcc) {
            MCC_CHINA -> listOf(PackageName.ThirdParty.WE_CHAT, PackageName.ThirdParty.QQ)
            MCC_KOREA -> listOf(PackageName.ThirdParty.KAKAO_TALK)
            MCC_JAPAN -> listOf(PackageName.ThirdParty.NAVER_LINE)
            else -> emptyList()
        }

        /**
         * Both accessors synchronize on the DefaultOnApps object, so a reader never sees the map
         * half replaced.
         */
        @Synchronized
        fun setWatchAppsMap(packageToStatus: Map<String, Boolean>) {
            // Clearing first drops any app the new report leaves out, and that app then reads as
            // defaultValue.
            watchAppsMap.clear()
            watchAppsMap.putAll(packageToStatus)
        }

        /** The state the watch last reported for the app, or defaultValue if it reported none. */
        @Synchronized
        fun getLastWatchAppSwitchState(packageName: String, defaultValue: Boolean): Boolean =
            watchAppsMap[packageName] ?: defaultValue

        /**
         * Whether the app's notifications go to the watch before the user chooses: the phone's
         * own communication apps, the default dialer, and the messengers of the first SIM's
         * country (mccAtFirst).
         */
        fun isDefaultOn(packageName: String?, mccAtFirst: String? = null, context: Context? = null): Boolean {
            // Null or empty names are never default-on.
            if (packageName.isNullOrEmpty()) return false
            // The list checks run before the telecom query. For example, with mccAtFirst "450",
            // KAKAO_TALK is default-on.
            if (packageName in commonApps || packageName in regionalApps(mccAtFirst)) return true
            // Queries TelecomManager directly, only when a context is given, independent of the
            // dialer that CallPackage stores.
            if (context != null && packageName == getDefaultCallPackageName(context)) return true
            // Last resort: the call-package set, including the stored default dialer.
            return CallPackage.isCallPackage(packageName)
        }
    }

    object ExcludeApps {
        /** This plug-in, the watch manager and the system parts that post no user notifications. */
        private val excluded = listOf(
            PackageName.Samsung.Plugin.HOST_MANAGER,
            PackageName.Samsung.Plugin.WATCH_MANAGER,
            PackageName.Samsung.Plugin.WATCH_MANAGER2,
            PackageName.Samsung.Plugin.WATCH_MANAGER_STUB,
            PackageName.Samsung.Application.LED_BACK_COVER,
            PackageName.Samsung.Application.LED_COVER,
            PackageName.Samsung.Application.VOLTE_CONFIGURATION,
            PackageName.Samsung.Application.KNOX_SWITCHER,
            PackageName.Samsung.Application.KNOX_SWITCH_KNOX1,
            PackageName.Samsung.Application.KNOX_SWITCH_KNOX2,
            PackageName.Samsung.Application.KNOX_SHORT_CUT_SMS,
            PackageName.Samsung.Application.KNOX_CONTAINER_AGENT2,
            "android",
            "com.android.systemui",
        )

        /**
         * Null is never excluded; any other name must match a listed entry exactly.
         */
        fun isExcludeApp(packageName: String?): Boolean = packageName != null && packageName in excluded
    }

    object ImportantMessaging {
        private val packages = listOf(
            PackageName.Samsung.Application.MESSAGE,
            PackageName.Samsung.Application.MESSAGE_OLD,
            PackageName.Google.MESSAGE,
            PackageName.Google.MESSAGE_OLD,
        )

        /**
         * Exact match against the four listed message packages; null gives false.
         */
        fun isImportantMessagingPackage(packageName: String?): Boolean =
            packageName != null && packageName in packages
    }
}
