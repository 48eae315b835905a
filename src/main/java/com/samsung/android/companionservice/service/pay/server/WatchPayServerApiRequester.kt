/*
 * Builds and sends HTTP requests for a wearable pay feature and reports each outcome as a flat
 * string map through a WatchPayServerCB callback. getServerURL makes a blocking GET to a lookup
 * service, parses the primary and secondary server addresses it returns, and stores them in the
 * companion's shared `set`. The enabler calls (getPayEnablerCode, getWalletEnablerCode) later read
 * that `set` to build their Retrofit base URL, so getServerURL must succeed first. The download
 * and update-check calls go to a fixed base URL instead. Every asynchronous result, success or
 * failure, goes through sendResponse.
 */
package com.samsung.android.companionservice.service.pay.server

import _COROUTINE.b
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import com.google.gson.Gson
import com.samsung.android.companionservice.service.SPayCompanion
import com.samsung.android.companionservice.service.pay.BasePresenter
import com.samsung.android.companionservice.service.pay.BaseView
import com.samsung.android.companionservice.service.pay.WatchPayConstants.WalletRequestDevice
import com.samsung.android.companionservice.service.pay.WatchPayUtil
import com.samsung.android.companionservice.service.pay.server.model.EnablerResponse
import com.samsung.android.companionservice.service.pay.server.model.Ordinal
import com.samsung.android.companionservice.service.pay.server.model.Package
import com.samsung.android.companionservice.service.pay.server.model.StubDownloadResponse
import com.samsung.android.companionservice.service.pay.server.model.UpdateCheckResponse
import com.samsung.android.companionservice.service.pay.server.model.WalletEnablerResponse
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.context.sdk.samsunganalytics.internal.policy.a_2
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.URLDecoder
import java.net.UnknownHostException
import java.security.NoSuchAlgorithmException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.simpleframework.xml.core.Persister
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

/**
 * Every instance shares the companion's static state: the context, the attached view, the cached
 * server set and its cache key. Constructing any instance replaces the shared context.
 */
class WatchPayServerApiRequester(_context: Context) : BasePresenter<BaseView> {
    /**
     * One host and port pair. It keeps the empty url and the port -1 until getServerURL fills them
     * in from the lookup response.
     */
    class Server {
        var url: String = ""
        var port: Int = -1
    }


    /**
     * Holds the primary and secondary servers. Only `pri` is read when the enabler requests are
     * built.
     */
    class ServerSet {
        var pri: Server = Server()
        var sec: Server = Server()
    }

    /**
     * The view is stored in a static field, so it is shared by every instance until dropView
     * clears it.
     */
    override fun takeView(view: BaseView) {
        searchView = view
    }

    override fun dropView() {
        searchView = null
    }

    /**
     * Uses the value from `b.p(context)` when it is not empty, and otherwise falls back to
     * WatchPayUtil.phoneISO. Any Exception or Error thrown while reading it also selects the
     * fallback. The result can still be null if phoneISO is null.
     */
    private fun getPhoneCountryISO(): String? {
        var countryISO: String? = null
        try {
            countryISO = b.p(context)
            Log.i(TAG, "getPhoneCountryISO() - selectedCountryISO : $countryISO")

            Log.i(TAG, "getPhoneCountryISO() - phoneCountryISO : ${WatchPayUtil.phoneISO}")

            if (TextUtils.isEmpty(countryISO)) {
                countryISO = WatchPayUtil.phoneISO
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception in getPhoneCountryISO() - Mobile Wallet is not ready: " + e.message)
            countryISO = WatchPayUtil.phoneISO
        } catch (e: Error) {
            Log.e(TAG, "Error in getPhoneCountryISO() - Mobile Wallet is not ready: " + e.message)
            countryISO = WatchPayUtil.phoneISO
        }
        return countryISO
    }

    /**
     * Reads the stream as UTF-8 and joins the lines with no separator, so "a\nb" becomes "ab". An
     * IOException partway through returns whatever was already read. An unsupported encoding
     * returns "". Both reader layers are closed in finally, and close failures are only printed.
     */
    private fun getResponse(inputStream: InputStream): String {
        var sb: StringBuilder? = null
        var line: String? = null
        var reader: BufferedReader? = null
        var isr: InputStreamReader? = null
        try {
            isr = InputStreamReader(inputStream, "UTF-8")
            reader = BufferedReader(isr)
            sb = StringBuilder()
            while ((reader.readLine().also { line = it }) != null) {
                sb.append(line)
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            return ""
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            if (reader != null) {
                try {
                    reader.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            if (isr != null) {
                try {
                    isr.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return sb.toString()
    }

    /**
     * Maps only connection, unknown host, socket and socket timeout exceptions to
     * "CONNECTION_ERROR". Any other Throwable, including null, becomes "unknown". Callers put this
     * text in the result message, not in the result code.
     */
    internal fun getRetError(t: Throwable?): String {
        if (t is ConnectException || t is UnknownHostException || t is SocketException || t is SocketTimeoutException) {
            return "CONNECTION_ERROR"
        } else {
            return "unknown"
        }
    }

    /**
     * Logs full request and response bodies through logMessage at warning level. None of the
     * clients built below add this interceptor.
     */
    private fun httpLoggingInterceptor(): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor { message -> logMessage(message) }
        return loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
    }

    /**
     * Builds the cache key for getServerURL by joining the three values with underscores. For
     * example, (2, "US", "PRD") gives "2_US_PRD", and a null iso gives "2_null_PRD".
     */
    private fun prepareSetAttributeKey(gldLevel: Int, iso: String?, serverLevel: String?): String {
        return "" + gldLevel + "_" + iso + "_" + serverLevel
    }

    /**
     * Only builds and opens the connection. The request goes out when the caller first reads the
     * response code or stream.
     */
    private fun requestGet(
        ip: String?, port: Int, isHttps: Boolean,
        api: String?,
        headerParams: MutableList<Pair<String?, String?>?>?,
        params: MutableList<Pair<String?, String?>?>?
    ): HttpURLConnection {
        Log.i(
            TAG,
            "********************************************************************************"
        )
        val url: URL?
        val con: HttpURLConnection
        val urlb = StringBuilder()
        // An ip that already starts with "http" (checked case-insensitively) is used as-is, with
        // no scheme added. A null ip throws here.
        if (ip!!.lowercase(Locale.ROOT).startsWith("http")) {
            urlb.append(ip)
        } else {
            if (isHttps) {
                urlb.append("https://")
            } else {
                urlb.append("http://")
            }
            urlb.append(ip)
        }
        if (port > 0) {
            //check if the ip contains port or not.. if it does, skip separately attaching port
            val tempIp = ip.substring(8) //check after https:// or http://
            if (!tempIp.contains(":")) {
                urlb.append(":").append(port)
            }
        }
        urlb.append(api)
        val data = StringBuilder()
        if (params != null) {
            // Params are joined as key=value with "&" between them. For example, [(iso, US), (a,
            // b)] gives "iso=US&a=b". A null entry in the list throws.
            for (a in params) {
                if (data.isNotEmpty()) {
                    data.append("&")
                }
                data.append(a!!.first).append("=").append(a.second)
            }
        }
        // The "?" is appended even when no params are given, so the URL then ends in "?".
        urlb.append("?").append(data.toString())
        url = URL(urlb.toString())
        con = url.openConnection() as HttpURLConnection
        // add request header
        if (headerParams != null) {
            // Each header pair is applied with setRequestProperty, so a repeated key keeps only
            // its last value.
            for (a in headerParams) con.setRequestProperty(a!!.first, a.second)
        }

        if (SharedCommonUtils.DEBUGGABLE()) {
            Log.v(TAG, "request URL : " + con.url)
        } else {
            Log.v(TAG, "request URL : $url")
        }

        return con
    }

    /**
     * A failed call with a null or empty code is reported with code "00". A successful call passes
     * its code through unchanged, which may be null.
     */
    internal fun sendResponse(
        callback: WatchPayServerCB, isSuccess: Boolean,
        code: String?, data: java.util.HashMap<String?, String?>
    ) {
        // Entries without a key or value are left out of what the callback receives.
        val response = HashMap<String, String>()
        data.forEach { (key, value) -> if (key != null && value != null) response[key] = value }
        if (!isSuccess) {
            callback.onComplete(
                false, if (TextUtils.isEmpty(code)) "00" else code, response
            )
        } else {
            callback.onComplete(true, code, response)
        }
    }

    /**
     * Fills in the download request's query values, taking each from `data` when its key is
     * present and from device state otherwise, then calls getStubDownload asynchronously. The
     * result reaches `callBack` as resultCode, downloadURI, signature, version and product fields.
     */
    fun getDownloadURI(
        context: Context, watchInfo: SPayCompanion.WatchPayInfoData,
        data: HashMap<String, String>,
        callBack: WatchPayServerCB
    ) {
        Log.i(TAG, "getDownloadURI() called ----->")

        val build = HashMap<String?, String?>()

        // When "os" is absent it defaults to "ANDROID", and that value also picks the default
        // appId. Any other os value selects the second package id.
        val os = if (data.containsKey("os")) data["os"] else "ANDROID"
        val appId = if (data.containsKey("appId")) data["appId"]
        else if (os == "ANDROID") "com.samsung.android.samsungpay.gear" else "com.samsung.samsung-pay-app"
        val packageName = context.packageName

        val csid = WatchPayUtil.getPrimaryUniqueId(context)

        val transactionId = WatchPayUtil.getSecondaryUniqueId(context)

        val guid = if (data.containsKey("deviceId")) {
            data["deviceId"]
        } else {
            SPayCompanion().getDeviceId(context)
        }

        // Only os "WEARABLE" appends the watch model to the device id. For example, guid "abc"
        // with model "M1" gives "abc_M1".
        val duid = if (os == "WEARABLE") "${guid}_${watchInfo.modelNumber}" else guid

        // When mcc or mnc is not supplied, a current watch must exist, because the `!!` throws
        // otherwise.
        val mcc = if (data.containsKey("mcc")) data["mcc"] else SPayCompanion().getCurrentWatch()!!.getMCC(context)
        val mnc = if (data.containsKey("mnc")) data["mnc"] else SPayCompanion().getCurrentWatch()!!.getMNC(context)
        var csc = if (data.containsKey("csc")) data["csc"] else watchInfo.salesCode
        // The sales code must be non-null here. Values of three or more characters keep their
        // first three, so "ABCD" becomes "ABC". Shorter values are sent as they are.
        if (csc!!.length >= 3) {
            csc = csc.substring(0, 3)
        }

        val gOSVersion = if (data.containsKey("sdkVer")) data["sdkVer"]
        else Build.VERSION.SDK_INT.toString()

        val watchAppOSVer = if (data.containsKey("gOSVersion")) data["gOSVersion"] else watchInfo.androidVersion

        // Wall-clock time minus time since boot gives the boot moment in epoch milliseconds. For
        // example, 1,700,000,000,000 minus 3,600,000 gives 1,699,996,400,000.
        val uefiDvfsBootTime = (System.currentTimeMillis() - SystemClock.elapsedRealtime()).toString()
        val deviceClass = WatchPayUtil.getAbiType()
        val isATS = if (data.containsKey("isAutoUpdate")) data["isAutoUpdate"] else "N"
        val pdaVer = if (data.containsKey("pd")) data["pd"] else SPayCompanion().getPD(context)
        val cscVer = if (data.containsKey("cc")) data["cc"] else SPayCompanion().getCC()
        Log.i(TAG, "$os $gOSVersion $pdaVer $csc")
        // The interceptor reads the preferences on every request, so the latest stored authAppId,
        // authToken and authUrl are sent each time. A missing key sends an empty header value.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(Interceptor { chain ->
                val sharedPrefs = WatchPayServerApiRequester.context
                    .getSharedPreferences("PrefSamsungPay", 4)
                val request = chain.request()
                val builder = request.newBuilder()
                builder.addHeader(
                    "x-vas-auth-appId",
                    sharedPrefs.getString("authAppId", "").toString()
                )
                builder.addHeader(
                    "x-vas-auth-token",
                    sharedPrefs.getString("authToken", "").toString()
                )
                builder.addHeader(
                    "x-vas-auth-url",
                    sharedPrefs.getString("authUrl", "").toString()
                )

                chain.proceed(builder.build())
            } as Interceptor).build()



        // The XML converter is also reused in onResponse to parse error bodies, which is why the
        // same `retrofit` instance is captured there.
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl("https://store-api.example/")
            .addConverterFactory(
                SimpleXmlConverterFactory.create(
                    Persister()
                )
            )
            .build()
        val service = retrofit.create(RetrofitService::class.java)

        WatchPayServerApiRequester.context.getSharedPreferences("PrefSamsungPay", 4)

        // Arguments are positional and must stay in the order of RetrofitService.getStubDownload's
        // parameters.
        val callDownloadURI = service.getStubDownload(
            csid,
            appId,
            packageName,
            transactionId,
            duid,
            mcc,
            mnc,
            csc,
            gOSVersion,
            watchAppOSVer,
            uefiDvfsBootTime,
            deviceClass,
            isATS,
            pdaVer,
            cscVer
        )

        callDownloadURI.enqueue(object : Callback<StubDownloadResponse> {
            override fun onResponse(
                call: Call<StubDownloadResponse>,
                response: Response<StubDownloadResponse>
            ) {
                Log.i(TAG, "Succeed : $response")
                val result = HashMap<String?, String?>()
                var success = false
                // Retrofit gives a null body for non-2xx responses, so this branch separates a
                // parsed success from an HTTP error.
                val downloadUriResponse = response.body()
                if (downloadUriResponse != null) {
                    result.put("resultCode", downloadUriResponse.resultCode)
                    result.put("downloadURI", downloadUriResponse.downloadURI)
                    result.put("signature", downloadUriResponse.signature)
                    result.put("resultMsg", downloadUriResponse.resultMsg)
                    result.put("contentSize", downloadUriResponse.contentSize)
                    result.put("versionCode", downloadUriResponse.versionCode)
                    result.put("versionName", downloadUriResponse.versionName)
                    result.put("productName", downloadUriResponse.productName)
                    result.put("productId", downloadUriResponse.productId)
                    success = true
                } else {
                    // The error body is parsed with the same response type so the server's own
                    // resultCode and resultMsg can be passed on. If parsing fails, the values fall
                    // back to "-1" and "unknown".
                    val errorConverter =
                        retrofit.responseBodyConverter<StubDownloadResponse>(
                            StubDownloadResponse::class.java,
                            arrayOfNulls<Annotation>(0)
                        )
                    try {
                        val downloadUriResponseDummy = errorConverter.convert(response.errorBody())
                        result.put("resultCode", downloadUriResponseDummy?.resultCode)
                        result.put("resultMsg", downloadUriResponseDummy?.resultMsg)
                    } catch (e: java.lang.Exception) {
                        Log.e(
                            TAG,
                            "Exception while parsing getDownloadURI::response : " + e.message,
                            e
                        )
                        result.put("resultCode", "-1")
                        result.put("resultMsg", "unknown")
                    }
                }
                // When parsing succeeds but resultCode is missing, sendResponse turns the null
                // code into "00".
                sendResponse(callBack, success, result.get("resultCode"), result)
            }

            // Transport failures always report code "-1", and getRetError gives the message.
            override fun onFailure(call: Call<StubDownloadResponse>, t: Throwable) {
                Log.i(TAG, "Failed : $t")
                val response = HashMap<String?, String?>()
                response.put("resultCode", "-1")
                response.put("resultMsg", getRetError(t))
                sendResponse(callBack, false, response.get("resultCode"), response)
            }
        })
    }

    /**
     * Sends an update check with the same device fields as getDownloadURI plus the installed app
     * version, and reports resultCode, version, product, content size and serverType. Unlike
     * getDownloadURI, its client adds no authentication headers, and `csid` here is the secondary
     * unique id.
     */
    fun getGalaxyAppsCode(
        context: Context, watchInfo: SPayCompanion.WatchPayInfoData,
        data: HashMap<String, String>,
        callback: WatchPayServerCB
    ) {
        Log.i(TAG, "getGalaxyAppsCode() called ----->")

        val os = if (data.containsKey("os")) data["os"] else "ANDROID"
        val appId = if (data.containsKey("appId")) data["appId"]
        else if (os == "ANDROID") "com.samsung.android.samsungpay.gear" else "com.samsung.samsung-pay-app"
        val packageName = context.packageName
        // An empty version code from WatchPayUtil is sent as "-1". A version given in `data` is
        // used as it is.
        var gearAppVersion = if (data.containsKey("versionCode")) data["versionCode"]
        else WatchPayUtil.getPackageVersionCode(
            context,
            "com.samsung.android.samsungpay.gear"
        )
        if ("" == gearAppVersion) {
            gearAppVersion = "-1"
        }

        val guid = if (data.containsKey("deviceId")) {
            data["deviceId"]
        } else {
            SPayCompanion().getDeviceId(context)
        }
        val duid = if (os == "WEARABLE") "${guid}_${watchInfo.modelNumber}" else guid

        val mcc = if (data.containsKey("mcc")) data["mcc"] else SPayCompanion().getCurrentWatch()!!.getMCC(context)
        val mnc = if (data.containsKey("mnc")) data["mnc"] else SPayCompanion().getCurrentWatch()!!.getMNC(context)
        var csc = if (data.containsKey("csc")) data["csc"] else watchInfo.salesCode
        if (csc!!.length >= 3) {
            csc = csc.substring(0, 3)
        }

        val mobileOSVersion = if (data.containsKey("sdkVer")) data["sdkVer"]
        else Build.VERSION.SDK_INT.toString()
        val watchAppOSVer = if (data.containsKey("gOSVersion")) data["gOSVersion"] else watchInfo.androidVersion

        val uefiDvfsBootTime = (System.currentTimeMillis() - SystemClock.elapsedRealtime()).toString()
        val deviceClass = WatchPayUtil.getAbiType()
        val csid = WatchPayUtil.getSecondaryUniqueId(context)
        val pdaVer = if (data.containsKey("pd")) data["pd"] else SPayCompanion().getPD(context)
        val cscVer = if (data.containsKey("cc")) data["cc"] else SPayCompanion().getCC()
        // A plain client with no interceptors, so this request carries no x-vas-auth headers.
        val okHttpClient = OkHttpClient.Builder()
            .build()

        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl("https://store-api.example/")
            .addConverterFactory(
                SimpleXmlConverterFactory.create(
                    Persister()
                )
            )
            .build()

        val service = retrofit.create(RetrofitService::class.java)

        // Arguments are positional and must stay in the order of RetrofitService.getUpdateCheck's
        // parameters.
        val call = service.getUpdateCheck(
            appId,
            packageName,
            gearAppVersion,
            duid,
            mcc,
            mnc,
            csc,
            mobileOSVersion,
            watchAppOSVer,
            uefiDvfsBootTime,
            deviceClass,
            csid,
            pdaVer,
            cscVer
        )

        call.enqueue(object : Callback<UpdateCheckResponse> {
            override fun onResponse(
                call: Call<UpdateCheckResponse>,
                response: Response<UpdateCheckResponse>
            ) {
                Log.i(TAG, "Succeed : $response")
                var success = false

                val build = HashMap<String?, String?>()
                val body = response.body()
                if (body != null) {
                    build.put("resultCode", body.resultCode)
                    build.put("versionCode", body.versionCode)
                    build.put("resultMsg", body.resultMsg)
                    build.put("contentSize", body.contentSize)
                    build.put("versionName", body.versionName)
                    build.put("productId", body.productId)
                    build.put("productName", body.productName)
                    build.put("serverType", body.serverType)
                    success = true
                } else {
                    // Handles an error body the same way getDownloadURI does: it is parsed for
                    // resultCode and resultMsg, with "-1" and "unknown" when parsing fails.
                    val errorConverter =
                        retrofit.responseBodyConverter<UpdateCheckResponse>(
                            UpdateCheckResponse::class.java,
                            arrayOfNulls<Annotation>(0)
                        )
                    try {
                        val updateCheckResponse = errorConverter.convert(response.errorBody())
                        build.put("resultCode", updateCheckResponse?.resultCode)
                        build.put("resultMsg", updateCheckResponse?.resultMsg)
                    } catch (e: java.lang.Exception) {
                        Log.e(
                            TAG,
                            "Exception while parsing getGalaxyAppsCode::response : " + e.message,
                            e
                        )
                        build.put("resultCode", "-1")
                        build.put("resultMsg", "unknown")
                    }
                }
                sendResponse(callback, success, build.get("resultCode"), build)
            }

            override fun onFailure(call: Call<UpdateCheckResponse>, t: Throwable) {
                Log.i(TAG, "Failed : $t")
                val response = HashMap<String?, String?>()
                response.put("resultCode", "-1")
                response.put("resultMsg", getRetError(t))
                sendResponse(callback, false, response.get("resultCode"), response)
            }
        })
    }

    /**
     * Resolves a country code, waits, then posts the enabler request to the primary server cached
     * by getServerURL. Unlike the store calls, the code handed to the callback is supportCode, not
     * resultCode.
     */
    fun getPayEnablerCode(
        context: Context, watchInfo: SPayCompanion.WatchPayInfoData?,
        data: HashMap<String, String>,
        callback: WatchPayServerCB
    ) {
        val watch = SPayCompanion().getCurrentWatch()

        // The watch's country code comes first. When it is null or empty, the code is derived from
        // the sales code through buildCscIsoMap.
        var country: String? = if (watch != null) watch.getCountryCode(context) else null
        Log.i(TAG, "getPayEnablerCode() - country: $country")
        if (TextUtils.isEmpty(country)) {
            country = WatchPayUtil.buildCscIsoMap(
                context, if (watchInfo != null) watchInfo.salesCode else null
            ).iso
        }

        // Only an exact empty string ends the request here. The failure is reported with code
        // "00", because sendResponse replaces the empty code.
        if ("" == country) {
            Log.i(TAG, "getWalletServerCode() - country code is empty")
            sendResponse(callback, false, "", HashMap<String?, String?>())
            return
        }
        // The thread sleeps three seconds before `set` is read, so any getServerURL call already
        // running has time to store its result. This call blocks the calling thread.
        try {
            // Wait before reading the server address
            Thread.sleep(3000)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        // `set` is only filled by a successful getServerURL, so calling this method before one
        // reports failure with code "00".
        val urlSet = set
        if (urlSet == null) {
            Log.i(TAG, "getWalletServerCode() - set is null")

            sendResponse(callback, false, "", HashMap<String?, String?>())
            return
        }
        val url: String? = urlSet!!.pri!!.url
        val port: Int = set!!.pri!!.port

        var deviceModel: String? = null
        // The device model comes from data["modelName"] when present, else from the watch info. It
        // stays null when both are missing.
        if (data.containsKey("modelName")) {
            deviceModel = data["modelName"]
        } else if (watchInfo != null) {
            deviceModel = watchInfo.modelNumber
        }

        // Here `watchInfo` may be null, so the sales code must come from `data` in that case,
        // because the `!!` below throws on null.
        var csc = if (data.containsKey("csc")) data["csc"] else watchInfo?.salesCode
        if (csc!!.length >= 3) {
            csc = csc.substring(0, 3)
        }
        val samsungSettingpref =
            context.getSharedPreferences("scs_pref_HM", Context.MODE_PRIVATE)
        // A user_id in `data` overrides the stored preference. A missing preference is sent as "".
        val guid = if (data.containsKey("user_id")) data["user_id"] else samsungSettingpref.getString("user_id", "")


        // serialHash stays "" if the hash algorithm is unavailable. A null serial is passed
        // straight to getParamHash.
        var serialHash = ""
        try {
            val serial: String? = if (watchInfo != null) watchInfo.serial else null
            serialHash = WatchPayUtil.getParamHash(serial).toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        val os = if (data.containsKey("osVersion")) data["osVersion"] else Build.VERSION.RELEASE
        val brand = if (data.containsKey("manufacturer")) data["manufacturer"]
        else Build.MANUFACTURER.lowercase(Locale.ROOT)
        val statusE = if (data.containsKey("testStatus")) data["testStatus"] else "N"

        val okHttpClient = OkHttpClient.Builder()
            .build()

        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl("https://" + url + ":" + port + "/")
            .addConverterFactory(TikXmlConverterFactory.create())
            .build()

        // Arguments are positional: country and csc are each passed twice, and the second argument
        // is a literal "". The order must match RetrofitService.postGearEnabler.
        val call =
            retrofit.create(RetrofitService::class.java)
                .postGearEnabler(
                    country,
                    "",
                    serialHash,
                    guid,
                    csc,
                    deviceModel,
                    csc,
                    country,
                    os,
                    brand,
                    statusE
                )

        call.enqueue(object : Callback<EnablerResponse?> {
            override fun onResponse(
                call: Call<EnablerResponse?>,
                response: Response<EnablerResponse?>
            ) {
                Log.i(TAG, "Succeed : $response")
                var success = false
                val build = HashMap<String?, String?>()
                val r = response.body()
                // Any parsed body counts as success, whatever its resultCode says.
                if (r != null) {
                    build.put("resultCode", r.resultCode)
                    build.put("supportCode", r.supportCode)
                    build.put("resultMessage", r.resultMessage)
                    build.put("gearPlatformVersion", r.gearPlatformVersion)
                    build.put("gearSWVersion", r.gearSWVersion)
                    build.put("recallTime", r.recallTime)
                    build.put("extData", r.extData)
                    success = true
                } else {
                    // There is no error-body parsing here. A null body is reported as resultCode
                    // "00" with "Network error".
                    build.put("resultCode", "00")
                    build.put("resultMessage", "Network error")
                }
                // supportCode is the code sent to the callback. On the failure path it is absent,
                // so sendResponse reports "00". On success it may pass through as null.
                sendResponse(callback, success, build.get("supportCode"), build)
            }

            override fun onFailure(call: Call<EnablerResponse?>, t: Throwable) {
                Log.i(TAG, "Failed : $t")
                val response = HashMap<String?, String?>()
                response.put("resultCode", "00")
                response.put("resultMessage", getRetError(t))
                // No supportCode is set on this path, so the callback always receives code "00" on
                // transport failure.
                sendResponse(callback, false, response.get("supportCode"), response)
            }
        })
    }

    /**
     * Blocking lookup that fills the shared `set`. It returns early when a primary url is already
     * cached for the same gldLevel, iso and server level. A 400 on the first attempt retries once
     * with iso "US" and tryCount 1, so there is never a second retry.
     */
    fun getServerURL(
        gldLevel: Int, iso: String?,
        _serverLevel: String, tryCount: Int = 0
    ) {
        Log.i(TAG, "getServerURL($tryCount) - : $iso $_serverLevel")

        val url: String? = if (set != null) set!!.pri!!.url else null
        if (!TextUtils.isEmpty(url)
            && prepareSetAttributeKey(
                gldLevel,
                iso,
                _serverLevel
            ) == setAttributeKey
        ) {
            //already fetched for same iso
            Log.i(TAG, "getServerURL() - returning as url is already fetched for given iso")
            return
        }

        val ip: String
        val port: Int
        val isHttps: Boolean
        // Only levels 3 and 2 use HTTPS on port 443, each with its own host. Every other level
        // uses the sandbox host over plain HTTP on port 8090.
        when (gldLevel) {
            3 -> {
                ip = "server-lookup-cn.example"
                port = 443
                isHttps = true
            }

            2 -> {
                ip = "server-lookup.example"
                port = 443
                isHttps = true
            }

            else -> {
                ip = "server-lookup-sandbox.example"
                port = 8090
                isHttps = false
            }
        }
        val params = mutableListOf<Pair<String?, String?>?>()
        // An empty or null iso is replaced with the current watch's country code. This needs both
        // the singleton and a current watch, and the `!!` throws otherwise.
        params.add(Pair<String?, String?>("iso", if (!TextUtils.isEmpty(iso)) iso else SPayCompanion.getInstance()!!.getCurrentWatch()!!.getCountryCode(context)))
        val serverSetJson: String
        try {
            val gldServerUrlConnection = requestGet(
                ip, port,
                isHttps, "/gld/sPay", null, params
            )

            // Reading responseCode is what actually sends the request prepared by requestGet.
            val response = gldServerUrlConnection.responseCode
            val msg = gldServerUrlConnection.responseMessage
            Log.v(TAG, gldServerUrlConnection.url.toString() + " code = " + response + " msg = " + msg)

            // Any non-200 status leaves `set` as it was. A status other than 400, or a 400 on a
            // retry, ends the lookup silently.
            if (response != 200) {
                gldServerUrlConnection.disconnect()
                //retry with US iso if response code is 400 and tryCount is 0
                if (response == 400 && tryCount == 0) {
                    getServerURL(gldLevel, "US", _serverLevel, 1)
                }
                return
            }

            val inputStream = gldServerUrlConnection.inputStream
            // The decoded body is expected to hold the JSON after "serverUrl=" and before
            // "&resultcode=". For example, "serverUrl={...}&resultcode=0" gives "{...}". Without
            // the marker, the method returns and `set` is left unchanged.
            val UrlResponse = URLDecoder.decode(getResponse(inputStream), "UTF-8")
            val resultIndex = UrlResponse.indexOf("&resultcode=")
            if (resultIndex < 0) {
                inputStream.close()
                return
            }
            val serverUrl = UrlResponse.substring(0, resultIndex)
            // replace removes every "serverUrl=" occurrence, not only the leading one.
            serverSetJson = serverUrl.replace("serverUrl=", "")
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }
        try {
            val data = Gson().fromJson(
                serverSetJson,
                ServerSetData::class.java
            )

            // "STG" selects the STG block of the JSON, and any other level selects PRD. The Pay
            // package's pri and sec entries are copied into a new ServerSet.
            val payServerN: Package = (if ((_serverLevel == "STG")) data.STG else data.PRD).Pay
            val pri: Ordinal = payServerN.pri
            set = ServerSet()
            set!!.pri!!.url = pri.url
            set!!.pri!!.port = pri.port.toInt()

            val sec: Ordinal = payServerN.sec
            set!!.sec!!.url = sec.url
            set!!.sec!!.port = sec.port.toInt()

            // The cache key is written only after both servers are stored. On a retry it records
            // "US", not the original iso.
            setAttributeKey = prepareSetAttributeKey(
                gldLevel,
                iso,
                _serverLevel
            )
        } catch (e: Exception) {
            Log.e(
                TAG,
                "exception parsing server url. SPay won't be supported",
                e
            )
        }
    }

    /**
     * Posts the wallet enabler request for either the phone or the watch, choosing the model, OS
     * version, device type and hashed identifier by `device`. It needs a `set` cached by
     * getServerURL. The callback receives the first app entry's supportCode as its code.
     */
    fun getWalletEnablerCode(
        context: Context,
        watchInfo: SPayCompanion.WatchPayInfoData?,
        data: HashMap<String, String>,
        device: WalletRequestDevice,
        callback: WatchPayServerCB
    ) {
        Log.i(TAG, "getWalletEnablerCode for ${device.name}")

        // The country code is read before the wait, through getPhoneCountryISO's fallback chain.
        val countryCode2 = getPhoneCountryISO()

        // The thread sleeps for three seconds, as in getPayEnablerCode, before the shared `set` is
        // checked.
        try {
            // Wait before reading the server address
            Thread.sleep(3000)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        if (set == null) {
            Log.e(TAG, "getWalletEnablerCode() - set is null")
            sendResponse(callback, false, "", HashMap<String?, String?>())
            return
        }

        val url: String? = set!!.pri!!.url

        val port: Int = set!!.pri!!.port
        val samsungSettingpref =
            context.getSharedPreferences("scs_pref_HM", Context.MODE_PRIVATE)
        val guid = if (data.containsKey("user_id")) data["user_id"]
        else samsungSettingpref.getString("user_id", "")

        val okHttpClient = OkHttpClient.Builder()
            .build()

        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl("https://" + url + ":" + port + "/")
            .addConverterFactory(TikXmlConverterFactory.create())
            .build()

        val service = retrofit.create(RetrofitService::class.java)

        var androidVersionSubmajor = ""
        when (device) {
            WalletRequestDevice.MOBILE -> androidVersionSubmajor = WatchPayUtil.getPDAVersion()
            // For a watch, the last three characters of the extracted version are used only when
            // it is longer than three characters. For example, an extracted "XYZ123" gives "123",
            // while "123" or a null version leaves "".
            WalletRequestDevice.WATCH -> {
                val sw = watchInfo?.softwareVersion
                sw?.let {
                    val versionSubmajor = WatchPayUtil.extractPureString(it)
                    if (versionSubmajor.length > 3) {
                        androidVersionSubmajor = versionSubmajor.substring(versionSubmajor.length - 3)
                    }
                }
            }
        }

        val model = when (device) {
            WalletRequestDevice.MOBILE -> Build.MODEL
            WalletRequestDevice.WATCH -> watchInfo?.modelNumber
        }
        // "01" is sent for MOBILE and "02" for WATCH.
        val deviceTypeL = when (device) {
            WalletRequestDevice.MOBILE -> "01"
            WalletRequestDevice.WATCH -> "02"
        }
        val osVers = when (device) {
            WalletRequestDevice.MOBILE -> Build.VERSION.SDK_INT.toString()
            WalletRequestDevice.WATCH -> watchInfo?.androidVersion
        }

        // The phone hashes its Android ID and the watch hashes its serial. Both get the "GW_"
        // prefix.
        val identifier = when (device) {
            WalletRequestDevice.MOBILE -> "GW_" + WatchPayUtil.getParamHash(SharedCommonUtils.getAndroidID(context))
            WalletRequestDevice.WATCH -> "GW_" + WatchPayUtil.getParamHash(watchInfo?.serial)
        }

        val lang = Locale.getDefault().language
        Log.i(TAG, "getWalletEnablerCode() - countryCode2 = $countryCode2, guid = $guid, os = $osVers, lang = $lang, modelName = $model, versionShort= $androidVersionSubmajor")

        // Arguments are positional and must stay in the order of
        // RetrofitService.getWalletEnabler's parameters, including the literal "61" and
        // "0.0.0000".
        val call = service.getWalletEnabler(
            countryCode2,
            identifier,
            "61",
            deviceTypeL,
            guid,
            a_2.p().get("ro.csc.sales_code", "ETC"),
            osVers,
            Locale.getDefault().language,
            "0.0.0000",
            model,
            androidVersionSubmajor
        )


        call.enqueue(object : Callback<WalletEnablerResponse?> {
            override fun onResponse(
                call: Call<WalletEnablerResponse?>,
                response: Response<WalletEnablerResponse?>
            ) {
                Log.i(TAG, "Succeed : $response")
                var success = false
                val build = HashMap<String?, String?>()
                val r = response.body()
                if (r != null) {
                    Log.i(TAG, "response: $r")
                    build.put("resultCode", r.resultCode)
                    build.put("resultMessage", r.resultMessage)
                    // Only the first appInfo entry is read. An empty list gives a null
                    // supportCode, which a successful call passes through as null.
                    build.put("supportCode", r.appInfo.firstOrNull()?.supportCode)
                    success = true
                } else {
                    // A null body (an HTTP error) is reported as resultCode "00" with "Network
                    // error", and the error body is not parsed.
                    build.put("resultCode", "00")
                    build.put("resultMessage", "Network error")
                }
                sendResponse(callback, success, build.get("supportCode"), build)
            }

            override fun onFailure(call: Call<WalletEnablerResponse?>, t: Throwable) {
                Log.i(TAG, "Failed : $t")
                val response = HashMap<String?, String?>()
                response.put("resultCode", "00")
                response.put("resultMessage", getRetError(t))
                // supportCode is never set on this path, so the callback always receives code
                // "00".
                sendResponse(callback, false, response.get("supportCode"), response)
            }
        })
    }

    companion object {
        /** The HTTP log of the server calls. */
        @JvmStatic
        fun logMessage(message: String) {
            Log.w(TAG, message)
        }

        /**
         * These fields are static, so every instance reads and writes the same attached view,
         * context, server set and cache key.
         */
        private var searchView: BaseView? = null
        @SuppressLint("StaticFieldLeak")
        internal lateinit var context: Context
        /**
         * `set` is written by getServerURL and read by the enabler calls. Nothing in this class
         * clears it.
         */
        private var set: ServerSet? = null
        /**
         * Holds the prepareSetAttributeKey value for the last successful lookup, such as
         * "2_US_PRD". getServerURL compares against it to skip repeat lookups.
         */
        private var setAttributeKey: String? = null

        private val TAG: String? = WatchPayServerApiRequester::class.simpleName

        /**
         * Builds the singleton lazily from the shared `context`. At least one instance must have
         * been constructed first, or reading the lateinit `context` throws. The check is not
         * synchronized.
         */
        fun getInstance(): WatchPayServerApiRequester {
            if (mInstance == null) mInstance =
                WatchPayServerApiRequester(context)
            return mInstance as WatchPayServerApiRequester
        }

        private var mInstance: WatchPayServerApiRequester? = null
    }

    /**
     * Every construction overwrites the static context used by getInstance, getServerURL and the
     * auth-header interceptor.
     */
    init {
        context = _context
    }
}
