/*
 * Looks up the web store domain for the device's mobile country code and hands the result to the
 * UI handler. The request host starts as a fixed default. When a test_web_store folder exists on
 * external storage, a parameters file may name another host, which is used only if it appears in
 * PMConstant.WEBSTORE_URL_LIST and otherwise becomes "reject". The GET goes over HTTPS with the
 * SSL context from createSslContext. A 200 response is parsed as JSON, its domain is stored on
 * config, and a Message carrying the domain and config is sent to WebStoreHolder.handler, while
 * failures reach WebStoreHolder.activity.showError.
 */
package com.samsung.android.waterplugin.pm.webstore.protocol

import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.util.Log
import com.samsung.android.companionservice.constant.PMConstant
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.maininfo.util.MainInfoUtils
import com.samsung.android.waterplugin.pm.webstore.WebStoreHolder
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.UnknownHostException
import java.util.NoSuchElementException
import java.util.Scanner
import javax.net.ssl.HttpsURLConnection
import org.json.JSONException
import org.json.JSONObject

internal suspend fun SslDomainRequester.execute() {
    Log.i(tag, "GetDomain")

    // In MWS test mode the code is the fixed string "460" instead of the value from
    // SharedCommonUtils.getMCC; either way it is appended to the query without encoding.
    var mcc = if (MainInfoUtils.isMWSTestMode(context)) "460" else SharedCommonUtils.getMCC(context)
    val local_parameters_path =
        Environment.getExternalStorageDirectory().absolutePath + File.separator + "test_web_store"
    val testWebStore = File(local_parameters_path)

    Log.i(tag, "getLocalUrlParameters() testWebStore.exists(): " + testWebStore.exists())

    var localDomainUrl = "cn-webstore.example"

    // The override is read only when the test_web_store directory exists and the parameters file
    // is present; otherwise the default host stays in place.
    if (testWebStore.exists()) {
        val external_root = Environment.getExternalStorageDirectory()
        val local_parameters_file =
            external_root.toString() + File.separator + PMConstant.PARAMETERS_FILE_LOCAL_PATH
        val localParametersFile = File(local_parameters_file)

        Log.i(tag, "getLocalUrlParameters() localParametersFile.exists()" + localParametersFile.exists())

        if (localParametersFile.exists()) {
            // readDomainUrl returns an empty string when it finds no getDomainURL entry, and that
            // matches no list entry, so the host becomes "reject".
            var domainUrl = readDomainUrl(localParametersFile)

            domainUrl = when {
                domainUrl.startsWith("http://") -> domainUrl.replace("http://", "")
                domainUrl.startsWith("https://") -> domainUrl.replace("https://", "")
                else -> domainUrl
            }
            // A trailing slash is what triggers removing every slash, so "a.example/path/" becomes
            // "a.examplepath" and is accepted only if that exact string is listed.
            if (domainUrl.endsWith("/")) {
                // Remove every '/' character
                domainUrl = domainUrl.replace("/", "")
            }

            Log.d(tag, "checkForValidUrl()  $domainUrl")

            // A configured domain that is not in the list is rejected
            localDomainUrl = "reject"

            // domainUrl has some string hence check for the valid one
            for (validUrl in PMConstant.WEBSTORE_URL_LIST) {
                if (validUrl == domainUrl) {
                    localDomainUrl = domainUrl
                    break
                }
            }

        }
    }

    Log.i(tag, "getDomainForWebStore getDomainURLTestConfig:$localDomainUrl")

    var protocol = "https://"
    val getDomainUrl = protocol + localDomainUrl
    var api: String
    api = "$getDomainUrl/api/getDomain.as?mcc="
    api += mcc
    Log.i(tag, "GetDomainTask doInBackground Excuting normal API for M OS and higher.")

    var inputStream: InputStream? = null
    try {
        Log.i(tag, "getDomain : $api")
        val url = URL(api)
        val connection = url.openConnection() as HttpsURLConnection
        connection.requestMethod = "GET"
        connection.sslSocketFactory = createSslContext()?.socketFactory
        // Connecting and reading each time out after 40 seconds; a timeout is an IOException, so
        // it is shown as "unknown".
        connection.connectTimeout = 40000
        connection.readTimeout = 40000
        val responseCode = connection.responseCode

        // Any code other than 200 is only logged, with no message sent and no error shown.
        if (responseCode == 200) {
            inputStream = connection.inputStream

            val strResponse: String
            strResponse = WebStoreHolder.readStream(inputStream)
            Log.i(tag, "getDomainForWebStore() strResponse$strResponse")

            Log.i(tag, "domain response success.")
            val jsonObject = JSONObject(strResponse)
            jsonObject.getString("returnCode")
            val errorCode = jsonObject.getString("errorCode")
            // getString throws JSONException when the key is absent, so a missing domain goes to
            // the catch blocks rather than to the what = 2 branch.
            config.domain = jsonObject.getString("domain")
            Log.i(tag, "GetDomainTask doInBackground errorCode$errorCode")
            val message = Message.obtain()
            val domain = config.domain
            // what = 1 means a domain was received and 2 means none was; obj carries the domain
            // and the bundle carries config as a Parcelable.
            if (domain != null) {
                message.what = 1
            } else {
                message.what = 2
            }
            message.obj = domain
            val bundle = Bundle()
            bundle.putParcelable("config", config)
            message.data = bundle
            // When handler is null, the message is dropped.
            WebStoreHolder.handler?.sendMessage(message)
        } else {
            Log.i(tag, "domain response fail.")
            Log.i(tag, "Http error $responseCode")
        }
    } catch (e: UnknownHostException) {
        e.printStackTrace()
        Log.i(tag, "domain response timeout.")
        WebStoreHolder.activity?.showError("timeout")
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
        WebStoreHolder.activity?.showError("unknown")
    } catch (e: IOException) {
        e.printStackTrace()
        WebStoreHolder.activity?.showError("unknown")
    } catch (e: JSONException) {
        e.printStackTrace()
        WebStoreHolder.activity?.showError("unknown")
    } catch (e: Exception) {
        e.printStackTrace()
        WebStoreHolder.activity?.showError("unknown")
    } finally {
        // The response stream is closed if one was opened; a failure while closing is only
        // printed.
        try {
            inputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }
}

/**
 * Reads name=value lines as UTF-8 and returns the value of the first line named getDomainURL,
 * taking the text up to the next "=" (so "getDomainURL=a=b" yields "a"). A line with a name but no
 * value throws NoSuchElementException, which ends the scan. That case and a missing file both
 * return an empty string.
 */
private fun readDomainUrl(domainUrlFile: File): String {
    var scannerD: Scanner? = null
    try {
        scannerD = Scanner(domainUrlFile, "UTF-8")
        while (scannerD.hasNextLine()) {
            val line = scannerD.nextLine()
            val scanner = Scanner(line)
            scanner.useDelimiter("=")
            if (scanner.hasNext()) {
                try {
                    val name = scanner.next()
                    val value = scanner.next()

                    // Get the Single domain URL
                    if (name == "getDomainURL") {
                        return value
                    }

                } catch (e: NoSuchElementException) {
                    break
                }

            }
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } finally {
        scannerD?.close()
    }

    return ""

}
