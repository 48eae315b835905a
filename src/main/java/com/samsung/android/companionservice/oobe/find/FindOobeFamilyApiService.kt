/*
 * Declares the Retrofit endpoint GET /v1/family/groups, resolved from the base URL's root because
 * of the leading slash, and its response wrapper.
 */
package com.samsung.android.companionservice.oobe.find

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import retrofit2.Call
import retrofit2.http.GET

internal interface FindOobeFamilyApiService {
    @GET("/v1/family/groups")
    fun getResponseGroups(): Call<ResponseGroup>

    @Keep
    data class ResponseGroup(
        @field:SerializedName("groups") val groups: List<FindOobeFamilyGroup>,
    )
}
