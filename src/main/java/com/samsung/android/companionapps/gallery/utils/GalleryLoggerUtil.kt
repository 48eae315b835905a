/*
 * Logs app usage in two ways: insertLog broadcasts a ContentValues record to a separate context
 * provider package, and insertSALog passes screen and event ids to an analytics client.
 * putKeyAndValueSALog stores status values in a private preferences file, and registerPrefKeySALog
 * passes that file's name and its five keys on to the analytics client. Eng builds skip the
 * analytics sends, and the provider version gates the broadcast.
 */
package com.samsung.android.companionapps.gallery.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import com.airbnb.lottie.x
import com.samsung.context.sdk.samsunganalytics.c
import com.samsung.context.sdk.samsunganalytics.e_2

object GalleryLoggerUtil {
    /**
     * This is read once when the object is first used; the "eng" build type turns off the
     * analytics sends below.
     */
    private val IS_ENG_BUILD = "eng" == Build.TYPE

    private const val LOGGER_PACKAGE = "com.samsung.android.providers.context"
    private const val ACTION_LOGGING = "com.samsung.android.providers.context.log.action.USE_APP_FEATURE_SURVEY"
    private const val EXTRA_DATA = "data"
    private const val TAG = "LoggerUtil"

    const val SAGALLERY_LOGGING_STATUS_AUTO_SYNC_ALBUM_KEY = "GALM0003"
    const val SAGALLERY_LOGGING_STATUS_IMAGE_LIMIT_KEY = "GALM0004"
    const val SAGALLERY_LOGGING_STATUS_SYNC_ALBUMS_KEY = "GALM0005"
    const val SAGALLERY_LOGGING_STATUS_MANUAL_STORY_KEY = "GALM0006"
    const val SAGALLERY_LOGGING_STATUS_AUTO_SYNC_STORY_KEY = "GALM0007"

    /**
     * This one file name links the values written by putKeyAndValueSALog to the keys that
     * registerPrefKeySALog registers.
     */
    private const val SAGALLERY_LOGGING_STATUS_PREF = "sagallery_logging_status_pref"

    const val SA_LOGGING_SCREEN_MAIN_FRAGMENT = "WAST080"
    const val SA_LOGGING_SCREEN_ALBUMS_LIST = "GAL001"
    const val SA_LOGGING_SCREEN_SENDING_ACTIVITY = "GAL002"

    const val SA_LOGGING_EVENT_SELECT_IMAGES = "GALMC0001"
    const val SA_LOGGING_EVENT_AUTO_SYNC = "GALMC0002"
    const val SA_LOGGING_EVENT_SENDING_CANCEL = "GALCI0001"
    const val SA_LOGGING_EVENT_UP_BUTTON = "1000"
    const val SA_LOGGING_EVENT_ALBUMS_DONE = "GALIL0001"


    @JvmStatic
    fun insertLog(mContext: Context, feature: String) {
        insertLog(mContext, feature, null, null)
    }

    @JvmStatic
    fun insertSALog(screenID : String?, event: String) {
        Log.i(TAG, "screenID = $screenID / event = $event")

        // A null screenID skips sending, though the call is still written to logcat above.
        screenID?.let {
            if (IS_ENG_BUILD) return@let
            val analytics = e_2.a()
            val builder = c(8)
            builder.i1(it)
            builder.h1(event)
            analytics.c(builder.J0())
        }
    }

    @JvmStatic
    fun insertLog(context: Context, feature: String?, extra: String?, value: String?) {
        // getVersionOfContextProviders returns -1 when the provider package is missing, so logging
        // needs provider versionCode 2 or higher.
        if (getVersionOfContextProviders(context) < 2) {
            return
        }
        try {
            val values = ContentValues()
            values.put("app_id", context.packageName)
            values.put("feature", feature)
            // extra is stored as the device prefix plus extra, or as the prefix alone when extra
            // is null or empty; value is added only when it is non-null.
            val prefix: String = findGearPrefix("")
            if (!TextUtils.isEmpty(extra)) {
                values.put("extra", prefix + extra)
            } else {
                values.put("extra", prefix)
            }
            if (value != null) {
                values.put("value", value)
            }
            // The broadcast is limited to the provider package, and any exception while building
            // or sending it is caught and only logged.
            val intent = Intent(ACTION_LOGGING)
            intent.setPackage(LOGGER_PACKAGE)
            intent.putExtra(EXTRA_DATA, values)
            BroadcastHelper.sendBroadcast(context, intent)
        } catch (e: Exception) {
            Log.e(TAG, "Error while using insertLog")
            Log.e(TAG, e.toString())
        }
    }

    /**
     * Works like the two-argument form, but also attaches detail under the "det" key.
     */
    fun insertSALog(screenID : String?, event: String, detail: String) {
        Log.i(TAG, "screenID = $screenID / event = $event / detail = $detail")

        screenID?.let {
            if (IS_ENG_BUILD) return@let
            val extra = HashMap<String, String>()
            extra["det"] = detail
            val analytics = e_2.a()
            val builder = c(8)
            builder.i1(it)
            builder.h1(event)
            builder.g1(extra)
            analytics.c(builder.J0())
        }
    }

    /**
     * Matches exact, case-sensitive device type names: "Gear S3" gives "S3/", "Galaxy Watch" gives
     * "S4/", and any unlisted name gives an empty string.
     */
    private fun findGearPrefix(device_type: String): String {
        return when {
            listOf(
                "Galileo", "Gear S4", "Galaxy Watch"
            ).contains(device_type) -> "S4/"
            listOf(
                "Gear C", "Gear S3"
            ).contains(device_type) -> "S3/"
            listOf(
                "Gear S2"
            ).contains(device_type) -> "S2/"
            listOf(
                "Gear POP", "Gear Sport"
            ).contains(device_type) -> "Pop/"
            else -> ""
        }
    }

    fun getVersionOfContextProviders(context: Context) : Int {
        try {
            val info = context.packageManager.getPackageInfo(LOGGER_PACKAGE, PackageManager.GET_META_DATA)
            return info.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            Log.i(TAG, "Could not find ContextProvider")
        }
        return -1
    }

    fun putKeyAndValueSALog(context: Context?, key: String?, value: Int) {
        context?.let {
            // A null context does nothing, and apply writes asynchronously, so the value may not
            // be on disk yet when this returns.
            val pref = it.getSharedPreferences(SAGALLERY_LOGGING_STATUS_PREF, Context.MODE_PRIVATE)
            val editor = pref.edit()
            editor.putInt(key, value)
            editor.apply()
        }
    }

    fun registerPrefKeySALog() {
        // The set lists all five SAGALLERY_LOGGING_STATUS keys declared above.
        val keySet : HashSet<String> = hashSetOf(
                SAGALLERY_LOGGING_STATUS_AUTO_SYNC_ALBUM_KEY,
                SAGALLERY_LOGGING_STATUS_IMAGE_LIMIT_KEY,
                SAGALLERY_LOGGING_STATUS_SYNC_ALBUMS_KEY,
                SAGALLERY_LOGGING_STATUS_MANUAL_STORY_KEY,
                SAGALLERY_LOGGING_STATUS_AUTO_SYNC_STORY_KEY)

        val req = x(29)
        req.f(SAGALLERY_LOGGING_STATUS_PREF, keySet)
        // The request is built before this check, but only non-eng builds pass it on.
        if (IS_ENG_BUILD)
            return

        e_2.a().b(req.m())
    }
}
