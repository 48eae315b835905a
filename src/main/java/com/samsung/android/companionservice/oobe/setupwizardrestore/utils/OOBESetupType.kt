/*
 * Lists the backup sources a setup restore can use.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.utils

enum class OOBESetupType {
    SMART_SWITCH,
    SAMSUNG_CLOUD,
    SS_AND_SCLOUD
}
