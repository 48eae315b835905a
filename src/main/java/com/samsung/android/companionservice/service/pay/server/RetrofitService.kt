/*
 * Declares the Retrofit HTTP calls this package makes: a GET for wallet enabler data, GETs for
 * stub download and stub update check, and a form-encoded POST to the gear enabler endpoint. Each
 * method returns a Call that the caller runs, either synchronously or queued. Arguments travel as
 * x-smps-* request headers, as URL query parameters or as form fields, as each annotation says.
 * Relative paths resolve against the base URL of the Retrofit instance that creates this service.
 */
package com.samsung.android.companionservice.service.pay.server

import com.samsung.android.companionservice.service.pay.server.model.EnablerResponse
import com.samsung.android.companionservice.service.pay.server.model.StubDownloadResponse
import com.samsung.android.companionservice.service.pay.server.model.UpdateCheckResponse
import com.samsung.android.companionservice.service.pay.server.model.WalletEnablerResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface RetrofitService {
    /**
     * Device and locale values go as x-smps-* headers, and only the model and version names go in
     * the query string.
     */
    @GET("common/v2.0/app/wallet-enabler")
    @Headers("Accept:application/json, text/plain, */*")
    fun getWalletEnabler(
        @Header("x-smps-cc2") countryCode2: String?,
        @Header("x-smps-did") deviceId: String?,
        @Header("x-smps-wdt") wDeviceType: String?,
        @Header("x-smps-dt") dTag: String?,
        @Header("x-smps-guid") guid: String?,
        @Header("x-smps-sales-cd") csc: String?,
        @Header("x-smps-os") oS: String?,
        @Header("x-smps-lang") language: String?,
        @Header("x-smps-ver") version: String?,
        @Query("modelName") modelName: String?,
        @Query("versionName") versionName: String?
    ) : Call<WalletEnablerResponse>

    /**
     * Every argument goes in the query string, and Retrofit leaves out a query parameter whose
     * argument is null.
     */
    @GET("stub/stubDownload.as")
    fun getStubDownload(
        @Query("encImei") encImei: String?,
        @Query("appId") appId: String?,
        @Query("callerId") callerId: String?,
        @Query("extuk") extuk: String?,
        @Query("deviceId") deviceId: String?,
        @Query("mcc") mcc: String?,
        @Query("mnc") mnc: String?,
        @Query("csc") csc: String?,
        @Query("sdkVer") sdkVer: String?,
        @Query("gOSVersion") gOSVersion: String?,
        @Query("systemId") systemId: String?,
        @Query("abiType") abiType: String?,
        @Query("isAutoUpdate") isAutoUpdate: String?,
        @Query("pd") pd: String?,
        @Query("cc") cc: String?
    ) : Call<StubDownloadResponse>

    /**
     * Same parameters as getStubDownload, except versionCode takes the place of encImei and
     * isAutoUpdate; null arguments are left out in the same way.
     */
    @GET("stub/stubUpdateCheck.as")
    fun getUpdateCheck(
        @Query("appId") appId: String?,
        @Query("callerId") callerId: String?,
        @Query("versionCode") versionCode: String?,
        @Query("deviceId") deviceId: String?,
        @Query("mcc") mcc: String?,
        @Query("mnc") mnc: String?,
        @Query("csc") csc: String?,
        @Query("sdkVer") sdkVer: String?,
        @Query("gOSVersion") gOSVersion: String?,
        @Query("systemId") systemId: String?,
        @Query("abiType") abiType: String?,
        @Query("extuk") extuk: String?,
        @Query("pd") pd: String?,
        @Query("cc") cc: String?
    ) : Call<UpdateCheckResponse>

    /**
     * FormUrlEncoded makes the Field arguments the request body, and the headers travel
     * separately. csc is sent twice, as the x-smps-sales-cd header and as the csc field, from two
     * separate arguments.
     */
    @FormUrlEncoded
    @POST("payment/v1.0/app/gearEnabler")
    fun postGearEnabler(
        @Header("x-smps-cc2") countryCode2: String?,
        @Header("x-smps-did") deviceId: String?,
        @Header("x-smps-stub") stub: String?,
        @Header("x-smps-guid") guid: String?,
        @Header("x-smps-sales-cd") csc: String?,
        @Field("modelName") modelName: String?,
        @Field("csc") cscCode: String?,
        @Field("countryCode") countryCode1: String?,
        @Field("osVersion") osVersion: String?,
        @Field("manufacturer") manufacturer: String?,
        @Field("testStatus") testStatus: String?
    ) : Call<EnablerResponse>
}
