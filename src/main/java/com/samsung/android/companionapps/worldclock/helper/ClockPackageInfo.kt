/*
 * Holds process-wide facts about the clock package: whether it is installed and its two version
 * codes. initInfo fills them from PackageManager, and other code reads them through read-only
 * getters.
 */
package com.samsung.android.companionapps.worldclock.helper

import android.content.Context
import android.content.pm.PackageManager
import com.samsung.android.companionapps.worldclock.Util.WCLogger

object ClockPackageInfo {

    private const val TAG = "WCClockPackageInfo"
    /**
     * Starts as true, with both versions at -1, so reads made before initInfo runs report an
     * installed package of unknown version.
     */
    var isInstalled : Boolean = true
        private set
    var versionCode = -1
        private set
    var longVersionCode : Long = -1
        private set

    fun initInfo(context: Context){
        val packageManager = context.packageManager

        try {
            val packageInfo = packageManager.getPackageInfo("com.sec.android.app.clockpackage", 0)
            longVersionCode = packageInfo.longVersionCode
            versionCode = packageInfo.versionCode
            isInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
            // On failure only the flag changes; the version fields keep whatever values they held
            // before.
            isInstalled = false
            WCLogger.e(TAG, "isClockPackageInstalled $e")
        } catch (e: Exception) {
            isInstalled = false
            WCLogger.e(TAG, "isClockPackageInstalled $e")
        }

        WCLogger.i(TAG, toString())
    }

    override fun toString(): String {
        return "ClockPackageInfo(isInstalled=$isInstalled, versionCode=$versionCode, longVersionCode=$longVersionCode)"
    }
}
