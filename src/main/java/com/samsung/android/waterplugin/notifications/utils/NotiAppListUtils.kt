@file:JvmName("NotiAppListUtils")

package com.samsung.android.waterplugin.notifications.utils

import android.content.Context
import android.os.Build
import android.widget.Toast
import com.samsung.android.companionservice.aidl.notifications.Device
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.companionservice.aidl.notifications.attribute.User
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.plugin.sharedlib.utils.notifications.semAreNotificationsEnabledForPackage
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.notifications.constants.BlockFromWatchPackageType
import com.samsung.android.waterplugin.notifications.data.NotiApp
import com.samsung.android.waterplugin.settings.module.util.getWatchOneUIVersion
import com.samsung.android.waterplugin.utils.DeviceConnectionUtils
import java.text.Collator

/** The app as seen by one of its users: the same detail with only that user in its list. */
fun getSingleAppInstance(appDetail: AppDetail, user: User): AppDetail {
    return AppDetail(
        appDetail.packageName,
        appDetail.name,
        appDetail.mainSwitchAllowed,
        arrayListOf(user),
        appDetail.alertStyle,
        appDetail.historyData,
        appDetail.realPackageName,
        appDetail.numberSyncStatus,
        appDetail.subChannels
    )
}

@JvmName("getSingleAppInstanceOf")
fun AppDetail.getSingleAppInstance(user: User): AppDetail = getSingleAppInstance(this, user)

/** The platform answers whether a phone app's notifications are blocked from Q on, on Samsung phones. */
fun isBlockedOnPhoneApiSupported(): Boolean {
    return SharedCommonUtils.isSamsungDevice() && Build.VERSION.SDK_INT > Build.VERSION_CODES.P
}

/** Sorts by app name in the user's language, then by user id, so each app's instances stay together. */
fun sortNotiApps(items: ArrayList<NotiApp>) {
    items.sortWith { first, second -> compareNotiApps(first, second) }
}

/** The order of [sortNotiApps]: by app name in the user's language, then by user id; null first. */
fun compareNotiApps(first: NotiApp?, second: NotiApp?): Int {
    if (first == null || second == null) {
        return if (first == null) (if (second == null) 0 else -1) else 1
    }
    val byName = Collator.getInstance().compare(first.appDetail.name, second.appDetail.name)
    return if (byName != 0) byName else first.appDetail.firstUserId.compareTo(second.appDetail.firstUserId)
}

/** Index of the entry for the same package and user as [current], or -1. */
fun getAppIndexFromTheAppList(list: List<NotiApp>, current: NotiApp): Int {
    return getAppIndexFromTheAppListByPackageNameAndUserId(list, current.appDetail.packageName, current.appDetail.firstUserId)
}

fun getAppIndexFromTheAppListByPackageNameAndUserId(list: List<NotiApp>, packageName: String, userId: Int): Int {
    return list.indexOfFirst { it.appDetail.packageName == packageName && it.appDetail.firstUserId == userId }
}

/** True when no entry of [list] is the same package and user as [currentItem]. */
fun isPackageNotAdded(currentItem: NotiApp, list: List<NotiApp>): Boolean {
    return getAppIndexFromTheAppList(list, currentItem) == -1
}

fun getConnectedWatchMacAddress(context: Context): String? = DeviceConnectionUtils.getConnectedWatchMacAddress(context)

@JvmName("getConnectedWatchMacAddressOf")
fun Context.getConnectedWatchMacAddress(): String? = getConnectedWatchMacAddress(this)

/** Joins the items with ", ". */
fun addCommaFromStringArray(items: List<String>): String = items.joinToString(", ")

@JvmName("addCommaFromStringArrayOf")
fun List<String>.addCommaFromStringArray(): String = addCommaFromStringArray(this)

/** Watch and companion apps are listed with the watch apps. */
fun isPackageTypeWatch(packageType: String?): Boolean =
    packageType == BlockFromWatchPackageType.WATCH || packageType == BlockFromWatchPackageType.COMPANION

@JvmName("isPackageTypeWatchOf")
fun String?.isPackageTypeWatch(): Boolean = isPackageTypeWatch(this)

/** Whether the phone lets this app's first user post notifications. */
fun isNotificationEnabledFromSettings(context: Context, appDetail: AppDetail): Boolean {
    val packageName = if (appDetail.isVirtual()) appDetail.realPackageName else appDetail.packageName
    return semAreNotificationsEnabledForPackage(context, appDetail.firstUserId, packageName)
}

@JvmName("isNotificationEnabledFromSettingsOf")
fun Context.isNotificationEnabledFromSettings(appDetail: AppDetail): Boolean = isNotificationEnabledFromSettings(this, appDetail)

/** Watches on One UI 6 or later get the watch 7 notification screens. */
fun isOneUi6ImplementedOnWatch(context: Context): Boolean {
    val deviceId = getConnectedWatchMacAddress(context) ?: return false
    return getWatchOneUIVersion(deviceId) >= 6.0f
}

@JvmName("isOneUi6ImplementedOnWatchOf")
fun Context.isOneUi6ImplementedOnWatch(): Boolean = isOneUi6ImplementedOnWatch(this)

/** Whether the connected watch's notification settings offer smart device selection. */
fun supportSmartDeviceSelection(context: Context): Boolean {
    val deviceId = getConnectedWatchMacAddress(context)
    if (deviceId.isNullOrEmpty()) return false
    return try {
        CompanionServiceClient.instance.companionService
            ?.getNotificationSettings(Device(deviceId, true))
            ?.isSmartDeviceSelectionAvailable() == true
    } catch (e: Exception) {
        false
    }
}

@JvmName("supportSmartDeviceSelectionOf")
fun Context.supportSmartDeviceSelection(): Boolean = supportSmartDeviceSelection(this)

/** The call app over a cloud connection is set on the phone: say so instead of opening its page. */
fun showPopUpMessageForPhoneApp(context: Context) {
    Toast.makeText(context, R.string.notification_call_app_set_on_phone_wp_face, Toast.LENGTH_SHORT).show()
}

/** The receiver forms of the binding helpers (see BindingUtils) that the app rows call. */
@JvmName("bindAppIconForAppsViewOf")
fun android.widget.ImageView.bindAppIconForAppsView(appDetail: AppDetail?) = bindAppIconForAppsView(this, appDetail)

@JvmName("bindAppItemDescriptionOf")
fun android.widget.TextView.bindAppItemDescription(descriptions: String) = bindAppItemDescription(this, descriptions)

@JvmName("bindImageFromResOf")
fun android.widget.ImageView.bindImageFromRes(userId: Int, packageName: String) = bindImageFromRes(this, userId, packageName)

@JvmName("bindWatchAppIconOf")
fun android.widget.ImageView.bindWatchAppIcon(watchAppIcon: ByteArray?) = bindWatchAppIcon(this, watchAppIcon)
