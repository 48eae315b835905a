/*
 * Decides whether the restore cue card should be shown for the watch with this deviceId, and hands
 * the answer to the caller through isValid. Each check reads one value from
 * CompanionServiceClient.instance and also passes it, with TAG, to zt.y. isRequiredRestoreCueCard
 * runs the checks in a fixed order and returns at the first one that settles the answer, so later
 * queries are then never made. Nothing is cached, so each isValid call queries everything again.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.inlinecue.validator

import android.os.RemoteException
import com.google.android.gms.internal.wear_companion.zt
import com.samsung.android.waterplugin.CompanionServiceClient

class FWRestoreInlineCueValidator(
    private val deviceId: String,
) : IBNRInlineCueValidator {

    private val TAG = " [BackupRestore] [FWRestoreInlineCueValidator]"

    /**
     * onResult is called exactly once, synchronously, after every needed query has run on the
     * caller's thread.
     */
    override fun isValid(onResult: (Boolean) -> Unit) {
        onResult(isRequiredRestoreCueCard())
    }

    private fun getReplaceBackupStatus(): Boolean =
        CompanionServiceClient.instance.isSsBackupAllowed().also {
            zt.y("getReplaceBackupStatus - ", TAG, it)
        }

    /**
     * A null companionService, or a RemoteException while reading ssBackupStatus, both yield
     * false, so a failed read counts the same as no backup.
     */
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

    private fun getSkipOrNotCompleteSSRestore(): Boolean =
        (CompanionServiceClient.instance.companionService?.run {
            try {
                return@run skipOrNotCompleteSSRestore
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            return@run false
        } ?: false).also {
            zt.y("getSkipOrNotCompleteSSRestore - ", TAG, it)
        }

    private fun isKidsWatch(): Boolean =
        (CompanionServiceClient.instance.isSetupWizardKidsMode(deviceId) ?: false).also {
            zt.y("isKidsWatch - ", TAG, it)
        }

    /**
     * The card can only be shown for a watch in kids mode. Example: kids mode, app installed and
     * updated, ssBackupStatus true, isSsBackupAllowed false and a same-model backup present gives
     * true, without reading isSetupAsNewWatch or the shown flag.
     */
    private fun isRequiredRestoreCueCard(): Boolean {
        if (!isKidsWatch()) return false
        if (!isSmartSwitchAppInstalledOnPhone()) return false
        if (!isSmartSwitchAppUpdated()) return false
        if (!getSSBackupStatus()) return false
        if (getReplaceBackupStatus()) return false
        if (isSameModelBackupExists()) return true
        // A null companionService gives null, and a thrown Exception gives false; neither equals
        // true, so in both cases this check does not block the card.
        if (CompanionServiceClient.instance.companionService?.run {
                try {
                    return@run isSetupAsNewWatch
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@run false
            } == true
        ) return false
        // Once the ss_restore_card_show preference is true for this deviceId, this returns false
        // even if every earlier check passed.
        if (isShownRestoreCard()) return false

        return true
    }

    private fun isSameModelBackupExists(): Boolean =
        CompanionServiceClient.instance.isSameModelBackupExists().also {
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
