/*
 * String keys, paths and numeric message types shared by the quick panel messages and the backup
 * and restore helpers. Because they are compile-time constants, they can also appear in
 * annotations such as @SerializedName.
 */
package com.samsung.android.companionservice.quickpanel.utils

class QuickPanelConstant {
    companion object {
        const val ZIP_FILE_NAME = "quicksettingicon.zip"
        const val BASIC_DATA_TRANSFER_PATH = "/wcs_extension/quickaction/info"
        const val FILE_DATA_TRANSFER_PATH = "/wcs_extension/quickaction/info/channel/icon"
        const val MSG_ID_QUICK_SETTINGS = "quick_settings"
        const val MSG_ID_QUICK_SETTINGS_ICON = "quick_settings_icon"

        const val QUICK_PANEL_KEY_NAME = "name"
        const val QUICK_PANEL_KEY_ITEM_STATUS = "item_status"
        const val KEY_OOBE_DEVICE_ADDRESS = "oobe_finish_device_address"
        const val KEY_PHONE_SWITCHING = "phone_switching"

        const val ACTION_OOBE_FINISHED = "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED"

        /**
         * Codes carried in msgType: 0 is the default of the get requests, and 4 is the default of
         * the notification message.
         */
        const val MSG_TYPE_GET = 0
        const val MSG_TYPE_RESP = 3
        const val MSG_TYPE_NOTI = 4

        const val EXTRACTED_ICON_DIR = "QuickPanelImg"

        /**
         * Equals "/files/" followed by the value of EXTRACTED_ICON_DIR.
         */
        const val ITEM_ICON_LOCATION = "/files/QuickPanelImg"

        // following constants are used for Backup & Restore Services
        const val QUICK_PANEL_BACKUP_TEMP_DIR = "qpTempBackup" // temp folder in app data dir to store backup data

        const val QUICK_PANEL_BACKUP_FILE_NAME = "quick_panel_backup_file.xml" // filename to store qp backup data

    }
}
