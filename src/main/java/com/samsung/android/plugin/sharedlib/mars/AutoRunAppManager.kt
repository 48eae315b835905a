/*
 * Reads and changes whether an app may auto-run by working on a forced-app-standby mode held in
 * system content providers, where mode 0 means auto run on and 1 means force stop. Each path first
 * resolves the app's UID and uses it with the package name as the row selection. An unresolved UID
 * (-1) ends the call early. From Android R on, reads go to one authority and writes go through a
 * call to a bridge provider; older releases read and update a single URI.
 * protectMARsForHeadlessAPK chains a read and a conditional write on a background coroutine.
 */
package com.samsung.android.plugin.sharedlib.mars

import android.content.ContentValues
import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.UserHandle
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AutoRunAppManager {

    private const val TAG = "AutoRunAppManager"

    private const val QUERY_PKG_NAME_ONLY = "${"package_name"}=?"
    /**
     * Both templates embed literals, giving "package_name=?" and "package_name=? AND uid=?"; the
     * two placeholders are bound in order to the package name, then the UID as a string.
     */
    private const val QUERY_UID_PKG_NAME = "${"package_name"}=? AND ${"uid"}=?"

    private const val METHOD_FAS_DATA_CHANGED = "FasDataChanged"
    private const val APP_STANDBY_COLUMN_MODE = "mode"

    private const val APP_FREEZER_COLUMN_PACKAGE_NAME = "package_name"
    private const val APP_FREEZER_COLUMN_UID = "uid"
    private const val APP_FREEZER_COLUMN_AUTO_RUN = "autoRun"
    private const val APP_FREEZER_AUTO_RUN_ON = 1
    private const val APP_FREEZER_AUTO_RUN_OFF = 0

    private val APP_FREEZER_URI: Uri = Uri.parse("content://com.samsung.android.sm")
        .buildUpon()
        .appendPath("AppFreezer")
        .build()

    private val SM_FAS_URI: Uri = Uri.parse("content://com.samsung.android.sm")
        .buildUpon()
        .appendPath("ForcedAppStandby")
        .build()

    private val SDHMS_FAS_URI: Uri = Uri.parse("content://com.sec.android.sdhms.fasprovider")
        .buildUpon()
        .appendPath("ForcedAppStandby")
        .build()

    private val SM_BRIDGE_URI: Uri = Uri.parse("content://com.samsung.android.sm.battery.bridge")
        .buildUpon()
        .build()

    private const val CHINA_HEADLESS_APK_PACKAGE_NAME = "com.google.android.wearable.app.cn"

    /**
     * Any Throwable, including an uninstalled package, is logged and mapped to -1, which both
     * callers treat as a signal to stop.
     */
    private fun getAppUid(context: Context, pkgName: String): Int {
        return try {
            val applicationInfo: ApplicationInfo = context.packageManager.getApplicationInfo(pkgName, UserHandle.myUserId())
            applicationInfo.uid
        } catch (e: Throwable) {
            Log.e(TAG, " getAppUid cause exception ", e)
            return -1
        }
    }

    /**
     * Returns false when the UID is unknown, when no row matches, or when a query throws inside
     * its inner try. It returns true only when the first row's mode is 0, or when an exception
     * reaches the outer catch.
     */
    internal fun isAppAutoRunOn(context: Context, pkgName: String): Boolean {
        return try {

            val appUid: Int = getAppUid(context, pkgName)
            if (appUid == -1) return false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    val cursor: Cursor? = context.contentResolver.query(SDHMS_FAS_URI, arrayOf<String?>(APP_STANDBY_COLUMN_MODE),
                        QUERY_UID_PKG_NAME, arrayOf<String?>(pkgName, appUid.toString()), null)
                    // use closes the cursor even on the early return; a null cursor makes the
                    // check null, so control falls through to the final false.
                    cursor.use {
                        if (it?.moveToFirst() == true) {
                            // For example, mode 1, which setAppAutoRun writes for force stop,
                            // gives false here.
                            return it.getInt(0) == 0 // Auto run on - 0
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "check app auto run fail ", e)
                }
            } else {
                try {
                    val cursor: Cursor? = context.contentResolver.query(SM_FAS_URI, arrayOf<String?>(APP_STANDBY_COLUMN_MODE),
                        QUERY_UID_PKG_NAME, arrayOf<String?>(pkgName, appUid.toString()), null)
                    cursor.use {
                        if (it?.moveToFirst() == true) {
                            return it.getInt(0) == 0 // Auto run on - 0
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "check app auto run fail ", e)
                }
            }
            Log.e(TAG, " when you see log.. it means has some error, please check your input pkg name, maybe it doesn't not control by MARS")
            false
        } catch (e: java.lang.Exception) {
            Log.e(TAG, " isAppAutoRunOn cause exception ", e)
            true
        }
    }

    internal fun setAppAutoRun(context: Context, pkgName: String, autoRunOn: Boolean) {
        try {
            val appUid: Int = getAppUid(context, pkgName)
            if (appUid == -1) return
            val values = ContentValues()
            // On this path the write is a provider call carrying package name, UID and mode in a
            // Bundle, and values is left empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val bundle = Bundle();
                bundle.putString("package_name", pkgName)
                bundle.putInt("uid", appUid)
                bundle.putInt("mode", if (autoRunOn) 0 else 1) // Auto run on - 0, Force stop - 1
                context.contentResolver.call(SM_BRIDGE_URI, METHOD_FAS_DATA_CHANGED, null, bundle)
            } else {
                values.put(APP_STANDBY_COLUMN_MODE, if (autoRunOn) 0 else 1) // Auto run on - 0, Force stop - 1
                context.contentResolver.update(SM_FAS_URI, values, QUERY_UID_PKG_NAME, arrayOf<String?>(pkgName, appUid.toString()))
            }
        } catch (e: Exception) {
            Log.e(TAG, " setAppAutoRun cause exception ", e)
        }
    }

    /**
     * Turns auto run back on for the headless APK if it is off.
     * */
    fun protectMARsForHeadlessAPK(context: Context) {
        // The coroutine runs in a new scope on the Default dispatcher, so the provider I/O stays
        // off the caller's thread; the call returns at once and the job is not kept. Because a
        // missing row also reads as false, that case triggers a write, while the outer-exception
        // true skips it.
        CoroutineScope(Dispatchers.Default).launch {
            val isOn = isAppAutoRunOn(context, CHINA_HEADLESS_APK_PACKAGE_NAME)
            Log.d(TAG, "protectMARsForHeadlessAPK - $isOn")
            if (!isOn) {
                setAppAutoRun(context, CHINA_HEADLESS_APK_PACKAGE_NAME, true)
                Log.d(TAG, "protectMARsForHeadlessAPK - setAppAutoRun")
            }
        }
    }
}
