/*
 * Reports whether the installed HONEYBOARD_PKG_NAME package sets the private-data-provider
 * meta-data flag to true. The answer is false when the package is not installed, has no meta-data
 * bundle, or lacks the key.
 */
package com.samsung.android.companionapps.keyboard.common

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle

import com.samsung.android.companionapps.keyboard.logger.Logger

object PackageMetaDataChecker {

    private val log = Logger.getLogger(PackageMetaDataChecker::class.java)

    fun isSupportedHbdPrivateDataProvider(context: Context): Boolean {
        val metaData = getApplicationInfoByPkgName(context)
        return metaData?.getBoolean(HoneyBoardConstants.META_KEY_SUPPORT_PRIVATE_DATA_PROVIDER, false) ?: false
    }

    /**
     * A missing package is logged and turned into null, so the caller returns false instead of
     * throwing.
     */
    private fun getApplicationInfoByPkgName(context: Context): Bundle? {
        try {
            return getAppInfo(context, HoneyBoardConstants.HONEYBOARD_PKG_NAME).metaData
        } catch (e: PackageManager.NameNotFoundException) {
            log.error("Fail to getApplicationInfoByPkgName : ${e.message}")
        }
        return null
    }

    private fun getAppInfo(context: Context, pkgName: String): ApplicationInfo =
        context.packageManager.getApplicationInfo(pkgName, PackageManager.GET_META_DATA)
}
