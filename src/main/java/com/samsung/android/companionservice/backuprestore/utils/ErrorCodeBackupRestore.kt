package com.samsung.android.companionservice.backuprestore.utils

/**
 * Why a backup or restore failed: the "reason" the watch puts in its result message and the
 * plug-in passes on in its failure broadcasts. 14 and 15 are kept for the results of a cancel
 * request; GDPR_ERROR is the cloud's own code for an account under a data-protection hold.
 */
enum class ErrorCodeBackupRestore(val id: Int) {
    CANT_CONNECT_NETWORK(1),
    CANT_CONNECT_WIFI_NETWORK(2),
    CANT_CONNECT_TO_SAMSUNG_CLOUD_SERVER(3),
    NOT_RESPONSE_FROM_SAMSUNG_CLOUD(4),
    NOT_SINGED_IN_THE_SAMSUNG_ACCOUNT(5),
    NOT_ENOUGH_DEVICE_STORAGE(6),
    NOT_ENOUGH_STORAGE_IN_PHONE(7),
    NOT_ENOUGH_STORAGE_IN_BOTH_WATCH_AND_PHONE(8),
    GDPR_ERROR(BNRCloudConst.GDPR_ERROR),
}
