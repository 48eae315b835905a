/*
 * Builds the intents this settings module sends to the health app package for the exercise action
 * button, and checks that app's install state and exercise data. The settings and tutorial intents
 * carry the same extras: exercise id, device info and an optional press-type id. They differ only
 * in action, and getHealthIdFrom reads back the exercise id extra they write. isSupportedHealthApp
 * checks a metadata flag of the installed app, and queryExerciseName looks up a name through the
 * app's content provider. All system access goes through PROCESS_CONTEXT, which is read again on
 * every use.
 */
package com.samsung.android.waterplugin.settings.module.advanced.contract

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.samsung.android.companionservice.settings.log.SMLog
import com.samsung.android.plugin.sharedlib.settings.framework.PROCESS_CONTEXT
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

object HealthActionButtonContract {
    private val TAG = HealthActionButtonContract::class.simpleName

    private const val HEALTH_APP_PACKAGENAME = "com.sec.android.app.shealth"
    private const val KEY_HEALTH_ACTION_BUTTON_SETTING =
        "com.samsung.android.app.shealth.watch.exercise.ActionButtonSetting"
    private const val ACTION_EXERCISE_ACTION_BUTTON_HOW_TO_USE =
        "com.samsung.android.app.shealth.intent.action.EXERCISE_ACTION_BUTTON_HOW_TO_USE"
    private const val ACTION_EXERCISE_ACTION_BUTTON_SETTING =
        "com.samsung.android.app.shealth.intent.action.EXERCISE_ACTION_BUTTON_SETTING"
    private const val URI_EXERCISE_CONTENT_PROVIDER =
        "content://com.samsung.android.app.shealth.tracker.sport.provider/exercise"
    private const val PRESS_TYTPE_ID_SINGLE = "0"
    private const val PRESS_TYTPE_ID_DOUBLE = "1"
    private const val EXTRA_PRESS_TYTPE_ID = "pressType"
    private const val EXTRA_EXCERCISE_ID = "exerciseId"
    private const val EXTRA_PRODUCT_DEVICE_INFO = "productDeviceInfo"
    private const val SELECTION_EXCERCISE_NAME = "exerciseName"

    /**
     * These are getters, not stored values: each access reads PROCESS_CONTEXT afresh, so nothing
     * is captured when the object is first initialised.
     */
    private val context: Context
        get() = PROCESS_CONTEXT

    private val contentResolver: ContentResolver
        get() = context.contentResolver

    private val packageManager: PackageManager
        get() = context.packageManager

    /**
     * Chooses a store link for the health app: a market URI when isChinaModel returns true,
     * otherwise a samsungapps URI. It is recomputed on every access.
     */
    private val uriHealthInstall: String
        get() {
            val uri = if (SharedCommonUtils.isChinaModel(context)) {
                "market://details?id=com.sec.android.app.shealth"
            } else {
                "samsungapps://ProductDetail/com.sec.android.app.shealth"
            }
            return uri
        }

    /**
     * Maps a press-type name to the id the health app expects, for example "double_press" gives
     * "1". Any other name gives null, and the callers then leave the press-type extra out.
     */
    private fun toPressTypeId(pressType: String): String? {
        return when (pressType) {
            "short_press" -> PRESS_TYTPE_ID_SINGLE
            "double_press" -> PRESS_TYTPE_ID_DOUBLE
            else -> null
        }
    }

    /**
     * Targets the health app package explicitly. SINGLE_TOP with CLEAR_TOP brings an already
     * running instance of the target activity in the task to the front and hands it this intent
     * instead of stacking a new one. A null healthId is still written, as a null extra.
     */
    fun createActionButtonSettingIntent(
        healthId: String?,
        pressType: String? = null,
        deviceInfo: String,
    ): Intent {
        return Intent().apply {
            setPackage(HEALTH_APP_PACKAGENAME)
            action = ACTION_EXERCISE_ACTION_BUTTON_SETTING
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra(EXTRA_EXCERCISE_ID, healthId)
            putExtra(EXTRA_PRODUCT_DEVICE_INFO, deviceInfo)
            pressType?.let { press ->
                toPressTypeId(press)?.let {
                    putExtra(EXTRA_PRESS_TYTPE_ID, it)
                }
            }
        }
    }

    /**
     * NEW_TASK lets this intent be started from a non-activity context such as the process
     * context.
     */
    fun createInstallHealthAppIntent(): Intent {
        return Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(uriHealthInstall)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }

    /**
     * Uses the same extras and flags as createActionButtonSettingIntent and only swaps in the
     * how-to-use action, so keep both in step when changing what the health app reads.
     */
    fun createTutorialIntent(
        healthId: String?,
        pressType: String? = null,
        deviceInfo: String,
    ): Intent {
        return Intent().apply {
            setPackage(HEALTH_APP_PACKAGENAME)
            action = ACTION_EXERCISE_ACTION_BUTTON_HOW_TO_USE
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra(EXTRA_EXCERCISE_ID, healthId)
            putExtra(EXTRA_PRODUCT_DEVICE_INFO, deviceInfo)
            pressType?.let { press ->
                toPressTypeId(press)?.let {
                    putExtra(EXTRA_PRESS_TYTPE_ID, it)
                }
            }
        }
    }

    fun getHealthIdFrom(intent: Intent): String? {
        return intent.getStringExtra(EXTRA_EXCERCISE_ID)
    }

    /**
     * Returns true only when the health app is installed and its manifest metadata sets the action
     * button key to true. A missing package throws and is caught here. Absent metadata or an
     * absent key leaves the result false, since Bundle.getBoolean defaults to false.
     */
    fun isSupportedHealthApp(): Boolean {
        var isSupportedVersion = false
        try {
            // The ApplicationInfoFlags overload exists from API 33 on. Older releases use the int
            // overload, which API 33 deprecates.
            @Suppress("DEPRECATION")
            val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getApplicationInfo(
                    HEALTH_APP_PACKAGENAME,
                    PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                )
            } else {
                packageManager.getApplicationInfo(HEALTH_APP_PACKAGENAME, PackageManager.GET_META_DATA)
            }

            info!!.metaData?.let {
                isSupportedVersion = it.getBoolean(KEY_HEALTH_ACTION_BUTTON_SETTING)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SMLog.e(TAG,"isSupportedHealthApp() : Exception : $e")
        }

        SMLog.i(TAG,"isSupportedHealthApp() : result=$isSupportedVersion")
        return isSupportedVersion
    }

    /**
     * Queries the health app's exercise provider and returns the exerciseName column of the first
     * row. It returns null when the cursor is null or empty, or when any exception is thrown.
     */
    fun queryExerciseName(exerciseId: String): String? {
        SMLog.i(TAG,"queryExerciseName() : exerciseId=$exerciseId")
        return try {
            contentResolver.query(
                Uri.parse(URI_EXERCISE_CONTENT_PROVIDER),
                null,
                SELECTION_EXCERCISE_NAME,
                arrayOf(exerciseId),
                null
            )?.use { cursor ->
                if (cursor.moveToNext()) {
                    // The other columns are read only for the log line. This local exerciseId
                    // holds the row's value, not the parameter.
                    val exerciseId = cursor.getString(cursor.getColumnIndex(EXTRA_EXCERCISE_ID))
                    val exerciseName = cursor.getString(cursor.getColumnIndex(SELECTION_EXCERCISE_NAME))
                    val iconSvgRid = cursor.getInt(cursor.getColumnIndex("iconSvgRid"))
                    val iconPngRid = cursor.getInt(cursor.getColumnIndex("iconPngRid"))
                    SMLog.i(TAG,"queryExerciseName() : exerciseId=$exerciseId, exerciseName=$exerciseName, iconSvgRid=$iconSvgRid, iconPngRid=$iconPngRid")
                    // This returns from queryExerciseName straight out of the use block, and use
                    // still closes the cursor on the way out.
                    return exerciseName
                }
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SMLog.e(TAG,"queryExerciseName() : exception : $e")
            null
        }
    }
}
