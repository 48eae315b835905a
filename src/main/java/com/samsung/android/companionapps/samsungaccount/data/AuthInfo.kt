/*
 * Keeps the signed-in account's tokens, server addresses and profile fields in a private
 * SharedPreferences file. Each field is a property whose getter reads the file and whose setter
 * writes through one shared editor with apply(). setAuthInfo fills in the tokens and their
 * lifetimes from a JSON object, then stamps creation and expiry values. isAccessTokenValid and
 * isRefreshTokenValid later compare those values with the clock and need at least an hour of life
 * left; each check blanks its stored token when it fails. resetAuthInfo empties every field, and
 * if the preferences could not be opened, reads give empty or zero and writes do nothing.
 */
package com.samsung.android.companionapps.samsungaccount.data

import android.content.Context
import android.content.SharedPreferences

import _COROUTINE.a_2
import com.samsung.android.companionapps.samsungaccount.SamsungAccountCompanion
import com.samsung.android.companionapps.samsungaccount.utils.SALog

import org.json.JSONException
import org.json.JSONObject

/**
 * There is one holder per process; the two expired flags live only in memory, so a new process
 * starts them as false while the stored tokens persist.
 */
object AuthInfo {
    private const val TAG = "AuthInfo"

    private const val KEY_ACCESS_TOKEN = "access_token"
    private const val KEY_REFRESH_TOKEN = "refresh_token"
    private const val KEY_API_SERVER_URL = "api_server_url"
    private const val KEY_AUTH_SERVER_URL = "auth_server_url"
    private const val KEY_USER_ID = "userId"
    private const val KEY_LOGIN_ID = "loginID"
    private const val KEY_AUTHCODE = "authcode"
    private const val KEY_BIRTHDAY = "birthday"
    private const val KEY_FAMILY_NAME = "familyName"
    private const val KEY_GIVEN_NAME = "givenName"
    private const val KEY_PROFILE_PICTURE = "profilePicture"
    private const val KEY_COUNTRY_CODE = "cc"

    private const val KEY_ACCESS_TOKEN_EXPIRES_IN = "access_token_expires_in"
    private const val KEY_REFRESH_TOKEN_EXPIRES_IN = "refresh_token_expires_in"
    private const val KEY_ACCESS_TOKEN_CREATION_TIME = "access_token_creation_time"
    private const val KEY_REFRESH_TOKEN_CREATION_TIME = "refresh_token_creation_time"
    private const val KEY_ACCESS_TOKEN_EXPIRY_TIME = "access_token_expiry_time"
    private const val KEY_REFRESH_TOKEN_EXPIRY_TIME = "refresh_token_expiry_time"

    /**
     * Margin, in milliseconds, that a token must still have left to count as valid.
     */
    private const val MINIMUM_REQUIRED_TIME = 60 * 60 * 1000L // 1hour
    /**
     * Stored refresh token value that isRefreshTokenValid treats as unusable.
     */
    private const val REFRESH_TOKEN_INVALID = "-1"

    private val prefs: SharedPreferences?
    private val editor: SharedPreferences.Editor?
    private var accessTokenExpired = false
    /**
     * Set by isRefreshTokenValid when the margin check fails and cleared by setAuthInfo and
     * resetAuthInfo; code outside this object can also read and write it.
     */
    var refreshTokenExpired = false

    init {
        // The file is opened once, when the object is first used; if the call before
        // getSharedPreferences returns null, prefs stays null for the life of the process.
        prefs = a_2.r(SamsungAccountCompanion.getContext())
            ?.getSharedPreferences("scs_pref_HM", Context.MODE_PRIVATE)
        if (prefs == null) {
            SALog.e(TAG, "SharedPreference is null")
        }
        // All setters share one editor and follow their put with apply(), so getters see the new
        // value at once while the disk write happens in the background.
        editor = prefs?.edit()
        if (editor == null) {
            SALog.e(TAG, "SharedPreference Editor is null")
        }
    }

    /**
     * Lifetime in seconds as taken from the JSON; -1 marks it as absent, which the validity checks
     * treat as invalid, and reset sets it to 0.
     */
    private var accessTokenExpiresIn: Long
        get() = prefs?.getLong(KEY_ACCESS_TOKEN_EXPIRES_IN, 0) ?: 0
        set(expiresIn) {
            editor?.putLong(KEY_ACCESS_TOKEN_EXPIRES_IN, expiresIn)?.apply()
        }

    private var refreshTokenExpiresIn: Long
        get() = prefs?.getLong(KEY_REFRESH_TOKEN_EXPIRES_IN, 0) ?: 0
        set(expiresIn) {
            editor?.putLong(KEY_REFRESH_TOKEN_EXPIRES_IN, expiresIn)?.apply()
        }

    /**
     * Wall-clock milliseconds when setAuthInfo stored the token, or -1 when its lifetime is -1.
     */
    private var accessTokenTimestamp: Long
        get() = prefs?.getLong(KEY_ACCESS_TOKEN_CREATION_TIME, 0) ?: 0
        set(timestamp) {
            editor?.putLong(KEY_ACCESS_TOKEN_CREATION_TIME, timestamp)?.apply()
        }

    private var refreshTokenTimestamp: Long
        get() = prefs?.getLong(KEY_REFRESH_TOKEN_CREATION_TIME, 0) ?: 0
        set(timestamp) {
            editor?.putLong(KEY_REFRESH_TOKEN_CREATION_TIME, timestamp)?.apply()
        }

    /**
     * Despite the name, this is a duration: the lifetime converted to milliseconds, which is added
     * to the creation timestamp to get the deadline.
     */
    private var accessTokenExpiryTime: Long
        get() = prefs?.getLong(KEY_ACCESS_TOKEN_EXPIRY_TIME, 0) ?: 0
        set(timestamp) {
            editor?.putLong(KEY_ACCESS_TOKEN_EXPIRY_TIME, timestamp)?.apply()
        }

    private var refreshTokenExpiryTime: Long
        get() = prefs?.getLong(KEY_REFRESH_TOKEN_EXPIRY_TIME, 0) ?: 0
        set(timestamp) {
            editor?.putLong(KEY_REFRESH_TOKEN_EXPIRY_TIME, timestamp)?.apply()
        }

    /**
     * Must run after the ExpiresIn values are stored, because it reads them back from prefs.
     * Example: expires_in 7200 gives timestamp = now and expiry time 7,200,000 ms.
     */
    private fun updateTokenExpiryTime() {
        accessTokenTimestamp = if (accessTokenExpiresIn != -1L) System.currentTimeMillis() else -1
        accessTokenExpiryTime = if (accessTokenExpiresIn != -1L) {
            runCatching { accessTokenExpiresIn * 1000 }.getOrElse {
                SALog.e(TAG, "NumberFormatException")
                -1L
            }
        } else -1L

        refreshTokenTimestamp = if (refreshTokenExpiresIn != -1L) System.currentTimeMillis() else -1
        refreshTokenExpiryTime = if (refreshTokenExpiresIn != -1L) {
            runCatching { refreshTokenExpiresIn * 1000 }.getOrElse {
                SALog.e(TAG, "NumberFormatException")
                -1L
            }
        } else -1L
    }

    /**
     * Returns false without checking the clock when the token is empty, its values are -1 or it is
     * already flagged expired, and blanks the stored token so later calls also see it as empty.
     */
    fun isAccessTokenValid(): Boolean {
        if (accessToken.isEmpty() || accessTokenTimestamp == -1L || accessTokenExpiresIn == -1L ||
            accessTokenExpired
        ) {
            accessToken = ""
            SALog.i(TAG, "isAccessTokenValid(): false, Empty")
            return false
        }
        // Calculate expiry time based on creation timestamp and expiry period
        return (System.currentTimeMillis() + MINIMUM_REQUIRED_TIME < accessTokenTimestamp + accessTokenExpiryTime).also {
            // A failure sticks: the flag sends every later call through the early return until
            // setAuthInfo or resetAuthInfo clears it.
            accessTokenExpired = !it
            if (!it) {
                accessToken = ""
            }
            SALog.i(TAG, "isAccessTokenValid(): $it")
        }
    }

    /**
     * Also requires a user id and an API server URL, so a refresh token alone is not enough; any
     * failed precondition erases the stored refresh token.
     */
    fun isRefreshTokenValid(): Boolean {
        if (refreshToken.isEmpty() || refreshToken == REFRESH_TOKEN_INVALID ||
            refreshTokenTimestamp == -1L || refreshTokenExpiresIn == -1L ||
            userId.isEmpty() || apiServerUrl.isEmpty()
        ) {
            refreshToken = ""
            SALog.i(TAG, "isRefreshTokenValid(): false, Empty")
            return false
        }
        // Calculate expiry time based on creation timestamp and expiry period
        return (System.currentTimeMillis() + MINIMUM_REQUIRED_TIME < refreshTokenTimestamp + refreshTokenExpiryTime).also {
            // The early return does not read this flag; later calls still return false because the
            // token is blanked just below.
            refreshTokenExpired = !it
            if (!it) {
                refreshToken = ""
            }
            SALog.i(TAG, "isRefreshTokenValid(): $it")
        }
    }

    /**
     * Lifetimes and timestamps become 0 rather than -1; with the tokens blanked, both validity
     * checks still return false through their empty check.
     */
    fun resetAuthInfo() {
        userId = ""
        loginId = ""
        authCode = ""
        authServerUrl = ""
        accessToken = ""
        refreshToken = ""
        apiServerUrl = ""
        birthday = ""
        familyName = ""
        givenName = ""
        profilePicture = ""
        countryCode = ""

        accessTokenExpired = false
        refreshTokenExpired = false
        accessTokenTimestamp = 0
        accessTokenExpiresIn = 0
        accessTokenExpiryTime = 0
        refreshTokenTimestamp = 0
        refreshTokenExpiresIn = 0
        refreshTokenExpiryTime = 0
    }

    /**
     * With hasUserId = false the stored userId is kept. Fields are written one at a time, so if a
     * later key is missing, the values already written stay stored when false is returned; expiry
     * values change only on success.
     */
    fun setAuthInfo(authInfoData: JSONObject?, hasUserId: Boolean = true): Boolean {
        SALog.i(TAG, "setAuthInfo()")
        if (authInfoData == null) {
            SALog.i(TAG, "setAuthInfo() auth info is null")
            return false
        }
        return try {
            accessToken = authInfoData.getString(KEY_ACCESS_TOKEN)
            refreshToken = authInfoData.getString(KEY_REFRESH_TOKEN)
            accessTokenExpiresIn = authInfoData.getLong(KEY_ACCESS_TOKEN_EXPIRES_IN)
            refreshTokenExpiresIn = authInfoData.getLong(KEY_REFRESH_TOKEN_EXPIRES_IN)
            if (hasUserId) userId = authInfoData.getString(KEY_USER_ID)
            accessTokenExpired = false
            refreshTokenExpired = false
            // Runs last so that it reads the lifetimes just stored.
            updateTokenExpiryTime()
            true
        } catch (je: JSONException) {
            SALog.e(TAG, "setAuthInfo() JSONException: $je")
            false
        }
    }

    /**
     * Each read goes to prefs, so a setter's value is seen at once; a missing key or missing prefs
     * gives an empty string.
     */
    var userId: String
        get() = prefs?.getString(KEY_USER_ID, "") ?: ""
        set(id) {
            editor?.putString(KEY_USER_ID, id)?.apply()
        }

    var loginId: String
        get() = prefs?.getString(KEY_LOGIN_ID, "") ?: ""
        set(id) {
            editor?.putString(KEY_LOGIN_ID, id)?.apply()
        }

    var authCode: String
        get() = prefs?.getString(KEY_AUTHCODE, "") ?: ""
        set(code) {
            editor?.putString(KEY_AUTHCODE, code)?.apply()
        }

    var accessToken: String
        get() = prefs?.getString(KEY_ACCESS_TOKEN, "") ?: ""
        set(accessToken) {
            editor?.putString(KEY_ACCESS_TOKEN, accessToken)?.apply()
        }

    var refreshToken: String
        get() = prefs?.getString(KEY_REFRESH_TOKEN, "") ?: ""
        set(refreshToken) {
            editor?.putString(KEY_REFRESH_TOKEN, refreshToken)?.apply()
        }

    /**
     * If this is empty, isRefreshTokenValid reports the refresh token as invalid and erases it.
     */
    var apiServerUrl: String
        get() = prefs?.getString(KEY_API_SERVER_URL, "") ?: ""
        set(serverUrl) {
            SALog.i(TAG, "setAccessTokenUrl")
            editor?.putString(KEY_API_SERVER_URL, serverUrl)?.apply()
        }

    var authServerUrl: String
        get() = prefs?.getString(KEY_AUTH_SERVER_URL, "") ?: ""
        set(serverUrl) {
            editor?.putString(KEY_AUTH_SERVER_URL, serverUrl)?.apply()
        }

    var birthday: String
        get() = prefs?.getString(KEY_BIRTHDAY, "") ?: ""
        set(birthday) {
            editor?.putString(KEY_BIRTHDAY, birthday)?.apply()
        }

    var familyName: String
        get() = prefs?.getString(KEY_FAMILY_NAME, "") ?: ""
        set(familyName) {
            editor?.putString(KEY_FAMILY_NAME, familyName)?.apply()
        }

    var givenName: String
        get() = prefs?.getString(KEY_GIVEN_NAME, "") ?: ""
        set(givenName) {
            editor?.putString(KEY_GIVEN_NAME, givenName)?.apply()
        }

    var profilePicture: String
        get() = prefs?.getString(KEY_PROFILE_PICTURE, "") ?: ""
        set(profilePicture) {
            editor?.putString(KEY_PROFILE_PICTURE, profilePicture)?.apply()
        }

    var countryCode: String
        get() = prefs?.getString(KEY_COUNTRY_CODE, "") ?: ""
        set(countryCode) {
            editor?.putString(KEY_COUNTRY_CODE, countryCode)?.apply()
        }

}
