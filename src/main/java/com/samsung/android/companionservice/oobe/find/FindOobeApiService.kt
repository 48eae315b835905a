package com.samsung.android.companionservice.oobe.find

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.f_2
import retrofit2.http.o_2
import retrofit2.http.t

// Retrofit interface of the Find server API
interface FindOobeApiService {
    /**
     * Gets the opt-in values
     */
    @f_2("/users/optin")
    @Headers(FIND_TAB_NAME + ":" + NONE)
    suspend fun getOptIn(): List<FindOobeOptInResponse>

    /**
     * Sets the opt-in values
     */
    @o_2("/users/optin")
    @Headers(FIND_TAB_NAME + ":" + NONE)
    suspend fun putOptIn(@Body optInData: FindOobeOptIn)

    /**
     * Requests a family share from the guardian for the given child user
     */
    @o_2("/shares/family-configure/async/REQUEST")
    @Headers(FIND_TAB_NAME + ":" + NONE)
    suspend fun requestFamilyShareAsync(@t("userId") userId: String, @Body body: FindOobeFamilyShareCall): FindOobeFamilyShareCall?

    /**
     * Verifies the given hidden key; the result is "pass" on success
     */
    @f_2("/auth/hidden")
    suspend fun verifyPassword(@t("hidden-key") hiddenKey: String): FindOobeHiddenKey
}
