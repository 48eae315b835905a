/*
 * Helps a capsule's provider login run in a browser tab. It builds a Custom Tabs intent aimed at
 * the first installed preferred browser. It rewrites a login URL's state query parameter so that
 * its Base64 JSON also carries an appId. It reads the verificationCode back out of the Base64 JSON
 * that the redirect returns. The state helpers share one encoding, UTF-8 JSON in Base64 without
 * line wraps, and report failure by returning null rather than throwing.
 */
package com.samsung.android.bixby.companion.marketplace.capsule.authentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Base64
import androidx.browser.customtabs.CustomTabsIntent
import com.samsung.android.bixby.companion.di.Logger
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONObject
import java.nio.charset.StandardCharsets

object CpLoginUtil {

    private const val TAG = "CpLoginUtil"
    private const val CHROME_BROWSER = "com.android.chrome"
    private const val SAMSUNG_INTERNET = "com.sec.android.app.sbrowser"

    /**
     * The order sets priority: Samsung Internet is checked before Chrome.
     */
    private val PREFERRED_BROWSER_LIST = arrayOf(SAMSUNG_INTERNET, CHROME_BROWSER)

    @JvmStatic
    fun addNewTaskFlagIfNeeded(intent: Intent, context: Context) {
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, because
        // there is no existing task for it to join.
        if (context !is Activity)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @JvmStatic
    fun createCustomTabsIntent(context: Context): CustomTabsIntent {
        val customTabsIntent = CustomTabsIntent.Builder().setShowTitle(true).build()
        val packageName: String? = getPreferredBrowser(context)
        Logger.i(TAG, "selected web browser by bixby in available list :: $packageName")
        // When neither browser is found, the package is left unset and the system picks which app
        // opens the URL.
        if (!TextUtils.isEmpty(packageName)) {
            customTabsIntent.intent.setPackage(packageName)
        }

        return customTabsIntent
    }

    // Puts key/value into the Base64-encoded JSON of the given state and re-encodes it
    private fun getEncodedStateWithNewValue(key: String, value: String, state: String?): String? {
        Logger.d(TAG, "getEncodedStateWithNewValue()")
        // Stays null if decoding, JSON parsing or encoding throws, so callers get null instead of
        // an exception.
        var encodedState: String? = null
        try {
            val stateJsonObj =
                    if (TextUtils.isEmpty(state)) {
                        JSONObject()
                    } else {
                        val decodedState = Base64.decode(state, Base64.NO_WRAP)
                        JSONObject(String(decodedState, StandardCharsets.UTF_8))
                    }
            stateJsonObj.put(key, value)

            val stateJsonString = stateJsonObj.toString()
            Logger.d(TAG, "state json object with new value : $stateJsonString")

            encodedState = Base64.encodeToString(
                    stateJsonString.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)
            Logger.d(TAG, "encoded state with new value : $encodedState")
        } catch (e: Exception) {
            Logger.e(TAG, "Exception :: $e")
        }

        return encodedState
    }

    @JvmStatic
    fun getFinalLoginUrl(loginUrl: String): String? {
        Logger.i(TAG, "getFinalLoginUrl")

        // An unparseable URL gives null, and so does a failed state rewrite below.
        val httpUrl = loginUrl.toHttpUrlOrNull() ?: return null

        val newEncodedState = getEncodedStateWithNewValue(
                "appId",
                com.bumptech.glide.e_2.b_3?.getCpLoginAppId() ?: "",
                httpUrl.queryParameter("state")
        ) ?: return null

        // setQueryParameter replaces every existing state value with the single rewritten one.
        val finalUrl = httpUrl.newBuilder()
                .setQueryParameter("state", newEncodedState)
                .build()
                .toString()
        Logger.d(TAG, "finalUrl : $finalUrl")

        return finalUrl
    }

    private fun getPreferredBrowser(context: Context): String? {
        return PREFERRED_BROWSER_LIST
                .find {
                    // A package counts as available only if it has a launcher intent.
                    context.packageManager.getLaunchIntentForPackage(it) != null
                }
    }

    @JvmStatic
    fun getVerificationCodeFromDeepLink(encodedCode: String?): String? {
        Logger.d(TAG, "getVerificationCodeFromDeepLink()")

        // Null or empty input returns null before any decoding.
        if (TextUtils.isEmpty(encodedCode)) return null

        var verificationCode: String? = null
        try {
            val decodedCodeJsonString =
                    String(Base64.decode(encodedCode, Base64.NO_WRAP), StandardCharsets.UTF_8)
            verificationCode = JSONObject(decodedCodeJsonString).getString("verificationCode")
        } catch (e: Exception) {
            Logger.e(TAG, "Exception :: $e")
        }

        Logger.i(TAG, "verificationCode acquired successfully")

        return verificationCode
    }

    @JvmStatic
    fun startActivitySafe(context: Context, intent: Intent) {
        com.bumptech.glide.f_2.E(context, intent)
    }
}
