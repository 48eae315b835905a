/*
 * Runs single requests against the Find server for setup. Each call builds a new Retrofit client,
 * creates the service and runs one suspend request. The OkHttp client adds the account headers
 * from the given FindOobeSaInfo. getOptIn, putOptIn and requestFamilyShareAsync catch any
 * exception, log it and return a fallback value. verifyPassword catches nothing, so its failures
 * reach the caller.
 */
package com.samsung.android.companionservice.oobe.find

import com.samsung.android.companionservice.log.HMLog

import retrofit2.Retrofit

import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory

// Calls the Find server API through Retrofit
internal object FindOobeApi {
    private fun getRetrofit(saInfo: FindOobeSaInfo, isProd: Boolean): Retrofit {
        val pre = if (isProd) "" else ".pre"
        return Retrofit.Builder()
                .baseUrl("https://api" + pre + ".samsungfind.com")
                .client(provideOkHttpClient(FindOobeApiInterceptor(saInfo)))
                .addConverterFactory(TikXmlConverterFactory.create())
                .build()
    }

    suspend fun getOptIn(saInfo: FindOobeSaInfo, isProd: Boolean = true): FindOobeOptIn {
        val retrofit = getRetrofit(saInfo, isProd)
        val service = retrofit.create(FindOobeApiService::class.java)

        try {
            val response = service.getOptIn()
            // With no "location" entry the result stays 0, and with no "gdpr_restriction" entry it
            // stays null; if a type repeats, the last entry wins.
            var isAgreed = 0
            var isAgreedRestriction: Int? = null
            for (optIn in response) {
                if (optIn.type == "location") {
                    isAgreed = optIn.is_agreed
                } else if (optIn.type == "gdpr_restriction") {
                    isAgreedRestriction = optIn.is_agreed
                }
            }
            return FindOobeOptIn(isAgreed, isAgreedRestriction)
        } catch (e: Exception) {
            HMLog.e(TAG, "getOptIn() - " + e.message)
            return FindOobeOptIn(0)
        }
    }

    suspend fun putOptIn(saInfo: FindOobeSaInfo, isProd: Boolean = true): Boolean {
        val retrofit = getRetrofit(saInfo, isProd)
        val service = retrofit.create(FindOobeApiService::class.java)

        try {
            // The body always carries 1; this method has no way to send 0.
            service.putOptIn(FindOobeOptIn(1))
            return true
        } catch (e: Exception) {
            HMLog.e(TAG, "putOptIn() - " + e.message)
        }
        return false
    }

    suspend fun requestFamilyShareAsync(
            saInfo: FindOobeSaInfo,
            familyGroupId: String,
            childUserId: String,
            isProd: Boolean = true
    ): Boolean {
        val retrofit = getRetrofit(saInfo, isProd)
        val service = retrofit.create(FindOobeApiService::class.java)

        try {
            // childUserId goes both into the userId query and into the body, with saInfo.userId
            // and "guardian" as the requesting side; the returned body is ignored.
            service.requestFamilyShareAsync(childUserId,
                    FindOobeFamilyShareCall(familyGroupId, saInfo.userId, childUserId, CALL_FROM))
            return true
        } catch (e: Exception) {
            HMLog.e(TAG, "requestFamilyShareAsync() - " + e.message)
        }
        return false
    }

    suspend fun verifyPassword(saInfo: FindOobeSaInfo, hash: String): Boolean {
        val retrofit = getRetrofit(saInfo, true)
        val service = retrofit.create(FindOobeApiService::class.java)

        // This always uses the production host; any result other than "pass" gives false, while
        // network or parse errors are thrown.
        return service.verifyPassword(hash).result == "pass"
    }
}
