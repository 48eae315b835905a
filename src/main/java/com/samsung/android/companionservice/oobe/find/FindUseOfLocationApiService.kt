/*
 * Declares the single GET request whose XML body is parsed into FindOobeUseOfLocationData.
 */
package com.samsung.android.companionservice.oobe.find

import retrofit2.http.GET

interface FindUseOfLocationApiService {
    @GET("/use-of-location/list/default")
    suspend fun fetch(): FindOobeUseOfLocationData
}
