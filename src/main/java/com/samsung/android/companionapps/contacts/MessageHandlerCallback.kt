/*
 * Declares the full set of data-change and send events a message handler can report. It is wider
 * than the kids-mode interface and shares four calls with it: onResetLastUpdatedTime,
 * startSelfStopTimer, sendEncryptionKey and the lock-screen emergency-contacts access change.
 * Three profile-related calls take a force flag, whose effect is left to each implementer.
 */
package com.samsung.android.companionapps.contacts

interface MessageHandlerCallback {

    fun onContactSADataChange()
    fun onBlockedLogOptionChanged()
    fun onMessageLogOptionChanged()
    fun onProfileDataChange(force: Boolean)
    fun onSaProfileDataChange(force: Boolean)
    fun onSettingContactShowFrequentlyContactedChanged()
    fun onCachedProfileDataChanged(force: Boolean)
    fun onResetLastUpdatedTime()
    fun onLogsDataChange()
    fun onSpeedDialChanged()
    fun startSelfStopTimer()
    fun onSettingContactSortOrderChanged()
    fun onSettingContactDisplayOrderChanged()
    fun sendVVMNotiData()
    fun onSettingLockScreenEmergencyContactsAccessChanged()
    fun onSettingLockScreenMedicalInfoAccessChanged()
    fun sendFrequentlyContactedData()
    fun sendNotificationData()
    fun sendCountryIsoData()
    fun sendRoamingStatus()
    fun sendSimImsiData()
    fun sendEncryptionKey()
    fun onSecTagDataChange()
}
