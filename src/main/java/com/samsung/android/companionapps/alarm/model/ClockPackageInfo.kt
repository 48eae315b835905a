/*
 * Takes a snapshot of the clock package's install state and version codes and exposes it as a
 * process-wide instance that can be serialized into an urgent data-layer request. initInfo must
 * run before INSTANCE is read, since the lateinit property otherwise throws. Each later call
 * replaces the snapshot with a fresh one. createDataItem only copies the fields already captured
 * and never re-queries the package manager.
 */
package com.samsung.android.companionapps.alarm.model

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import com.google.android.gms.wearable.PutDataMapRequest

class ClockPackageInfo private constructor() {

    /**
     * The setters are private, so these values change only inside initInfo, before the object is
     * published.
     */
    var isInstalled: Boolean = true
        private set
    var versionCode: Int = -1
        private set
    var longVersionCode: Long = -1
        private set
    var lastSyncTime: Long = -1
        private set

    companion object {
        private const val TAG = "C_ClockPackageInfo"
        private const val IS_INSTALLED_KEY = "install"
        private const val VERSION_CODE_KEY = "v"
        private const val LONG_VERSION_CODE_KEY = "long_v"
        private const val WATERPLUGIN_CAPABILITY = "water_p_cap"
        private const val LAST_SYNC_TIME = "last_sync_t"

        lateinit var INSTANCE: ClockPackageInfo
            private set

        /**
         * When the package is missing or the lookup fails, isInstalled is false and both version
         * codes stay -1.
         */
        fun initInfo(context: Context) {
            val info = ClockPackageInfo()
            val pm: PackageManager = context.packageManager
            try {
                val packageInfo: PackageInfo =
                    pm.getPackageInfo("com.sec.android.app.clockpackage", 0)
                info.longVersionCode = packageInfo.longVersionCode
                info.versionCode = packageInfo.versionCode
                info.isInstalled = true
            } catch (e: PackageManager.NameNotFoundException) {
                info.isInstalled = false
            } catch (e: Exception) {
                info.isInstalled = false
                Log.w(TAG, "isClockPackageInstalled ", e)
            }
            Log.i(TAG, info.toString())
            // This is stamped after the lookup, so it records when this snapshot was taken.
            info.lastSyncTime = System.currentTimeMillis()
            INSTANCE = info
        }
    }

    fun createDataItem(): PutDataMapRequest {
        val request = PutDataMapRequest.create("/c_alarm/clockpackage_info")
        val dataMap = request.dataMap

        dataMap.putBoolean(IS_INSTALLED_KEY, this.isInstalled)
        dataMap.putInt(VERSION_CODE_KEY, this.versionCode)
        dataMap.putLong(LONG_VERSION_CODE_KEY, this.longVersionCode)
        dataMap.putLong(LAST_SYNC_TIME, this.lastSyncTime)
        // This is always the constant 2, independent of the snapshot.
        dataMap.putLong(WATERPLUGIN_CAPABILITY, 2L)
        request.setUrgent()
        return request
    }

    override fun toString(): String {
        return "ClockPackageInfo(" +
                "isInstalled=$isInstalled, " +
                "versionCode=$versionCode, " +
                "longVersionCode=$longVersionCode, " +
                "lastSyncTime=$lastSyncTime, " +
                2 +
                ")"
    }
}
