/*
 * Supplies the Samsung account login ID, sign-in state and profile. The profile is shared through
 * a StateFlow that starts with an empty SamsungAccountProfile. Each new collection launches a
 * fetch in the caller's scope. When the user is signed in and the device passes isSamsungDevice,
 * the fetch connects to "ProfileService" and replaces the value with the mapped profile; otherwise
 * the current value stays.
 */
package com.samsung.android.companionapps.bixby.infrastructure

import android.content.Context
import com.samsung.android.companionapps.bixby.data.SamsungAccountProfile
import com.samsung.android.companionapps.bixby.datasource.SamsungAccountRepository
import com.samsung.android.companionapps.bixby.ext.awaitSesConnection
import com.samsung.android.companionapps.bixby.ext.use
import com.samsung.android.companionapps.bixby.infrastructure.mapper.mapToSamsungAccountProfile
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.sdk.mobileservice.common.exception.NotAuthorizedException
import com.samsung.android.sdk.mobileservice.common.exception.NotConnectedException
import com.samsung.android.sdk.mobileservice.common.exception.NotSupportedApiException
import com.samsung.android.sdk.mobileservice.k
import com.samsung.android.sdk.mobileservice.profile.t
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class SamsungAccountRepositoryImpl(
    private val context: Context,
) : SamsungAccountRepository {

    companion object {
        private const val TAG = "SamsungAccountRepository"
    }

    /**
     * Shared by all collectors; it starts with a default profile so collection gets a value
     * immediately, before any fetch ends.
     */
    private val saProfile = MutableStateFlow(SamsungAccountProfile())

    /**
     * Opens a "ProfileService" connection that use releases afterwards. A default profile comes
     * back when the l check on "ProfileApi" is false or when one of the three caught exceptions is
     * thrown. Any other exception propagates to the launch block in getSamsungAccountProfile.
     */
    private suspend fun getSaProfileFromSes(context: Context): SamsungAccountProfile {
        return awaitSesConnection(context, "ProfileService").use { serviceRequest ->
            if ((serviceRequest as k).l("ProfileApi")) {
                try {
                    t(serviceRequest)
                        .u().a
                        .mapToSamsungAccountProfile()
                } catch (e: NotConnectedException) {
                    BLog.e(TAG, "getSaProfileFromSes NotConnectedException ${e.message}")
                    SamsungAccountProfile()

                } catch (e: NotAuthorizedException) {
                    BLog.e(TAG, "getSaProfileFromSes NotAuthorizedException ${e.message}")
                    SamsungAccountProfile()

                } catch (e: NotSupportedApiException) {
                    BLog.e(TAG, "getSaProfileFromSes NotSupportedApiException ${e.message}")
                    SamsungAccountProfile()

                }
            } else {
                BLog.e(TAG, "Profile API doesn't support")
                SamsungAccountProfile()
            }
        }
    }

    /**
     * Asked of SamsungAccountUtils on every read; nothing is cached here.
     */
    override val loginId: String?
        get() = SamsungAccountUtils.getSALoginID(context)

    override fun getSamsungAccountProfile(scope: CoroutineScope): Flow<SamsungAccountProfile> {
        // onStart runs for every new collector, so each collection starts its own fetch. Because
        // the fetch is launched rather than awaited, collection begins with the current value and
        // the fetched profile arrives as a later emission. The job belongs to the given scope, not
        // to the collector.
        return saProfile.onStart {
            scope.launch {
                try {
                    // When signed out, the flow keeps whatever value it already holds; nothing
                    // resets it to the default.
                    if (!isSignedIn) {
                        return@launch
                    }

                    saProfile.value = doGetSamsungAccountProfile()
                } catch (e: Throwable) {
                    BLog.e(TAG, "exception", e)
                }
            }
        }
    }


    override val isSignedIn: Boolean
        get() = SamsungAccountUtils.isSignedIn(context)

    /**
     * Devices that fail isSamsungDevice get a default profile without contacting the service.
     */
    internal suspend fun doGetSamsungAccountProfile(): SamsungAccountProfile {
        return if (SharedCommonUtils.isSamsungDevice()) {
            getSaProfileFromSes(context)
        } else {
            SamsungAccountProfile()
        }
    }
}
