/*
 * Enumerates four dialog kinds: network connection, Wi-Fi connection, GDPR error and data access.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.utils

enum class BNRDialogType {
    NETWORK_CONNECTION_DIALOG,
    WIFI_CONNECTION_DIALOG,
    GDPR_ERROR_DIALOG,
    DATA_ACCESS_DIALOG
}
