/*
 * Gathers helpers for the watch-face plugin: they build gallery and resource file paths, classify
 * watch faces by package, class or clock-type strings, compute progress values, and look up
 * strings, app names and enable states. Several helpers ask the CompanionServiceClient singleton
 * for firmware version, resource folder, connection state, region or device features, and fall
 * back to false, null or a single space when the service is absent or fails. The only mutable
 * state is dataSyncStatus, which is rewritten on every read of customizeBtnVisibleStatus.
 * Permission-denied flags are kept in caller-named SharedPreferences, and isPermissionDenied and
 * updatePermissionDeniedPref must be given the same preference and key names to see each other's
 * values.
 */
package com.samsung.android.waterplugin.watchface.common.util

import android.content.Context
import android.net.Uri
import android.os.RemoteException
import _COROUTINE.ContextHelper
import com.bumptech.glide.signature.ObjectKey
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.app.watchmanager.plugin.libfactory.util.DeviceInfo2
import com.samsung.android.companionservice.aidl.common.DeviceInfo
import com.samsung.android.companionservice.aidl.watchface.BackgroundImageSelection
import com.samsung.android.companionservice.aidl.watchface.BackgroundImageSelections
import com.samsung.android.companionservice.aidl.watchface.ClockCustomSettingData
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.ISelection
import com.samsung.android.companionservice.aidl.watchface.Selection
import com.samsung.android.companionservice.aidl.watchface.Selections
import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategoryItem
import com.samsung.android.companionservice.watchface.util.InterfaceAdapter
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.utils.UIUtils
import com.samsung.android.waterplugin.watchface.customization.model.ClockCustomizationData
import com.samsung.android.waterplugin.watchface.watchfacemanager.WatchFaceManagerSyncRepository
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter

object WatchfaceUtils {
    private const val TAG = "WatchfaceUtils"
    const val TAG_VERSION = 2.0f
    /**
     * Starts at 2 until customizeBtnVisibleStatus is first read; each read then overwrites it with
     * the latest sync status, or 0 when there is none.
     */
    var dataSyncStatus = 2


    @JvmStatic
    fun getClockGalleryFolderFullPath(context: Context?): String? {
        // Returns null instead of building a path when the shared watch-face folder is unknown, so
        // callers must handle a missing gallery folder.
        val clockFolderPath =
            WatchFaceSharedUtil.getWatchFaceFolderPath(context) ?: return null
        return clockFolderPath + "Gallery" + File.separator
    }

    @JvmStatic
    fun getNewGalleryFileName(idx: Int): String {
        // The index is zero-padded to at least two digits, so idx 3 appends "03" and idx 123
        // appends "123", after the current time in milliseconds.
        val fileName = "extended_wallpaper_" + System.currentTimeMillis() + String.format("%02d", idx)
        DashboardUtils2.logInfoConcat("getNewGalleryFileName() - ", fileName, TAG)
        return fileName
    }

    fun isArtsyWatchFace(className: String): Boolean {
        // Matches case-insensitively against exactly five fully qualified service class names; any
        // other name, including a short class name, gives false.
        return "com.samsung.android.watch.watchface.aremoji.AREmojiWatchFaceService".equals(className, ignoreCase = true) ||
                "com.samsung.android.watch.watchface.bitmoji.BitmojiWatchFaceService".equals(className, ignoreCase = true) ||
                "com.samsung.android.watch.watchface.myphoto.MyPhotoWatchFaceService".equals(className, ignoreCase = true) ||
                "com.samsung.android.watch.watchface.mystyle.MyStyleWatchFaceService".equals(className, ignoreCase = true) ||
                "com.samsung.android.watch.watchface.photosticker.PhotoStickerWatchFaceService".equals(className, ignoreCase = true)
    }

    @JvmStatic
    fun getUserImageWatchFaceSpecificPath(
        context: Context?,
        watchFaceName: String,
        favouriteID: Int
    ): String {
        // Builds <watch-face folder>Gallery/<watchFaceName>/id_<favouriteID>/, so each favourite
        // gets its own folder under the watch face's gallery.
        return getClockGalleryFolderFullPath(context) +
                watchFaceName +
                File.separator +
                "id_" +
                favouriteID +
                File.separator
    }

    fun calculateInstallingStateProgress(lastProgress: Float): Float {
        var shouldProgress = lastProgress
        WFLog.i(
            TAG,
            "calculateInstallingStateProgress lastProgress : $shouldProgress"
        )
        // Adds 10 on each call only while the value is under 350, so 330 becomes 340, 345 becomes
        // 355, and 350 or more is returned unchanged.
        if (shouldProgress < 350) {
            shouldProgress += 10f
        }
        return shouldProgress
    }

    val customizeBtnVisibleStatus: Boolean
        get() {
            // Reading this property has a side effect: it refreshes the shared dataSyncStatus
            // field before deciding visibility.
            val syncResult = WatchFaceManagerSyncRepository.getLatestSyncStatus()
            dataSyncStatus = syncResult?.syncStatus ?: 0
            LogUtils.logDebugInt(
                dataSyncStatus,
                "get latest status: ",
                TAG
            )
            // Only a status of exactly 1 hides the button; 0 (no sync result), 2 or any other
            // value shows it.
            return dataSyncStatus != 1
        }

    fun isUpdateAvailableWatchBinary(deviceID: String): Boolean {
        val serviceManager = CompanionServiceClient.instance
        var bFlag = false
        var version = ""
        // Any failure while asking the service leaves version as an empty string, which skips the
        // check below and returns false.
        try {
            val companionService = serviceManager.companionService
            if (companionService != null) {
                val watchFWVersion = companionService.getWatchFWVersion(deviceID)
                if (watchFWVersion != null) {
                    version = watchFWVersion
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only the text before the first "/" is used, and only when it is longer than three
        // characters; its last three characters are compared as a string.
        val splitVersion = version.split("/")[0]
        if (splitVersion.length > 3) {
            val versionCheck = splitVersion.substring(splitVersion.length - 3)
            // Binaries at or above the minimum version for this watch are up to date
            val BINARY_MIN =
                if (WatchFaceSharedUtil.isWatch5()) "VH6" else "VH2"
            // The comparison is lexicographic, so on a non-Watch5 device a prefix ending in "VH7"
            // gives true, while one ending in "VG9" gives false.
            bFlag = BINARY_MIN.compareTo(versionCheck) <= 0
            WFLog.d(
                TAG,
                "isUpdateAvailableWatchBinary " + splitVersion + "  " + bFlag
            )
        }
        return bFlag
    }

    private fun getGmDeviceFolderFullPath(context: Context?, deviceID: String?): String? {
        // Returns the shared watch-face folder path; the device ID plays no part in the result.
        return WatchFaceSharedUtil.getWatchFaceFolderPath(context)
    }

    fun getImageName(photoStickerType: String): String {
        return photoStickerType + "_gallery_image"
    }

    @JvmStatic
    val interfaceGson: Gson
        get() {
            // A new Gson is built on every read, with the same InterfaceAdapter registered for
            // both Selections and ISelection.
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(Selections::class.java, InterfaceAdapter())
            gsonBuilder.registerTypeAdapter(ISelection::class.java, InterfaceAdapter())

            return gsonBuilder.create()
        }

    fun getCompanionHighlightImage(id: String): String {
        return "companionHighlight" + File.separator + WatchFaceSharedUtil.png(id)
    }

    @JvmStatic
    fun getDefaultResultXmlFilePath(
        context: Context, packageName: String,
        className: String
    ): String {
        val defaultPath = " "
        // getClockRscFolderFullPath already returns a single space when no folder is known, so
        // that value reaches the caller as-is.
        val resultPath = getClockRscFolderFullPath(context, packageName, className)
        return resultPath ?: defaultPath
    }

    fun getClockRscFolderFullPath(
        context: Context?, packageName: String,
        className: String
    ): String {
        var resultPath: String?
        val serviceManager = CompanionServiceClient.instance
        val companionService = serviceManager.companionService
        // The result is null when the service is not bound or the remote call throws
        // RemoteException; the fallback below then turns it into a single space.
        resultPath = if (companionService != null) {
            try {
                companionService.getWatchFacePackageResourceFolderPath(
                    packageName,
                    className
                )
            } catch (e: RemoteException) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        val defaultPath = " "
        // Callers get a single space, not null, on failure, so a blank check is needed to detect
        // it.
        return resultPath ?: defaultPath
    }

    fun insertShuffleCustomizeSALog(
        context: Context?,
        clockCustomSettingData: ClockCustomSettingData,
        itemInfoList: ArrayList<SettingsItemInfo>?
    ) {
        if (itemInfoList == null) return

        try {
            for (info in itemInfoList) { // Item for each item
                val selections: Selections? = info.selections //Selections
                // A null selections, selected list, id or name throws here and is caught below,
                // which stops the loop at that item. An empty selected list throws
                // IndexOutOfBoundsException instead, which is also caught below.
                val selectedID: String = selections?.getSelected()!![0].id!! //SelectionID of the obj
                val infoName: String = info.name!! //item name

                // Only logs the item name and the first selected id for each item; the context and
                // custom setting data do not affect the output.
                WFLog.d(TAG, "salog tab:$infoName selectedid:$selectedID")
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
            LogUtils.logWarningString("insertShuffleCustomizeLog:", e.message, TAG)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            LogUtils.logWarningString("insertShuffleCustomizeLog:", e.message, TAG)
        }
    }

    fun isAppEnabled(cont: Context, packageName: String?): Boolean {
        WFLog.d(TAG, "isAppEnabled() ")
        val packageManager = cont.packageManager
        if (packageManager != null) {
            try {
                // A null packageName throws at the !! and is caught below, giving false; an
                // unknown package also makes PackageManager throw IllegalArgumentException, which
                // is caught the same way.
                val enableStatus = packageManager.getApplicationEnabledSetting(packageName!!)
                WFLog.d(TAG, "isAppEnabled : enableStatus $enableStatus")
                // 0 is COMPONENT_ENABLED_STATE_DEFAULT, 1 is COMPONENT_ENABLED_STATE_ENABLED
                if (enableStatus == 0 || enableStatus == 1) {
                    return true
                }
            } catch (e: Exception) {
                WFLog.e(TAG, "isAppEnabled : $e")
            }
        }
        return false
    }

    fun removeBackgroundPostFix(fileName: String): String {
        WFLog.d(TAG, "removeBackgroundPostFix() - fileName : $fileName")
        var strTemp: String? = null
        // The "_com_off_vi_off" marker is checked first; the name is cut at the marker's first
        // occurrence and everything after it is dropped, so "bg1_com_on_vi_off.png" becomes "bg1".
        strTemp = if (fileName.contains("_com_off_vi_off")) {
            fileName.split("_com_off_vi_off")
                .toTypedArray()[0]
        } else if (fileName.contains("_com_on_vi_off")) {
            fileName.split("_com_on_vi_off")
                .toTypedArray()[0]
        } else return fileName
        return strTemp
    }

    fun getStringByIdentifier(default: String, resVal: String): String {
        // Resolves the name within the application package of the context held by
        // AppResourcesHolder, not within a caller-supplied context.
        val context: Context = AppResourcesHolder.getContext()
        val id =
            context.resources.getIdentifier(resVal, "string", context.packageName)
        var value: String
        value = default
        // An id of 0 means no string resource has that name, so the default is returned without a
        // lookup; a lookup that throws also leaves the default.
        if (id != 0) {
            try {
                value = WatchFaceCustomizeUtils.getString(id, null)
            } catch (e: Exception) {
                WFLog.d(
                    TAG,
                    "Unable to get string with exception: $e and resName = $default"
                )
            }
        }
        return value
    }

    fun getStringResourceByName(
        context: Context,
        string: String
    ): String {
        val packageName: String = context.packageName
        val resId = context.resources.getIdentifier(string, "string", packageName)
        // When no string resource has this name, the name itself is returned, so the result is
        // never empty unless the input was.
        return if (resId != 0) {
            context.getString(resId)
        } else {
            string
        }
    }

    fun getNextProgress(
        installingState: String,
        downloadSize: Int,
        totalSize: Int,
        lastProgress: Float?
    ): Float? {
        val updatedProgress: Float?
        updatedProgress = if (installingState.equals("INSTALLING")) {
            if (lastProgress != null) calculateInstallingStateProgress(
                lastProgress
            ) else null
        } else if (installingState.equals("INSTALLCOMPLETED")) {
            360f
        } else {
            // Download progress is scaled into 0..330, e.g. 50 of 100 gives 165; totalSize 0 gives
            // Infinity, or NaN when downloadSize is also 0, since this is float division.
            downloadSize * 330f / totalSize
        }
        return updatedProgress
    }

    /**
     * @param path path of the image file
     * @return ObjectKey
     * Keyed on the file's last-modified time so that Glide does not show an old cached image
     */
    fun getSignature(path: String?): ObjectKey? {
        if (path == null) return null
        val file = File(path)
        // A missing file falls back to a key built from the path string, so such images are cached
        // by path alone until the file appears.
        return if (file.exists()) {
            ObjectKey(file.lastModified())
        } else path?.let { ObjectKey(it) }
    }

    fun getApplicationAppName(
        cont: Context,
        packageName: String
    ): String {
        val packageManager = cont.packageManager
        var appName = ""
        try {
            val appInfo = packageManager.getApplicationInfo(packageName, 0)
            // Any character sequence label is converted to plain text.
            appName = packageManager.getApplicationLabel(appInfo).toString()
        } catch (e: Exception) {
            WFLog.e(TAG, "isAppEnabled : $e")
        }
        // An empty label or a failed lookup both fall back to the package name, so the result is
        // never blank for a non-blank package name.
        return appName.ifEmpty { packageName }
    }

    fun getCategoryItem(
        exWatchFace: ExWatchFace,
        download: Boolean,
        needToCheck: Boolean,
        isThirdParty: Boolean
    ): WatchFaceCategoryItem {
        // Copies the display, package and class names from exWatchFace and passes the three flags
        // through in order.
        return WatchFaceCategoryItem(
            exWatchFace.displayName,
            "appNameSRC",
            exWatchFace.packageName,
            exWatchFace.className,
            download,
            needToCheck,
            isThirdParty
        )
    }

    /* maps each gallery background's crop type to its gallery file name, skipping the photo_clock_bg entry */
    fun getLayoutMapForPhotoSticker(selections: BackgroundImageSelections?): HashMap<String, String> {
        val layoutList = HashMap<String, String>()
        // A null input or a null gallery list both yield an empty map, never null.
        if (selections == null) return layoutList
        val backgroundGalleryImageSelection: List<BackgroundImageSelection>? =
            selections.backgroundGalleryImageSelection

        if (backgroundGalleryImageSelection != null) {
            for (backgroundImageSelection in backgroundGalleryImageSelection) {
                if (backgroundImageSelection.id != "photo_clock_bg") {
                    // A null crop type throws NullPointerException out of this method; when two
                    // entries share a crop type, the later one overwrites the earlier.
                    layoutList[backgroundImageSelection.bgImageCropType!!] =
                        getGalleryFileName(backgroundImageSelection.bgImageName)
                }
            }
        }
        return layoutList
    }

    fun getHistoryBGPath(
        context: Context?,
        deviceID: String?,
        clockName: String,
        favoriteId: Int
    ): String {
        // Builds the same Gallery/<clockName>/id_<favoriteId>/ layout as
        // getUserImageWatchFaceSpecificPath, on top of the shared watch-face folder.
        return getGmDeviceFolderFullPath(context, deviceID) +
            "Gallery" +
            File.separator +
            clockName +
            File.separator +
            "id_" +
            favoriteId +
            File.separator
    }

    fun getListForPhoto(selections: BackgroundImageSelections?): String? {
        var strId: String? = null
        if (selections != null) {
            val selectedBackground: Selection? = selections.selectedBG
            if (selectedBackground != null) {
                // Returns the id of the selected background only; null comes back when either the
                // selections or the selected entry is missing.
                strId = selectedBackground.id
            }
        }
        return strId
    }

    fun getStackTrace(t: Throwable): String {
        val errors = StringWriter()
        // Writes the full trace, including causes, into memory and returns it as one string for
        // logging.
        t.printStackTrace(PrintWriter(errors))
        return errors.toString()
    }

    fun isChinaModelWatch(
    ): Boolean {
        var bFlag = false
        val deviceId = WatchFaceSharedUtil.getDeviceID()
        // Without a device ID the result is false; otherwise the country code is only queried when
        // the China-model check has already returned false.
        if (deviceId != null) {
            if (CompanionServiceClient.instance.isChinaModel() ||
                CompanionServiceClient.instance.getWatchCountryCode(deviceId) == "CN"
            ) {
                bFlag = true
            }
        }
        return bFlag
    }

    fun isMyPhotoClock(clockType: String?): Boolean {
        // Matching is a case-sensitive substring test; "digital-my-photo" does not contain
        // "digital-photo", so this check and isDigitalPhotoClock never both match the same editor
        // string.
        return clockType != null && clockType.contains("com.samsung.watch-face-editor-digital-my-photo", false)
    }

    fun isDigitalPhotoClock(clockType: String?): Boolean {
        return clockType != null && clockType.contains("com.samsung.watch-face-editor-digital-photo", false)
    }

    /**
     * @param dataUri uri obj of the imported image
     * @return true if the uri is from google photo app; else false
     */
    fun isGooglePhoto(dataUri: Uri): Boolean {
        val uriString = dataUri.toString()
        // Tests the whole URI string, so the marker is found in the authority, path or query
        // alike.
        return uriString.contains("com.google.android.apps", false)
    }

    fun isThirdPartyClock(clockType: String?): Boolean {
        // Anything other than the two customize types counts as third party, including null.
        return clockType != "preload_customize" &&
            clockType != "download_customize"
    }

    fun isPermissionDenied(context: Context, pref: String, key: String): Boolean {
        val libTag = DeviceInfo2.TAG
        var isDenied = false
        val mcontext = ContextHelper.unwrapContext(context)
        if (mcontext != null) {
            // The preference file name and key come from the caller; an unset key, or an unwrapped
            // context of null, reads as not denied.
            val sharedPreferences = mcontext.getSharedPreferences(
                pref,
                Context.MODE_PRIVATE
            )
            isDenied = sharedPreferences.getBoolean(key, false)
            LogUtils.logDebugBool("getPermissionDenied key :  ", TAG, isDenied)
        }
        return isDenied
    }

    fun updatePermissionDeniedPref(
        context: Context,
        pref: String, key: String, isPermissionDenied: Boolean
    ) {
        LogUtils.logDebugBool(
            "updatePermissionDeniedPref : isPopupShowed: ",
            TAG,
            isPermissionDenied
        )
        val libTag = DeviceInfo2.TAG
        val mcontext = ContextHelper.unwrapContext(context)
        if (mcontext != null) {
            val sharedPreferences = mcontext.getSharedPreferences(
                pref,
                Context.MODE_PRIVATE
            )
            // apply() updates the in-memory preferences at once and writes them to disk in the
            // background, so a following isPermissionDenied with the same names sees the new
            // value.
            val editor = sharedPreferences.edit()
            editor.putBoolean(key, isPermissionDenied)
            editor.apply()
        }
    }

    fun getSupportFeatureWearable(deviceID: String, feature: String): String? {
        WFLog.i(TAG, "ST::getSupportFeatureWearable() deviceID=[$deviceID] feature=[$feature]")

        /* get wearable device info */
        val mWearableStatus: DeviceInfo? =
            CompanionServiceClient.instance.getWearableStatus2(deviceID)

        /* look up the feature value */
        val value: String? = getSupportFeatureByDeviceInfo(mWearableStatus, feature)

        WFLog.d(TAG, "ST::getSupportFeatureWearable::feature=[$feature] value=[$value]")
        return value
    }

    fun getSupportFeatureByDeviceInfo(
        deviceInfo: DeviceInfo?,
        feature: String
    ): String? {
        if (deviceInfo != null) {
            val deviceFeature = deviceInfo.deviceFeature
            if (deviceFeature != null) {
                // Returns null when the feature key is absent from the map; a null map returns
                // null without a log, and only a null deviceInfo is logged.
                return deviceFeature[feature]
            }
        } else {
            WFLog.e(TAG, "ST::getSupportFeatureByDeviceInfo deviceInfo is null")
        }
        return null
    }

    fun isShuffleWatchface(packageName: String?): Boolean {
        // Exact, case-sensitive comparison; null gives false.
        return "com.samsung.watchface-common-shuffle" == packageName
    }

    @JvmStatic
    fun isPebblesPackage(packageName: String?): Boolean {
        // Exact, case-sensitive package match; the checks below follow the same pattern, each
        // against one fixed package name.
        return packageName != null &&
            packageName.equals("com.samsung.android.watch.watchface.mypebble")
    }

    @JvmStatic
    fun isMyPhotoPackage(packageName: String?): Boolean {
        return packageName != null &&
            packageName.equals("com.samsung.android.watch.watchface.myphoto")
    }

    @JvmStatic
    fun isPhotoStrikerPackage(packageName: String?): Boolean {
        return packageName != null &&
            packageName.equals("com.samsung.android.watch.watchface.photosticker")
    }

    @JvmStatic
    fun isPortraitPackage(packageName: String?): Boolean {
        return packageName != null &&
            packageName.equals("com.samsung.android.watch.watchface.portrait")
    }

    @JvmStatic
    fun isHeritageClassicPackage(packageName: String?): Boolean {
        return packageName != null &&
            packageName.equals("com.samsung.android.watch.watchface.heritageclassic")
    }

    @JvmStatic
    fun isMyStyleWatchface(packageName: String?): Boolean {
        return packageName != null &&
            packageName.equals("com.samsung.android.watch.watchface.mystyle")
    }

    fun isConnected(deviceId: String): Boolean {
        // Asks the companion service for this device's current connection state on every call;
        // nothing is cached here.
        return CompanionServiceClient.instance.getConnectionStatus(deviceId).isConnected
    }

    /**
     * Returns true for watches other than Watch4 to Watch7, or for those with a BOS version of 6.0 or above
     */
    fun newBOSFeatureAvailable(): Boolean {
        if (!SharedCommonUtils.isWatch4() &&
            !SharedCommonUtils.isWatch5() &&
            !SharedCommonUtils.isWatch6() &&
            !SharedCommonUtils.isWatch7()
        ) return true
        //If BOS version is at least 6.0 then return flag as true
        val isNewerWatch = CompanionServiceClient.instance.wearOs >= 6.0f
        LogUtils.logDebugBool(
            "isBOSBannerAvailable ",
            TAG,
            isNewerWatch
        )
        return isNewerWatch
    }

    fun printResourceData(customizationResourceData: ClockCustomizationData?) {
        WFLog.d(TAG, "Selection Property")
        if (customizationResourceData != null) {
            // Any missing level in the chain skips logging altogether instead of throwing.
            val itemList = customizationResourceData.customSettingData?.settingsItemInfoList?.itemList
            if (itemList != null) {
                for (item in itemList) {
                    WFLog.d(
                        TAG,
                        "Item -> " + item.name + " Selected = " + item.selections?.getSelected().toString()
                    )
                }
            }
        }
    }

    /**
     * Drops anything in front of the first known gallery name prefix
     */
    fun getGalleryFileName(fileName: String): String {
        var galleryFileName: String = fileName
        // Prefixes are tried in order, extended_wallpaper_ first, then temp_gallery_, then Type_;
        // "/a/b/extended_wallpaper_12.png" becomes "extended_wallpaper_12.png", and a name with
        // none of them is returned unchanged.
        val index: Int = fileName.indexOf("extended_wallpaper_")
        if (index != -1) {
            galleryFileName = fileName.substring(index)
        } else {
            val temIndex = fileName.indexOf("temp_gallery_")
            if (temIndex != -1) {
                galleryFileName = fileName.substring(temIndex)
            } else {
                val typeIndex = fileName.indexOf("Type_")
                if (typeIndex != -1) {
                    galleryFileName = fileName.substring(typeIndex)
                }
            }
        }
        return galleryFileName
    }

    fun toFloat(value: String): Float? {
        return try {
            // Accepts any format Kotlin's String.toFloat parses, so "1e3" gives 1000.0 and " 2.5"
            // with a leading space also parses; text that is not a number gives null.
            value.toFloat()
        } catch (e: NullPointerException) {
            WFLog.e(TAG, "toFloat() - not a float value : $value")
            null
        } catch (e: NumberFormatException) {
            WFLog.e(TAG, "toFloat() - not a float value : $value")
            null
        }
    }
}
