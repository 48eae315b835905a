/*
 * Starts and stops settings-change delivery for a caller named by className.
 */
package com.samsung.android.waterplugin.settings.viewmodel

interface SettingsViewModelInterface {
    fun registerSettingsListener(className: String)
    fun unregisterSettingsListener(className: String)
}
