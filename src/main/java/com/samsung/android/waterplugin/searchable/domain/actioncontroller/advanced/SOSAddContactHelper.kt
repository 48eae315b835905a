/*
 * Appends SOS emergency contacts for a watch by reading its current list from the companion
 * service, adding to a mutable copy, and writing the whole list back, then returns that list.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller.advanced

import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.searchable.utils.SearchLog

object SOSAddContactHelper {
    private const val TAG = "SOSAddContactHelper"

    fun addNewContact(contact: SOSContact, deviceId: String): List<SOSContact> {
        SearchLog.i(TAG, "addNewContact() single [${contact.name}]")
        val companion = CompanionServiceClient.getInstance()
        // There is no duplicate check: a contact already in the list is added again.
        val newListSos =
            companion.retrieveSosEmergencyContactList(deviceId).toMutableList().apply {
                add(contact)
            }

        companion.changeSosEmergencyContactList(deviceId, newListSos)
        return newListSos
    }

    fun addNewContactMultiple(contacts: List<SOSContact>, deviceId: String): List<SOSContact> {
        SearchLog.i(TAG, "addNewContactMultiple() multiple [${contacts.size}]")
        val companion = CompanionServiceClient.getInstance()
        val newListSos =
            companion.retrieveSosEmergencyContactList(deviceId).toMutableList().apply {
                // An empty contacts list still writes the unchanged list back to the service.
                addAll(contacts)
            }

        companion.changeSosEmergencyContactList(deviceId, newListSos)
        return newListSos
    }

}
