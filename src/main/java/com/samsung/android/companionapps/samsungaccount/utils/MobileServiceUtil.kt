/*
 * Fetches the user's first name, last name and profile image URL through a session object and
 * hands them to a callback as ProfileData. getProfileData builds the session only when none is
 * held and registers an f_2 callback. Each path through onFailure and onSuccess ends in
 * disconnectAndSetResult, which calls the listener with data or an empty ProfileData and clears
 * the session. Because session is non-null for the whole request, the requests run one at a time
 * per instance.
 */
package com.samsung.android.companionapps.samsungaccount.utils

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.firebase.messaging.l_2
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.plugin.sharedlib.samsungaccount.Config
import com.samsung.android.sdk.mobileservice.common.exception.NotAuthorizedException
import com.samsung.android.sdk.mobileservice.common.exception.NotConnectedException
import com.samsung.android.sdk.mobileservice.common.exception.NotSupportedApiException
import com.samsung.android.sdk.mobileservice.f_2
import com.samsung.android.sdk.mobileservice.i_2
import com.samsung.android.sdk.mobileservice.k
import com.samsung.android.sdk.mobileservice.profile.result.a_2
import com.samsung.android.sdk.mobileservice.profile.t
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.HashSet

private const val TAG = "MobileServiceUtil"

class MobileServiceUtil {
    /**
     * Set while a request is outstanding and cleared when it completes. Being public, it can also
     * be changed from outside the class.
     */
    var session: i_2? = null

    /**
     * The field is cleared before the listener runs, so a listener that calls getProfileData again
     * starts a new session instead of being turned away.
     */
    private fun disconnectAndSetResult(data: ProfileData, listener: (ProfileData) -> Unit) {
        (session as k?)?.d()
        session = null
        listener(data)
    }

    /**
     * Returns a default ProfileData when either the result or its profile a is null. Otherwise the
     * names come from profile.b.e and profile.b.b and the image from profileImageUrl.a, each
     * falling back to "" when null.
     */
    private fun mapToProfileData(
        profileResult: t.Result?,
        profileImageUrl: a_2?
    ): ProfileData {
        val profileData = if (profileResult != null) {
            val profile = profileResult.a
            if (profile != null) {
                val firstName: String = profile.b.e as String? ?: ""
                val lastName: String = profile.b.b as String? ?: ""
                val imageUrl: String = profileImageUrl?.a ?: ""

                ProfileData(
                    givenName = firstName,
                    familyName = lastName,
                    profilePicture = imageUrl
                )
            } else {
                ProfileData()
            }
        } else {
            ProfileData()
        }
        return profileData
    }

    fun getProfileData(
        context: Context,
        lifecycleScope: LifecycleCoroutineScope,
        listener: (data: ProfileData) -> Unit
    ) {
        SALog.i(TAG, "getProfileData")
        // A call made while session is non-null returns without ever invoking its listener.
        if (session == null) {
            // session is assigned from l() before b() is called on it, so the callbacks, which
            // read session, find it set.
            session =
                l_2(context, object : f_2 {
                    override fun onFailure(reason: Int) {
                        SALog.i(TAG, "Session failed, reason $reason")
                        disconnectAndSetResult(ProfileData(), listener);
                    }

                    override fun onSuccess(serviceStatus: HashMap<String, Int>, allServiceConnected: Boolean) {
                        SALog.i(TAG, "Session success")
                        // Only an exact true from l("ProfileApi") takes this branch; a null
                        // session or a false result falls to the else branch.
                        if ((session as k?)?.l("ProfileApi") == true) {
                            // With ATOMIC the coroutine cannot be cancelled before it starts, and
                            // its body has no suspension point, so once launched it reaches
                            // disconnectAndSetResult. The listener then runs on an IO thread.
                            lifecycleScope.launch(Dispatchers.IO, CoroutineStart.ATOMIC) {
                                var data = ProfileData()
                                try {
                                    val profileClient = t(session)
                                    val result = profileClient.u()
                                    val imageUrl = profileClient.v()
                                    data = mapToProfileData(result, imageUrl)
                                } catch (ex: Throwable) {
                                    // Every exception leaves data as an empty ProfileData; these
                                    // three types are only logged differently from the rest.
                                    if (ex is NotConnectedException || ex is NotAuthorizedException || ex is NotSupportedApiException) {
                                        // here ProfileData is empty and will get passed to caller
                                        MessageLog.logError("NotSupportedApiException ", ex.message, TAG)
                                    } else {
                                        SALog.e(TAG, "Exception ${ex.message}")
                                        // here ProfileData is empty and will get passed to caller
                                    }
                                }
                                disconnectAndSetResult(data, listener)
                            }
                        } else {
                            SALog.e(TAG, "Profile API is not supported")
                            // here ProfileData is empty and will get passed to caller
                            disconnectAndSetResult(ProfileData(), listener)
                        }
                    }
                }).apply {
                    (d_3 as HashSet<String>).add("ProfileService")
                    O(Config.WM_CLIENT_ID)
                }.l()
            (session as k?)?.b()
        } else {
            SALog.i(TAG, "A session already in progress")
        }
    }
}
