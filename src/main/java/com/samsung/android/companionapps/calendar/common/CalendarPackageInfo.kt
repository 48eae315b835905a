/*
 * Holds whether the calendar package is installed, in a singleton built by initInfo. INSTANCE is
 * lateinit, so initInfo must run before any read, and each call replaces INSTANCE with a fresh
 * object.
 */
package com.samsung.android.companionapps.calendar.common

import android.content.Context
import android.content.pm.PackageManager

import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class CalendarPackageInfo private constructor() {
    var isInstalled: Boolean
        private set

    override fun toString(): String {
        return "CalendarPackageInfo(isInstall=$isInstalled)"
    }

    companion object {
        private const val TAG = "CalendarPackageInfo"

        lateinit var INSTANCE: CalendarPackageInfo
            private set

        fun initInfo(context: Context) {
            val info = CalendarPackageInfo()
            val packageManager = context.packageManager
            // Unless the device check in SharedCommonUtils passes, the package is assumed to be
            // installed. Otherwise a NameNotFoundException, or any other exception, which is also
            // logged, counts as not installed.
            info.isInstalled = if (SharedCommonUtils.isSamsungDevice()) {
                try {
                    packageManager.getPackageInfo("com.samsung.android.calendar", 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                } catch (e: Exception) {
                    CLogger.e(TAG, "isCalendarPackageInstalled $e")
                    false
                }
            } else {
                true
            }
            INSTANCE = info
        }
    }

    init {
        this.isInstalled = true
    }
}
