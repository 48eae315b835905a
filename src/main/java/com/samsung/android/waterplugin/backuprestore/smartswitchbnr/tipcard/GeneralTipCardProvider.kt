/*
 * Turns an SSBNRTipCardType into a TipCard of body text, two button labels and the type, all read
 * from string resources through the given Context. generateTipCard sends each supported type to
 * one builder. Every other type, including NONE and the FW_ types that FamilyWatchTipsTypeHandler
 * reports, yields null. Most builders are fixed lookups. The two backup-failure builders also read
 * day counts from CompanionServiceClient and localized times from BNRUtil, and several builders
 * switch text for US or China models. No state is kept beyond the Context, so each call rebuilds
 * the text.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.tipcard

import android.content.Context

import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants.SSBNRTipCardType
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil
import com.samsung.android.waterplugin.CompanionServiceClient

class GeneralTipCardProvider(val context: Context) : ITipCardProvider {

    /**
     * A null return marks a type this provider builds no card for.
     */
    override fun generateTipCard(type: SSBNRTipCardType): TipCard? {
        return when(type) {
            SSBNRTipCardType.DOWNLAOD -> getSSDownloadTipCard()
            SSBNRTipCardType.UPDATE_IN_PHONE -> getSSUpdateTipCard()
            SSBNRTipCardType.UPDATE_IN_WATCH -> getWatchSSUpdateTipCard()
            SSBNRTipCardType.DEEP_SLEEP -> getSSDeepSleepTipCard()
            SSBNRTipCardType.PERMISSION -> getSSPermissionTipCard()
            SSBNRTipCardType.RESTORE -> getSSRestoreTipCard()
            SSBNRTipCardType.INSUFFICIENT_STORAGE -> getInsufficientStorageTipCard()
            SSBNRTipCardType.BACKUP_FAILED -> getBackupFailedTipCard()
            SSBNRTipCardType.SAMSUNG_CLOUD_UPDATE -> getSCloudUpdateTipCard()
            SSBNRTipCardType.SCLOUD_STORAGE_PERMISSION -> getSCloudPermissionTipCard()
            SSBNRTipCardType.CLOUD_BACKUP_FAILED -> getCloudBackupFailedTipCard()
            else -> null
        }
    }

    /**
     * Body is a plural sentence on the days since the last cloud backup, followed by the condition
     * text formatted with BNRUtil's localized times for 1 and 5 and the number 30.
     */
    private fun getCloudBackupFailedTipCard(): TipCard {
        val totalDays = CompanionServiceClient.instance.getTotalDaysAfterLastCloudBackup()
        val startTime = BNRUtil.getLocalizedTime(context, 1)
        val endTime = BNRUtil.getLocalizedTime(context, 5)
        // totalDays is both the plural selector and the format argument; in English, 1 picks the
        // singular form and 3 the plural.
        var backupScreenTitle: String = context.resources.getQuantityString(R.plurals.cloud_backup_fail_desc,
            totalDays, totalDays) +
                String.format(context.getString(R.string.save_backup_to_cloud_condition_desc_text),
                    startTime,
                    endTime,
                    30)
        // The US check runs first, so a model reported as both US and China gets the US text and
        // no WLAN replacement.
        if(BNRUtil.isUSModel()) {
            // This plural is looked up with no format arguments, so totalDays only chooses the
            // form; the result replaces the default title entirely.
            val cloudFailedVzwTitle: String = context.resources.getQuantityString(R.plurals.cloud_backup_fail_desc_vzw,
                totalDays
            )

            val cloudFailedDescVzwTitle: String = String.format(context.getString(R.string.save_backup_to_cloud_condition_desc_text_vzw),
                    startTime,
                    endTime,
                    30)
            backupScreenTitle = cloudFailedVzwTitle + cloudFailedDescVzwTitle
        } else if(BNRUtil.isChinaModel()) {
            // Plain substring replace on the assembled localized text; it only changes strings
            // containing exactly Wi-Fi.
            backupScreenTitle = backupScreenTitle.replace("Wi-Fi", "WLAN")
        }
        return TipCard(backupScreenTitle, context.getString(R.string.not_now), context.getString(
            R.string.save_backup_to_cloud_now), SSBNRTipCardType.CLOUD_BACKUP_FAILED)
    }

    private fun getBackupFailedTipCard(): TipCard {
        // Same layout as the cloud card but counts days since the last phone backup and has no
        // regional variants.
        val totalDays = CompanionServiceClient.instance.getTotalDaysAfterLastPhoneBackup()
        val backupScreenTitle: String = context.resources.getQuantityString(R.plurals.phone_backup_fail_desc,
            totalDays, totalDays) +
                String.format(context.getString(R.string.watch_data_backup_conditions),
                    BNRUtil.getLocalizedTime(context, 1),
                    BNRUtil.getLocalizedTime(context, 5),
                    30)
        return TipCard(backupScreenTitle, context.getString(R.string.not_now), context.getString(R.string.backup_now),
            SSBNRTipCardType.BACKUP_FAILED)
    }

    private fun getSCloudPermissionTipCard(): TipCard {
        // Destructuring one Pair takes message and button text from the same region branch, so the
        // two always match.
        val (topText, buttonText) = if(BNRUtil.isUSModel()) {
            context.getString(R.string.tip_card_cloud_permission_msg_vzw) to context.getString(R.string.tip_card_cloud_permission_button_text_vzw)
        } else {
            context.getString(R.string.tip_card_cloud_permission_msg) to context.getString(R.string.tip_card_cloud_permission_button_text)
        }
        return TipCard(topText, context.getString(R.string.not_now), buttonText, SSBNRTipCardType.SCLOUD_STORAGE_PERMISSION)
    }

    private fun getSCloudUpdateTipCard(): TipCard {
        val isUSModel = BNRUtil.isUSModel()
        // Only the body varies by region; the button reuses the Smart Switch update label.
        return TipCard(if(isUSModel) context.getString(R.string.tip_card_update_cloud_app_vzw) else
            context.getString(R.string.tip_card_update_cloud_app), context.getString(R.string.not_now),
            context.getString(R.string.ss_card_view_action_button_text_update), SSBNRTipCardType.SAMSUNG_CLOUD_UPDATE)
    }

    private fun getInsufficientStorageTipCard(): TipCard {
        return TipCard(context.getString(R.string.tip_card_insufficient_storage), context.getString(R.string.not_now),
            context.getString(R.string.manage_storage_button_text), SSBNRTipCardType.INSUFFICIENT_STORAGE)
    }

    private fun getSSRestoreTipCard(): TipCard {
        // The one card whose first button is not not_now: it uses the replace-backup label
        // instead.
        return TipCard(context.getString(R.string.restore_your_watch_inline_cue_content_while_same_model_backup_exist),
            context.getString(R.string.replace_backup_button_text), context.getString(R.string.bottom_button_restore),
            SSBNRTipCardType.RESTORE)
    }

    private fun getSSPermissionTipCard(): TipCard {
        return TipCard(context.getString(R.string.ss_card_view_title_require_revoke_permission),
            context.getString(R.string.not_now),
            context.getString(R.string.ss_card_view_action_button_text_open_smart_switch_app),
            SSBNRTipCardType.PERMISSION)
    }

    private fun getSSDeepSleepTipCard(): TipCard {
        return TipCard(context.getString(R.string.ss_card_view_title_deep_sleep), context.getString(R.string.not_now),
            context.getString(R.string.bnr_ok), SSBNRTipCardType.DEEP_SLEEP)
    }

    private fun getSSDownloadTipCard(): TipCard {
        return TipCard(context.getString(R.string.ss_card_view_title_not_install_smart_switch_app), context.getString(R.string.not_now),
            context.getString(R.string.ss_card_view_action_button_text_download), SSBNRTipCardType.DOWNLAOD)
    }

    private fun getSSUpdateTipCard(): TipCard {
        return TipCard(context.getString(R.string.ss_card_view_title_require_smart_switch_update_for_phone), context.getString(R.string.not_now),
            context.getString(R.string.ss_card_view_action_button_text_update), SSBNRTipCardType.UPDATE_IN_PHONE)
    }

    /**
     * Shares its update button label with the phone and cloud update cards; only the title and
     * type differ.
     */
    private fun getWatchSSUpdateTipCard(): TipCard {
        return TipCard(context.getString(R.string.ss_card_view_title_require_smart_switch_update_for_watch), context.getString(R.string.not_now),
            context.getString(R.string.ss_card_view_action_button_text_update), SSBNRTipCardType.UPDATE_IN_WATCH)
    }

}
