/*
 * Forwards every call to WRCompanionServiceInterface: reading and replacing a watch's SOS kids
 * emergency contact list, checking whether a TOS emergency contact exists, and adding or removing
 * a change listener under a tag the caller picks.
 */
package com.samsung.android.companionservice.oobe.sos

import com.samsung.android.companionservice.aidl.sos.ISOSKidsEmergencyContactListChangeListener
import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

class SWSOSKidsContactListRepository {
    fun getList(deviceId: String): MutableList<KidsModeEmergencyContact> {
        // toMutableList builds a new list on each call, so callers can edit the result without
        // touching the service's data.
        return WRCompanionServiceInterface.retrieveSosKidsEmergencyContactList(deviceId).toMutableList()
    }

    fun isTOSEmergencyContactExist(): Boolean {
        return WRCompanionServiceInterface.isEmergencyContactExistForTos()
    }

    fun removeListener(tag: String) {
        WRCompanionServiceInterface.removeSOSKidsEmergencyContactListChangeListener(tag)
    }

    fun setList(deviceId: String, list: List<KidsModeEmergencyContact>) {
        // The copy means later changes to the caller's list do not alter the list passed to the
        // service.
        val newList: ArrayList<KidsModeEmergencyContact> = ArrayList(list)
        WRCompanionServiceInterface.changeSOSKidsEmergencyContactList(deviceId, newList)
    }

    fun setListener(tag: String, listener: ISOSKidsEmergencyContactListChangeListener) {
        WRCompanionServiceInterface.addSOSKidsEmergencyContactListChangeListener(tag, listener)
    }
}
