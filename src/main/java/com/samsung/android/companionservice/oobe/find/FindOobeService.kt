/*
 * Wraps the network calls of an opt-in setup flow in suspend functions, most of which forward a
 * FindOobeSaInfo to FindOobeApi, FindOobeFamilyApi or FindUseOfLocationApi. That FindOobeSaInfo
 * can come from requestSaInfo, which turns a one-shot callback into a suspended result capped at
 * 40 seconds. The only mutable state is isProd, set through setServerEnv and passed on by
 * getOptIn, putOptIn and requestFamilyShareAsync.
 */
package com.samsung.android.companionservice.oobe.find

import android.os.Bundle
import com.samsung.android.companionservice.aidl.samsungaccount.ISamsungAccountTokenCallback
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class FindOobeService {

    /**
     * Read when each of those three calls starts, so a setServerEnv change affects only later
     * calls.
     */
    private var isProd = true

    suspend fun getFamilyGroupId(saInfo: FindOobeSaInfo): String? {
        return FindOobeFamilyApi.getFamilyGroupId(saInfo)
    }

    suspend fun getOptIn(saInfo: FindOobeSaInfo): FindOobeOptIn? {
        return FindOobeApi.getOptIn(saInfo, isProd)
    }

    suspend fun getUseOfLocationUrl(saInfo: FindOobeSaInfo): String? {
        // An exact match returns a fixed link with no network call; an empty mcc, from a missing
        // bundle key, takes the fetch path, which yields null if the fetch returns null.
        if (saInfo.mcc == MOBILE_COUNTRY_CODE_KR) {
            return USE_LOCATION_LINK_KR
        }
        return FindUseOfLocationApi.getUseOfLocationUrls()?.adult
    }

    suspend fun putOptIn(saInfo: FindOobeSaInfo): Boolean {
        return FindOobeApi.putOptIn(saInfo, isProd)
    }

    suspend fun requestFamilyShareAsync(saInfo: FindOobeSaInfo, familyGroupId: String, childUserId: String): Boolean {
        return FindOobeApi.requestFamilyShareAsync(saInfo, familyGroupId, childUserId, isProd)
    }

    suspend fun requestSaInfo(): FindOobeSaInfo? {
        // After 40 seconds the wait is cancelled and null is returned, so callers cannot tell a
        // timeout from a failed token result.
        return withTimeoutOrNull(REQUEST_SA_INFO_TIMEOUT) {
            // The callback resumes this continuation exactly once per invocation; a resume after
            // the timeout has cancelled it is ignored.
            suspendCancellableCoroutine<FindOobeSaInfo?> { continuation ->
                WRCompanionServiceInterface.requestSamsungAccountInfo(
                    false,
                    "",
                    object : ISamsungAccountTokenCallback.Stub() {
                        override fun onReceiveTokenResult(isSuccess: Boolean, resultData: Bundle?) {
                            HMLog.d2(
                                TAG,
                                "onReceiveTokenResult() - $isSuccess"
                            )
                            // A false flag and a missing bundle both give null; the return stops
                            // the code below from resuming the continuation a second time.
                            if (!isSuccess || resultData == null) {
                                HMLog.e(
                                    TAG,
                                    "requestSamsungAccountInfo() failed : $isSuccess"
                                )
                                continuation.resume(null)
                                return
                            }
                            // Missing keys become empty strings, so a successful result can still
                            // hold blank fields that later API calls receive unchanged.
                            continuation.resume(
                                FindOobeSaInfo(
                                    accessToken = resultData.getString(ACCESS_TOKEN) ?: "",
                                    userId = resultData.getString(USER_ID) ?: "",
                                    mcc = resultData.getString(MCC) ?: "",
                                    authServerUrl = resultData.getString(AUTH_SERVER_URL) ?: "",
                                    cc = resultData.getString(CC) ?: "",
                                    regionMcc = resultData.getString(REGION_MCC) ?: ""
                                )
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * getFamilyGroupId, getUseOfLocationUrl and verifyPassword never read this setting.
     */
    fun setServerEnv(isProd: Boolean) {
        this.isProd = isProd
    }

    suspend fun verifyPassword(saInfo: FindOobeSaInfo, pwd: String): Boolean? {
        // Only the SHA-256 hash from FindOobeUtil reaches FindOobeApi; the API's nullable result
        // is returned as is.
        val hashPwd = FindOobeUtil.instance.sha256Hash(pwd)
        return FindOobeApi.verifyPassword(saInfo, hashPwd)
    }

    companion object {
        private const val TAG = "OOB:FindOobeService"
        /**
         * 40 seconds, in milliseconds as withTimeoutOrNull expects.
         */
        private const val REQUEST_SA_INFO_TIMEOUT = 40 * 1000L
        private const val MOBILE_COUNTRY_CODE_KR = "450"
        private const val USE_LOCATION_LINK_KR =
            "https://account.samsung.com/membership/etc/specialTC.do?fileName=locationinfortnc.html"
        /**
         * Bundle keys read in requestSaInfo, each mapped to the FindOobeSaInfo field of matching
         * meaning.
         */
        private const val ACCESS_TOKEN = "access_token"
        private const val USER_ID = "user_id"
        private const val MCC = "mcc"
        private const val AUTH_SERVER_URL = "auth_server_url"
        private const val CC = "cc"
        private const val REGION_MCC = "region_mcc"
    }
}
