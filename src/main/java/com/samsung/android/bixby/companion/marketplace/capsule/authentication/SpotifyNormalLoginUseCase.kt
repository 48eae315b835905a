/*
 * Sends the user through the Spotify auth library's LoginActivity to get an authorization code,
 * then passes that code on by opening a URI. logInActual reads redirect_uri and state from the URL
 * that getFinalAuthUrl supplies. It builds a CODE-type AuthorizationRequest with a fixed scope
 * list and starts the activity with request code 1138. The result reaches handleAuthResult through
 * the consumer from getActionOnLogInSessionContinue. There it must match that request code, and
 * the code and state are then forwarded in an authentication URI.
 */
package com.samsung.android.bixby.companion.marketplace.capsule.authentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Pair
import com.fasterxml.jackson.annotation.I
import com.samsung.android.bixby.agent.authentication.spotify.SpotifySDKAuthHelper.ResponseType
import com.spotify.sdk.android.auth.AuthorizationRequest
import com.spotify.sdk.android.auth.AuthorizationResponse
import com.spotify.sdk.android.auth.LoginActivity
import io.reactivex.functions.Consumer
import java.io.IOException
import java.nio.charset.StandardCharsets
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject

class SpotifyNormalLoginUseCase(capsuleId: String, store: AuthListStore, needsLegacyService: Boolean = false) : NormalLoginUseCase(capsuleId, store, needsLegacyService) {
    /**
     * The consumer receives ((requestCode, resultCode), data) and forwards it unchanged, together
     * with this instance and the given activity, to handleAuthResult.
     */
    override fun getActionOnLogInSessionContinue(activity: Activity): Consumer<Pair<Pair<Int, Int>, Intent?>> {
        return Consumer { result -> handleAuthResult(this, activity, result) }
    }

    /**
     * The authentication URL is used as it is; logInActual takes its redirect_uri and state query
     * parameters from it.
     */
    override fun getFinalAuthUrl(): String? {
        return getAuthenticationUrl()
    }

    override fun logInActual(activity: Activity, finalAuthUrl: String?) {
        val authUri = Uri.parse(finalAuthUrl)
        val redirectUri = authUri.getQueryParameter("redirect_uri")
        val state = authUri.getQueryParameter("state")

        I.o("SpotifySDKAuthHelper", "initiateSDKAuth : $finalAuthUrl redirectUri $redirectUri")

        val responseType = AuthorizationResponse.Type.CODE
        val customParams = HashMap<String, String>()
        if (responseType == null) {
            throw IllegalArgumentException("Response type can't be null")
        }
        // A missing or empty redirect_uri ends the login here with IllegalArgumentException,
        // before any activity is started.
        if (redirectUri == null || redirectUri.length == 0) {
            throw IllegalArgumentException("Redirect URI can't be null or empty")
        }
        // All 14 scopes are requested on every login; editing this list changes what the user is
        // asked to grant.
        val scopes = arrayOf<String>("user-read-playback-state",
                "playlist-read-private",
                "playlist-read-collaborative",
                "playlist-modify-public",
                "playlist-modify-private",
                "user-follow-modify",
                "user-follow-read",
                "user-library-modify",
                "user-library-read",
                "user-top-read",
                "user-modify-playback-state",
                "user-read-currently-playing",
                "user-read-recently-played",
                "streaming")

        val request = AuthorizationRequest(responseType, redirectUri, state, scopes, customParams)
        // The request goes into a Bundle under "request", and that Bundle goes into the extra
        // EXTRA_AUTH_REQUEST; the reply is read back from the matching EXTRA_AUTH_RESPONSE and
        // "response" keys.
        val bundle = Bundle()
        bundle.putParcelable("request", request)
        val intent = Intent(activity, LoginActivity::class.java)
        intent.putExtra("EXTRA_AUTH_REQUEST", bundle)
        // If a LoginActivity is already in the task, the activities above it are finished instead
        // of another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The request code 1138 must match the case in handleAuthResult, or the result is ignored
        // there.
        activity.startActivityForResult(intent, 1138)
    }

    companion object {
        /**
         * The login activity's result (LoginUriConsumer): ((requestCode, resultCode), data). Only
         * request code 1138, the one logInActual starts LoginActivity with, is handled.
         */
        @JvmStatic
        fun handleAuthResult(useCase: SpotifyNormalLoginUseCase, activity: Activity, result: Pair<Pair<Int, Int>, Intent?>) {
            // Opens the given URI in a view activity
            val openUri = { endUri: Uri ->
                com.bumptech.glide.f_2.E(activity, Intent(Intent.ACTION_VIEW, endUri))
            }

            val authUrl = useCase.getAuthenticationUrl()
            val requestCode: Int = result.first.first
            val resultCode: Int = result.first.second
            val data = result.second

            // This is fixed to AUTH_ENDPOINT, so a CODE response takes the else branch below,
            // which builds the encoded authentication URI.
            val responseType = ResponseType.AUTH_ENDPOINT
            I.o("SpotifySDKAuthHelper", "onActivityResult  called  requestCode $requestCode resultCode $resultCode")
            when (requestCode) {
                // Spotify login request code
                1138 -> {
                    // Only RESULT_OK with a parcelled response is read; a cancelled result, null
                    // data or missing extras all become an EMPTY response, which reaches the empty
                    // else case and does nothing.
                    val response = if (resultCode == Activity.RESULT_OK) {
                        data?.getBundleExtra("EXTRA_AUTH_RESPONSE")?.getParcelable<AuthorizationResponse>("response")
                    } else {
                        null
                    } ?: AuthorizationResponse(AuthorizationResponse.Type.EMPTY, null, null, null, null, 0)
                    I.o("SpotifySDKAuthHelper", "  response${response.a}")
                    when (response.a) {
                        AuthorizationResponse.Type.CODE -> {
                            if (responseType == ResponseType.AUTH_INTENT) {
                                val endPointUri = Uri.parse(authUrl).getQueryParameter("redirect_uri")
                                val code = response.b
                                I.o("SpotifySDKAuthHelper", "Code got") //NON-NLS
                                I.o("SpotifySDKAuthHelper", "redirect uri $endPointUri") //NON-NLS
                                val finalUrl = endPointUri!!.toHttpUrlOrNull()!!
                                        .newBuilder()
                                        .addEncodedQueryParameter("code", code)
                                        .addEncodedQueryParameter("state", response.d)
                                        .build().toString()

                                val request = Request.Builder().url(finalUrl).build()
                                try {
                                    val location = OkHttpClient().newCall(request).execute().header("Location")
                                    openUri(Uri.parse(location ?: return))
                                } catch (e: IOException) {
                                    I.b_3?.e("SpotifySDKAuthHelper", "Error", e)
                                }
                            } else {
                                try {
                                    val jsonObject = JSONObject()
                                    jsonObject.put("verificationCode", response.b)
                                    // The response value is wrapped as {"verificationCode":
                                    // value}, turned into UTF-8 bytes and Base64-encoded with
                                    // NO_WRAP, so no line breaks reach the query; for example, abc
                                    // first becomes {"verificationCode":"abc"}.
                                    val encCode = String(Base64.encode(jsonObject.toString().toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP), StandardCharsets.UTF_8)
                                    openUri(Uri.parse("viv-app://authentication?code=$encCode&state=${response.d}"))
                                } catch (e: JSONException) {
                                    // A JSONException is only logged, and then no URI is opened.
                                    I.b_3?.e("SpotifySDKAuthHelper", "Exception :: ", e)
                                }
                            }
                        }
                        // An ERROR response is only logged, and the user is not sent anywhere.
                        AuthorizationResponse.Type.ERROR -> {
                            I.q("SpotifySDKAuthHelper", "Error from spotify auth call!")
                        }
                        else -> {
                        }
                    }
                }
            }
        }

        private const val SPOTIFY_PACKAGE_NAME = "com.spotify.music"
        private const val SPOTIFY_CAPSULE_ID = "viv.spotify"

        fun canAccept(capsuleId: String): Boolean {
            return SPOTIFY_CAPSULE_ID == capsuleId
        }

        /**
         * getPackageInfo throws NameNotFoundException when no package with that name is installed,
         * and that case maps to false; the returned info itself is discarded.
         */
        fun isSpotifyAppInstalled(context: Context): Boolean {
            return try {
                context.packageManager.getPackageInfo(SPOTIFY_PACKAGE_NAME, PackageManager.GET_ACTIVITIES)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }

    init {
        // canAccept is an exact, case-sensitive match, so any id other than viv.spotify throws
        // here before the instance can be used.
        if (!canAccept(capsuleId)) {
            throw IllegalArgumentException("Invalid capsule id - $capsuleId")
        }
    }
}
