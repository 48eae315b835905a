/*
 * Holds one watch's notification-bridging state: per-app allow status, user settings, feature
 * flags, the companion app list and connection status. isEnabled and isMissedCallEnabled answer
 * per-package questions by searching allAppStatus, remapping call packages to the shared "call"
 * entry first. companionApps is a cache derived from allAppStatus by updateCompanionApps, so it
 * stays stale until that is called after allAppStatus changes. mergeWatch folds another watch's
 * settings and features into this object when several devices are treated as one.
 */
package com.samsung.android.companionservice.notificationbridge.watch

import com.samsung.android.companionservice.aidl.notifications.attribute.AppStatus
import com.samsung.android.companionservice.aidl.notifications.attribute.User
import com.samsung.android.companionservice.notificationbridge.log.NBLog
import com.samsung.android.companionservice.notifications.define.PredefinedPackage
import com.samsung.android.plugin.sharedlib.notification.NotificationConstants
import java.io.PrintWriter

class Watch {
    class Device(val name: String = "", val address: String = "")
    /**
     * Fields are mutable and start as connected, worn, power saving off and wrist detection on
     * until something updates them.
     */
    class Status {
        var isConnected = true
        var wearingState = true
        var psmMode = false
        var wristDetectionState = true
        override fun toString(): String {
            return "isConnected: ${isConnected}, wearingState: ${wearingState}, psmMode: ${psmMode}, wristDetectionState: ${wristDetectionState}"
        }
    }

    class Settings(
        val updatedTime: Long = 0,
        val whileNotOnPhone: Boolean = true,
        val muteAllAlerts: Boolean = false
    ) {
        override fun toString(): String {
            return "whileNotOnPhone: ${whileNotOnPhone}, muteAllAlerts: ${muteAllAlerts}"
        }
    }

    class Features(
        var mutePending: Boolean = true,
        var voip: Boolean = true,
        var phoneActiveStatus: Boolean = true
    ) {
        override fun toString(): String {
            return "mutePending: ${mutePending}, voip: ${voip}, phoneActiveStatus: ${phoneActiveStatus}"
        }
    }

    private val TAG = "Watch"
    var isMultiDevice: Boolean = false

    var allAppStatus = ArrayList<AppStatus>()
    var settings = Settings(0, true, false)
    var features = Features(mutePending = true, voip = true, phoneActiveStatus = true)
    var companionApps = ArrayList<String>()
    var appDetailsUpdatedTime = 0L
    val status = Status()

    fun getAppStatus(packageName: String): AppStatus? {
        return allAppStatus.find { it.packageName == packageName }
    }

    /**
     * The first call copies the other watch's values. Later calls OR whileNotOnPhone and AND
     * muteAllAlerts and mutePending, so with false/true and true/false the result is
     * whileNotOnPhone true, muteAllAlerts false. updatedTime is always taken from copyWatch.
     */
    fun mergeWatch(copyWatch: Watch, isFirst: Boolean) {
        isMultiDevice = true
        // Wearing state is forced on for the merged device, whatever copyWatch reports.
        status.wearingState = true

        if (isFirst) {
            settings = Settings(
                copyWatch.settings.updatedTime, copyWatch.settings.whileNotOnPhone, copyWatch.settings.muteAllAlerts
            )
            // Only two arguments are passed, so phoneActiveStatus falls back to its default true
            // on every merge and any earlier value is lost.
            features = Features(copyWatch.features.mutePending, copyWatch.features.voip)
        } else {
            settings = Settings(
                copyWatch.settings.updatedTime,
                settings.whileNotOnPhone || copyWatch.settings.whileNotOnPhone,
                settings.muteAllAlerts && copyWatch.settings.muteAllAlerts
            )
            features = Features(
                features.mutePending && copyWatch.features.mutePending, features.voip || copyWatch.features.voip
            )
        }
    }

    /**
     * True only for this exact package name; every other name gives false.
     */
    fun isNoBridgingApp(packageName: String): Boolean {
        return packageName == "com.kakao.talk"
    }

    /**
     * Each line shows the effective allow state (main switch AND user switch) padded to 5
     * characters, the user id padded to 3, a type letter (C companion, W watch app, otherwise P)
     * and the package. Every entry must have a non-null users list, because a null one throws.
     */
    fun getAppsInfoForDump(writer: PrintWriter) {
        allAppStatus.forEach { appStatus ->
            appStatus.users!!.forEach { user ->
                val type = if (user.isCompanion) "C"
                else if (user.isWatchApp) "W"
                else "P"
                writer.println(
                    String.format(
                        "[%5s][%3d][%s] %s",
                        appStatus.mainSwitchAllowed && user.isAllowed,
                        user.userId,
                        type,
                        appStatus.packageName
                    )
                )
            }
        }
    }

    fun isCompanionApp(packageName: String): Boolean {
        return companionApps.contains(packageName)
    }

    /**
     * Rebuilds the cache from scratch. Only each app's first user entry decides whether the app
     * counts as a companion.
     */
    fun updateCompanionApps() {
        companionApps.clear()
        allAppStatus.forEach { appStatus ->
            if (!appStatus.users.isNullOrEmpty()) {
                appStatus.users?.get(0)?.let { user ->
                    if (user.isCompanion) {
                        companionApps.add(appStatus.packageName)
                        NBLog.d2(
                            TAG, "updateCompanionApps", "add : ${appStatus.packageName}"
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns false when there is no entry, when the main switch is off, or when there is no user
     * with this id. Otherwise it returns that user's own allow flag.
     */
    fun isEnabled(packageName: String, userId: Int): Boolean {
        var pkg = packageName
        // Built before the remap, so the log lines keep the caller's real package name.
        val logHeader = "[$userId] $pkg"

        if (PredefinedPackage.CallPackage.isCallPackage(pkg)) {
            pkg = "call"
        }

        val appStatus = allAppStatus.find { it.hasPackageName(pkg) } ?: run {
            NBLog.w(TAG, "isEnabled", "not found packageName : $logHeader")
            return false
        }

        NBLog.d2(TAG, "isEnabled", "packageName : ${appStatus.packageName}")

        if (!appStatus.mainSwitchAllowed) {
            NBLog.w(TAG, "isEnabled", "main switch - off : $logHeader")
            return false
        }

        val user = appStatus.users?.find { it.userId == userId } ?: run {
            NBLog.w(TAG, "isEnabled", "not found user : $logHeader")
            return false
        }

        val isEnabled = user.isAllowed
        NBLog.i(
            TAG, "isEnabled", "[$userId | ${appStatus.packageName}] allow state : $isEnabled"
        )
        return isEnabled
    }

    /**
     * Returns null for the dialer package. It returns true when no entry exists or the entry has
     * no missed-call sub-channel, and otherwise returns the first matching sub-channel's allow
     * flag.
     */
    fun isMissedCallEnabled(packageName: String): Boolean? {
        if (packageName == "com.samsung.android.dialer") {
            return null
        }
        NBLog.v(TAG, "isMissedCallEnabled")
        var pkg = packageName

        if (PredefinedPackage.CallPackage.isCallPackage(pkg)) {
            pkg = "call"
        }

        val appStatus = allAppStatus.find { it.hasPackageName(pkg) } ?: return true
        appStatus.subChannels?.forEach {
            if (it.virtualName == NotificationConstants.VIRTUAL_CALL_NAME.MISSED_CALL.virtualName) {
                NBLog.i(
                    TAG,
                    "isMissedCallEnabled",
                    "packageName : $pkg | isAllowed : ${it.isAllowed}"
                )
                return it.isAllowed
            }
        }
        return true
    }

    /**
     * Only status and settings are printed. Each ", " separator becomes a newline, so every field
     * gets its own line.
     */
    override fun toString(): String {
        return "=== Watch Status ===\n" + status.toString().replace(", ", "\n") + "\n\n" + "=== User Settings ===\n\n" + settings.toString()
            .replace(", ", "\n") + "\n"
    }
}
