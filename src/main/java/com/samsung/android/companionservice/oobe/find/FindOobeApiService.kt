package com.samsung.android.companionservice.oobe.find

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

// Retrofit interface of the Find server API
internal interface FindOobeApiService {
    /**
     * Gets the opt-in values
     */
    @GET("/users/optin")
    @Headers(FIND_TAB_NAME + ":" + NONE)
    suspend fun getOptIn(): List<FindOobeOptInResponse>

    /**
     * Sets the opt-in values
     */
    @PUT("/users/optin")
    @Headers(FIND_TAB_NAME + ":" + NONE)
    suspend fun putOptIn(@Body optInData: FindOobeOptIn)

    /**
     * Requests a family share from the guardian for the given child user
     */
    @PUT("/shares/family-configure/async/REQUEST")
    @Headers(FIND_TAB_NAME + ":" + NONE)
    suspend fun requestFamilyShareAsync(@Query("userId") userId: String, @Body body: FindOobeFamilyShareCall): FindOobeFamilyShareCall?

    /**
     * Verifies the given hidden key; the result is "pass" on success
     */
    @GET("/auth/hidden")
    suspend fun verifyPassword(@Query("hidden-key") hiddenKey: String): FindOobeHiddenKey
}
