package com.samsung.android.waterplugin.pm.webstore.protocol

import android.net.Uri
import android.util.Log
import com.samsung.android.waterplugin.maininfo.util.MainInfoUtils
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

/**
 * Sends the setMain request, stores the returned cID, builds the main page URL into extraText4 and
 * hands a URL to the WebStoreHolder listener. Failures are reported to the listener as "timeout"
 * or "unknown" instead of being thrown.
 */
internal class WebStoreRequest : AbstractRequest() {
    fun execute() {
        // execute returns at once. The request runs on the IO dispatcher in a new scope that
        // nothing cancels.
        CoroutineScope(Dispatchers.IO).launch {
            val webStoreRequestURL = "https://" + config.getUrl() + "/api/setMain.as"
            var webStoreInput: InputStream? = null
            try {
                Log.i(TAG, "SetMain : $webStoreRequestURL")
                val urlConnection: HttpsURLConnection =
                    URL(webStoreRequestURL).openConnection() as HttpsURLConnection
                urlConnection.requestMethod = "POST"

                val sslContext = createSslContext()
                urlConnection.sslSocketFactory = sslContext?.socketFactory
                // Both limits are 40000 ms, which is 40 s each for connecting and for reading.
                urlConnection.connectTimeout = 40000
                urlConnection.readTimeout = 40000
                // This is needed so the form body can be written through outputStream.
                urlConnection.doOutput = true
                if (config.getAccessToken() == null) {
                    Log.i(TAG, "Token is empty. need to login.")
                } else {
                    Log.i(TAG, "Token value is existed.already Logined.")
                }

                // The record flag and version are filled only when they are the empty string. They
                // are sent below as voltModel and webApiVersion.
                if (config.getRecordFlag().equals("")) {
                    config.setRecordFlag()
                }
                if (config.getVersion().equals("")) {
                    config.setVersion()
                }

                // The parameters are form-encoded by Uri.Builder. In MWS test mode the mcc is
                // forced to "460", whatever the config holds.
                val qUri = Uri.Builder()
                    .appendQueryParameter(
                        "mcc",
                        if (MainInfoUtils.isMWSTestMode(context)) "460" else config.getMcc()
                    )
                    .appendQueryParameter("mnc", config.getMnc())
                    .appendQueryParameter("csc", config.getCsc())
                    .appendQueryParameter("deviceModel", deviceModel())
                    .appendQueryParameter(
                        "openApiVersion",
                        config.getOpenApiVersion()
                    )
                    .appendQueryParameter(
                        "manufacturer",
                        config.getManufacturer()
                    )
                    .appendQueryParameter(
                        "at",
                        config.getAccessToken()
                    )
                    .appendQueryParameter("acl", config.getAcl())
                    .appendQueryParameter(
                        "preloadApp",
                        config.getPreloadAppList()
                    )
                    .appendQueryParameter(
                        "postloadApp",
                        config.getPostloadAppList()
                    )
                    .appendQueryParameter("deviceId", config.getDeviceId())
                    .appendQueryParameter("duid", config.getHashDuid())
                    .appendQueryParameter(
                        "webApiVersion",
                        config.getVersion() ?: ""
                    )
                    .appendQueryParameter(
                        "debugStaticUrl",
                        config.getSourceParam() ?: ""
                    )
                    .appendQueryParameter(
                        "voltModel",
                        config.getRecordFlag() ?: ""
                    )
                    .appendQueryParameter(
                        "managerVersion",
                        config.getManagerVersion() ?: ""
                    )
                    .appendQueryParameter(
                        "gearSerial",
                        config.getGearSerial() ?: ""
                    )
                    .appendQueryParameter(
                        "deviceLocale",
                        config.getDeviceLocale() ?: ""
                    )
                    .appendQueryParameter(
                        "timezoneOffset",
                        config.getTimezoneOffset() ?: ""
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

                // The encoded query has no leading "?", so it can be written as the POST body as
                // it is.
                val query = qUri.encodedQuery
                // The access token is masked before logging
                Log.i(TAG, "query : " + query?.replace(Regex("(^|&)at=[^&]*"), "\$1at=***"))

                val os = urlConnection.outputStream
                val writer = BufferedWriter(
                    OutputStreamWriter(os, "UTF-8")
                )
                // The body must be written and closed before responseCode is read, because reading
                // it completes the exchange.
                writer.write(query)
                writer.flush()
                writer.close()
                os?.close()

                val responseCode = urlConnection.responseCode
                // Only 200 is parsed. Any other code is logged, but the listener step below still
                // runs with whatever extraText4 already holds.
                if (responseCode == 200) {
                    webStoreInput = urlConnection.inputStream
                    try {
                        val strResponse = readStream(webStoreInput)
                        Log.i(
                            TAG,
                            "getCIDfromresonse() response for entrance API response strResponse:$strResponse"
                        )

                        val root = JSONObject(strResponse)
                        // getString throws JSONException when a key is missing, so these two calls
                        // only check that returnCode and errorCode are present. The inner catch
                        // then skips URL building, but the listener step still runs.
                        root.getString("returnCode")
                        root.getString("errorCode")
                        config.setAppId(root.getString("cID"))
                        // In debug mode launchDebug takes over and no getMain URL is built.
                        if ("debug" == config.getExtraText5()) {
                            WebStoreHolder.launchDebug(config)
                        } else {
                            config.setExtraText4(
                                "https://" + config.getUrl() + "/main/getMain.as"
                            )
                            val mainPageURL = config.getExtraText4()
                            Log.i(TAG, "SendCIDresponseToWebStore getMain.as mainPageURL :${config.getExtraText4()}")
                            Log.i(TAG, "SendCIDresponseToWebStore getMain.as CID :${config.getAppId()}")
                            Log.i(TAG, "SendCIDresponseToWebStore getMain.as ProductID :${config.getExtraText3()}")
                            Log.i(TAG, "SendCIDresponseToWebStore getMain.as AppID :${config.getExtraText1()}")
                            Log.i(TAG, "SendCIDresponseToWebStore getMain.as referID :${config.getExtraText2()}")
                            Log.i(TAG, "SendCIDresponseToWebStore getMain.as CategoryID :${config.getExtraValue1()}")
                            Log.i(TAG, "SendCIDresponseToWebStore getMain.as Target :${config.getExtraValue2()}")
                            if (null != config.getAppId()) {
                                var strUrl = mainPageURL + "?cID=" + config.getAppId()

                                if (null != config.getExtraText3()) {
                                    strUrl += "&productID=" + config.getExtraText3()
                                }
                                // The app ID is only sent when no product ID is given
                                if (null != config.getExtraText1() && null == config.getExtraText3()) {
                                    strUrl += "&appID=" + config.getExtraText1()
                                }
                                if (null != config.getExtraText2()) {
                                    strUrl += "&referID=" + config.getExtraText2()
                                }
                                if (null != config.getExtraValue1()) {
                                    strUrl += "&categoryID=" + config.getExtraValue1()
                                }
                                if (null != config.getExtraValue3()) {
                                    strUrl += "&type=" + config.getExtraValue3()
                                }
                                if (null != config.getExtraValue2()) {
                                    strUrl += "&target=" + config.getExtraValue2()
                                }
                                if (null != config.getExtraValue4()) {
                                    strUrl += "&sellerId=" + config.getExtraValue4()
                                }
                                if (null != config.getExtraValue5()) {
                                    strUrl += "&brandId=" + config.getExtraValue5()
                                }

                                config.setExtraText4(strUrl)
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Log.i(TAG, "Http error $responseCode")
                }
                // This runs after both success and non-200 responses. In debug mode extraParam
                // must be set: a null throws at !! and ends in the Exception branch, which loads
                // "unknown".
                WebStoreHolder.getListener()
                    ?.let { _ ->
                        if ("debug" == config.getExtraText5()) {
                            WebStoreHolder.getListener()?.loadUrl(config.getExtraParam()!!)
                        } else {
                            val loadingFinishedString = config.getExtraText4()
                            if (loadingFinishedString != null) {
                                WebStoreHolder.getListener()?.loadUrl(loadingFinishedString)
                            }
                        }
                    }
            } catch (e: UnknownHostException) {
                e.printStackTrace()
                WebStoreHolder.getListener()?.let { listener ->
                    listener.loadUrl("timeout")
                }
            } catch (e: UnsupportedEncodingException) {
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
                WebStoreHolder.getListener()?.let { listener ->
                    listener.loadUrl("unknown")
                }
            } finally {
                // The response stream is closed on every path. A failure while closing is only
                // logged.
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
