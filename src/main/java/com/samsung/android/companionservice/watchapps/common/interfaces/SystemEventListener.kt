package com.samsung.android.companionservice.watchapps.common.interfaces

/**
 * Receives system-wide changes, unlike listeners whose callbacks take a deviceId.
 */
interface SystemEventListener {
    /**
     * Notify system language change
     */
    fun onSystemLanguageChanged()
}
