/*
 * Declares a provider contract for setup, disposal, connection state, and fetching and
 * snapshotting emergency contact and medical info.
 */
package com.samsung.android.companionapps.contacts.backend

interface KidsModeModelProviderInterface {
    fun initKidsModeContactModelProvider()
    fun dispose()
    fun setValidConnection(isValidConnection: Boolean)
    fun fetchEmergencyContact()
    fun fetchMedicalInfo()
    fun saveMedicalInfoSnapshot()
    fun saveEmergencyContactSnapshot()

}
