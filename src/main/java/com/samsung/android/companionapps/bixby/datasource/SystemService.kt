package com.samsung.android.companionapps.bixby.datasource

import androidx.annotation.StringRes
import java.util.Locale

interface SystemService {
    fun getString(@StringRes stringRes: Int): String

    /**
     * The string as it reads in the given locale (a language tag such as "ko-KR").
     */
    fun getString(@StringRes stringRes: Int, stringLocale: String): String


    fun getWearAliasName(deviceAddress: String): String

    fun getSystemLocale(): Locale

    /**
     * Nullable, so callers must handle a missing version name.
     */
    fun getBixbyVersionName(): String?

    fun isNetworkAvailable(): Boolean

    fun updateAccountDeepLinkReceiverState(isEnable: Boolean)

    fun isKeyguardLocked(): Boolean

    fun isBixbyRestricted(): Boolean

    fun isBixbyInstalled(): Boolean

    fun isSamsungDevice(): Boolean

    fun isEngBuild(): Boolean

}
