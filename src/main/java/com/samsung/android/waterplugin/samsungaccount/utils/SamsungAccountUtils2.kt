package com.samsung.android.waterplugin.samsungaccount.utils

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.samsung.android.companionapps.samsungaccount.data.AuthInfo
import com.samsung.android.companionapps.samsungaccount.utils.ProfileProviderUtil
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient

/**
 * The Samsung account as the plug-in's screens see it for one watch. On a Samsung phone the
 * account is the one signed in on the phone; on other phones it is the web sign-in the plug-in
 * keeps (AuthInfo). What the watch's backup side stored is read from its preference file.
 */
object SamsungAccountUtils2 {
    private const val PREF_FILE = "scs_pref_HM"

    /** A value the watch's backup side keeps for deviceId, e.g. "access_token"; null when unset. */
    fun getStoredValue(deviceId: String?, key: String): String? =
        CompanionServiceClient.hostManagerConnector.getPreferenceWithFilename(deviceId, PREF_FILE, key)

    fun getAccountInfoFromPreference(deviceId: String, key: String): String? = getStoredValue(deviceId, key)

    fun isSignedIn(context: Context?, deviceId: String?): Boolean = SamsungAccountUtils.isSignedIn(context)

    fun isSamsungAccountSignedIn(context: Context, deviceId: String): Boolean = isSignedIn(context, deviceId)

    /** The signed-in account's login id (its e-mail or phone number); empty when none. */
    fun getSamsungAccountLoginId(context: Context?, deviceId: String?): String =
        if (SharedCommonUtils.isSamsungDevice()) SamsungAccountUtils.getSALoginID(context) else AuthInfo.loginId

    /** The id the account is known by: the account name on a Samsung phone, else the user id. */
    fun getSamsungAccountId(context: Context?, deviceId: String?): String =
        if (SharedCommonUtils.isSamsungDevice()) SamsungAccountUtils.getSALoginID(context) else AuthInfo.userId

    /** The account line the backup screens show; null when no account is signed in. */
    fun getSamsungAccountTitle(context: Context): String? =
        getSamsungAccountLoginId(context, null).ifEmpty { null }

    /**
     * Reads the signed-in account's profile and hands its name and picture to onResult, within
     * scope; nothing is read when no account is signed in.
     */
    fun requestSamsungAccountProfile(
        activity: Activity,
        deviceId: String,
        scope: LifecycleCoroutineScope,
        onResult: (NameUriPair) -> Unit
    ) {
        if (!isSignedIn(activity, deviceId)) {
            return
        }
        ProfileProviderUtil.getProfileData(activity, scope) { data ->
            onResult(NameUriPair(data.displayName.orEmpty(), data.profilePicture.orEmpty()))
        }
    }
}
