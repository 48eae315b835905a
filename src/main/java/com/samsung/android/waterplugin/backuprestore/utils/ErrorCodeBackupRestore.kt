/*
 * Pairs each backup or restore error code with the string resource for its message; getStringId
 * maps a raw code back to that resource.
 */
package com.samsung.android.waterplugin.backuprestore.utils

import com.samsung.android.heartplugin.R

/**
 * The JvmName annotation names the stringId getter getstringId on the JVM.
 */
enum class ErrorCodeBackupRestore(val id: Int, @get:JvmName("getstringId") val stringId: Int) {
    SUCCESS(0x00, R.string.success), CANT_CONNECT_NETWORK(0x01, R.string.no_network_connection_msg), /**
     * An Error showed if phone is not connected to any wifi network
     */

    CANT_CONNECT_WIFI_NETWORK(0x02, R.string.connect_your_phone_to_wifi_and_try_again),
    CANT_CONNECT_TO_SAMSUNG_CLOUD_SERVER(0x03, R.string.cant_connect_to_samsung_cloud_server),
    NOT_ENOUGH_DEVICE_STORAGE(0x04, R.string.not_enough_device_storage), NOT_ENOUGH_CLOUD_STORAGE(0x05, R.string.not_enough_cloud_storage), CANT_BACK_UP_GEAR_DATA_SOMETHING_WENT_WRONG(0x06, R.string.cant_back_up_gear_data_something_went_wrong), CANT_RESTORE_GEAR_DATA_SOMETHING_WENT_WRONG(0x07, R.string.cant_restore_gear_data_something_went_wrong), NOT_RESPONSE_FROM_SAMSUNG_CLOUD(0x08, R.string.not_response_from_samsung_cloud), NOT_SINGED_IN_THE_SAMSUNG_ACCOUNT(0x09, R.string.not_singed_in_the_samsung_account), FAIL_TO_AUTO_BACK_UP(0x0a, R.string.no_auto_backup_for_seven_days), GDPR_ERROR(0x10, R.string.bnr_processing_personal_data_restricted_popup_title);

    companion object {

        /**
         * @param id ErrorCode id
         * @return Strings resource id for error message, or -1 if the id is unknown.
         */
        fun getStringId(id: Int): Int {
            // Scans all constants in order and returns the first match. For example, 0x0a gives
            // no_auto_backup_for_seven_days, while 0x0b gives -1 because the codes jump from 0x0a
            // to 0x10.
            for (error in values()) {
                if (error.id == id) {
                    return error.stringId
                }
            }
            return -1
        }
    }
}
