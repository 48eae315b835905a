package com.samsung.android.plugin.sharedlib.watchface

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Process
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionserviceInterface.BuildConfig
import org.json.JSONObject
import org.w3c.dom.Document
import org.w3c.dom.Element
import java.io.File
import java.io.StringWriter
import java.util.regex.Pattern
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult

/**
 * As a const val its value is inlined at each use, so changing it needs the callers rebuilt.
 */
const val TEST_NEW_ITEMS = false

const val OPEN_NEW_WATCHFACE_FOLDER_NAME = "OPEN_NEW_WATCHFACE"
const val WATCHFACE_MANAGER_DOWNLOADABLE_LIST_PREF =
    "watchfaceManager_app_downloadable_list_pref_"
const val WATCHFACE_MANAGER_DOWNLOADABLE_LIST_KEY = "watchfaceManager_app_downloadable_list_key"
private const val WATCHFACE_HIDE_FEATURED_CARD_PREF = "watchface_hide_featured_card"
/**
 * -1 serves as the marker for an unknown favorite id.
 */
private const val UNKNOWN_FAVORITE_ID = -1
private const val LAST_CONNECTED_DEVICE_ID = "lastConnectedDeviceId"
private const val FEATURED_WATCHFACE_BANNER_FOLDER_NAME =
    "Featured_watchface_banner"
private const val PREFERENCE_LAST_CONNECTED_DEVICE_ID =
    "preference_wf_last_connected_device_id"
private const val WATCHFACE_NEW_FEATURE_CAPABILITY = 2
private const val AREMOJI_AVAILABLE_VERSION = 400000000
private const val BITMOJI_OLD_APP_VERSION = 1083004694
private const val AREMOJI_EDITOR_AVAILABLE_VERSION = 440305000
private const val SUPPORT_AREMOJI_MIN_VERSION = 2010
private const val SUPPORT_PHOTO_STICKER_KEYBOARD_EMOJI_MIN_VERSION = 60000

/**
 * XML names are case-sensitive, so "id" and "Id" below are distinct attributes and must not be
 * merged.
 */
private const val XML_ATTR_RES = "Result"
private const val XML_ATTR_ID = "id"
private const val XML_ATTR_DETAIL_ID = "Id"
private const val XML_ATTR_DETAIL_TYPE = "Type"

private const val WATCHFACE_MOST_RECENT_STORY_ID_TYPE = "wf_most_recent_story_id_type"

private const val PREF_BNR_LIST_WITHOUT_RESET = "pref_bnrlist_without_reset"
private const val KEY_BNR_LIST_WITHOUT_RESET = "bnrlist_without_reset_key"

private const val HIDE_WATCHFACE_MANAGER_APP_CARD_PREF = "hide_watchfaceManager_app_card_pref_"
private const val HIDE_WATCHFACE_MANAGER_APP_CARD_KEY = "hide_watchfaceManager_app_card_key"
private const val HEART_MODEL_NAME = "Heart"
private const val WATER_MODEL_NAME = "Water"
private const val WATCH6_MODEL_NAME = "Watch6"
private const val WATCH7_MODEL_NAME = "Watch7"
private const val WATCH_UNIFIED_MODEL_NAME = "WatchManager"
private const val WATCHFACE_SHOW_FIRST_TAG_PAGE_PREF =
    "watchface_show_tag_first_fragment"

private const val XML_VALUE_SET_FROM_WATCH = "Watch"
private const val XML_ATTR_APP = "Application"
private const val XML_ATTR_ITEM = "Item"
private const val XML_ATTR_BG_SELECTION = "BackgroundImageSelection"
private const val XML_ATTR_BG_DETAIL = "BackgroundDetails"
private const val XML_ATTR_BG_DETAIL_SET = "Set"
private const val XML_ATTR_SELECTION = "Selection"

private const val KEY_WATCHFACE_ACCOUNT_TYPE = "key_wf_account_type"
private const val PREF_WATCHFACE_ACCOUNT_TYPE = "pref_wf_account_type"

private const val HOME_WATCHFACE_DOT_BADGE_PREF = "home_watchface_dot_badge_pref"
private const val HOME_WATCHFACE_DOT_BADGE_STATE = "home_watchface_dot_badge_state"

private const val TAG = "WatchFaceSharedUtil"
private const val PREF_GALLERY_PICK_HASH = "pref_gallery_pick_hash"
private const val BACKGROUND_ITEM_ID = "background"
private const val PER_USER_RANGE = 100000

/** The file name with ".zip" appended, e.g. "myphoto_resource" gives "myphoto_resource.zip". */
fun String.zip(): String = this + WatchFaceSharedConstant.ZIP_EXTENSION

/**
 * Paths, preferences and checks that the watch face screens and the companion service share.
 *
 * The per-device watch face folder is "<files>/<deviceId>/watchface/"; under it each face keeps
 * "<package>/<class>/" with its settings XML, and "id_<favoriteId>/" with the result XML of one
 * favorite. Gallery faces keep the user's pictures in "Gallery/<clock name>/id_<favoriteId>/".
 * The shared resource folder of newer watches is "<files>/watchface_resource/". Every folder path
 * ends with a separator, so file names can be appended directly.
 */
object WatchFaceSharedUtil {

    @Volatile
    private var deviceId: String? = null

    private val btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:_-]){4}")

    /** The plug-in's model name, set per build flavour: one plug-in serves one watch family. */
    private val pluginModelName: String
        get() = BuildConfig.WEAR_MODEL_NAME

    // ---- names and extensions

    @JvmStatic
    fun separator(path: String): String =
        if (path.endsWith(File.separator)) path else path + File.separator

    @JvmStatic
    fun getFileSeparator(): String = File.separator

    @JvmStatic
    fun png(name: String?): String = name + WatchFaceSharedConstant.PNG_EXTENSION

    @JvmStatic
    fun zip(name: String?): String = name + WatchFaceSharedConstant.ZIP_EXTENSION

    @JvmStatic
    fun webp(name: String?): String = name + WatchFaceSharedConstant.WEBP_EXTENSION

    @JvmStatic
    fun jpg(name: String?): String = name + WatchFaceSharedConstant.JPG_EXTENSION

    /** The folder name of one favorite, e.g. 3 gives "id_3". */
    @JvmStatic
    fun idPath(favoriteId: Int): String = WatchFaceSharedConstant.ID + favoriteId

    /** A favorite folder under the given path, e.g. ("a/", "3") gives "a/id_3/". */
    @JvmStatic
    fun appendFavoriteIdPath(path: String, favoriteId: String): String =
        separator(path) + WatchFaceSharedConstant.ID + favoriteId + File.separator

    /** The name without its last ".part": "a/b.png" gives "a/b", "pkg.Cls" gives "pkg". */
    @JvmStatic
    fun removeExtension(name: String): String {
        val dot = name.lastIndexOf('.')
        return if (dot > 0) name.substring(0, dot) else name
    }

    /** What follows the last [delimiter], e.g. "pkg/cls" and '/' give "cls"; "" for null. */
    @JvmStatic
    fun subStringFromLastIndex(text: String?, delimiter: Char): String =
        text?.substringAfterLast(delimiter) ?: ""

    /** The number in [value], or the unknown favorite id (-1) when it is not one. */
    @JvmStatic
    fun toIntValue(value: String?): Int = value?.trim()?.toIntOrNull() ?: UNKNOWN_FAVORITE_ID

    /** Masks Bluetooth-address-like parts of a message for the log, e.g. "##:##:##:##:EE:FF". */
    @JvmStatic
    fun checkAddress(msg: String?): String? =
        if (TextUtils.isEmpty(msg)) msg else btAddressPattern.matcher(msg!!).replaceAll("##:##:##:##:")

    @JvmStatic
    fun isGalleryType(packageName: String?): Boolean =
        WatchFaceSharedConstant.GALLERY_WATCHFACES_GROUP.contains(packageName)

    /** Whether a mime type or extension such as "jpg" or "image/png" is a still or animated image. */
    @JvmStatic
    fun validImageExtension(mimeType: String?): Boolean {
        val type = mimeType?.substringAfterLast('/')?.substringAfterLast('.')?.lowercase() ?: return false
        return WatchFaceSharedConstant.validStillImageTypes.contains(type) ||
            WatchFaceSharedConstant.validAnimationImageTypes.contains(type)
    }

    @JvmStatic
    fun hasAnimationImageFormat(fileName: String?): Boolean =
        hasExtensionIn(fileName, WatchFaceSharedConstant.validAnimationImageTypes)

    @JvmStatic
    fun hasStillImageFormat(fileName: String?): Boolean =
        hasExtensionIn(fileName, WatchFaceSharedConstant.validStillImageTypes)

    /** Still and animated images and zip resources are what the phone can show or unpack. */
    @JvmStatic
    fun hasAndroidSupportImageExtension(fileName: String?): Boolean =
        hasStillImageFormat(fileName) || hasAnimationImageFormat(fileName) ||
            hasExtensionIn(fileName, WatchFaceSharedConstant.validZipType)

    private fun hasExtensionIn(fileName: String?, types: List<String>): Boolean {
        if (fileName == null || !fileName.contains('.')) return false
        return types.contains(fileName.substringAfterLast('.').lowercase())
    }

    // ---- the watch and the plug-in

    @JvmStatic
    fun isWatch4(): Boolean = pluginModelName == WATER_MODEL_NAME

    @JvmStatic
    fun isWatch5(): Boolean = pluginModelName == HEART_MODEL_NAME

    @JvmStatic
    fun isWatch6(): Boolean = pluginModelName == WATCH6_MODEL_NAME

    @JvmStatic
    fun isWatch7(): Boolean = pluginModelName == WATCH7_MODEL_NAME

    /** The one plug-in that serves every watch family. */
    @JvmStatic
    fun isUnifiedPlugin(): Boolean = pluginModelName == WATCH_UNIFIED_MODEL_NAME

    /** Stores the watch the watch face data belongs to, in memory and for later runs. */
    @JvmStatic
    fun setDeviceID(context: Context?, deviceID: String?) {
        deviceId = deviceID
        context?.getSharedPreferences(PREFERENCE_LAST_CONNECTED_DEVICE_ID, Context.MODE_PRIVATE)
            ?.edit()?.putString(LAST_CONNECTED_DEVICE_ID, deviceID)?.apply()
    }

    /** The watch last stored by setDeviceID; "" when none is known. */
    @JvmStatic
    fun getDeviceID(context: Context?): String {
        deviceId?.let { if (it.isNotEmpty()) return it }
        val stored = (context ?: AppResourcesHolder.getAppContext())
            ?.getSharedPreferences(PREFERENCE_LAST_CONNECTED_DEVICE_ID, Context.MODE_PRIVATE)
            ?.getString(LAST_CONNECTED_DEVICE_ID, null)
        if (!stored.isNullOrEmpty()) deviceId = stored
        return stored ?: ""
    }

    @JvmStatic
    fun getDeviceID(): String = getDeviceID(null)

    /** The Android user this process runs as (0 for the owner). */
    @JvmStatic
    fun getUserID1(): Int = Process.myUid() / PER_USER_RANGE

    @JvmStatic
    fun isPackageInstalled(packageName: String, context: Context?): Boolean =
        getVersionCode(context, packageName) >= 0

    /** Whether the installed app is new enough for the watch face that uses it. */
    @JvmStatic
    fun isAvailableVersion(context: Context?, packageName: String): Boolean {
        val versionCode = getVersionCode(context, packageName)
        return when (packageName) {
            WatchFaceSharedConstant.BITMOJI_APP_PACKAGE_NAME -> versionCode > BITMOJI_OLD_APP_VERSION
            WatchFaceSharedConstant.AREMOJI_EDITOR_PACKAGENAME -> versionCode >= AREMOJI_EDITOR_AVAILABLE_VERSION
            else -> versionCode >= AREMOJI_AVAILABLE_VERSION
        }
    }

    /** A phone with an AR Emoji app new enough to make stickers for the watch. */
    @JvmStatic
    fun isAREmojiAvailableDevice(context: Context?): Boolean =
        getVersionCode(context, WatchFaceSharedConstant.AR_EMOJI_APPS_PACKAGE_NAME) >= AREMOJI_AVAILABLE_VERSION

    /**
     * Emoji from the keyboard can go on photo sticker faces when the AR Emoji editor is there,
     * unless the keyboard emoji view was turned off in its preference.
     */
    @JvmStatic
    fun isEmojiKeyboardSupport(context: Context): Boolean =
        isAvailableVersion(context, WatchFaceSharedConstant.AREMOJI_EDITOR_PACKAGENAME) &&
            getSharedPref(
                context, WatchFaceSharedConstant.PREF_EMOJI_KEYBOARD_VIEW,
                WatchFaceSharedConstant.KEY_EMOJI_KEYBOARD_VIEW, true
            )

    private fun getVersionCode(context: Context?, packageName: String): Long {
        val pm = context?.packageManager ?: return -1
        return try {
            pm.getPackageInfo(packageName, 0).longVersionCode
        } catch (e: PackageManager.NameNotFoundException) {
            -1
        }
    }

    @JvmStatic
    fun hasPermission(context: Context?, permission: String): Boolean =
        context != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    /** The permission that Wi-Fi Direct transfers need on this Android version. */
    @JvmStatic
    fun wifiPermission(context: Context?): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.NEARBY_WIFI_DEVICES
        } else {
            Manifest.permission.ACCESS_FINE_LOCATION
        }

    // ---- folders

    private fun filesPath(context: Context?): String =
        context?.filesDir?.absolutePath?.let { separator(it) } ?: ""

    @JvmStatic
    fun getDeviceFilesFolderPath(context: Context?, deviceID: String?): String =
        filesPath(context) + (deviceID ?: "") + File.separator

    @JvmStatic
    fun getWatchFaceFolderPath(context: Context?, deviceID: String?): String =
        getDeviceFilesFolderPath(context, deviceID) +
            WatchFaceSharedConstant.WATCHFACE_RESOURCE_FOLDER_NAME + File.separator

    /** The folder of the current watch, see getDeviceID. */
    @JvmStatic
    fun getWatchFaceFolderPath(context: Context?): String =
        getWatchFaceFolderPath(context, getDeviceID(context))

    /** The resource folder that all watches share on newer models. */
    @JvmStatic
    fun getWatchFaceResourceFolderPath(context: Context?): String =
        filesPath(context) + WatchFaceSharedConstant.WATCHFACE_RESOURCE_COMMON_FOLDER_NAME + File.separator

    @JvmStatic
    fun getWatchFaceClassResourceFolderPath(
        context: Context?, deviceID: String?, packageName: String, className: String
    ): String = getWatchFaceFolderPath(context, deviceID) + packageName + File.separator +
        className + File.separator

    @JvmStatic
    fun getWatchFaceClassResourceFolderPath(context: Context?, packageName: String, className: String): String =
        getWatchFaceClassResourceFolderPath(context, getDeviceID(context), packageName, className)

    @JvmStatic
    fun getSettingXmlFilePath(ctx: Context?, packageName: String, className: String): String =
        getWatchFaceClassResourceFolderPath(ctx, packageName, className)

    @JvmStatic
    fun getResultXmlFilePath(ctx: Context?, packageName: String, className: String, favoriteId: Int): String =
        getWatchFaceClassResourceFolderPath(ctx, packageName, className) + idPath(favoriteId) + File.separator

    @JvmStatic
    fun isSettingsXmlFileExist(ctx: Context?, packageName: String, className: String): Boolean =
        File(getSettingXmlFilePath(ctx, packageName, className), className + "_settings.xml").exists()

    @JvmStatic
    fun isResultXmlFileExist(ctx: Context?, packageName: String, className: String, favoriteId: Int): Boolean =
        File(getResultXmlFilePath(ctx, packageName, className, favoriteId), className + "_result.xml").exists()

    /** The preview saved when a favorite was customized, or null when there is none. */
    @JvmStatic
    fun getBasicCustomizePreviewImageFullPath(
        context: Context?, packageName: String, className: String, favoriteId: Int
    ): String? {
        val path = getWatchFaceClassResourceFolderPath(context, packageName, className) +
            (if (favoriteId > 0) idPath(favoriteId) + File.separator else "") +
            webp(WatchFaceSharedConstant.CUSTOMIZE_PREVIEW_IMAGE)
        return if (File(path).exists()) path else null
    }

    @JvmStatic
    fun getDefaultPreviewWatchFaceImagePath(context: Context?): String =
        getWatchFaceFolderPath(context) + webp(WatchFaceSharedConstant.DEFAULT)

    /** The complications of a face; with [create], its folder is made when missing. */
    @JvmStatic
    @JvmOverloads
    fun getComplicationFile(
        context: Context?, deviceID: String?, packageName: String, className: String, create: Boolean = false
    ): File = classFile(context, deviceID, packageName, className,
        WatchFaceSharedConstant.WATCHFACE_COMPLICATION_FILE_NAME, create)

    /** The style settings of a face; with [create], its folder is made when missing. */
    @JvmStatic
    @JvmOverloads
    fun getStyleFile(
        context: Context?, deviceID: String?, packageName: String, className: String, create: Boolean = false
    ): File = classFile(context, deviceID, packageName, className,
        WatchFaceSharedConstant.WATCHFACE_STYLE_FILE_NAME, create)

    /** A face's companion file: in its package's folder, where ComplicationUtil reads it. */
    private fun classFile(
        context: Context?, deviceID: String?, packageName: String, className: String,
        suffix: String, create: Boolean
    ): File {
        val folder = getWatchFaceFolderPath(context, deviceID) + packageName + File.separator
        if (create) mkDirIsNotExist(folder)
        return File(folder, className + suffix)
    }

    /** Sampler images of one face, drawn per language in subfolders. */
    @JvmStatic
    fun getWatchFaceSamplerFolderPath(context: Context?, packageName: String, className: String): String =
        getWatchFaceFolderPath(context) + WatchFaceSharedConstant.SAMPLER_FOLDER_NAME + File.separator +
            packageName + File.separator + className + File.separator

    /** The language folder of the phone's current locale, e.g. "en_US". */
    @JvmStatic
    fun getCurrentFolderName(context: Context?): String {
        val locales = context?.resources?.configuration?.locales
        return (if (locales != null && !locales.isEmpty) locales[0] else java.util.Locale.getDefault()).toString()
    }

    /** The asset folder of the featured watch face banners. */
    val featuredWFBannerFolderName: String
        get() = FEATURED_WATCHFACE_BANNER_FOLDER_NAME

    /** Where the AR Emoji editor leaves its D2 stickers. */
    @JvmStatic
    fun getD2StickerPath(): String =
        WatchFaceSharedConstant.AREMOJI_STICKER_DATA_PATH.trimEnd('/') + WatchFaceSharedConstant.AREMOJI_TYPE_D2

    private fun classFolder(context: Context?, packageName: String, className: String): String =
        getWatchFaceFolderPath(context) + packageName + File.separator + className + File.separator

    private fun favoriteFolder(favoriteId: Int): String =
        (if (favoriteId != UNKNOWN_FAVORITE_ID) idPath(favoriteId) else WatchFaceSharedConstant.GALLERY_TEMP_PATH) +
            File.separator

    @JvmStatic
    fun getAREmojiFolderPath(context: Context?): String = classFolder(
        context, WatchFaceSharedConstant.AREMOJI_WATCHFACE_PACKAGE_NAME,
        WatchFaceSharedConstant.AREMOJI_WATCHFACE_CLASS_NAME
    )

    @JvmStatic
    fun getAREmojiFolderPath(context: Context?, favoriteId: Int): String =
        getAREmojiFolderPath(context) + favoriteFolder(favoriteId)

    /** The sub-folder [folderName] (such as the gallery or its temporary copy) of a favourite's AR emoji folder. */
    @JvmStatic
    fun getAREmojiFolderPath(context: Context?, favoriteId: Int, folderName: String): String =
        getAREmojiFolderPath(context, favoriteId) + folderName + File.separator

    @JvmStatic
    fun getBitmojiFolderPath(context: Context?): String = classFolder(
        context, WatchFaceSharedConstant.BITMOJI_WATCHFACE_PACKAGE_NAME,
        WatchFaceSharedConstant.BITMOJI_WATCHFACE_CLASS_NAME
    )

    @JvmStatic
    fun getBitmojiFolderPath(context: Context?, favoriteId: Int): String =
        getBitmojiFolderPath(context) + favoriteFolder(favoriteId)

    /** "Gallery/<clock name>/" of a gallery face in the current watch's folder. */
    private fun galleryParentFolder(context: Context?, packageName: String): String =
        getWatchFaceFolderPath(context) + WatchFaceSharedConstant.GALLERY_FOLDER_NAME + File.separator +
            (WatchFaceSharedConstant.SYNC_RESOURCE_MAP[packageName] ?: WatchFaceSharedConstant.MY_PHOTO_CLOCK_NAME) +
            File.separator

    private fun galleryFolder(context: Context?, packageName: String, favoriteId: Int): String =
        galleryParentFolder(context, packageName) + favoriteFolder(favoriteId)

    @JvmStatic
    fun getMyPhotoGalleryParentFolderPath(context: Context?): String =
        galleryParentFolder(context, WatchFaceSharedConstant.MY_PHOTO_WATCHFACE_PACKAGE_NAME)

    @JvmStatic
    fun getMyPhotoGalleryFolderPath(context: Context?, favoriteId: Int): String =
        galleryFolder(context, WatchFaceSharedConstant.MY_PHOTO_WATCHFACE_PACKAGE_NAME, favoriteId)

    @JvmStatic
    fun getMyPebbleGalleryFolderPath(context: Context?, favoriteId: Int): String =
        galleryFolder(context, WatchFaceSharedConstant.MY_PEBBLE_WATCHFACE_PACKAGE_NAME, favoriteId)

    @JvmStatic
    fun getPhotoStrikerGalleryFolderPath(context: Context?, favoriteId: Int): String =
        galleryFolder(context, WatchFaceSharedConstant.PHOTO_STICKER_PACKAGE_NAME, favoriteId)

    @JvmStatic
    fun getPortraitGalleryParentFolderPath(context: Context?, favoriteId: Int): String =
        galleryFolder(context, WatchFaceSharedConstant.PORTRAIT_PACKAGE_NAME, favoriteId)

    // ---- files

    /** Makes the folder and its parents; true when it exists afterwards. */
    @JvmStatic
    fun mkDirIsNotExist(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val dir = File(path)
        return dir.isDirectory || dir.mkdirs()
    }

    /** Deletes the folder with everything in it; true when it is gone afterwards. */
    @JvmStatic
    fun deleteDir(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val dir = File(path)
        return !dir.exists() || dir.deleteRecursively()
    }

    @JvmStatic
    fun isFileExist(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    @JvmStatic
    fun getBitmap(context: Context?, filePath: String?): BitmapDrawable? {
        if (context == null || filePath.isNullOrEmpty() || !File(filePath).exists()) return null
        val bitmap = BitmapFactory.decodeFile(filePath) ?: return null
        return BitmapDrawable(context.resources, bitmap)
    }

    /** Backups put the resources before the favorite list; restores put the list first. */
    @JvmStatic
    fun <T> combineListByCondition(isBackupProcess: Boolean, allResourceWork: List<T>, favoriteListWork: List<T>): ArrayList<T> {
        val list = ArrayList<T>(allResourceWork.size + favoriteListWork.size)
        if (isBackupProcess) {
            list.addAll(allResourceWork)
            list.addAll(favoriteListWork)
        } else {
            list.addAll(favoriteListWork)
            list.addAll(allResourceWork)
        }
        return list
    }

    // ---- preferences

    private fun prefs(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** The stored value, read as the type of [defaultValue]; the default when none is stored. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getSharedPref(context: Context, prefName: String, key: String, defaultValue: T): T {
        val pref = prefs(context, prefName)
        if (!pref.contains(key)) return defaultValue
        return when (defaultValue) {
            is Boolean -> pref.getBoolean(key, defaultValue)
            is Int -> pref.getInt(key, defaultValue)
            is Long -> pref.getLong(key, defaultValue)
            is Float -> pref.getFloat(key, defaultValue)
            is String -> pref.getString(key, defaultValue)
            else -> pref.all[key]
        } as T
    }

    @JvmStatic
    fun setPreference(context: Context, prefName: String, key: String, value: Any?) {
        val editor = prefs(context, prefName).edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    @JvmStatic
    fun setWatchFaceAccountType(context: Context, deviceID: String, accountType: String?) {
        prefs(context, PREF_WATCHFACE_ACCOUNT_TYPE).edit()
            .putString(KEY_WATCHFACE_ACCOUNT_TYPE + deviceID, accountType).apply()
    }

    /** "child" for a watch set up in kids mode, "normal" otherwise; null until the watch said. */
    @JvmStatic
    fun getWatchFaceAccountType(context: Context, deviceID: String?): String? =
        prefs(context, PREF_WATCHFACE_ACCOUNT_TYPE).getString(KEY_WATCHFACE_ACCOUNT_TYPE + deviceID, null)

    @JvmStatic
    fun setMostRecentStorySharedPref(
        context: Context?, packageName: String?, className: String?, favoriteId: Int, storyAlbumId: Any?
    ) {
        context ?: return
        prefs(context, WATCHFACE_MOST_RECENT_STORY_ID_TYPE).edit()
            .putString("${packageName}_${className}_$favoriteId", storyAlbumId?.toString()).apply()
    }

    /** Marks that the watch face list is being restored without a reset of the watch. */
    @JvmStatic
    fun updateRequestFromWithoutReset(context: Context?, value: Boolean) {
        context ?: return
        prefs(context, PREF_BNR_LIST_WITHOUT_RESET).edit().putBoolean(KEY_BNR_LIST_WITHOUT_RESET, value).apply()
    }

    @JvmStatic
    fun isRequestFromWithoutReset(context: Context?): Boolean =
        context != null && prefs(context, PREF_BNR_LIST_WITHOUT_RESET).getBoolean(KEY_BNR_LIST_WITHOUT_RESET, false)

    /** Shows or hides the watch face manager card of the current watch. */
    @JvmStatic
    fun setWatchFaceManagerCardViewSharedPref(context: Context, show: Boolean) {
        prefs(context, HIDE_WATCHFACE_MANAGER_APP_CARD_PREF + getDeviceID(context)).edit()
            .putBoolean(HIDE_WATCHFACE_MANAGER_APP_CARD_KEY, show).apply()
    }

    @JvmStatic
    fun isShownWatchFaceManagerCardView(context: Context): Boolean =
        prefs(context, HIDE_WATCHFACE_MANAGER_APP_CARD_PREF + getDeviceID(context))
            .getBoolean(HIDE_WATCHFACE_MANAGER_APP_CARD_KEY, true)

    @JvmStatic
    fun setShowTagFirstPageSharedPref(context: Context?, deviceID: String, show: Boolean) {
        context ?: return
        prefs(context, WATCHFACE_SHOW_FIRST_TAG_PAGE_PREF).edit().putBoolean(deviceID, show).apply()
    }

    @JvmStatic
    fun setHideFeaturedCardSharedPref(context: Context, deviceID: String, hide: Boolean) {
        prefs(context, WATCHFACE_HIDE_FEATURED_CARD_PREF).edit().putBoolean(deviceID, hide).apply()
    }

    /** Whether the home screen's watch face entry shows its dot (false until set). */
    @JvmStatic
    fun getWatchFaceDotBadgeSharedPref(context: Context): Boolean =
        prefs(context, HOME_WATCHFACE_DOT_BADGE_PREF).getBoolean(HOME_WATCHFACE_DOT_BADGE_STATE, false)

    /** The dot on the home screen's watch face entry. */
    @JvmStatic
    fun setWatchFaceDotBadgeSharedPref(context: Context, show: Boolean) {
        prefs(context, HOME_WATCHFACE_DOT_BADGE_PREF).edit().putBoolean(HOME_WATCHFACE_DOT_BADGE_STATE, show).apply()
    }

    /** The version of a face ("<package><class>") last seen for the home badge; -1 when none. */
    @JvmStatic
    fun getWatchFaceLastVersionSharedPref(context: Context, key: String): Int =
        prefs(context, HOME_WATCHFACE_DOT_BADGE_PREF).getInt(key, -1)

    @JvmStatic
    fun setWatchFaceLastVersionSharedPref(context: Context, key: String, version: Int) {
        prefs(context, HOME_WATCHFACE_DOT_BADGE_PREF).edit().putInt(key, version).apply()
    }

    @JvmStatic
    fun removeWatchFaceVersionSharedPref(context: Context, key: String) {
        prefs(context, HOME_WATCHFACE_DOT_BADGE_PREF).edit().remove(key).apply()
    }

    // ---- gallery auto sync

    /** Stores [value] under [key], e.g. the synced face or a worker id; null removes it. */
    @JvmStatic
    fun saveAutoSyncStatus(context: Context, key: String, value: String?) {
        val editor = prefs(context, WatchFaceSharedConstant.PREF_GALLERY_SYNC).edit()
        if (value == null) editor.remove(key) else editor.putString(key, value)
        editor.apply()
    }

    @JvmStatic
    fun getAutoSyncStatus(context: Context, key: String): String? =
        prefs(context, WatchFaceSharedConstant.PREF_GALLERY_SYNC).getString(key, null)

    /**
     * The background type ("Image", "Album" or "Story") in the result XML of the face named by
     * [key], "<package>_<class>_<favoriteId>"; null when it cannot be read.
     */
    @JvmStatic
    fun getAutoSyncType(context: Context, key: String?): String? {
        val parts = key?.split('_') ?: return null
        if (parts.size < 3) return null
        val favoriteId = parts.last().toIntOrNull() ?: return null
        val className = parts[parts.size - 2]
        val packageName = parts.subList(0, parts.size - 2).joinToString("_")
        val xml = File(getResultXmlFilePath(context, packageName, className, favoriteId), className + "_result.xml")
        val details = readXml(xml)?.let { backgroundDetails(it) } ?: return null
        return childText(details, XML_ATTR_DETAIL_TYPE)
    }

    /** The pictures picked for a gallery face, media id to file path; null when none is stored. */
    @JvmStatic
    fun getGalleryPickHash(context: Context, key: String): HashMap<String, String>? {
        val json = prefs(context, PREF_GALLERY_PICK_HASH).getString(key, null) ?: return null
        return try {
            val jsonObject = JSONObject(json)
            val map = HashMap<String, String>()
            jsonObject.keys().forEach { map[it] = jsonObject.getString(it) }
            map
        } catch (e: Exception) {
            Log.e(TAG, "getGalleryPickHash : $e")
            null
        }
    }

    @JvmStatic
    fun saveGalleryPickHash(context: Context, key: String, hash: Map<String, String>?) {
        val editor = prefs(context, PREF_GALLERY_PICK_HASH).edit()
        if (hash == null) editor.remove(key) else editor.putString(key, JSONObject(hash).toString())
        editor.apply()
    }

    /** Keeps the pictures of the pending sync as the pick of the face named by [key]. */
    @JvmStatic
    fun saveGalleyPicker(context: Context, key: String) {
        val pending = getGalleryPickHash(context, WatchFaceSharedConstant.KEY_GALLERY_TEMP_SYNC) ?: return
        saveGalleryPickHash(context, key, pending)
        saveGalleryPickHash(context, WatchFaceSharedConstant.KEY_GALLERY_TEMP_SYNC, null)
    }

    /**
     * Compares a pick with the albums its pictures are in now. Gives all current pictures, the
     * added ones and the deleted ones (file paths), and keeps the current state as the pending
     * sync; null when the media store cannot be read.
     */
    @JvmStatic
    fun compareToUpdateHash(
        context: Context, key: String, hash: HashMap<String, String>
    ): Triple<ArrayList<String>, ArrayList<String>, ArrayList<String>>? {
        val resolver = context.contentResolver
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID)
        val current = HashMap<String, String>()
        val buckets = HashSet<String>()
        try {
            hash.keys.filter { it.toLongOrNull() != null }.chunked(500).forEach { ids ->
                val selection = "${MediaStore.Images.Media._ID} IN (${ids.joinToString(",") { "?" }})"
                resolver.query(uri, projection, selection, ids.toTypedArray(), null)?.use { c ->
                    while (c.moveToNext()) {
                        current[c.getString(0)] = c.getString(1)
                        c.getString(2)?.let { buckets.add(it) }
                    }
                }
            }
            buckets.forEach { bucket ->
                resolver.query(uri, projection, "${MediaStore.Images.Media.BUCKET_ID} = ?", arrayOf(bucket), null)
                    ?.use { c -> while (c.moveToNext()) current[c.getString(0)] = c.getString(1) }
            }
        } catch (e: Exception) {
            Log.e(TAG, "compareToUpdateHash $key : $e")
            return null
        }
        val added = ArrayList(current.filterKeys { !hash.containsKey(it) }.values)
        val deleted = ArrayList(hash.filterKeys { !current.containsKey(it) }.values)
        saveGalleryPickHash(context, WatchFaceSharedConstant.KEY_GALLERY_TEMP_SYNC, current)
        return Triple(ArrayList(current.values), added, deleted)
    }

    /** Copies the given pictures into the gallery folder of one favorite. */
    @JvmStatic
    fun copyModifiedFilesToLocal(
        context: Context?, packageName: String, className: String, favoriteId: Int, imageList: List<String>
    ) {
        val target = galleryFolder(context, packageName, favoriteId)
        if (!mkDirIsNotExist(target)) {
            Log.e(TAG, "copyModifiedFilesToLocal : no folder for $className")
            return
        }
        imageList.forEach { path ->
            val source = File(path)
            try {
                if (source.exists()) source.copyTo(File(target, source.name), overwrite = true)
            } catch (e: Exception) {
                Log.e(TAG, "copyModifiedFilesToLocal : ${checkAddress(source.name)} $e")
            }
        }
    }

    /** Deletes the pictures in a favorite's gallery folder that are not among [keep]. */
    @JvmStatic
    fun removeUnusedImages(context: Context?, className: String, favoriteId: Int, keep: Collection<String>) {
        val keepNames = keep.map { File(it).name }.toSet()
        File(galleryFolder(context, removeExtension(className), favoriteId)).listFiles()
            ?.filter { it.isFile && it.name !in keepNames }
            ?.forEach { it.delete() }
    }

    /** Whether the background in this result XML was last chosen on the watch. */
    @JvmStatic
    fun isSetFromWatch(resultXml: String): Boolean {
        val doc = parseXml(resultXml) ?: return false
        val details = backgroundDetails(doc) ?: return false
        return XML_VALUE_SET_FROM_WATCH == childText(details, XML_ATTR_BG_DETAIL_SET)
    }

    /**
     * Puts the given pictures as the background selection into the result XML at [xmlPath],
     * saves it and gives its text; null when the file cannot be read or there are no pictures.
     */
    @JvmStatic
    fun modifyAndSaveResult(context: Context?, key: String, xmlPath: String, imageList: List<String>?): String? {
        if (imageList.isNullOrEmpty()) return null
        val file = File(xmlPath)
        val doc = readXml(file) ?: return null
        val item = backgroundItem(doc) ?: return null
        val old = ArrayList<Element>()
        for (i in 0 until item.childNodes.length) {
            val node = item.childNodes.item(i)
            if (node is Element && (node.tagName == XML_ATTR_SELECTION || node.tagName == XML_ATTR_BG_SELECTION)) {
                old.add(node)
            }
        }
        old.forEach { item.removeChild(it) }
        val names = imageList.map { File(it).name }
        item.appendChild(doc.createElement(XML_ATTR_SELECTION).apply { setAttribute(XML_ATTR_ID, removeExtension(names[0])) })
        names.forEach { name ->
            val selection = doc.createElement(XML_ATTR_BG_SELECTION)
            selection.setAttribute(XML_ATTR_ID, removeExtension(name))
            selection.setAttribute("type", "Gallery")
            selection.appendChild(doc.createElement("ImageName").apply { textContent = name })
            item.appendChild(selection)
        }
        return try {
            val writer = StringWriter()
            TransformerFactory.newInstance().newTransformer().apply {
                setOutputProperty(OutputKeys.ENCODING, "UTF-8")
            }.transform(DOMSource(doc), StreamResult(writer))
            val text = writer.toString()
            file.writeText(text, Charsets.UTF_8)
            text
        } catch (e: Exception) {
            Log.e(TAG, "modifyAndSaveResult $key : $e")
            null
        }
    }

    private fun readXml(file: File): Document? =
        if (file.exists()) parseXml(file.readText(Charsets.UTF_8)) else null

    private fun parseXml(text: String): Document? = try {
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(text.byteInputStream(Charsets.UTF_8))
    } catch (e: Exception) {
        Log.e(TAG, "parseXml : $e")
        null
    }

    /** The Item that holds the background, found by its id or by its background details. */
    private fun backgroundItem(doc: Document): Element? {
        val items = doc.getElementsByTagName(XML_ATTR_ITEM)
        var withDetails: Element? = null
        for (i in 0 until items.length) {
            val item = items.item(i) as? Element ?: continue
            if (item.getAttribute(XML_ATTR_ID) == BACKGROUND_ITEM_ID) return item
            if (withDetails == null && item.getElementsByTagName(XML_ATTR_BG_DETAIL).length > 0) withDetails = item
        }
        return withDetails
    }

    private fun backgroundDetails(doc: Document): Element? =
        doc.getElementsByTagName(XML_ATTR_BG_DETAIL).item(0) as? Element

    private fun childText(parent: Element, tag: String): String? =
        (parent.getElementsByTagName(tag).item(0) as? Element)?.textContent
}
