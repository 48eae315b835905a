/*
 * Finds which cell broadcast receiver package is installed and decides CMAS support from a sales
 * code. isInstalled probes each package. isSupportCmas negates isUSA, which reads
 * "ro.csc.sales_code" from the map returned by a_2.p() and matches it against USA_CARRIERS.
 */
package com.samsung.android.plugin.sharedlib.utils.notifications

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import com.samsung.context.sdk.samsunganalytics.internal.policy.a_2

private val USA_CARRIERS = arrayOf(
        "VZW",
        "ATT",
        "TMB",
        "SPR",
        "BST",
        "VMU",
        "XAS",
        "USC",
        "ACG",
        "AIO",
        "LRA",
        "TFN",
        "TMK",
        "XAR",
        "GUM",
        "XAA",
        "XAG",
        "CCT",
        "TFO",
        "TFA",
        "TFV",
        "TFC",
        "CHA",
        "ATC"
)

fun getAllCmasPackageNames(): ArrayList<String> {
    val ret = ArrayList<String>()
    // The list follows enum declaration order, so the Google receiver comes first.
    CmasPackages.values().forEach {
        ret.add(it.packageName)
    }

    return ret
}

fun getCurrentInstalledCmasPackageName(context: Context?): String {
    // Below API R nothing is probed and the empty string is returned. On R and later the Google
    // receiver wins when both packages are installed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (CmasPackages.GOOGLE_CELL_BROADCAST_RECEIVER.run { isInstalled(context, packageName) }) {
            return CmasPackages.GOOGLE_CELL_BROADCAST_RECEIVER.packageName
        } else if (CmasPackages.ANDROID_CELL_BROADCAST_RECEIVER.run { isInstalled(context, packageName) }) {
            return CmasPackages.ANDROID_CELL_BROADCAST_RECEIVER.packageName
        }
    }

    return ""
}

private fun isInstalled(context: Context?, pkgName: String): Boolean {
    if (context == null || TextUtils.isEmpty(pkgName)) {
        return false
    }

    // Any exception from getPackageInfo, such as a missing package, counts as not installed.
    return try {
        context.packageManager.getPackageInfo(pkgName, PackageManager.GET_META_DATA)
        true
    } catch (e: java.lang.Exception) {
        false
    }
}

val isSupportCmas: Boolean
    get() {
        return !isUSA
    }

private val isUSA: Boolean
    get() {
        return try {
            // A null lookup matches no carrier, so isUSA is false and CMAS counts as supported. An
            // exception gives the same result.
            USA_CARRIERS.contains(a_2.p()["ro.csc.sales_code"])
        } catch (e: Exception) {
            false
        }
    }
