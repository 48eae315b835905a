/*
 * Declares the six kids-mode events a message handler forwards, implemented both directly and by a
 * debouncing wrapper.
 */
package com.samsung.android.companionapps.contacts

interface KidsModeMessageHandlerCallback {

    fun onEmergencyContactChange()
    fun onMedicalInfoChanged()
    fun onResetLastUpdatedTime()
    fun onSettingLockScreenEmergencyContactsAccessChanged()
    fun sendEncryptionKey()
    fun startSelfStopTimer()
}
