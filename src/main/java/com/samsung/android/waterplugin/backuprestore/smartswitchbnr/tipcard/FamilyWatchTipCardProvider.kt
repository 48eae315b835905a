/*
 * Builds the tip cards shown for a kids-mode watch. generateTipCard maps a tip card type to one
 * private builder. Each builder reads its texts from the context's string resources and tags the
 * card with that same type. Strings are read on every call, so cards follow the context's current
 * resources. US models get different texts for the SCloud update, SCloud permission and
 * backup-failed cards, chosen through BNRUtil.isUSModel.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.tipcard

import android.content.Context
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil

/**
 * Holds no state besides the context, so one instance can build any number of cards.
 */
class FamilyWatchTipCardProvider (val context: Context) : ITipCardProvider {
    private fun getSSPermissionTipCard(): TipCard {
        val description = context.getString(R.string.kids_tip_card_ss_app_permission)
        // Most cards pair their action with the shared not-now text as the dismiss choice.
        val cancel = context.getString(R.string.not_now)
        val okay = context.getString(R.string.ss_card_view_action_button_text_open_smart_switch_app)
        return TipCard(description, cancel, okay, BnRConstants.SSBNRTipCardType.PERMISSION)
    }

    private fun getSCloudUpdateTipCard(): TipCard {
        // Only the description changes on US models; the buttons stay the same.
        val description =
            context.getString(
                if (BNRUtil.isUSModel()) R.string.kids_tip_card_s_cloud_update_vzw else R.string.kids_tip_card_s_cloud_update
            )
        val cancel = context.getString(R.string.not_now)
        val okay = context.getString(R.string.ss_card_view_action_button_text_update)
        return TipCard(description, cancel, okay, BnRConstants.SSBNRTipCardType.SAMSUNG_CLOUD_UPDATE)
    }

    private fun getSCloudPermissionTipCard(): TipCard {
        val description: String
        val okay: String
        // Here both the message and the action button text switch on US models.
        if (BNRUtil.isUSModel()) {
            description = context.getString(R.string.fw_scloud_permission_tip_card_msg_vzw)
            okay = context.getString(R.string.tip_card_cloud_permission_button_text_vzw)
        } else {
            description = context.getString(R.string.fw_scloud_permission_tip_card_msg)
            okay = context.getString(R.string.tip_card_cloud_permission_button_text)
        }
        val cancel = context.getString(R.string.not_now)
        return TipCard(description, cancel, okay, BnRConstants.SSBNRTipCardType.SCLOUD_STORAGE_PERMISSION)
    }

    private fun getSSDownloadTipCard(): TipCard {
        val description = context.getString(R.string.kids_tip_card_download_ss_app)
        val cancel = context.getString(R.string.not_now)
        val okay = context.getString(R.string.ss_card_view_action_button_text_download)
        return TipCard(description, cancel, okay, BnRConstants.SSBNRTipCardType.DOWNLAOD)
    }

    private fun getSSUpdateTipCard(): TipCard {
        val description = context.getString(R.string.kids_tip_card_update_ss_app)
        val cancel = context.getString(R.string.not_now)
        val okay = context.getString(R.string.ss_card_view_action_button_text_update)
        return TipCard(description, cancel, okay, BnRConstants.SSBNRTipCardType.UPDATE_IN_PHONE)
    }

    private fun getWatchSSUpdateTipCard(): TipCard {
        // Uses the same button as the phone update card; only the description and the type differ.
        val description = context.getString(R.string.kids_tip_card_update_watch_ss_app)
        val cancel = context.getString(R.string.not_now)
        val okay = context.getString(R.string.ss_card_view_action_button_text_update)
        return TipCard(description, cancel, okay, BnRConstants.SSBNRTipCardType.UPDATE_IN_WATCH)
    }

    private fun getSSRestoreTipCard(): TipCard {
        val description = context.getString(R.string.kids_tip_card_replace_or_restore)
        // Instead of not-now, the second text offers replacing the backup and the third offers
        // restoring it, so both choices are actions.
        val cancel = context.getString(R.string.replace_backup_button_text)
        val okay = context.getString(R.string.bottom_button_restore)
        return TipCard(description, cancel, okay, BnRConstants.SSBNRTipCardType.RESTORE)
    }

    private fun getAutoBackupTipCard(): TipCard {
        val description = context.getString(R.string.kids_tip_card_auto_backup)
        val cancel = context.getString(R.string.not_now)
        val okay = context.getString(R.string.turn_on_button_text)
        return TipCard(description, cancel, okay, BnRConstants.SSBNRTipCardType.FW_AUTO_BACKUP)
    }

    private fun getBackupFailedTipCard(): TipCard {
        // 90 is formatted into the description. It is the same number WatchBatteryInfoChecker
        // compares the watch level against.
        val batteryLevel = 90
        val description =
            if (BNRUtil.isUSModel())
                // String.format without a Locale uses the default locale when filling the
                // placeholder.
                String.format(context.getString(R.string.fw_auto_backup_desc_text_vzw), batteryLevel)
            else
                String.format(context.getString(R.string.fw_auto_backup_desc_text), batteryLevel)

        val okay = context.getString(R.string.bnr_ok)
        return TipCard(description, okay, "", BnRConstants.SSBNRTipCardType.FW_BACKUP_FAILED)
    }

    private fun getInsufficientStorageTipCard(): TipCard {
        val description = context.getString(R.string.kids_tip_card_free_up_space)
        val cancel = context.getString(R.string.not_now)
        // The action text points to storage management, matching the FW_INSUFFICIENT_STORAGE type.
        val okay = context.getString(R.string.manage_storage_button_text)
        return TipCard(description, cancel, okay, BnRConstants.SSBNRTipCardType.FW_INSUFFICIENT_STORAGE)
    }

    override fun generateTipCard(type: BnRConstants.SSBNRTipCardType) : TipCard? {
        // Starts as null, so types without a builder return null.
        var tipCard: TipCard? = null
        // Ten types map one-to-one to the ten builders; for example, FW_BACKUP_FAILED builds the
        // card with the formatted 90. Any type not listed falls to the else branch and yields
        // null, so callers must handle a missing card.
        when (type) {
            BnRConstants.SSBNRTipCardType.FW_AUTO_BACKUP -> tipCard = getAutoBackupTipCard()
            BnRConstants.SSBNRTipCardType.FW_BACKUP_FAILED -> tipCard = getBackupFailedTipCard()
            BnRConstants.SSBNRTipCardType.SCLOUD_STORAGE_PERMISSION -> tipCard = getSCloudPermissionTipCard()
            BnRConstants.SSBNRTipCardType.DOWNLAOD -> tipCard = getSSDownloadTipCard()
            BnRConstants.SSBNRTipCardType.FW_INSUFFICIENT_STORAGE -> tipCard = getInsufficientStorageTipCard()
            BnRConstants.SSBNRTipCardType.PERMISSION -> tipCard = getSSPermissionTipCard()
            BnRConstants.SSBNRTipCardType.SAMSUNG_CLOUD_UPDATE -> tipCard = getSCloudUpdateTipCard()
            BnRConstants.SSBNRTipCardType.UPDATE_IN_PHONE -> tipCard = getSSUpdateTipCard()
            BnRConstants.SSBNRTipCardType.UPDATE_IN_WATCH -> tipCard = getWatchSSUpdateTipCard()
            BnRConstants.SSBNRTipCardType.RESTORE -> tipCard = getSSRestoreTipCard()
            else -> {}
        }
        return tipCard
    }
}
