/*
 * Keeps one shared cache for the selected watch: its app list, icons keyed by class name and by
 * package name, and per-package storage sizes as text and as numbers. On creation it takes the
 * last selected device from the companion service and registers itself for watch-app events and
 * connection callbacks. Events that change the app list fetch the list again and rebuild both icon
 * maps. A storage-list event rebuilds the storage maps and then notifies the fragment listener on
 * the main thread. The getters answer from these caches and call the service directly only when an
 * entry is missing, which may also change the shared deviceId.
 */
package com.samsung.android.waterplugin.watchapps.repository

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.samsung.android.companionservice.aidl.watchapps.IWatchAppsEventListenerInterface
import com.samsung.android.companionservice.aidl.watchapps.WatchAppEventInfo
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants.IWatchAppsEventType
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.fmw.common.ConnectionCallback
import com.samsung.android.waterplugin.watchapps.fragment.AppsMainPresenter
import com.samsung.android.waterplugin.watchapps.fragment.WatchAppsFragment

class WatchAppsUIDataRepository(val context: Context) :
    IWatchAppsEventListenerInterface.Stub() {
    companion object {
        /** The one repository that the watch apps screens and the home screen share. */
        var instance: WatchAppsUIDataRepository? = null
    }

    val tag = "WatchAppsUIDataRepository"
    /**
     * Stays null until the first successful fetch; both icon rebuilds only log and return while it
     * is null.
     */
    var appList: List<WatchAppModel>? = null
    /**
     * Keyed by className; a null value means no icon was found, and getAppIconDrawable treats it
     * as a miss and fetches again.
     */
    val appIcons = HashMap<String, Drawable?>()
    /**
     * Same scheme as appIcons but keyed by packageName, for the package-level icon.
     */
    val appPackageIcons = HashMap<String, Drawable?>()
    /**
     * An empty id means no device is known, and fetchUpdatedAppList does nothing until a getter
     * passes in a non-empty id.
     */
    var deviceId = ""
    @Volatile
    var storageMap = LinkedHashMap<String, String>()
    @Volatile
    var storageLongMap = LinkedHashMap<String, Long>()

    // Notified when the app storage list is received
    var listener: WatchAppsFragment? = null

    init {
        // When the service has no last-selected device, deviceId keeps its empty default.
        val id = CompanionServiceClient.instance.getUserLastSelectedDevice()
        if (id != null) {
            deviceId = id
        }
        // Registered under its own hashCode as the key, so this object receives the event
        // callbacks handled below.
        CompanionServiceClient.instance.registerWatchAppsEventListener(this, this.hashCode())

        CompanionServiceClient.instance.registerConnectionCallback(
            ConnectionCallback(this, 2),
        )
    }

    override fun onWatchAppsEventReceived(
        eventype: Int,
        data: WatchAppEventInfo?,
    ) {
        WALog.i(tag, "[onWatchAppsEventReceived] eventType: [$eventype]")
        when (eventype) {
            // Install, uninstall and app-changed events all trigger a full refetch;
            // APPS_ORDER_CHANGED is only logged and changes nothing.
            IWatchAppsEventType.APPS_LIST_UPDATED.value -> {
                WALog.i(tag, "[onWatchAppsEventReceived] APPS_LIST_UPDATED")
                fetchUpdatedAppList()
            }
            IWatchAppsEventType.APPS_ORDER_CHANGED.value -> {
                WALog.i(tag, "[onWatchAppsEventReceived] APPS_ORDER_CHANGED")
            }
            IWatchAppsEventType.APP_CHANGED.value -> {
                WALog.i(tag, "[onWatchAppsEventReceived] APP_CHANGED")
                fetchUpdatedAppList()
            }
            IWatchAppsEventType.APP_INSTALLED.value -> {
                WALog.i(tag, "[onWatchAppsEventReceived] APP_INSTALLED")
                fetchUpdatedAppList()
            }
            IWatchAppsEventType.APP_UNINSTALLED.value -> {
                WALog.i(tag, "[onWatchAppsEventReceived] APP_UNINSTALLED")
                // Skips the refetch only when the count is exactly 0. For example, a count of 0
                // does nothing, while a count of 2, a null count or null data all refetch.
                if (data?.uninstalledAppCount?.equals(0) != true) {
                    fetchUpdatedAppList()
                }
            }

            IWatchAppsEventType.APP_STORAGE_LIST_RECEIVED.value -> {
                WALog.i(tag, "[onWatchAppsEventReceived] APP_STORAGE_LIST_RECEIVED")
                // The maps are rebuilt before the listener is notified, so the posted action reads
                // the new values.
                generatePackageStorageMap(deviceId)

                // notify the registered listener on the main thread
                listener?.let {
                    WALog.i(it.tag, "[onReceiveStorageEvent]")
                    val action = AppsMainPresenter(it, 1)
                    // A Handler on the main Looper runs the action on the main thread, not on the
                    // binder thread that delivered the event.
                    Handler(Looper.getMainLooper()).post(action)
                }
            }
        }
    }

    /**
     * Makes blocking service calls for the list and then for every icon, on the caller's thread.
     * Icon entries are overwritten one by one and never cleared.
     */
    fun fetchUpdatedAppList() {
        if (deviceId.isNotEmpty()) {
            WALog.i(tag, "fetchUpdatedAppList, deviceId: $deviceId")
            appList = CompanionServiceClient.instance.getAllAppsList(deviceId)
            updateAppIcons()
            updateAppPackageIcons()
        } else {
            WALog.i(tag, "fetchUpdatedAppList, device id is empty")
        }
    }

    private fun updateAppIcons() {
        if (appList != null) {
            for (appModel: WatchAppModel in appList!!) {
                // Models without a className cannot be keyed, so they get no entry at all.
                val className = appModel.className ?: continue
                val icondata = CompanionServiceClient.instance.getAppIcon(deviceId, appModel)
                val drawable: Drawable? = if (icondata != null) {
                    convertToDrawable(icondata)
                } else if (appModel.packageName == "com.samsung.android.samsungpay.gear") {
                    context.getDrawable(R.drawable.pay_home_screen_icon)
                } else {
                    WALog.d(tag, "Image data got null for packageName: [" + appModel.packageName + "]")
                    null
                }
                appIcons[className] = drawable
            }
        } else {
            WALog.i(tag, "updateAppIcons, appList is null")
        }
    }

    private fun updateAppPackageIcons() {
        if (appList != null) {
            for (appModel in appList!!) {
                val packageName = appModel.packageName ?: continue
                // Unlike updateAppIcons, this is wrapped in try, so an exception stores null for
                // that package and the loop moves on.
                val d = try {
                    val icondata = CompanionServiceClient.instance.getAppPackageIcon(deviceId, appModel)
                    if (icondata != null) {
                        convertToDrawable(icondata)
                    } else if (appModel.packageName == "com.samsung.android.samsungpay.gear") {
                        context.getDrawable(R.drawable.pay_home_screen_icon)
                    } else {
                        WALog.d(tag, "Image data got null for packageName: [" + appModel.packageName + "]")
                        null
                    }
                } catch (e: Exception) {
                    WALog.i(tag, "[getAppPackageIconDrawable] exception : " + (e.stackTrace) + "]")
                    null
                }
                appPackageIcons[packageName] = d
            }
        } else {
            WALog.i(tag, "updateAppPackageIcons, appList is null")
        }
    }

    private fun generatePackageStorageMap(
        deviceid: String,
    ) {
        try {
            WALog.i(tag, "[generatePackageStorageMap] deviceId: [$deviceid]")
            val map = CompanionServiceClient.instance.getWatchAppStorageHashMap(deviceid)
            // A null or empty reply leaves the existing maps as they were, so earlier storage data
            // stays in place.
            if (!map.isNullOrEmpty()) {
                val newStorageMap = LinkedHashMap<String, String>()
                val newStorageLongMap = LinkedHashMap<String, Long>()

                //formulate the appropriate size units for the byte/string values received
                for (storageInfo in map.entries) {
                    val packageName = storageInfo.key
                    // For example, "2048" parses to 2048 and is stored in both maps, while "abc"
                    // gives null, so the text map gets the helper's output for null and the number
                    // map gets 0.
                    val packageStorage = storageInfo.value.toLongOrNull()
                    newStorageMap[packageName] = com.samsung.context.sdk.samsunganalytics.internal.sender.a_2.o(context, packageStorage)
                    // adding the long type in separate map
                    if (packageStorage != null) {
                        newStorageLongMap[packageName] = packageStorage
                    } else {
                        newStorageLongMap[packageName] = 0L
                    }
                }
                // Both maps are filled completely before being swapped in, so a reader never sees
                // a half-built map.
                storageMap = newStorageMap
                storageLongMap = newStorageLongMap
                WALog.i(tag, "[generatePackageStorageMap] map is loaded with size: [" + storageMap.size + "]")
            } else {
                WALog.i(tag, "[generatePackageStorageMap] map is null or empty")
            }
        } catch (e: Exception) {
            WALog.i(tag, "[generatePackageStorageMap] exception : " + (e.stackTrace) + "]")
        }
    }

    fun getAppIconDrawable(deviceid: String, appModel: WatchAppModel): Drawable? {
        if (appModel.className == null) {
            WALog.i(tag, "[getAppIconDrawable] invalid className, return null")
            return null
        }
        // Cache hit; a stored null counts as a miss and leads to a new fetch.
        if (appIcons[appModel.className] != null) {
            return appIcons[appModel.className]
        }
        // A non-empty argument replaces the shared deviceId, which then also applies to later list
        // fetches and storage lookups.
        if (deviceid.isNotEmpty()) {
            deviceId = deviceid
        }
        WALog.i(tag, "[getAppIconDrawable] not found, fetch from backend, deviceId: [$deviceId]")
        val iconData = CompanionServiceClient.instance.getAppIcon(deviceId, appModel)
        if (iconData == null) {
            WALog.i(tag, "[getAppIconDrawable] not found icon from backend")
            return null
        }
        val drawable = convertToDrawable(iconData)
        val className = appModel.className
        // className is copied to a local so the null check allows it to be used as a map key.
        if (className != null) appIcons[className] = drawable
        return drawable
    }

    fun getAppPackageIconDrawable(deviceid: String, appModel: WatchAppModel): Drawable? {
        if (appModel.packageName == null) {
            WALog.i(tag, "[getAppPackageIconDrawable] invalid packageName, return null")
            return null
        }
        if (appPackageIcons[appModel.packageName] != null) {
            return appPackageIcons[appModel.packageName]
        }
        if (deviceid.isNotEmpty()) {
            deviceId = deviceid
        }
        WALog.i(tag, "[getAppPackageIconDrawable] not found, fetch from backend, deviceId: [$deviceId]")
        val iconData = CompanionServiceClient.instance.getAppPackageIcon(deviceId, appModel)
        if (iconData == null) {
            WALog.i(tag, "[getAppPackageIconDrawable] not found icon from backend")
            return null
        }
        val drawable = convertToDrawable(iconData)
        val packageName = appModel.packageName
        if (packageName != null) appPackageIcons[packageName] = drawable
        return drawable
    }

    /**
     * BitmapFactory.decodeByteArray returns null for bytes it cannot decode, and the drawable is
     * then built with a null bitmap, not rejected.
     */
    fun convertToDrawable(data: ByteArray): BitmapDrawable {
        val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
        return BitmapDrawable(context.applicationContext.resources, bitmap)
    }

    fun getStorageForPackage(
        deviceId: String,
        packageName: String?,
    ): String? {
        // A null or empty package name gets "0 " plus the bytes string resource, without
        // consulting any map.
        if (packageName.isNullOrEmpty()) {
            WALog.i(tag, "[getStorageForPackage] packageName is empty, return default value")
            return if (context != null) {
                "0 " + context.resources?.getString(R.string.bytes)
            } else {
                "0 B"
            }
        }

        // Loads on demand when nothing is cached. If the service keeps returning an empty map,
        // every call asks the service again.
        if (storageMap.isEmpty()) {
            WALog.i(tag, "[getStorageForPackage] map is empty, fetching from service with deviceId: [$deviceId]")
            generatePackageStorageMap(deviceId)
        }

        // An empty text value is reported the same as a missing one, as null.
        if (storageMap[packageName].isNullOrEmpty()) {
            return null
        }
        return storageMap[packageName]
    }

    fun getStorageLongValueForPackage(
        deviceId: String,
        packageName: String?,
    ): Long {
        if (packageName.isNullOrEmpty()) {
            WALog.i(tag, "[getStorageLongValueForPackage] packageName is empty, return default value")
            return 0
        }

        // Checks the number map on its own, but the rebuild replaces both maps together.
        if (storageLongMap.isEmpty()) {
            WALog.i(tag, "[getStorageLongValueForPackage] map is empty, fetching from service with deviceId: [$deviceId]")
            generatePackageStorageMap(deviceId)
        }

        // Packages missing from the map give 0, the same as values that did not parse.
        return storageLongMap.getOrDefault(packageName, 0L)
    }
}
