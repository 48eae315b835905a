/*
 * Gathers shared name strings as constants: two end in .txt and the other seven carry no
 * extension.
 */
package com.samsung.android.companionservice.utils;

public class BnrFileList {
    public static final String BNR_CLOUD_BACKUP_FILE_NAME = "bnr_cloud_backup.txt";
    public static final String BNR_COMMON_SHARED_PREFERENCE = "bnr_common_shared_preference";
    public static final String BNR_DEVICEINFO = "bnr_deviceinfo";
    public static final String BNR_DUAL_CLOCK_CITY_PREF = "bnr_dual_clock_city_pref";
    public static final String BNR_HM_SHARED_PREFERENCE = "bnr_hm_shared_preference";
    /**
     * The value lacks the bnr_ prefix that the constant name suggests, so use the constant rather
     * than building the string from the name.
     */
    public static final String BNR_OOBE_SHARED_PREFERENCE = "oobe_shared_preference";
    public static final String BNR_WEARABLEINFOFORSAMSUNGAPPS = "bnr_wearableinfoforsamsungapps";
    /**
     * Like BNR_CLOUD_BACKUP_FILE_NAME, this value ends in .txt, unlike the other seven.
     */
    public static final String CONNECTION_CLOUD_SYNC_STATUS_FILE_NAME = "connection_cloud_sync_status.txt";
    public static final String SS_BNR_COMMON_SHARED_PREFERENCE = "ss_bnr_common_shared_preference";
}
