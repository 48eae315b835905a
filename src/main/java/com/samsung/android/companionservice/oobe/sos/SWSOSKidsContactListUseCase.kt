/*
 * Ties the contact list repository to one watch ID and exposes that watch's list as LiveData. The
 * LiveData starts with the list read at construction. After init registers the listener under this
 * instance's tag, change callbacks for the same watch are posted into it. destroy removes that
 * tag, so it must be called on the same instance that called init.
 */
package com.samsung.android.companionservice.oobe.sos

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionservice.aidl.sos.ISOSKidsEmergencyContactListChangeListener
import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact

class SWSOSKidsContactListUseCase(
    private val watchId: String,
    private val repository: SWSOSKidsContactListRepository,
) {
    private val _emergencyContactList =
        MutableLiveData(repository.getList(watchId))
    val emergencyList: LiveData<MutableList<KidsModeEmergencyContact>>
        get() = _emergencyContactList

    private val changeListener = object : ISOSKidsEmergencyContactListChangeListener.Stub() {
        override fun onListChanged(deviceId: String?, newList: MutableList<KidsModeEmergencyContact>?) {
            // Callbacks for other devices, or with a null deviceId, are ignored.
            if (watchId == deviceId) {
                // postValue can be called from whatever thread delivers the callback, and a null
                // newList is posted as null.
                _emergencyContactList.postValue(newList)
            }
        }
    }
    /**
     * Fixed once per instance, so init and destroy name the same registration.
     */
    private val mTag = System.currentTimeMillis().toString()

    fun isTOSEmergencyContactExist(): Boolean {
        return repository.isTOSEmergencyContactExist()
    }

    /**
     * Reads the repository again rather than returning the LiveData's current value.
     */
    fun getList(): MutableList<KidsModeEmergencyContact> {
        return repository.getList(watchId)
    }

    fun init() {
        repository.setListener(mTag, changeListener)
    }

    fun destroy() {
        repository.removeListener(mTag)
    }

    fun setList(newList: List<KidsModeEmergencyContact>) {
        repository.setList(watchId, newList)
    }
}
