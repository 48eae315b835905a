/*
 * Removes a leading "setting:/"; strings without it come back unchanged.
 */
package com.samsung.android.companionservice.settings.intentprovider

internal fun String.getSettingUri(): String {
    return this.removePrefix("setting:/")
}
