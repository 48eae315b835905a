/*
 * Looks up the account's family groups on a server and returns the first group's id.
 * getFamilyGroupId builds an https base URL from the account's auth server host. It then awaits
 * getFamilyGroup, which turns Retrofit's callback-based enqueue into a suspending call that yields
 * a Result. Each request builds a new Retrofit and OkHttp client, and SAInterceptor adds the
 * bearer token and device headers to every outgoing request.
 */
package com.samsung.android.companionservice.oobe.find

import android.os.Build
import com.samsung.android.companionservice.log.HMLog
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

object FindOobeFamilyApi {
    private const val TAG = "OOB" + ":FindOobeFamilyApi"
    private const val CONTENT_TYPE = "Content-Type"
    private const val AUTHORIZATION = "Authorization"
    private const val OSP_CLIENT_OS_VERSION = "x-osp-clientosversion"
    private const val OSP_CLIENT_MODEL = "x-osp-clientmodel"
    private const val OSP_PACKAGE_NAME = "x-osp-packagename"
    private const val OSP_PACKAGE_VERSION = "x-osp-packageversion"
    private const val OSP_APP_ID = "x-osp-appId"

    /**
     * Returns null on any failure, on a non-200 status or when the group list is empty; otherwise
     * it returns the first group's groupId, and later groups are ignored.
     */
    suspend fun getFamilyGroupId(saInfo: FindOobeSaInfo): String? {
        val userServerUrl = saInfo.authServerUrl
        // getOrNull turns every failure Result into null, so the error message is dropped at this
        // point.
        val responseGroups = getFamilyGroup(saInfo.accessToken, "https://$userServerUrl").getOrNull()
        responseGroups?.takeIf { it.isNotEmpty() }?.let {
            return it[0].groupId
        }
        return null // fail...
    }

    /**
     * Suspends until one callback branch resumes the continuation. Each branch resumes exactly
     * once and carries a failure message: the throwable's localized message, or the HTTP status
     * code as text.
     */
    private suspend fun getFamilyGroup(token: String?, userServerUrl: String?): Result<List<FindOobeFamilyGroup>> =
        suspendCoroutine {  continuation ->
            getRetrofit(token, userServerUrl)
                    .create(FindOobeFamilyApiService::class.java)
                    .getResponseGroups().enqueue(object : Callback<FindOobeFamilyApiService.ResponseGroup> {
                        override fun onFailure(call: Call<FindOobeFamilyApiService.ResponseGroup>, t: Throwable) {
                            HMLog.e(TAG, "getFamilyGroup onFailure")
                            continuation.resume(Result.failure(Exception(t.localizedMessage)))
                        }

                        override fun onResponse(
                            call: Call<FindOobeFamilyApiService.ResponseGroup>, response: Response<FindOobeFamilyApiService.ResponseGroup>,
                        ) {
                            val rawResponse = response.raw()
                            HMLog.d2(TAG, "getFamilyGroup onResponse : response code = " + rawResponse.code)
                            HMLog.d2(TAG, "getFamilyGroup onResponse : response body = " + response.body())
                            // Only status 200 counts as success; for example, a 401 resumes with a
                            // failure whose message is "401".
                            if (rawResponse.code == 200) {
                                response.body()?.groups?.let {
                                    HMLog.d2(TAG, "getFamilyGroup onResponse : it = $it")
                                    continuation.resume(Result.success(it))
                                } ?: continuation.resume(Result.failure(Exception(rawResponse.code.toString())))
                            } else {
                                continuation.resume(Result.failure(Exception(rawResponse.code.toString())))
                            }
                        }
                    })
        }

    /**
     * The token is captured when the client is built, so each call uses the token passed to that
     * call.
     */
    private fun getRetrofit(token: String?, userServerUrl: String?): Retrofit = Retrofit.Builder()
            .baseUrl(userServerUrl)
            .addConverterFactory(TikXmlConverterFactory.create())
            .client(provideOkHttpClient(SAInterceptor(token)))
            .build()

    private fun provideOkHttpClient(interceptor: SAInterceptor): OkHttpClient = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .build()

    /**
     * addHeader appends these headers rather than replacing any header of the same name on the
     * request.
     */
    class SAInterceptor(private val token: String?) : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response = chain.proceed(
                chain.request().newBuilder()
                    .addHeader(CONTENT_TYPE, "application/json")
                    .addHeader(AUTHORIZATION, "Bearer $token")
                    .addHeader(OSP_CLIENT_OS_VERSION, "Android ${Build.VERSION.SDK_INT}")
                    .addHeader(OSP_CLIENT_MODEL, Build.MODEL)
                    .addHeader(OSP_PACKAGE_NAME, "com.samsung.android.heartplugin")
                    .addHeader(OSP_PACKAGE_VERSION, FindOobeUtil.instance.getWmPackageVersion())
                    .addHeader(OSP_APP_ID, FindOobeUtil.instance.getWmClientId())
                    .build()
            )
    }
}
