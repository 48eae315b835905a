/*
 * Answers two questions about the installed Runestone package: whether its manifest metadata
 * declares wearable companion support, and whether it is signed with the same key as the platform
 * package. Both functions return false on any exception, including when the package is not
 * installed.
 */
package com.samsung.android.companionapps.runestone.common.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle

class PolicyUtils {
    companion object {
        const val RUNESTONE_PKG_NAME: String = "com.samsung.android.rubin.app"
        const val KEY_SUPPORT_WEARABLE_COMPANION: String =
            "com.samsung.android.rubin.SUPPORT_WEARABLE_COMPANION"

        /**
         * Returns whether the Runestone package declares wearable companion support in its metadata.
         */
        fun isSupportRunestoneCompanion(context: Context): Boolean {
            try {
                val pm: PackageManager = context.getPackageManager()
                // getApplicationInfo throws NameNotFoundException when the package is absent,
                // which the catch turns into false. GET_META_DATA is needed for metaData to be
                // filled in.
                val aia: ApplicationInfo = pm.getApplicationInfo(
                    RUNESTONE_PKG_NAME, PackageManager.GET_META_DATA
                )
                val bd: Bundle? = aia.metaData
                if (bd != null && bd.containsKey(KEY_SUPPORT_WEARABLE_COMPANION)) {
                    return bd.getBoolean(KEY_SUPPORT_WEARABLE_COMPANION, false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * True only when the SHA-256 of the package's first signing certificate equals that of the
         * "android" package. A null hash, meaning the signature could not be read, gives false.
         */
        fun isSupportRunestonePackage(context: Context): Boolean {
            try {
                val signatureHex: String? =
                    SignatureUtils.getPackageSignatureHexInfo(context, RUNESTONE_PKG_NAME)
                if (signatureHex != null
                    && SignatureUtils.isPlatformKeySigned(context, signatureHex)
                ) {
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }
    }
}
