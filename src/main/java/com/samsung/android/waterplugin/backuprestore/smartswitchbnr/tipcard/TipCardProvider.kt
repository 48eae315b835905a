/*
 * Decides whether a backup and restore tip card of a given type may be shown, builds it, and
 * records each showing. For each card type it keeps a showing count and a last-shown timestamp in
 * the private preference file "bnr_common_shared_preference". isNeedToShowTipCard reads both
 * values to apply a waiting period. generateTipCard checks that period, which the test modes can
 * bypass, then finds a device id and hands the card to the family watch or the general provider.
 * updateCardShowingPrefValue is the only method here that writes these values, so until it runs
 * for a type the count stays 0 and that card passes the check every time.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.tipcard

import _COROUTINE.ContextHelper
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants.SSBNRTipCardType
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.utils.HostManagerUtils
import java.util.concurrent.TimeUnit

class TipCardProvider(val context: Context) {
    private val TAG = " [BackupRestore] [TipCardProvider]"
    /**
     * Returns the stored showing count for the type. It returns 0 when the preference context is
     * unavailable, when the type is null, or when the type is not in the list below.
     */
    private fun getTipCardOccurrenceCount(cardViewType: SSBNRTipCardType?): Int {
        var occurrenceCount = 0
        val sharedPreferences: SharedPreferences? = ContextHelper.getPreferenceContext(this.context)?.getSharedPreferences("bnr_common_shared_preference", Context.MODE_PRIVATE)
        if (sharedPreferences != null) {
            when (cardViewType) {
                // Each type reads its own key. The keys must match those written in
                // updateCardShowingPrefValue exactly, or the count reads 0 and the card is treated
                // as never shown.
                SSBNRTipCardType.DOWNLAOD -> occurrenceCount = sharedPreferences.getInt("occurrence_count_for_not_install_ss_app", 0)
                SSBNRTipCardType.PERMISSION -> occurrenceCount = sharedPreferences.getInt("occurrence_count_for_revoke_permission", 0)
                SSBNRTipCardType.UPDATE_IN_PHONE -> occurrenceCount = sharedPreferences.getInt("occurrence_count_for_update_ss_app_for_phone", 0)
                SSBNRTipCardType.DEEP_SLEEP -> occurrenceCount = sharedPreferences.getInt("occurrence_count_for_ss_deep_sleep", 0)
                SSBNRTipCardType.INSUFFICIENT_STORAGE -> occurrenceCount = sharedPreferences.getInt("occurrence_count_for_insufficient_storage", 0)
                SSBNRTipCardType.SAMSUNG_CLOUD_UPDATE -> occurrenceCount = sharedPreferences.getInt("occurrence_count_for_s_cloud_update", 0)
                SSBNRTipCardType.SCLOUD_STORAGE_PERMISSION -> occurrenceCount = sharedPreferences.getInt("occurrence_count_for_scloud_permission", 0)
                SSBNRTipCardType.BACKUP_FAILED -> occurrenceCount = sharedPreferences.getInt("occurrence_count_for_ss_backup_failed", 0)
                SSBNRTipCardType.CLOUD_BACKUP_FAILED -> {
                    occurrenceCount = sharedPreferences.getInt("occurrence_count_for_cloud_backup_failed", 0)
                }
                SSBNRTipCardType.FW_INSUFFICIENT_STORAGE -> occurrenceCount = sharedPreferences.getInt("occurrence_count_for_fw_insufficient_storage", 0)
                SSBNRTipCardType.FW_AUTO_BACKUP -> occurrenceCount = sharedPreferences.getInt("occurrence_count_for_fw_auto_backup", 0)
                SSBNRTipCardType.FW_BACKUP_FAILED -> occurrenceCount = sharedPreferences.getInt("occurrence_count_for_fw_backup_failed", 0)
                else -> {
                    Log.i(TAG, "cardViewType = $cardViewType")
                }
            }
        }
        Log.i(TAG, "getTipCardOccurrenceCount(): cardViewType = $cardViewType, occurrence count = $occurrenceCount")
        return occurrenceCount
    }

    /**
     * Returns the last-shown time in epoch milliseconds for the type, using the same rules as the
     * count lookup. A missing preference context, key or type gives 0.
     */
    private fun getTipCardOccurrenceTimeStamp(cardViewType: SSBNRTipCardType?): Long {
        val sharedPreferences: SharedPreferences? = ContextHelper.getPreferenceContext(this.context)?.getSharedPreferences("bnr_common_shared_preference", Context.MODE_PRIVATE)
        var recordedOccurrenceTime: Long = 0
        if (sharedPreferences != null) {
            when (cardViewType) {
                // These keys must also match the timestamp keys written in
                // updateCardShowingPrefValue.
                SSBNRTipCardType.DOWNLAOD -> recordedOccurrenceTime = sharedPreferences.getLong("time_stamp_for_not_install_ss_app", 0)
                SSBNRTipCardType.PERMISSION -> recordedOccurrenceTime = sharedPreferences.getLong("time_stamp_for_revoke_permission", 0)
                SSBNRTipCardType.UPDATE_IN_PHONE -> recordedOccurrenceTime = sharedPreferences.getLong("time_stamp_for_update_ss_app_for_phone", 0)
                SSBNRTipCardType.DEEP_SLEEP -> recordedOccurrenceTime = sharedPreferences.getLong("time_stamp_for_ss_deep_sleep", 0)
                SSBNRTipCardType.INSUFFICIENT_STORAGE -> recordedOccurrenceTime = sharedPreferences.getLong("time_stamp_for_insufficient_storage", 0)
                SSBNRTipCardType.SAMSUNG_CLOUD_UPDATE -> recordedOccurrenceTime = sharedPreferences.getLong("time_stamp_for_s_cloud_update", 0)
                SSBNRTipCardType.SCLOUD_STORAGE_PERMISSION -> recordedOccurrenceTime = sharedPreferences.getLong("time_stamp_for_scloud_permission", 0)
                SSBNRTipCardType.BACKUP_FAILED -> {
                    recordedOccurrenceTime = sharedPreferences.getLong("time_stamp_for_ss_backup_failed", 0)
                }
                SSBNRTipCardType.CLOUD_BACKUP_FAILED -> {
                    recordedOccurrenceTime = sharedPreferences.getLong("time_stamp_for_cloud_backup_failed", 0)
                }
                SSBNRTipCardType.FW_INSUFFICIENT_STORAGE -> {
                    recordedOccurrenceTime = sharedPreferences.getLong("time_stamp_for_fw_insufficient_storage", 0)
                }
                SSBNRTipCardType.FW_AUTO_BACKUP -> {
                    recordedOccurrenceTime = sharedPreferences.getLong("time_stamp_for_fw_auto_backup", 0)
                }
                SSBNRTipCardType.FW_BACKUP_FAILED -> {
                    recordedOccurrenceTime = sharedPreferences.getLong("time_stamp_for_fw_backup_failed", 0)
                }
                else -> {
                    Log.i(TAG, "cardViewType = $cardViewType")
                }
            }
        }
        Log.i(TAG, "getTipCardOccurrenceTimeStamp(): cardViewType = $cardViewType, occurrence timestamp = $recordedOccurrenceTime")
        return recordedOccurrenceTime
    }

    // A card shown once waits 14 days before it is shown again; after that it waits 30 days.
    private fun isNeedToShowTipCard(cardViewType: SSBNRTipCardType): Boolean {
        var isNeedToShow = true
        val occurrenceCount = getTipCardOccurrenceCount(cardViewType)
        // A count of 0 means the card was never recorded as shown, so it is shown without reading
        // the timestamp.
        if (occurrenceCount != 0) {
            val recordedOccurrenceTime = getTipCardOccurrenceTimeStamp(cardViewType)
            val currentTimeMillis = System.currentTimeMillis()
            // The conversion to days truncates. For example, 13 days and 23 hours gives 13, which
            // is below 14, so the card stays hidden. If the clock has moved back past the stored
            // time, the difference is negative, which is also below the limit and keeps the card
            // hidden.
            val diff = TimeUnit.DAYS.convert(currentTimeMillis - recordedOccurrenceTime, TimeUnit.MILLISECONDS)
            // For example, a count of 3 with the last showing 20 days ago gives 20 < 30, so the
            // method returns false. The same 20 days with a count of 1 gives 20 >= 14, so it
            // returns true.
            val diffDay = if (occurrenceCount == 1) 14 else 30
            if (diff < diffDay) {
                isNeedToShow = false
            }
        }
        return isNeedToShow
    }

    /**
     * Delivers the built card through the callback, synchronously on the calling thread. It
     * returns without calling the callback when the waiting period applies and no test mode is on,
     * or when no device id is found. Showing a card here does not record it; the caller has to
     * call updateCardShowingPrefValue for that.
     */
    fun generateTipCard(cardViewType: SSBNRTipCardType, cardItem: (Any?) -> Unit) {
        if (!isNeedToShowTipCard(cardViewType)) {
            // Either test mode lets a card through even while its waiting period is still running.
            if (!BNRUtil.isTestModeEnabledForSS() && !BNRUtil.isTestModeEnabledForSC()) {
                return
            }
        }
        // The connected wearable's id is preferred, and the plugin's device id is the fallback.
        var device = HostManagerUtils.getConnectedWearableDeviceID(context)
        if (TextUtils.isEmpty(device)) {
            device = HostManagerUtils.getPluginDeviceId(context)
        }
        // TextUtils.isEmpty is true for null as well as for "", so past this check device is
        // non-null and the !! below cannot throw.
        if (TextUtils.isEmpty(device)) {
            return
        }
        val kidsMode = CompanionServiceClient.instance.isSetupWizardKidsMode(device!!)
        // Only an exact true selects the family watch provider; any other result goes to the
        // general provider.
        if (kidsMode == true) {
            // The callback receives whatever the chosen provider returns for this type, which the
            // callback's Any? parameter allows to be null.
            cardItem.invoke(FamilyWatchTipCardProvider(context).generateTipCard(cardViewType))
        } else {
            cardItem.invoke(GeneralTipCardProvider(context).generateTipCard(cardViewType))
        }
    }

    /**
     * Adds one to the type's showing count and stamps the current time. This moves the card from
     * no wait (count 0) to a 14-day wait (count 1), and from then on to a 30-day wait. If the
     * preference context is unavailable, nothing is written.
     */
    fun updateCardShowingPrefValue(cardViewType: SSBNRTipCardType) {
        Log.i(TAG, "updateCardShowingPrefValue(): cardViewType = $cardViewType")
        val sharedPreferences: SharedPreferences? = ContextHelper.getPreferenceContext(this.context)?.getSharedPreferences("bnr_common_shared_preference", Context.MODE_PRIVATE)
        // The time is taken once, before the type is matched, so whichever branch runs stores this
        // same value.
        val currentTime = System.currentTimeMillis()
        if (sharedPreferences != null) {
            val editor: SharedPreferences.Editor? = sharedPreferences.edit()
            when (cardViewType) {
                SSBNRTipCardType.DOWNLAOD -> {
                    // The new count is the stored count plus one, read through
                    // getTipCardOccurrenceCount. Writing the count and the timestamp together
                    // keeps the pair consistent for isNeedToShowTipCard.
                    editor?.putInt("occurrence_count_for_not_install_ss_app", getTipCardOccurrenceCount(cardViewType) + 1)
                    editor?.putLong("time_stamp_for_not_install_ss_app", currentTime)
                }
                SSBNRTipCardType.PERMISSION -> {
                    editor?.putInt("occurrence_count_for_revoke_permission", getTipCardOccurrenceCount(cardViewType) + 1)
                    editor?.putLong("time_stamp_for_revoke_permission", currentTime)
                }
                SSBNRTipCardType.UPDATE_IN_PHONE -> {
                    editor?.putInt("occurrence_count_for_update_ss_app_for_phone", getTipCardOccurrenceCount(cardViewType) + 1)
                    editor?.putLong("time_stamp_for_update_ss_app_for_phone", currentTime)
                }
                SSBNRTipCardType.DEEP_SLEEP -> {
                    editor?.putInt("occurrence_count_for_ss_deep_sleep", getTipCardOccurrenceCount(cardViewType) + 1)
                    editor?.putLong("time_stamp_for_ss_deep_sleep", currentTime)
                }
                SSBNRTipCardType.INSUFFICIENT_STORAGE -> {
                    editor?.putInt("occurrence_count_for_insufficient_storage", getTipCardOccurrenceCount(cardViewType) + 1)
                    editor?.putLong("time_stamp_for_insufficient_storage", currentTime)
                }
                SSBNRTipCardType.SAMSUNG_CLOUD_UPDATE -> {
                    editor?.putInt("occurrence_count_for_s_cloud_update", getTipCardOccurrenceCount(cardViewType) + 1)
                    editor?.putLong("time_stamp_for_s_cloud_update", currentTime)
                }
                SSBNRTipCardType.SCLOUD_STORAGE_PERMISSION -> {
                    editor?.putInt("occurrence_count_for_scloud_permission", getTipCardOccurrenceCount(cardViewType) + 1)
                    editor?.putLong("time_stamp_for_scloud_permission", currentTime)
                }
                SSBNRTipCardType.BACKUP_FAILED -> {
                    editor?.putInt("occurrence_count_for_ss_backup_failed", getTipCardOccurrenceCount(cardViewType) + 1)
                    editor?.putLong("time_stamp_for_ss_backup_failed", currentTime)
                }
                SSBNRTipCardType.CLOUD_BACKUP_FAILED -> {
                    editor?.putInt("occurrence_count_for_cloud_backup_failed", getTipCardOccurrenceCount(cardViewType) + 1)
                    editor?.putLong("time_stamp_for_cloud_backup_failed", currentTime)
                }
                SSBNRTipCardType.FW_INSUFFICIENT_STORAGE -> {
                    editor?.putInt("occurrence_count_for_fw_insufficient_storage", getTipCardOccurrenceCount(cardViewType) + 1)
                    editor?.putLong("time_stamp_for_fw_insufficient_storage", currentTime)
                }
                SSBNRTipCardType.FW_AUTO_BACKUP -> {
                    editor?.putInt("occurrence_count_for_fw_auto_backup", getTipCardOccurrenceCount(cardViewType) + 1)
                    editor?.putLong("time_stamp_for_fw_auto_backup", currentTime)
                }
                SSBNRTipCardType.FW_BACKUP_FAILED -> {
                    editor?.putInt("occurrence_count_for_fw_backup_failed", getTipCardOccurrenceCount(cardViewType) + 1)
                    editor?.putLong("time_stamp_for_fw_backup_failed", currentTime)
                }
                else -> {
                    // An unlisted type writes no keys, so its count stays 0 and the card keeps
                    // passing the check.
                    Log.i(TAG, "cardViewType = $cardViewType")
                }
            }
            // apply commits the edits to memory immediately and writes them to disk in the
            // background, so a later read in the same process already sees the new count and time.
            editor?.apply()
        }
    }
}
