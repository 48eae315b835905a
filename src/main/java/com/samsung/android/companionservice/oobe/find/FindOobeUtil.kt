/*
 * Gives the find setup flow a set of stateless helpers through one lazily created shared instance.
 * They cover a country check on account info, the WM client id from Config, the installed
 * heartplugin version name and SHA-256 hex hashing. Since no state is kept, the methods can be
 * called in any order.
 */
package com.samsung.android.companionservice.oobe.find

import android.content.pm.PackageManager
import android.os.Build
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.plugin.sharedlib.samsungaccount.Config
import java.security.MessageDigest

class FindOobeUtil private constructor() {

    /**
     * True only for a non-null info whose cc is exactly "KOR" or "USA"; a null info gives false.
     */
    fun isSupportedCountry(saInfo: FindOobeSaInfo?) =
        saInfo != null && (saInfo.cc == "KOR" || saInfo.cc == "USA")

    fun getWmClientId() = Config.WM_CLIENT_ID

    /**
     * Uses the PackageInfoFlags overload on API 33 and above and the int-flags overload below it;
     * in either case a missing context or version name yields an empty string.
     */
    fun getWmPackageVersion(): String {
        val packageManager = HMApplication.mContext?.packageManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager?.getPackageInfo(
                "com.samsung.android.heartplugin",
                PackageManager.PackageInfoFlags.of(0)
            )?.versionName ?: ""
        } else {
            packageManager?.getPackageInfo(
                "com.samsung.android.heartplugin",
                0
            )?.versionName ?: ""
        }
    }

    /**
     * Hashes the string's UTF-8 bytes and writes each of the 32 digest bytes as two lowercase hex
     * digits, giving a 64-character result; a byte of -1, for example, becomes "ff".
     */
    fun sha256Hash(str: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val hash = digest.digest(str.toByteArray())
        val hexString = StringBuilder()

        for (b in hash) {
            val hex = String.format("%02x", b)
            hexString.append(hex)
        }

        return hexString.toString()
    }

    companion object {
        /**
         * Built by createInstance on first access only; Kotlin's default lazy mode synchronizes
         * that first call across threads.
         */
        val instance: FindOobeUtil by lazy { createInstance() }

        /** The shared instance, made on first use (StaticCallDispatcher id 22). */
        @JvmStatic
        fun createInstance(): FindOobeUtil = FindOobeUtil()

        const val WATER_MODEL_NAME = "Water"

        const val HEART_MODEL_NAME = "Heart"
    }
}
