package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.tipcard.validator

import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.waterplugin.CompanionServiceClient

/**
 * @Description Tip card validation when the backup was failed after completed.
 * This tip card will be displayed when the last backup attempt was failed.
 *
 */
class BackupFailedTipCardValidator(private val watchType: BnRConstants.WatchType = BnRConstants.WatchType.GENERAL_WATCH) : ITipCardValidator {

    /**
     * GENERAL_WATCH needs manual backup support and more than 7 days since the last phone backup.
     * FAMILY_WATCH needs the auto backup switch on and more than 7 days since the last cloud
     * backup. Exactly 7 days never qualifies.
     */
    override fun isValid(): Boolean {
        var isValid = false
        when(watchType) {
            BnRConstants.WatchType.GENERAL_WATCH -> {
                if(CompanionServiceClient.instance.isSsBnrSupportManualBackup() &&
                    CompanionServiceClient.instance.totalDaysAfterLastPhoneBackup > 7) {
                    isValid = true
                }
            }

            BnRConstants.WatchType.FAMILY_WATCH -> {
                if(CompanionServiceClient.instance.familyWatchAutoBackupSwitchStatus &&
                    CompanionServiceClient.instance.totalDaysAfterLastCloudBackup > 7) {
                    isValid = true
                }
            }
        }
        return isValid
    }
}
