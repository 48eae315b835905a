/*
 * Holds one device's lock-watch state as LiveData: the lock flag, the owner name and the
 * connection status. It also creates the three binder listeners that update that state; each
 * listener gets this view model and drops callbacks whose peer id differs from mDeviceId.
 */
package com.samsung.android.waterplugin.fmw.lockwatch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.aidl.fmw.log.FMWPluginLogger

class FMWLockWatchViewModel(
	val mDeviceId: String
): ViewModel() {

    val deviceId: String get() = mDeviceId

    val logger = FMWPluginLogger("FMWLockWatchViewModel")

    val watchLockState = MutableLiveData<Boolean>(false)

    val ownerName = MutableLiveData<String>("")

    val connectionState = MutableLiveData<Int>(0)

    val lockStateChangeListener = LockStateListener(this)

    val ownerInfoChangedListener = OwnerInfoListener(this)

    val connStateChangedListener = ConnectionStateListener2(this)
}
