package com.samsung.android.waterplugin.notifications.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.view.isVisible
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.notifications.data.NotiApp
import com.samsung.android.waterplugin.notifications.enum_.NotificationManageViewHolderType
import com.samsung.android.waterplugin.notifications.log.NULog
import java.util.concurrent.ConcurrentHashMap

/**
 * State and helpers shared by the notification app list (watch 7 screens): the icon caches of watch
 * and phone apps, the allow-all and blocked-on-phone flags, and the row decoration of the list.
 */
object AdapterUtils {
    private const val TAG = "AdapterUtils"

    /** Attempts made so far to fill the watch icon map; the repository retries up to five. */
    var count: Int? = 0

    var shouldShowAllowAll = true
    var shouldOpenBlockedAppList = false
    var canShowBlockOnPhoneMenu = true

    private var isAllWatchAppAllowed = false
    private var isAllPhoneAppsAllowed = false
    private var isPhoneAppIconMapCreatedFromMainFragment = false

    /** Watch app icons by package name, for the watch the map was filled for. */
    private val watchAppIconMap = ConcurrentHashMap<String, ByteArray>()

    /** Phone app icons by "packageName/userId". */
    private val phoneAppIconMap = ConcurrentHashMap<String, Drawable>()

    private fun phoneKey(packageName: String, userId: Int) = "$packageName/$userId"

    fun getIsAllWatchAppAllowed() = isAllWatchAppAllowed

    fun getIsAllPhoneAppsAllowed() = isAllPhoneAppsAllowed

    fun updateWatchAppsAllAllowed(allowAll: Boolean) {
        isAllWatchAppAllowed = allowAll
    }

    fun updatePhoneAppsAllAllowed(allowAll: Boolean) {
        isAllPhoneAppsAllowed = allowAll
    }

    fun updateIsPhoneAppIconMapCreatedFromMainFragment(created: Boolean) {
        isPhoneAppIconMapCreatedFromMainFragment = created
    }

    fun getisPhoneAppIconMapCreatedFromMainFragment() = isPhoneAppIconMapCreatedFromMainFragment

    /** The blocked-on-phone menu belongs to the phone app section only. */
    fun supportBlockedOnPhoneMenu(parentModeType: Int): Boolean {
        return parentModeType == NotificationManageViewHolderType.PARENT_PHONE.type && isBlockedOnPhoneApiSupported()
    }

    // ---- watch app icons ----

    fun isWatchIconMapEmpty() = watchAppIconMap.isEmpty()

    fun clearWatchAppIconMap() {
        watchAppIconMap.clear()
    }

    /** Fetches each app's icon from the watch and keeps the ones it gets. */
    fun setWatchAppIcon(deviceId: String, watchApps: List<WatchAppModel>) {
        for (watchApp in watchApps) {
            val packageName = watchApp.packageName ?: continue
            if (watchAppIconMap.containsKey(packageName)) continue
            CompanionServiceClient.instance.getAppPackageIcon(deviceId, watchApp)?.let {
                watchAppIconMap[packageName] = it
            }
        }
        NULog.i(TAG, "setWatchAppIcon", "apps: ${watchApps.size}, icons: ${watchAppIconMap.size}")
    }

    /** Refreshes the icon of one newly installed or updated watch app. */
    fun updateWatchAppIcon(watchApps: List<WatchAppModel>, packageName: String, deviceId: String) {
        watchApps.firstOrNull { it.packageName == packageName }?.let { watchApp ->
            CompanionServiceClient.instance.getAppPackageIcon(deviceId, watchApp)?.let {
                watchAppIconMap[packageName] = it
            }
        }
    }

    fun removeWatchAppIconFromMap(appDetail: AppDetail) {
        watchAppIconMap.remove(appDetail.realPackageName.ifEmpty { appDetail.packageName })
    }

    fun getWatchAppIconByPackageName(context: Context, packageName: String?): Drawable? {
        val bytes = watchAppIconMap[packageName ?: return null] ?: return null
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        return BitmapDrawable(context.resources, bitmap)
    }

    fun getWatchAppIconFromMap(context: Context, app: AppDetail): Drawable? {
        return getWatchAppIconByPackageName(context, app.realPackageName.ifEmpty { app.packageName })
    }

    // ---- phone app icons ----

    fun isPhoneAppIconsMapEmpty() = phoneAppIconMap.isEmpty()

    fun clearPhoneAppIconsMap() {
        phoneAppIconMap.clear()
    }

    private fun loadPhoneAppIcon(context: Context, packageName: String, userId: Int): Drawable? {
        return getIconDrawable(context, userId, packageName, userId > 0)
    }

    /** Loads one phone app's icon into the map; true when an icon was stored. */
    fun loadAndSavePhoneAppIconInLocalMap(appDetail: AppDetail, context: Context): Boolean {
        val userId = appDetail.firstUserId
        val packageName = if (appDetail.isVirtual()) appDetail.realPackageName else appDetail.packageName
        val icon = loadPhoneAppIcon(context, packageName, userId) ?: return false
        phoneAppIconMap[phoneKey(appDetail.packageName, userId)] = icon
        return true
    }

    fun addNewlyInstalledPhoneAppIconInMap(packageName: String, userId: Int, context: Context?) {
        loadPhoneAppIcon(context ?: return, packageName, userId)?.let {
            phoneAppIconMap[phoneKey(packageName, userId)] = it
        }
    }

    fun removeSinglePhoneAppIconFromMap(packageName: String, userId: Int) {
        phoneAppIconMap.remove(phoneKey(packageName, userId))
    }

    /** The cached icon, or one loaded now (and cached) when the map has none. */
    fun getPhoneAppIcon(appDetail: AppDetail, context: Context): Drawable? {
        phoneAppIconMap[phoneKey(appDetail.packageName, appDetail.firstUserId)]?.let { return it }
        return if (loadAndSavePhoneAppIconInLocalMap(appDetail, context)) {
            phoneAppIconMap[phoneKey(appDetail.packageName, appDetail.firstUserId)]
        } else null
    }

    // ---- list conversion ----

    /**
     * Wraps each app in a NotiApp. Returns the count of apps whose main switch is on, and the
     * wrapped list.
     */
    fun convertToNotiApp(appDetailList: ArrayList<AppDetail>, deviceId: String, isWatchApp: Boolean): Pair<Int, ArrayList<NotiApp>> {
        var allowedCount = 0
        val notiApps = ArrayList<NotiApp>()
        for (appDetail in appDetailList) {
            if (appDetail.mainSwitchAllowed) allowedCount++
            notiApps.add(if (isWatchApp) NotiApp(appDetail) else convertToSinglePhoneNotiApp(appDetail, deviceId))
        }
        return Pair(allowedCount, notiApps)
    }

    /** A phone app entry; the call app carries whether remote calling over the cloud is on. */
    fun convertToSinglePhoneNotiApp(notiApp: AppDetail, deviceId: String): NotiApp {
        return NotiApp(notiApp).apply {
            if (NotificationManageUtils.isCallAppRemoteConnected(notiApp.packageName, deviceId)) {
                isRemotePhoneCallEnabled =
                    CompanionServiceClient.instance.companionService?.isCmcStatusEnabled(
                        com.samsung.android.companionservice.aidl.notifications.Device(deviceId, true)
                    ) == true
            }
        }
    }

    /** Index of the entry with the same package and user, or -1. */
    fun getMatchedIndex(list: List<NotiApp>, notiApp: NotiApp): Int {
        return list.indexOfFirst {
            it.appDetail.packageName == notiApp.appDetail.packageName &&
                it.appDetail.firstUserId == notiApp.appDetail.firstUserId
        }
    }

    // ---- row decoration ----

    fun shouldShowSilentIcon(app: AppDetail): Boolean {
        return app.hasSecondPage() && app.mainSwitchAllowed &&
            app.alertStyle?.isCustomEnabled == true && app.alertStyle?.isSilent == true
    }

    fun shouldShowSwitchDivider(appDetail: AppDetail, isEnabled: Boolean): Boolean {
        return appDetail.hasSecondPage() && isEnabled
    }

    /** Rounds the top of the first row and the bottom of the last one. */
    fun setBackground(position: Int, lastItemPosition: Int, context: Context, backgroundContainer: View, itemContainer: View) {
        val background = when {
            position == 0 && position == lastItemPosition - 1 -> R.drawable.notification_single_app_item_rounded_background
            position == 0 -> R.drawable.notification_single_app_item_top_background
            position == lastItemPosition - 1 -> R.drawable.notification_single_app_item_bottom_background
            else -> 0
        }
        if (background != 0) {
            backgroundContainer.background = context.getDrawable(background)
        } else {
            backgroundContainer.setBackgroundColor(context.getColor(R.color.notification_app_item_background_wp_face))
        }
        itemContainer.setBackgroundResource(R.drawable.background_list_pressed_effect)
    }

    /** No divider under the last row. */
    fun setMenuDivider(position: Int, totalSize: Int, divider: View) {
        divider.visibility = if (position >= totalSize - 1) View.GONE else View.VISIBLE
    }

    /**
     * The row reads its label, sub text and, when the switch has no divider of its own, the switch
     * state; with a divider the switch is focused on its own, labelled by the app name.
     */
    fun setContentDescriptionAllViews(
        context: Context,
        appLabel: TextView,
        subText: TextView,
        switchDivider: View,
        appSwitch: CompoundButton,
        root: View
    ) {
        val descriptionArray = ArrayList<String>()
        appLabel.text?.let { if (it.isNotEmpty()) descriptionArray.add(it.toString()) }
        if (subText.isVisible) {
            subText.text?.let { if (it.isNotEmpty()) descriptionArray.add(it.toString()) }
        }
        val switchVisible = switchDivider.isVisible
        appSwitch.importantForAccessibility =
            if (switchVisible) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
        if (appSwitch.isVisible) {
            if (switchVisible) {
                appLabel.text?.let { if (it.isNotEmpty()) appSwitch.contentDescription = it.toString() }
            } else {
                descriptionArray.add(context.getString(if (appSwitch.isChecked) R.string.on_text else R.string.off_text))
                descriptionArray.add(context.getString(R.string.screen_reader_switch))
            }
        }
        root.contentDescription = descriptionArray.addCommaFromStringArray()
    }
}
