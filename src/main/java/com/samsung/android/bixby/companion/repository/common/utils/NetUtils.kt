/*
 * Gathers network helpers with no state of their own. They decide whether full header logging is
 * allowed (an eng build or a "QA" user type) and pull a result code out of a JSON error body. They
 * also build JSON request bodies, cancel items that appear in both an add and a remove list, and
 * resolve MCC and country code through ordered fallbacks. printHeaderValues either logs every
 * header or hands each one to printHeaderWithProperLogLevel for filtering by user type.
 * Settings-backed values such as bixbyLanguage and serverFarmName are read again on every access.
 */
package com.samsung.android.bixby.companion.repository.common.utils

import android.os.Build
import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import com.google.gson.JsonParser
import com.samsung.android.bixby.companion.BixbyCompanionContext
import com.samsung.android.bixby.companion.di.Logger
import com.samsung.android.bixby.companion.di.SettingsDataDelegator
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

object NetUtils {
    private const val TAG = "NetUtils"

    @JvmStatic
    fun isEligibleAccountToTestAndDebug(userType: String?): Boolean {
        // TextUtils.equals accepts null, so a null userType counts as eligible only on an eng
        // build.
        return isEngBinary() || TextUtils.equals(userType, "QA")
    }

    private fun isEngBinary(): Boolean {
        return "eng" == Build.TYPE
    }

    @JvmStatic
    fun getErrorCode(json: String): String {
        return try {
            var jsonObject = JsonParser.parseString(json).asJsonObject
            // Result code may be nested in a "result" object
            if (jsonObject.has("result")) {
                jsonObject = jsonObject.getAsJsonObject("result")!!
            }
            jsonObject.get("resultCode").asString
        } catch (e: Exception) {
            val errorMessage = e.message
            // The timeout check looks at the message of any exception from the first attempt,
            // including JSON parse errors, not only network failures.
            if (errorMessage != null && errorMessage.contains("timeout")) {
                "timeout"
            } else {
                Logger.e(TAG, "Error Code parsing failed: " + e.message)
                try {
                    // This retry reads only the top-level resultCode, as a plain string value.
                    JsonParser.parseString(json).asJsonObject.get("resultCode").asString
                } catch (e1: Exception) {
                    Logger.e(TAG, "Second trial to parse also failed")
                    "UNKNOWN"
                }
            }
        }
    }

    @JvmStatic
    val bixbyLanguage: String
        get() = SettingsDataDelegator.getString("bixby_locale")

    @JvmStatic
    fun makeRequestBody(body: Any): RequestBody {
        Logger.d(TAG, "Body : $body")
        // body.toString() is sent unchanged under a JSON media type, so the caller must pass JSON
        // text or an object whose toString produces it.
        return RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(), body.toString()
        )
    }

    @JvmStatic
    @Synchronized
    fun <E> makeUpdateList(
        add: MutableList<E>,
        remove: MutableList<E>
    ) {
        // The loop walks a copy because add is modified inside it. For example, add [a,b,c] with
        // remove [b,d] leaves add [a,c] and remove [d]. Each match removes only one occurrence
        // from each list: add [a,a] with remove [a] leaves add [a].
        val duplicated = ArrayList(add)
        for (item in duplicated) {
            if (remove.contains(item)) {
                remove.remove(item)
                add.remove(item)
            }
        }
    }

    // Eng builds and QA accounts get every header; others get a filtered set.
    @JvmStatic
    fun printHeaderValues(
        httpHeader: Map<String, String>,
        configTag: String
    ) {
        Logger.i(TAG, "printHeaderValues()")
        // The user type is read once and reused for every header, so all lines in one call follow
        // the same rule.
        val userType: String = BixbyCompanionContext.getUserType()
        if (isEligibleAccountToTestAndDebug(userType)) {
            for ((key, value) in httpHeader) {
                Logger.i(configTag, "$key : $value")
            }
            return
        }

        // Log level and selection depend on the user type.
        for ((key, value) in httpHeader) {
            printHeaderWithProperLogLevel(key, value, userType, configTag)
        }
    }

    @VisibleForTesting
    fun printHeaderWithProperLogLevel(
        key: String,
        value: String,
        userType: String?,
        configTag: String
    ) {
        // "UT" users get every header logged: the three identifying keys at debug level, all
        // others at info. Any other ineligible user type gets only the listed keys at info, and
        // the rest are not logged at all.
        if (TextUtils.equals(userType, "UT")) {
            when (key) {
                "x-deviceid", "x-bixby-service-id", "x-ssp-userid" -> Logger.d(
                    configTag, "$key : $value"
                )
                else -> Logger.i(configTag, "$key : $value")
            }
        } else {
            when (key) {
                "x-bixby-version", "x-country-code", "x-request-track-id", "x-user-type", "x-is-bixby3", "x-bixby-language-code", "x-device-model-name" -> Logger.i(
                    configTag, "$key : $value"
                )
            }
        }
        // An empty value is reported at error level even when the key itself was filtered out
        // above.
        if (value.isEmpty()) Logger.e(configTag, "$key is empty!!")
    }

    @JvmStatic
    val mcc: String
        get() {
            // The first non-empty source wins, in this order: agreed MCC, then SIM MCC, then the
            // fallback. For example, agreed "" and SIM "450" give "450". The fallback is returned
            // even if it is empty.
            val agreedMcc = BixbyCompanionContext.getAgreedMcc()
            if (agreedMcc.isNotEmpty()) {
                return agreedMcc
            }
            val simMcc = BixbyCompanionContext.getSimMcc()
            if (simMcc.isNotEmpty()) {
                return simMcc
            }
            return BixbyCompanionContext.getFallbackMcc()
        }

    @JvmStatic
    val mccForMemberApi: String
        get() {
            // This uses the same order and sources as mcc, so both properties currently return the
            // same value.
            val agreedMcc = BixbyCompanionContext.getAgreedMcc()
            if (agreedMcc.isNotEmpty()) {
                return agreedMcc
            }
            val simMcc = BixbyCompanionContext.getSimMcc()
            if (simMcc.isNotEmpty()) {
                return simMcc
            }
            return BixbyCompanionContext.getFallbackMcc()
        }

    @JvmStatic
    @Synchronized
    fun getCountryCode(): String {
        // A null or empty value moves on to the next source. The system country code is returned
        // as-is, even when empty.
        var countryCode = BixbyUtil.getCountryCodeFromHiddenMenu()
        if (countryCode == null || countryCode.isEmpty()) {
            countryCode = BixbyCompanionContext.getAgreedCountryCode()
        }
        if (countryCode == null || countryCode.isEmpty()) {
            countryCode = BixbyCompanionContext.getSystemCountryCode()
        }
        return countryCode
    }

    /**
     * Synchronizing the getter serializes reads of this setting with the other synchronized
     * members on NetUtils.
     */
    @JvmStatic
    @get:Synchronized
    val serverFarmName: String
        get() = SettingsDataDelegator.getString("debug_server_pointing")
}
