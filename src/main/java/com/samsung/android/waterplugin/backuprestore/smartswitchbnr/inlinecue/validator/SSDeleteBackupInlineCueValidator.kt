/*
 * Decides whether the delete-backup cue card should be shown for the watch with this deviceId, and
 * hands the answer to isValid's callback. isRequiredDeleteInlineCueCard first runs its own
 * kids-mode and phone-app checks. It then calls isRequiredRestoreCueCard, which repeats some of
 * those queries, so when they pass the same values are read twice per call. Each value is read
 * from CompanionServiceClient.instance and passed, with TAG, to zt.y.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.inlinecue.validator

import android.os.RemoteException
import com.google.android.gms.internal.wear_companion.zt
import com.samsung.android.waterplugin.CompanionServiceClient

class SSDeleteBackupInlineCueValidator(
    private val deviceId: String,
) : IBNRInlineCueValidator {

    private val TAG = " [BackupRestore] [SSDeleteBackupInlineCueValidator]"

    /**
     * onResult is invoked once, synchronously, with the outcome of isRequiredDeleteInlineCueCard.
     */
    override fun isValid(onResult: (Boolean) -> Unit) {
        onResult(isRequiredDeleteInlineCueCard())
    }

    private fun getReplaceBackupStatus(): Boolean = CompanionServiceClient.instance.isSsBackupAllowed().also {
        zt.y("getReplaceBackupStatus - ", TAG, it)
    }

    private fun getSSBackupStatus(): Boolean =
        (CompanionServiceClient.instance.companionService?.run {
            try {
                return@run ssBackupStatus
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            return@run false
        } ?: false).also {
            zt.y("getSSBackupStatus - ", TAG, it)
        }

    private fun isKidsWatch(): Boolean =
        (CompanionServiceClient.instance.isSetupWizardKidsMode(deviceId) ?: false).also {
            zt.y("isKidsWatch - ", TAG, it)
        }

    /**
     * Example: not kids mode, app installed and updated, restore conditions unmet, and
     * delete_backup_card_show false. The result is then exactly isBackupOutDated, so an outdated
     * backup gives true.
     */
    private fun isRequiredDeleteInlineCueCard(): Boolean {
        if (isKidsWatch()) return false
        if (!isSmartSwitchAppInstalledOnPhone()) return false
        if (!isSmartSwitchAppUpdated()) return false
        // The delete card is never offered while this restore condition holds, so the two cards
        // are never shown together.
        if (isRequiredRestoreCueCard()) return false
        if (isShowedDeleteBackupCueCard()) return false

        return isBackupOutDated()
    }

    /**
     * This version requires isSsBackupAllowed to be true, and it does not look at same-model
     * backups or isSetupAsNewWatch. Example: ssBackupStatus true, isSsBackupAllowed true and
     * ss_restore_card_show false gives true, which suppresses the delete card.
     */
    private fun isRequiredRestoreCueCard(): Boolean {
        if (isKidsWatch()) return false
        if (!isSmartSwitchAppInstalledOnPhone()) return false
        if (!isSmartSwitchAppUpdated()) return false
        if (!getSSBackupStatus()) return false
        if (!getReplaceBackupStatus()) return false
        if (isShownRestoreCard()) return false

        return true
    }

    /**
     * A null companionService, or a RemoteException while reading isBackupOutdated, gives false,
     * so the delete card is not shown when the status cannot be read.
     */
    private fun isBackupOutDated(): Boolean =
        (CompanionServiceClient.instance.companionService?.run {
            try {
                return@run isBackupOutdated
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            return@run false
        } ?: false).also {
            zt.y("isBackupOutDated : status - ", TAG, it)
        }

    /**
     * Reads the delete_backup_card_show preference for this deviceId; when it is true, the delete
     * card is suppressed.
     */
    private fun isShowedDeleteBackupCueCard(): Boolean =
        CompanionServiceClient.instance.getBnRPrefBooleanValue(
            deviceId,
            "delete_backup_card_show"
        ).also {
            zt.y("isShowedDeleteBackupCueCard - ", TAG, it)
        }

    private fun isSameModelBackupExists(): Boolean = CompanionServiceClient.instance.isSameModelBackupExists().also {
        zt.y("isSameModelBackupExists - ", TAG, it)
    }

    private fun isShownRestoreCard(): Boolean =
        CompanionServiceClient.instance.getBnRPrefBooleanValue(
            deviceId,
            "ss_restore_card_show"
        ).also {
            zt.y("isShownRestoreCard - ", TAG, it)
        }

    private fun isSmartSwitchAppInstalledOnPhone(): Boolean =
        CompanionServiceClient.instance.isSmartSwitchAppInstalledOnPhone().also {
            zt.y("isSmartSwitchAppInstalledOnPhone - ", TAG, it)
        }

    private fun isSmartSwitchAppUpdated(): Boolean =
        CompanionServiceClient.instance.isSmartSwitchAppUpdated().also {
            zt.y("isSmartSwitchAppUpdated - ", TAG, it)
        }
}
