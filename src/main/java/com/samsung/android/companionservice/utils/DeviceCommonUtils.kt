/*
 * Classifies the device by region and One UI version, using sales codes, locale and mobile country
 * code. The watch sales code comes from the user's last selected device, and is empty when there
 * is none. The phone sales code is read under the key "ro.csc.sales_code". The region checks
 * compare these codes against fixed lists. replaceSamsungToGalaxy combines the Samsung-device,
 * version and locale checks to decide whether to rewrite text.
 */
package com.samsung.android.companionservice.utils

import android.content.Context
import com.google.android.gms.dynamite.d
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.context.sdk.samsunganalytics.internal.policy.a_2
import java.util.Locale

object DeviceCommonUtils {
    /**
     * Japanese sales codes, shared by the phone check (on Samsung devices) and the watch check.
     * Matching here is case-sensitive.
     */
    private val countryCodeJapan = arrayListOf("DCM", "KDI", "XJP", "SBM", "PNG", "VFJ")

    fun isUSModel() : Boolean {
        val salesCodeArray = arrayListOf<String>()
        // List of US sales_code.
        salesCodeArray.addAll(listOf("ACG", "AIO", "ATT", "CRI", "LRA", "SPR", "TFN", "TMB", "USC", "VMU", "VZW", "XAR", "XAS"))

        // A null phone code or an empty watch code matches no entry, so it counts as non-US.
        return salesCodeArray.contains(getWatchSalesCode()) || salesCodeArray.contains(getPhoneSalesCode())
    }

    fun getWatchSalesCode(): String {
        return ConnectionCompanionLinker.getUserLastSelectedDevice()
                ?.let { WRCompanionServiceInterface.getWatchSalesCode(it) } ?: ""
    }

    private fun getPhoneSalesCode(): String? {
        return a_2.p().get("ro.csc.sales_code")
    }

    /**
     *
     * This method checks whether the watch sales code belongs to the CHINA region.
     *
     */
    fun isChinaModel() = getWatchSalesCode().let {
        // These comparisons ignore case, unlike the Japan list.
        it.equals("CHN", true)
                || it.equals("CHM", true)
                || it.equals("CHU", true)
                || it.equals("CTC", true)
                || it.equals("CHC", true)
    }

    /**
     * Evaluates left to right and stops early, so a Japanese default locale alone returns true
     * without querying phone or watch.
     */
    fun isJapaneseModel(context: Context?) = isLocaleJapanLanguage() || isPhoneJapanModel(context) || isWatchJapanModel()

    fun isLessThanOneUiVersion(oneUIVersion: OneUIVersions): Boolean {
        val currentVersion = d.b0().c()
        android.util.Log.w("DeviceCommonUtils", "isSupportableOneUIVersion() is not supportable version : $currentVersion")
        // Example: a current value of 50000 against VERSION_5_1 (50100) gives true, and 50100
        // against it gives false.
        return currentVersion < oneUIVersion.version
    }

    fun isLocaleJapanLanguage() = Locale.getDefault().language == Locale.JAPANESE.language

    fun isPhoneJapanModel(context: Context?): Boolean {
        // Non-Samsung phones fall back to the mobile country code. A null context then returns
        // false.
        if (SharedCommonUtils.isSamsungDevice()) {
            return countryCodeJapan.contains(a_2.p().get("ro.csc.sales_code"))
        } else {
            if (context == null) {
                return false
            }
            return when (SharedCommonUtils.getMCC(context)) {
                MccConstants.MCC.JAPAN.code -> true
                MccConstants.MCC.JAPAN_2.code -> true
                else -> false
            }
        }
    }

    fun isWatchJapanModel() = getWatchSalesCode().let {
        return@let countryCodeJapan.contains(it)
    }


    fun replaceSamsungToGalaxy(text: String): String {
        var result = text
        try {
            // Only the exact-case "Samsung" is replaced. An exception from any check leaves the
            // text unchanged.
            if (SharedCommonUtils.isSamsungDevice() && isLessThanOneUiVersion(OneUIVersions.VERSION_5_1) && isLocaleJapanLanguage()) {
                result = text.replace(oldValue = "Samsung", newValue = "Galaxy")
                return result
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

}
