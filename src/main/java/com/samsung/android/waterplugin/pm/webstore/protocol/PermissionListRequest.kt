/*
 * Sends one permission report to the web store as a form-encoded POST to setPermission.as on a
 * background IO coroutine. The domain is read from shared preferences. The token, the server
 * value, the content ID and the permission labels come from the constructor. execute returns at
 * once. The result is only logged, and failures are printed as stack traces rather than passed
 * back to a caller.
 */
package com.samsung.android.waterplugin.pm.webstore.protocol

import android.content.Context
import android.net.Uri
import android.util.Log
import java.io.BufferedWriter
import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.UnsupportedEncodingException
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PermissionListRequest(
    private val context: Context,
    private val deviceId: String,
    private val duid: String?,
    private val accessToken: String?,
    private val apiServerUrl: String?,
    private val cId: String,
    private val permissionCode: String,
    private val permissionGroupLabel: String,
    private val permissionLabel: String,
) : AbstractRequest() {

    /** -1001 tells the store that no account is signed in. */
    private var connectState = 0

    /** Signed in when the watch holds an access token. */
    private val loginState: String?
        get() = accessToken

    /**
     * Sent as the acl query parameter and simply mirrors the apiServerUrl given to the
     * constructor.
     */
    private val acl: String?
        get() = apiServerUrl

    /** The store's domain, as the store page's handler saved it. */
    private fun getUrl(): String? =
        context.getSharedPreferences("pmsharedprefernece", Context.MODE_PRIVATE).getString("web_store_Domain", null)

    private fun setConnectState(state: Int) {
        connectState = state
    }

    /**
     * A null token becomes an empty string, so the at parameter is still sent and LoginResult can
     * test for emptiness.
     */
    private fun getAccessToken(): String = accessToken ?: ""

    private fun getPermissionCode(): String = permissionCode

    fun execute() {
        // Runs in a new IO scope whose job is not kept, so execute returns before the request is
        // sent and the caller cannot wait for it or cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            Log.i(TAG, "GetDomain")
            val setPermissionRequestURL = "https://" + getUrl() + "/api/setPermission.as"
            var setPermissionOutput: OutputStream? = null
            try {
                val urlConnection: HttpsURLConnection =
                    URL(setPermissionRequestURL).openConnection() as HttpsURLConnection
                urlConnection.requestMethod = "POST"

                val sslContext = createSslContext()
                urlConnection.sslSocketFactory = sslContext?.socketFactory
                urlConnection.doOutput = true
                // This must run before the query is built because the Connect parameter reads
                // connectState. With no token it changes from its initial 0 to -1001.
                if (loginState == null) {
                    setConnectState(-1001)
                }

                // With a null token the body carries Connect=-1001, LoginResult=1 and an empty at.
                // With a token it carries Connect=0 and LoginResult=0. Uri.Builder percent-encodes
                // each value.
                val setPermissionUri = Uri.Builder()
                    .appendQueryParameter("cID", cId)
                    .appendQueryParameter(
                        "Connect", connectState.toString()
                    )
                    .appendQueryParameter(
                        "LoginResult",
                        if (getAccessToken().isEmpty()) "1" else "0"
                    )
                    .appendQueryParameter(
                        "PermissionCode", getPermissionCode()
                    )
                    .appendQueryParameter(
                        "PermissionGroupLabel", permissionGroupLabel
                    )
                    .appendQueryParameter(
                        "PermissionLabel", permissionLabel
                    )
                    .appendQueryParameter(
                        "at", getAccessToken()
                    )
                    .appendQueryParameter(
                        "acl", acl
                    )
                    .build()
                // encodedQuery holds only the key=value pairs with no leading question mark, which
                // is the form body written below. For logging, cID=5&at=abc&acl=x becomes
                // cID=5&at=***&acl=x.
                val setPermissionQuery = setPermissionUri.encodedQuery
                // The access token is masked before logging
                Log.i(
                    TAG,
                    "setPsermission : " + setPermissionQuery?.replace(Regex("(^|&)at=[^&]*"), "\$1at=***")
                )

                setPermissionOutput = urlConnection.outputStream
                val writer = BufferedWriter(
                    OutputStreamWriter(setPermissionOutput, "UTF-8")
                )

                // The body is written, flushed and closed before responseCode is read, because
                // reading the code completes the exchange with whatever body was written.
                writer.write(setPermissionQuery)
                writer.flush()
                writer.close()
                setPermissionOutput?.close()

                // Reading responseCode sends the request and waits for the status. Only 200 is
                // logged, any other code ends the coroutine silently, and the response body is
                // never read.
                val responseCode = urlConnection.responseCode
                if (responseCode == 200) {
                    Log.i(TAG, "SendPermission is sent successfully")
                }
            } catch (e: UnsupportedEncodingException) {
                // Encoding and network errors are only printed, so the caller is never told that
                // the report failed.
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // Closes the request stream again in case an exception skipped the close above.
                try {
                    setPermissionOutput?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }


}
