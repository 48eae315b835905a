package com.samsung.android.waterplugin.samsungaccount.utils

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.heartplugin.R
import com.samsung.android.companionapps.samsungaccount.utils.ProfileProviderUtil
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils

/**
 * The phone's Samsung account as the watch screens use it: the signed-in id, and the profile
 * (name and picture) read from the account's profile provider.
 */
object SamsungAccountUtils2 {

    /** The id the phone is signed in with ("" when signed out); the same for every watch. */
    fun getSamsungAccountId(context: Context, deviceId: String?): String =
        SamsungAccountUtils.getSALoginID(context)

    fun getSamsungAccountLoginId(context: Context, deviceId: String?): String =
        SamsungAccountUtils.getSALoginID(context)

    fun isSignedIn(context: Context?, deviceId: String?): Boolean = SamsungAccountUtils.isSignedIn(context)

    fun isSamsungAccountSignedIn(context: Context?, deviceId: String?): Boolean = SamsungAccountUtils.isSignedIn(context)

    /** The account's name as the screens title it. */
    fun getSamsungAccountTitle(context: Context): String = context.getString(R.string.settings_list_samsung_account)

    /** A value the account module keeps for the host (its tokens and ids), "" when it has none. */
    fun getStoredValue(deviceId: String?, key: String): String =
        AppResourcesHolder.getAppContext().getSharedPreferences("scs_pref_HM", Context.MODE_PRIVATE)
            .getString(key, "") ?: ""

    /** Reads the profile in the scope and hands on the display name (else given and family name) with the picture. */
    fun requestSamsungAccountProfile(
        context: Context,
        deviceId: String?,
        scope: LifecycleCoroutineScope,
        onResult: (NameUriPair) -> Unit
    ) {
        ProfileProviderUtil.getProfileData(context, scope) { profile ->
            val name = profile.displayName?.takeIf { it.isNotBlank() }
                ?: listOfNotNull(profile.givenName, profile.familyName).filter { it.isNotBlank() }.joinToString(" ")
            onResult(NameUriPair(name, profile.profilePicture.orEmpty()))
        }
    }
}
