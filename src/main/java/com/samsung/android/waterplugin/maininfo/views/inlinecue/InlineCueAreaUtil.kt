/*
 * Builds eSIM tip texts from per-device eSIM preferences, the stored profile and the phone
 * operator name, and reads a device's connection state. initInlineCue runs when the main screen
 * starts. On the first launch after OOBE, with a device id and is_first_sync still set, it clears
 * and reseeds the tip card preferences in "tips_preference". On every call it records the
 * health-app install time, applies the phone-switching hide flag and sets the five BNR card flags
 * back to true.
 */
package com.samsung.android.waterplugin.maininfo.views.inlinecue

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.text.TextUtils
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.inlinecue.ICLog
import com.samsung.android.waterplugin.activity.inlinecue.util.CardPreferenceUtils
import com.samsung.android.waterplugin.esim.log.EsimLog
import com.samsung.android.waterplugin.esim.model.ProfileInfo
import com.samsung.android.waterplugin.esim.prefutil.EsimPrefUtils
import com.samsung.android.waterplugin.esim.utils.EsimUtil
import com.samsung.android.waterplugin.esim.utils.SimCardUtil
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.util.FmwJumpUtil
import com.samsung.android.waterplugin.utils.UIUtils

object InlineCueAreaUtil {
    private const val TAG = "InlineCueAreaUtil"
    fun esimDeactivatedCueContents(deviceId: String): String {
        val profileId: String?
        val prefName = EsimUtil.getSharedPreferenceFileName(deviceId, "pref_esim_inlinecue")
        // The profile id is read from a preference file whose name is derived from the device id,
        // so each watch has its own eSIM tip state.
        profileId = EsimPrefUtils.getString(prefName, "profile_id")

        var carrierName = ""

        val profileInfo: ProfileInfo? =  EsimUtil.getProfile(profileId, deviceId)
        // With no matching profile, carrierName stays empty, and the message is still formatted
        // with it.
        if (profileInfo != null) {
            carrierName = profileInfo.carrierName
            EsimLog.d(TAG, "setContents() : carrier : $carrierName")
        }
        return String.format(
            UIUtils.getString(R.string.esim_tips_deavtivated),
            carrierName
        )
    }

    fun esimNetworkNotAvailableActionText(deviceId: String): String {
        val prefName = EsimUtil.getSharedPreferenceFileName(deviceId, "pref_esim_inlinecue")
        val url = EsimPrefUtils.getString(prefName, "url")

        // The button label is returned only when no url is stored; a stored url yields an empty
        // label.
        if (TextUtils.isEmpty(url)) {
            return UIUtils.getString(R.string.network_not_available_tip_button)
        }
        return ""
    }

    fun esimNetworkNotAvailableContents(): String {
        // The carrier name comes from the phone's operator, not from the watch's eSIM profile.
        val carrier = SimCardUtil.getPhoneOperatorName()
        return String.format(
            UIUtils.getString(R.string.network_not_available_tips_content),
            carrier
        )
    }

    fun getConnectionState(deviceId: String): Boolean {
        // Asks CompanionServiceClient for the status of the given device id and returns its
        // isConnected value.
        return CompanionServiceClient.getInstance()
            .getConnectionStatus(deviceId)
            .isConnected
    }

    fun initInlineCue(activity: MainInfoActivity, deviceId: String?) {
        var isOOBE: Boolean

        val waterPluginClient: CompanionServiceClient = CompanionServiceClient.getInstance()

        val isFirstSync: Boolean =
            waterPluginClient.getPreferenceBooleanFromCe("is_first_sync", "is_first_sync")
        val preferences: SharedPreferences? = activity.getSharedPreferences(
            "tips_preference", Context.MODE_PRIVATE
        )

        val intent: Intent? = activity.intent
        // A launch without an intent is treated as not coming from OOBE.
        if (intent != null) {
            isOOBE = intent.getBooleanExtra("is_oobe", false)
        } else {
            isOOBE = false
        }

        // First launch right after OOBE: reset all tip card states
        if (isOOBE && deviceId != null && isFirstSync) {
            // This branch requires all three conditions: the is_oobe extra is set, the device id
            // is non-null, and is_first_sync is still true in the CE preferences.
            ICLog.i(TAG, "initInlineCue Called After OOBE")

            // The clear runs before saveOOBEFinishTime, so the new finish time is written after
            // the card preferences are wiped.
            CardPreferenceUtils.clearPreferences(activity, "")

            CardPreferenceUtils.saveOOBEFinishTime(activity)
            // Clearing is_first_sync means a later launch that also carries is_oobe skips this
            // reset.
            waterPluginClient.setPreferenceBooleanToCe(
                "is_first_sync",
                "is_first_sync",
                false
            )
            // The defaults are staged on one editor and committed by the single apply below. The
            // FOTA keys are prefixed with the device id, in the same form that updateFOTACard
            // writes.
            preferences?.let { sharedPreferences ->
                sharedPreferences.edit()?.let { editor ->
                    editor.putBoolean("kakao_talk_shown_before", false)
                    editor.putBoolean("talkback_card_can_show", true)
                    editor.putBoolean("tips_card_show", true)
                    editor.putBoolean("family_link_card_can_show", true)
                    editor.putBoolean("app_recommendation_tip_show", true)
                    editor.putBoolean("samsung_account_signed_out_tip_show", true)
                    editor.putBoolean("gear_fota_recommendation_tip_show", true)
                    editor.putBoolean("app_update_tip_show", true)
                    editor.putBoolean("contact_tips_show", true)
                    editor.putBoolean("support_fmm", true)
                    editor.putBoolean("goodnight_mode_card_show", true)
                    editor.putBoolean("goodnight_mode_card_not_now", false)
                    editor.putBoolean("samsung_health_tip_show", false)
                    editor.putBoolean("samsung_health_tip_not_now", false)
                    editor.putBoolean("samsung_health_monitor_tip_show", true)
                    editor.putBoolean("showCard", true)
                    editor.putBoolean("cmc_card_show", true)
                    editor.putBoolean("not_using_plugins_card_show", true)
                    editor.putBoolean("bixby_card_pref_key_hide", true)
                    editor.putStringSet("not_using_items_bt_list", setOf())
                    editor.putLong("not_using_card_last_closed_time", 0)
                    editor.putLong("shelth_not_installed_time", 0)
                    editor.putLong("initialTime", System.currentTimeMillis())
                    editor.putLong(
                        "bixby_card_pref_key_time",
                        System.currentTimeMillis()
                    )
                    editor.putBoolean("${deviceId}_fota_card_can_show", true)
                    editor.putBoolean("${deviceId}_fota_view_update_button_clicked", false)
                    editor.putLong("${deviceId}_fota_view_update_clicked_time", 0)

                    editor.apply()
                }
            }

            CardPreferenceUtils.setFlag(activity, true, 11)
            CardPreferenceUtils.setFlag(activity, false, 12)
            FmwJumpUtil.setSFLaunched(activity, deviceId, false)
        } else {
            // Outside the OOBE reset, a finish time is saved only when none was recorded yet,
            // which reads as 0L.
            if (CardPreferenceUtils.getOOBEFinishTime(activity) == 0L) {
                CardPreferenceUtils.saveOOBEFinishTime(activity)
            }
        }

        // The install time is updated unless the user chose not now for the health tip. It is also
        // updated when the preferences are null.
        if (preferences == null || !preferences.getBoolean("samsung_health_tip_not_now", false)) {
            CardPreferenceUtils.updateSHealthAppInstalledTime(activity)
        }

        // The phone_switching extra hides the general tips card for this launch.
        if (activity.getIntent().getBooleanExtra("phone_switching", false)) {
            preferences?.edit()?.putBoolean("tips_card_show", false)?.apply()
        }
        // Each BNR flag is written through its own editor and apply. onChangeBNRInlineCueState
        // sets any key it is given to false, and these writes set the five BNR keys back to true
        // on every call.
        preferences?.edit()
            ?.putBoolean("BNR_IN_LINE_CUE_TYPE_DOWNLOAD", true)
            ?.apply()
        preferences?.edit()
            ?.putBoolean("BNR_IN_LINE_CUE_TYPE_UPDATE", true)
            ?.apply()
        preferences?.edit()
            ?.putBoolean("BNR_IN_LINE_CUE_TYPE_GW_RESTORE", true)
            ?.apply()
        preferences?.edit()
            ?.putBoolean("BNR_IN_LINE_CUE_TYPE_FW_RESTORE", true)
            ?.apply()
        preferences?.edit()
            ?.putBoolean("BNR_IN_LINE_CUE_TYPE_SETUP_SS", true)
            ?.apply()
    }
}
