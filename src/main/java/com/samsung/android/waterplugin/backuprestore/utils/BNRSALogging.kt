/*
 * Turns backup-screen events into calls to SALogUtil.insertSALog, and each method makes at most
 * one such call with fixed string ids. The class holds no state, so its methods can be called in
 * any order. The tip-card methods map an SSBNRTipCardType to fixed descriptive text, the subtext
 * method maps it to a status label, and the notification method maps an action string to its own
 * event id. The remaining menu methods log a constant event with no extra data.
 */
package com.samsung.android.waterplugin.backuprestore.utils

import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants.SSBNRTipCardType
import com.samsung.android.waterplugin.utils.SALogUtil

import java.util.HashMap

class BNRSALogging {
    /**
     * Logs the dismiss button of a tip card. The map gets one "Type" entry describing the card,
     * and the insert still happens for an unlisted type, in which case the map goes out empty.
     * Every call uses group BNR501, event BNR5022 and the label "Not now", so only the Type value
     * tells the cards apart.
     */
    fun updateSALogOnTipCardLeftButtonAction(type: SSBNRTipCardType) {
        val dataMap = HashMap<String, String>()
        when (type) {
            // Only the Type key is filled here; the det key appears only in the right-button
            // event.
            SSBNRTipCardType.DOWNLAOD -> dataMap["Type"] = "Not installed Smart Switch" //$NON-NLS-1$
            SSBNRTipCardType.UPDATE_IN_PHONE -> dataMap["Type"] = "Required Smart Switch Mobile update" //$NON-NLS-1$
            SSBNRTipCardType.DEEP_SLEEP -> dataMap["Type"] = "SS entered sleep mode" //$NON-NLS-1$
            SSBNRTipCardType.PERMISSION -> dataMap["Type"] = "SS revoked permissions" //$NON-NLS-1$
            SSBNRTipCardType.RESTORE -> dataMap["Type"] = "The backup of the same model is exist" //$NON-NLS-1$
            SSBNRTipCardType.INSUFFICIENT_STORAGE -> dataMap["Type"] = "Not enouth device storage" //$NON-NLS-1$
            SSBNRTipCardType.BACKUP_FAILED -> dataMap["Type"] = "Failed to back up over 7 days" //$NON-NLS-1$
            SSBNRTipCardType.SAMSUNG_CLOUD_UPDATE -> dataMap["Type"] = "Required SC update" //$NON-NLS-1$
            SSBNRTipCardType.SCLOUD_STORAGE_PERMISSION -> dataMap["Type"] = "SC revoked permission" //$NON-NLS-1$
            SSBNRTipCardType.CLOUD_BACKUP_FAILED -> dataMap["Type"] = "Failed to save backup over 7 days" //$NON-NLS-1$
            SSBNRTipCardType.UPDATE_IN_WATCH -> dataMap["Type"] = "Required Smart Switch Watch update" //$NON-NLS-1$
            else -> Unit
        }
        SALogUtil.insertSALog("BNR501", "BNR5022", "Not now", dataMap)
    }

    /**
     * Logs the action button of a tip card under event BNR5021. It adds a "det" entry holding the
     * button label next to the same "Type" text the left-button method uses. For example,
     * PERMISSION yields Type "SS revoked permissions" and det "Open Smart Switch". The Type
     * strings match the left-button ones text for text.
     */
    fun updateSALogOnTipCardRightButtonAction(type: SSBNRTipCardType) {
        val dataMap = HashMap<String, String>()
        when (type) {
            SSBNRTipCardType.DOWNLAOD -> {
                dataMap["Type"] = "Not installed Smart Switch" //$NON-NLS-1$
                dataMap["det"] = "Download" //$NON-NLS-1$
            }
            SSBNRTipCardType.UPDATE_IN_PHONE -> {
                dataMap["Type"] = "Required Smart Switch Mobile update" //$NON-NLS-1$
                dataMap["det"] = "Update" //$NON-NLS-1$
            }
            SSBNRTipCardType.DEEP_SLEEP -> {
                dataMap["Type"] = "SS entered sleep mode" //$NON-NLS-1$
                dataMap["det"] = "OK" //$NON-NLS-1$
            }
            SSBNRTipCardType.PERMISSION -> {
                dataMap["Type"] = "SS revoked permissions" //$NON-NLS-1$
                dataMap["det"] = "Open Smart Switch" //$NON-NLS-1$
            }
            SSBNRTipCardType.RESTORE -> {
                dataMap["Type"] = "The backup of the same model is exist" //$NON-NLS-1$
                dataMap["det"] = "Restore" //$NON-NLS-1$
            }
            SSBNRTipCardType.INSUFFICIENT_STORAGE -> {
                dataMap["Type"] = "Not enouth device storage" //$NON-NLS-1$
                dataMap["det"] = "Manage storage" //$NON-NLS-1$
            }
            SSBNRTipCardType.BACKUP_FAILED -> {
                dataMap["Type"] = "Failed to back up over 7 days" //$NON-NLS-1$
                dataMap["det"] = "OK" //$NON-NLS-1$
            }
            SSBNRTipCardType.SAMSUNG_CLOUD_UPDATE -> {
                dataMap["Type"] = "Required SC update" //$NON-NLS-1$
                dataMap["det"] = "Update" //$NON-NLS-1$
            }
            SSBNRTipCardType.SCLOUD_STORAGE_PERMISSION -> {
                dataMap["Type"] = "SC revoked permission" //$NON-NLS-1$
                dataMap["det"] = "Open Samsung Cloud" //$NON-NLS-1$
            }
            SSBNRTipCardType.CLOUD_BACKUP_FAILED -> {
                dataMap["Type"] = "Failed to save backup over 7 days" //$NON-NLS-1$
                dataMap["det"] = "OK" //$NON-NLS-1$
            }
            SSBNRTipCardType.UPDATE_IN_WATCH -> {
                dataMap["Type"] = "Required Smart Switch Watch update" //$NON-NLS-1$
                dataMap["det"] = "Update" //$NON-NLS-1$
            }
            else -> Unit
        }
        SALogUtil.insertSALog("BNR501", "BNR5021", "Action", dataMap)

    }

    /**
     * The four menu and long-press loggers share group BNR501 and differ only in event id (BNR5011
     * to BNR5014) and label. None of them sends a data map.
     */
    fun sendSALogForMoreMenuPressed() {
        SALogUtil.insertSALog("BNR501", "BNR5014", "More menu")
    }

    fun sendSALogForOnMenuItemAboutBackupButtonPressed() {
        SALogUtil.insertSALog("BNR501", "BNR5013", "About backups")
    }

    fun sendSALogForLongItemPressed() {
        SALogUtil.insertSALog("BNR501", "BNR5012", "Delete_hold")
    }

    fun sendSALogForOnMenuItemDeleteButtonPressed() {
        SALogUtil.insertSALog("BNR501", "BNR5011", "Delete_button")
    }

    /**
     * Logs the auto-backup status under group WAST040 and event BNR0001, passing the label as a
     * fourth string argument. The label starts as "Working" and is replaced only for the ten
     * listed card types. UPDATE_IN_WATCH and any other value fall through the else branch and are
     * logged as "Working".
     */
    fun updateSALogForLastBackupSubtext(type: SSBNRTipCardType) {
        var subText = "Working" //$NON-NLS-1$
        when (type) {
            SSBNRTipCardType.DOWNLAOD -> subText = "Not working - SS not installted"
            SSBNRTipCardType.UPDATE_IN_PHONE -> subText = "Not working - SS required update"
            SSBNRTipCardType.DEEP_SLEEP -> subText = "Not working - SS enterd sleep mode"
            SSBNRTipCardType.PERMISSION -> subText = "Not working - SS revorked permission"
            SSBNRTipCardType.RESTORE -> subText = "Not working - Deferred restoration"
            SSBNRTipCardType.INSUFFICIENT_STORAGE -> subText = "Not working - Not enough storage"
            // BACKUP_FAILED reports "Unknown" as its reason, while CLOUD_BACKUP_FAILED names the
            // failed save.
            SSBNRTipCardType.BACKUP_FAILED -> subText = "Not working - Unknown"
            SSBNRTipCardType.SAMSUNG_CLOUD_UPDATE -> subText = "Not working - SC required update"
            SSBNRTipCardType.SCLOUD_STORAGE_PERMISSION -> subText = "Not working - SC revorked permission"
            SSBNRTipCardType.CLOUD_BACKUP_FAILED -> subText = "Not working - Failed to save backup to SC"
            else -> Unit
        }
        SALogUtil.insertSALog("WAST040", "BNR0001", "Auto backup", subText)
    }

    /**
     * Logs a notification tap by matching the exact action string against thirteen known intents,
     * each with its own event id under group BNR901. A null action or any string not listed logs
     * nothing, so a new notification action needs its own branch here to be counted.
     */
    fun updateSALogOnNotificationAction(action: String?) {
        if (action != null) {
            when (action) {
                "com.samsung.android.ssbnr.ACTION_OPEN_SS_RESTORE_PAGE_WITH_SAME_MODEL_BACKUPS" -> {
                    SALogUtil.insertSALog("BNR901", "BNR9013", "Restore_c")
                }
                "com.samsung.android.ssbnr.ACTION_OPEN_SS_DELETE_BACKUP_PAGE" -> {
                    SALogUtil.insertSALog("BNR901", "BNR9015", "Not enough device storage_f")
                }
                "com.samsung.android.ssbnr.ACTION_DOWNLOAD_SMART_SWITCH" -> {
                    SALogUtil.insertSALog("BNR901", "BNR9011", "Download SS_a")
                }
                "com.samsung.android.ssbnr.ACTION_OPEN_REPLACE_BACKUP_PAGE" -> {
                    SALogUtil.insertSALog("BNR901", "BNR9014", "Replace backup_c")
                }
                "com.samsung.android.ssbnr.ACTION_UPDATE_SAMSUNG_CLOUD_APP" -> {
                    SALogUtil.insertSALog("BNR901", "BNR9020", "Required update SC_k")
                }
                "com.samsung.android.ssbnr.ACTION_OPEN_BNR_TIPS_AND_MANUAL_PAGE" -> {
                    SALogUtil.insertSALog("BNR901", "BNR9022", "Not backed up 7 days SS_m")
                }
                "com.samsung.android.ssbnr.ACTION_SETUP_SS" -> {
                    SALogUtil.insertSALog("BNR901", "BNR9024", "Set up SS_o")
                }
                "com.samsung.android.ssbnr.ACTION_OPEN_STOP_SS_BATTERY_OPTIMIZATION_POPUP" -> {
                    SALogUtil.insertSALog("BNR901", "BNR9034", "Stop optimizing battery_q")
                }
                "com.samsung.android.ssbnr.ACTION_OPEN_SCLOUD_PERMISSION_PAGE" -> {
                    SALogUtil.insertSALog("BNR901", "BNR9018", "Open SC_i")
                }
                "com.samsung.android.ssbnr.ACTION_OPEN_SS_RESTORE_PAGE" -> {
                    SALogUtil.insertSALog("BNR901", "BNR9012", "Restore_b")
                }
                "com.samsung.android.ssbnr.ACTION_SAVE_BACKUP_TO_CLOUD_TURN_ON" -> {
                    SALogUtil.insertSALog("BNR901", "BNR9023", "Not backed up 7 days SC_n")
                }
                "com.samsung.android.ssbnr.ACTION_UPDATE_SMART_SWITCH_MOBILE" -> {
                    SALogUtil.insertSALog("BNR901", "BNR9019", "Required update SS_j")
                }
                "com.samsung.android.ssbnr.ACTION_OPEN_SS_BNR_PERMISSION_PAGE" -> {
                    SALogUtil.insertSALog("BNR901", "BNR9017", "Open SS_h")
                }
            }
        }
    }
}
