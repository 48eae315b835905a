package com.samsung.android.companionapps.bixby.datasource

import androidx.annotation.StringRes
import java.util.Locale

interface SystemService {
    fun getString(@StringRes stringRes: Int): String

    /**
     * Overload taking a locale string; it is nullable, so callers may pass null.
     */
    fun getString(@StringRes stringRes: Int, stringLocale: String?): String


    fun getWearAliasName(deviceAddress: String): String

    val systemLocale: Locale

    /**
     * Nullable, so callers must handle a missing version name.
     */
    val bixbyVersionName: String?

    val isNetworkAvailable: Boolean

    fun updateAccountDeepLinkReceiverState(isEnable: Boolean)

    val isKeyguardLocked: Boolean

    val isBixbyRestricted: Boolean

    val isBixbyInstalled: Boolean

    val isSamsungDevice: Boolean

    val isEngBuild: Boolean

}
