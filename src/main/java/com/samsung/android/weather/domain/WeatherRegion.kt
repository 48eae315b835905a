/*
 * Maps country codes, provider names and an integer version into region flags and a default
 * provider name. The version cutoffs 70000 and 80000 decide whether Japan and Korea use their own
 * providers or TWC.
 */
package com.samsung.android.weather.domain

import androidx.annotation.Keep
import java.util.Locale

@Keep
object WeatherRegion {
    fun isGlobal(countryCode : String, oneUiVersion: Int): Boolean {
        // Upper-casing with Locale.ROOT keeps the match the same whatever the device locale is.
        return when (countryCode.uppercase(Locale.ROOT)) {
            "KR" -> false // Korea is not global
            "JP" -> oneUiVersion >= 80000 // Japan is global from oneUiVersion 8.0
            "CN" -> false // China is not global
            else -> true
        }
    }

    /**
     * TWC counts as global except at version 80000 or later in KR, so TWC, "kr", 80000 gives
     * false.
     */
    fun isGlobalProvider(cpName : String, countryCode : String, oneUiVersion: Int) : Boolean {
        if ("TWC" == cpName) {
            if (oneUiVersion >= 80000 && "KR" == countryCode.uppercase(Locale.ROOT)) {
                return false
            } else {
                return true
            }
        } else {
            return false
        }
    }

    fun isKorea(countryCode : String): Boolean {
        return  "KR" == countryCode.uppercase(Locale.ROOT)
    }

    fun isKoreaProvider(cpName : String, countryCode : String, oneUiVersion: Int) : Boolean {
        // Versions from 70001 to 79999 match neither branch, so KOR at 75000 returns false.
        return (cpName == "KOR"  && oneUiVersion <= 70000)
                || (cpName == "TWC" && oneUiVersion >= 80000 && "KR" == countryCode.uppercase(Locale.ROOT))
    }

    fun isJapan(countryCode : String): Boolean {
        return  "JP" == countryCode.uppercase(Locale.ROOT)
    }

    fun isJapanProvider(cpName : String, countryCode : String, oneUiVersion: Int) : Boolean {
        return (cpName == "JPN"  || cpName == "JPN_V4") && oneUiVersion <= 70000
                || (cpName == "TWC" && oneUiVersion >= 80000 && "JP" == countryCode.uppercase(Locale.ROOT))
    }

    fun isChina(countryCode : String) : Boolean {
        return "CN" == countryCode.uppercase(Locale.ROOT)
    }

    fun isChinaProvider(cpName : String) : Boolean {
        return (cpName == "HUA")
    }

    /**
     * The country code is matched exactly here, without upper-casing, so "jp" at version 70000
     * yields TWC.
     */
    fun getActiveCp(countryCode: String,oneUiVersion: Int) : String {
        val cpName = when {
                countryCode == "JP" && oneUiVersion < 80000 -> "JPN_V4"
                countryCode == "KR" && oneUiVersion < 80000 -> "KOR"
                countryCode == "CN" -> "HUA"
                else -> "TWC"
            }
        return cpName
    }
}
