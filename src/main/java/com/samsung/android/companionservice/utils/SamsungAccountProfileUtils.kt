/*
 * Turns a session into a Profile result: the constructor casts the session to k once, and
 * getProfile reads that stored k to obtain a Profile, wraps it in b, and returns null if any step
 * throws. A failed cast leaves mSessionInstance null, so getProfile then hands b a null Profile.
 */
package com.samsung.android.companionservice.utils

import com.samsung.android.sdk.mobileservice.i_2
import com.samsung.android.sdk.mobileservice.k
import com.samsung.android.sdk.mobileservice.profile.Profile
import com.samsung.android.sdk.mobileservice.profile.a_2
import com.samsung.android.sdk.mobileservice.profile.result.b

class SamsungAccountProfileUtils(sessionInstance: i_2) {
    private val TAG = "SamsungAccountProfileUtils"
    private var mSessionInstance: k? = null

    init {
        try {
            // we try to cast the session to its implementation type if possible.
            mSessionInstance = sessionInstance as k

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getProfile() : b? {

        try {

            val iMobileServiceProfile = mSessionInstance?.h()
            var profile: Profile? = null
            if (iMobileServiceProfile != null) {
                // A failed cast here throws, and the catch below turns that into a null return.
                profile = (iMobileServiceProfile as a_2).t0()
            }

            return b(profile)

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    companion object {
        const val SERVICE_NAME =  "ProfileService"


        const val VAL_CLIENT_ID = "YOUR_CLIENT_ID"
    }
}
