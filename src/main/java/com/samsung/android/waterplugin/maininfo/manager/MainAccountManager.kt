/*
 * Keeps the account state of the device named by btAddress in step for the main info screen. It
 * loads the Samsung account profile into the settings data, and it checks whether the parent
 * Google account or the Samsung account has changed by comparing stored ids with current ones.
 * Stored ids live in the "main_pref_file_home_config" preferences, and some are keyed per device.
 * Reading an empty stored id writes a value back as a side effect. updatePrefSamsungAccountId
 * resets the baseline that isNeedToVerifySamsungAccount compares against.
 */
package com.samsung.android.waterplugin.maininfo.manager

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.samsung.android.companionapps.samsungaccount.service.SaMainController
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.constant.ISO2CountryCodes
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.waterplugin.maininfo.util.MainPrefUtils
import com.samsung.android.waterplugin.samsungaccount.utils.NameUriPair
import com.samsung.android.waterplugin.samsungaccount.utils.SamsungAccountUtils2
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.settings.manager.SettingsListData
import com.samsung.android.waterplugin.utils.UIUtils

/**
 * SUMMARY:
 * - Manage account process in MainInfoActivity.
 */
object MainAccountManager {
    private val TAG = "MainAccountManager"

    /**
     * The profile arrives later through the callback, bound to the activity's lifecycleScope, and
     * replaces the settings list entry that onSamsungAccountResult also writes.
     */
    fun initSamsungAccount(activity: MainInfoActivity, btAddress: String) {
        SamsungAccountUtils2.requestSamsungAccountProfile(
            activity, btAddress, activity.lifecycleScope
        ) { data: NameUriPair ->
            SettingsDataManager.putDataItem(SettingsListData.SAMSUNG_ACCOUNT_PROFILE, data)
        }
    }

    /** A profile read for the settings list is kept as its account data. */
    fun onSamsungAccountResult(data: NameUriPair) {
        SettingsDataManager.putDataItem(SettingsListData.SAMSUNG_ACCOUNT_PROFILE, data)
    }

    /**
     * Returns false only when some account of accountType on the device has the stored parent
     * name. For any other type string prefAccount stays "", so a change is reported unless an
     * account name equals "".
     */
    fun isChangedParentAccount(activity: Activity, btAddress: String, accountType: String): Boolean {
        var prefAccount: String? = ""
        when (accountType) {
            "com.google" -> {
                prefAccount = getPrefParentGoogleAccount(activity, btAddress)
            }
            "com.osp.app.signin" -> {
                prefAccount = SaMainController.getParentAccountId(activity, btAddress)
            }
        }
        HomeLog.d(TAG, "isChangedParentAccount :: type > " + accountType + ", prefAccount > " + prefAccount + " ")
        // A null array or one with no matching name falls through to true, so "no account" counts
        // as changed.
        val accountArray = UIUtils.getAccountArray(activity, accountType)
        if (accountArray != null) {
            for (account in accountArray) {
                HomeLog.d(TAG, "type :: " + account?.type + " , currentAccount :: " + account?.name)
                if (account?.name.equals(prefAccount)) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Reads the parent Google account stored for the device; when empty, asks the companion
     * service and falls back to the device-independent key, then stores the result for the device.
     */
    private fun getPrefParentGoogleAccount(activity: Activity, btAddress: String): String? {
        // The per-device key comes from btAddress, so each device keeps its own parent account id.
        val key: String =
            MainPrefUtils.privatePreferenceKeyName(btAddress, "parent_ga_id")
        val storedId = activity.getSharedPreferences("main_pref_file_home_config", Context.MODE_PRIVATE)
            .getString(key, "")
        HomeLog.d(MainPrefUtils.TAG, "getPreferenceString() - key : $key, value : $storedId")
        var accountId: String? = storedId as String
        // Lookup order is the per-device key, then the companion service, then the
        // device-independent "parent_ga_id" key. A missing service gives null here and so reaches
        // the fallback.
        if (TextUtils.isEmpty(accountId)) {
            val iCompanionServiceInterface =
                CompanionServiceClient.instance.companionService
            accountId = iCompanionServiceInterface?.parentGoogleAccount
            HomeLog.i(CompanionServiceClient.TAG, "getParentGoogleAccount() : $accountId")
            if (TextUtils.isEmpty(accountId)) {
                val fallbackId = activity.getSharedPreferences("main_pref_file_home_config", Context.MODE_PRIVATE)
                    .getString("parent_ga_id", "")
                HomeLog.d(MainPrefUtils.TAG, "getPreferenceString() - key : parent_ga_id, value : $fallbackId")
                accountId = fallbackId as String
            }
            // Whatever was found is written under the per-device key, so later calls stop at the
            // first read and skip the service.
            val deviceKey = MainPrefUtils.privatePreferenceKeyName(btAddress, "parent_ga_id")
            // A null result is stored as "", which leaves the key empty, so the next call repeats
            // the whole lookup.
            val value = accountId ?: ""
            HomeLog.d(
                MainPrefUtils.TAG,
                "setPreferenceInt prefFileName = main_pref_file_home_config, key = $deviceKey, value=$value"
            )
            activity.getSharedPreferences("main_pref_file_home_config", Context.MODE_PRIVATE)
                .edit()
                .putString(deviceKey, value)
                .apply()
        }
        return accountId
    }

    /**
     * Only a country code equal to the Korea or USA value, ignoring case, leads to a comparison.
     * Every other country returns false without reading or writing preferences.
     */
    fun isNeedToVerifySamsungAccount(context: Context, deviceId: String): Boolean {
        val countryIso = SharedCommonUtils.getDeviceCountryCode(context)
        val isKorea = ISO2CountryCodes.KOREA.value.equals(countryIso, ignoreCase = true)
        val isUsa = ISO2CountryCodes.USA.value.equals(countryIso, ignoreCase = true)
        HomeLog.d(
            TAG, "[isCountryCodeKorea] countryCode: [" + countryIso
                    + "]"
        )
        return if (isKorea || isUsa) {
            isChangedSamsungAccount(context, deviceId)
        } else {
            false
        }
    }

    /**
     * Example: stored "a" and current "b" give true. With nothing stored, the current id is saved
     * and returned, so the ids match and the result is false. An empty current id returns false
     * before any preference access.
     */
    private fun isChangedSamsungAccount(context: Context, deviceId: String): Boolean {
        val accountId =
            SamsungAccountUtils2.getSamsungAccountId(context, deviceId)
        if (accountId.isEmpty()) {
            return false
        }
        val prefId =
            getPrefSamsungAccountLoginId(context, accountId)
        if (prefId != null) {
            HomeLog.i(
                TAG, "isChangedSamsungAccount() > prefId : " + prefId
                        + " , currentId : " + accountId
            )
            if (accountId != prefId) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the stored Samsung account login id; when none is stored, stores and returns [id].
     */
    private fun getPrefSamsungAccountLoginId(context: Context, id: String?): String? {
        // A blank stored value counts as absent. The first call therefore records id, and the
        // first check after that can never report a change.
        val storedId = context.getSharedPreferences("main_pref_file_home_config", Context.MODE_PRIVATE)
            .getString("tnc_sa_id", "")
        HomeLog.d(MainPrefUtils.TAG, "getPreferenceString() - key : tnc_sa_id, value : $storedId")
        val ret = (storedId as String).takeIf { it.isNotBlank() }
        if (ret == null) {
            HomeLog.d(
                MainPrefUtils.TAG,
                "setPreferenceInt prefFileName = main_pref_file_home_config, key = tnc_sa_id, value=$id"
            )
            context.getSharedPreferences("main_pref_file_home_config", Context.MODE_PRIVATE)
                .edit()
                .putString("tnc_sa_id", id)
                .apply()
            return id
        }
        return ret
    }

    /**
     * Overwrites "tnc_sa_id" unconditionally with the current id, even an empty one. This makes
     * the current account the new baseline, so isChangedSamsungAccount returns false until the
     * account changes again.
     */
    fun updatePrefSamsungAccountId(activity: MainInfoActivity, btAddress: String) {
        val accountId = SamsungAccountUtils2.getSamsungAccountId(activity, btAddress)
        HomeLog.d(
            MainPrefUtils.TAG,
            "setPreferenceInt prefFileName = main_pref_file_home_config, key = tnc_sa_id, value=$accountId"
        )
        activity.getSharedPreferences("main_pref_file_home_config", Context.MODE_PRIVATE)
            .edit()
            .putString("tnc_sa_id", accountId)
            .apply()
    }
}
