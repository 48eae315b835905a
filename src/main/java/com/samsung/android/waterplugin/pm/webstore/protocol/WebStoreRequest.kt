/*
 * Asks the web store for a content ID by POSTing device and account details to setMain.as. It then
 * builds the main page address from the reply and hands it to the listener held by WebStoreHolder.
 * The shared MobileWebStoreConfig supplies the request values and receives the results: setAppId
 * stores the returned cID, and extraText4 ends up holding the page URL. execute returns at once
 * while the work runs on an IO coroutine. Results reach the listener through loadUrl as a page
 * URL, as the debug parameter, or as the strings timeout or unknown.
 */
package com.samsung.android.waterplugin.pm.webstore.protocol

import android.content.Context
import android.net.Uri
import android.util.Log
import com.samsung.android.waterplugin.maininfo.util.MainInfoUtils
import com.samsung.android.waterplugin.pm.webstore.MobileWebStoreConfig
import com.samsung.android.waterplugin.pm.webstore.WebStoreHolder
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.OutputStreamWriter
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.UnknownHostException
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

internal class WebStoreRequest(
    val context: Context,
    val deviceId: String,
    private val deviceModelName: String,
    val config: MobileWebStoreConfig
) : AbstractRequest() {

    /** The phone model as the store knows it, read when the config was fetched. */
    private fun deviceModel(): String = deviceModelName

    fun execute() {
        CoroutineScope(Dispatchers.IO).launch {
            // config.url supplies only the domain. The endpoint path is fixed to /api/setMain.as.
            val webStoreRequestURL = "https://" + config.url + "/api/setMain.as"
            var webStoreInput: InputStream? = null
            try {
                Log.i(TAG, "SetMain : $webStoreRequestURL")
                val urlConnection: HttpsURLConnection =
                    URL(webStoreRequestURL).openConnection() as HttpsURLConnection
                urlConnection.requestMethod = "POST"

                val sslContext = createSslContext()
                urlConnection.sslSocketFactory = sslContext?.socketFactory
                // Both timeouts are 40000 ms, which is 40 seconds. An expired timeout raises an
                // IOException subclass, which the catches below turn into unknown.
                urlConnection.connectTimeout = 40000
                urlConnection.readTimeout = 40000
                urlConnection.doOutput = true
                // The token check only logs. The request goes out either way, and a null token is
                // still handed to the at parameter.
                if (config.accessToken == null) {
                    Log.i(TAG, "Token is empty. need to login.")
                } else {
                    Log.i(TAG, "Token value is existed.already Logined.")
                }

                // Kotlin's equals on a null string does not match an empty string, so only an
                // empty value is filled here. A null recordFlag or version is sent as an empty
                // string through the ?: "" fallbacks below.
                if (config.recordFlag.equals("")) {
                    config.setRecordFlag()
                }
                if (config.version.equals("")) {
                    config.setVersion()
                }

                // In MWS test mode the mcc parameter is forced to 460 instead of the configured
                // value. gosversion is always sent empty and waterModel is always sent as Y.
                val qUri = Uri.Builder()
                    .appendQueryParameter(
                        "mcc",
                        if (MainInfoUtils.isMWSTestMode(context)) "460" else config.mcc
                    )
                    .appendQueryParameter("mnc", config.mnc)
                    .appendQueryParameter("csc", config.csc)
                    .appendQueryParameter("deviceModel", deviceModel())
                    .appendQueryParameter(
                        "openApiVersion",
                        config.apiLevel
                    )
                    .appendQueryParameter(
                        "manufacturer",
                        config.manufacturer
                    )
                    .appendQueryParameter(
                        "at",
                        config.accessToken
                    )
                    .appendQueryParameter("acl", config.acl)
                    .appendQueryParameter(
                        "preloadApp",
                        config.preloadAppList
                    )
                    .appendQueryParameter(
                        "postloadApp",
                        config.postloadAppList
                    )
                    .appendQueryParameter("deviceId", config.deviceId)
                    .appendQueryParameter("duid", config.hashDuid)
                    .appendQueryParameter(
                        "webApiVersion",
                        config.version ?: ""
                    )
                    .appendQueryParameter(
                        "debugStaticUrl",
                        config.sourceParam ?: ""
                    )
                    .appendQueryParameter(
                        "voltModel",
                        config.recordFlag ?: ""
                    )
                    .appendQueryParameter(
                        "managerVersion",
                        config.managerVersion ?: ""
                    )
                    .appendQueryParameter(
                        "gearSerial",
                        config.gearSerial ?: ""
                    )
                    .appendQueryParameter(
                        "deviceLocale",
                        config.deviceLocale ?: ""
                    )
                    .appendQueryParameter(
                        "timezoneOffset",
                        config.timezoneOffset ?: ""
                    )
                    .appendQueryParameter(
                        "gosversion",
                        ""
                    )
                    .appendQueryParameter(
                        "waterModel",
                        "Y"
                    )
                    .build()

                // encodedQuery is the percent-encoded key=value list without a leading question
                // mark, which is exactly the form body written below.
                val query = qUri.encodedQuery
                // The access token is masked before logging
                Log.i(TAG, "query : " + query?.replace(Regex("(^|&)at=[^&]*"), "\$1at=***"))

                val os = urlConnection.outputStream
                val writer = BufferedWriter(
                    OutputStreamWriter(os, "UTF-8")
                )
                // The body must be fully written and closed before responseCode is read, since
                // reading it completes the exchange.
                writer.write(query)
                writer.flush()
                writer.close()
                os?.close()

                val responseCode = urlConnection.responseCode
                // Only 200 is parsed. Any other code is logged and reported to the listener as
                // "unknown".
                if (responseCode == 200) {
                    // The stream is kept in webStoreInput so the finally block can close it even
                    // if parsing fails.
                    webStoreInput = urlConnection.inputStream
                    try {
                        val strResponse = readStream(webStoreInput)
                        Log.i(
                            TAG,
                            "getCIDfromresonse() response for entrance API response strResponse:$strResponse"
                        )

                        // A body that is not a JSON object throws JSONException here, before any
                        // config value changes, and the listener ends up loading unknown.
                        val root = JSONObject(strResponse)
                        // getString throws JSONException when a key is missing, so these two calls
                        // only check that returnCode and errorCode are present. The inner catch
                        // passes the error on, so the listener gets "unknown".
                        root.getString("returnCode")
                        root.getString("errorCode")
                        // The cID is stored before the debug check, so both branches see it. A
                        // missing cID throws JSONException before setAppId runs.
                        config.setAppId(root.getString("cID"))
                        // The debug branch hands the config to WebStoreHolder.launchDebug and
                        // skips building the page URL, so extraText4 keeps whatever value it held
                        // before.
                        if ("debug" == config.extraText5) {
                            WebStoreHolder.launchDebug(config)
                        } else {
                            // extraText4 first holds the bare getMain.as URL, so if appId is null
                            // that bare URL is what the listener loads.
                            config.extraText4 = "https://" + config.url + "/main/getMain.as"
                            val mainPageURL = config.extraText4
                            Log.i(TAG, "SendCIDresponseToWebStore getMain.as mainPageURL :${config.extraText4}")
                            Log.i(TAG, "SendCIDresponseToWebStore getMain.as CID :${config.appId}")
                            Log.i(TAG, "SendCIDresponseToWebStore getMain.as ProductID :${config.extraText3}")
                            Log.i(TAG, "SendCIDresponseToWebStore getMain.as AppID :${config.extraText1}")
                            Log.i(TAG, "SendCIDresponseToWebStore getMain.as referID :${config.extraText2}")
                            Log.i(TAG, "SendCIDresponseToWebStore getMain.as CategoryID :${config.extraValue1}")
                            Log.i(TAG, "SendCIDresponseToWebStore getMain.as Target :${config.extraValue2}")
                            if (null != config.appId) {
                                var strUrl = mainPageURL + "?cID=" + config.appId

                                if (null != config.extraText3) {
                                    strUrl += "&productID=" + config.extraText3
                                }
                                // The app ID is only sent when no product ID is given
                                if (null != config.extraText1 && null == config.extraText3) {
                                    strUrl += "&appID=" + config.extraText1
                                }
                                if (null != config.extraText2) {
                                    strUrl += "&referID=" + config.extraText2
                                }
                                if (null != config.extraValue1) {
                                    strUrl += "&categoryID=" + config.extraValue1
                                }
                                if (null != config.extraValue3) {
                                    strUrl += "&type=" + config.extraValue3
                                }
                                if (null != config.extraValue2) {
                                    strUrl += "&target=" + config.extraValue2
                                }
                                if (null != config.extraValue4) {
                                    strUrl += "&sellerId=" + config.extraValue4
                                }
                                if (null != config.extraValue5) {
                                    strUrl += "&brandId=" + config.extraValue5
                                }

                                // The finished URL replaces the bare one in extraText4, where the
                                // listener call below reads it back.
                                config.extraText4 = strUrl
                            }
                        }
                    } catch (e: JSONException) {
                        throw e
                    }
                } else {
                    Log.i(TAG, "Http error $responseCode")
                    throw IOException("Http error $responseCode")
                }
                // This runs after a successful response. In debug mode extraParam
                // must be set: a null throws at !! and ends in the Exception branch, which loads
                // "unknown".
                WebStoreHolder.getListener()
                    ?.let { _ ->
                        if ("debug" == config.extraText5) {
                            WebStoreHolder.getListener()?.loadUrl(config.extraParam!!)
                        } else {
                            // Outside debug mode the URL is read back from config. A null value
                            // means nothing is loaded.
                            val loadingFinishedString = config.extraText4
                            if (loadingFinishedString != null) {
                                WebStoreHolder.getListener()?.loadUrl(loadingFinishedString)
                            }
                        }
                    }
            } catch (e: UnknownHostException) {
                // UnknownHostException is an IOException, so it must be caught before the
                // IOException branch to report timeout instead of unknown.
                e.printStackTrace()
                WebStoreHolder.getListener()?.let { listener ->
                    listener.loadUrl("timeout")
                }
            } catch (e: UnsupportedEncodingException) {
                // This is also an IOException and is caught ahead of the general IOException
                // branch, with the same unknown result.
                e.printStackTrace()
                WebStoreHolder.getListener()?.let { listener ->
                    listener.loadUrl("unknown")
                }
            } catch (e: IOException) {
                e.printStackTrace()
                WebStoreHolder.getListener()?.let { listener ->
                    listener.loadUrl("unknown")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                WebStoreHolder.getListener()?.let { listener ->
                    listener.loadUrl("unknown")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Each failure branch calls loadUrl only when a listener is registered. With none,
                // the failure is only printed.
                WebStoreHolder.getListener()?.let { listener ->
                    listener.loadUrl("unknown")
                }
            } finally {
                // Only the response stream is closed here. The request stream is closed right
                // after writing.
                webStoreInput?.let {
                    try {
                        it.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
