/*
 * Opens phone screens that the watch asks for: this app's main info page for a device, the account
 * place list or detail, a bedtime or wind-down screen chosen by SDK level, and the keyboard's
 * text-shortcut settings. Each launcher builds an intent with FLAG_ACTIVITY_NEW_TASK, starts it
 * from the given context, and most then call ScreenUtils.turnOnScreenIfNeeded. Exceptions from the
 * launch are caught and printed rather than thrown; for the keyboard screen only
 * ActivityNotFoundException is caught. getPlaceKey queries a content provider, and its result
 * decides between the place detail and the place list.
 */
package com.samsung.android.companionservice.settings

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import com.samsung.android.companionapps.reminder.utils.ScreenUtils
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.log.Log

object ShowOnPhoneHelper {
    val TAG = ShowOnPhoneHelper::class.java.simpleName

    fun launchPluginPage(context: Context, deviceId: String, open: String, singleTop: Boolean = false) {
        // The watch version is looked up before the package check and passed along as the
        // "watch_os_version" extra.
        val watchOneUIVersion = WRCompanionServiceInterface.getWatchOneUIVersion(deviceId)
        Log.i(TAG, "launchPluginPage($deviceId,$open)")

        // A null packageName launches nothing; otherwise the target activity is resolved inside
        // this app's own package.
        context.packageName?.let {
            val intent = Intent()
            // With singleTop, CLEAR_TOP with SINGLE_TOP brings an existing instance forward rather
            // than stacking a new one.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                (if (singleTop) Intent.FLAG_ACTIVITY_SINGLE_TOP else 0)
            intent.component = ComponentName(it, "com.samsung.android.waterplugin.maininfo.MainInfoActivity")
            intent.putExtra("device_address", deviceId)
            intent.putExtra("open", open)
            intent.putExtra("is_oobe", false)
            intent.putExtra("watch_os_version", watchOneUIVersion)
            try {
                context.startActivity(intent)
                // The screen is turned on only after startActivity returns without throwing.
                ScreenUtils.turnOnScreenIfNeeded(context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun launchSamsungAccountPlace(context: Context) {
        try {
            val intent = Intent("com.samsung.android.samsungaccount.action.OPEN_PLACES")
            intent.putExtra("place_action", 1)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
            ScreenUtils.turnOnScreenIfNeeded(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun launchSamsungAccountPlaceDetail(context: Context) {
        try {
            val placeKey = getPlaceKey(context)
            val intent = Intent()
            // getPlaceKey returns "" rather than null on failure, so an empty key opens the place
            // list and a non-empty key opens that place's detail.
            if (placeKey == null || placeKey.isEmpty()) {
                intent.action = "com.samsung.android.samsungaccount.action.OPEN_PLACES"
            } else {
                intent.action = "com.samsung.android.samsungaccount.action.SHOW_PLACES"
                intent.putExtra("place_key", placeKey)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
            ScreenUtils.turnOnScreenIfNeeded(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun launchDigitalWellBeingApp(context: Context) {
        try {
            val intent = Intent()
            // On API 33 (TIRAMISU) and above the routines bedtime action is used; below it, the
            // wind-down action.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.action = "com.samsung.android.app.routines.LAUNCH_BEDTIME_MODE"
            } else {
                intent.action = "com.samsung.android.forest.OPEN_WINDDOWN"
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
            ScreenUtils.turnOnScreenIfNeeded(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun launchHoneyboardTextShortcut(context: Context) {
        try {
            val intent = Intent()
            intent.component = ComponentName("com.samsung.android.honeyboard", "com.samsung.android.honeyboard.settings.smarttyping.textshortcuts.TextShortcutsSettings")
            intent.action = "android.intent.action.MAIN"
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Any other exception from startActivity propagates to the caller, and the screen is
            // not turned on for this launch.
            e.printStackTrace(System.out)
        }
    }

    /**
     * Returns "" when there are no rows, when the column is missing and when the query throws.
     */
    fun getPlaceKey(context: Context): String {
        val selection = "category=?"
        var placeKey = ""

        var query: Cursor? = null
        try {
            val selectionArgs = arrayOf("1")
            query = context.contentResolver?.query(
                Uri.parse("content://com.samsung.android.unifiedprofile/location"),
                null,
                selection,
                selectionArgs,
                null
            )

            // A null cursor makes this comparison null rather than false, so it falls through; the
            // non-null assertion below then throws, the catch handles it, and "" is returned.
            if (query?.moveToFirst() == false) {
                return ""
            }
            // Only the first row is read, and a String argument resolves to the extension below
            // rather than the Cursor member.
            placeKey = query?.getString("place_key")!! // place_key
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on every path, including the early return above, so the cursor is always closed
            // when one was returned.
            query?.close()
        }

        return placeKey
    }

    /**
     * Yields "" when the column index is -1, when reading throws, or when the stored value is
     * null; the inner getString(index) is the Cursor member.
     */
    fun Cursor.getString(column: String): String {
        return kotlin.runCatching {
            val index = getColumnIndex(column)
            if (index > -1) {
                this.getString(index)
            } else {
                ""
            }
        }.getOrDefault("") ?: ""
    }
}
