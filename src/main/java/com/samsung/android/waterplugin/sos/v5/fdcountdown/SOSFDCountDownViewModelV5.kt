/*
 * Exposes a countdown time and a countdown state as LiveData taken from two holders of scd. It
 * also starts scd's countdown task when the view model is created, and detaches both holders'
 * listeners when it is cleared. Both fields read the holders' liveData directly, so the UI sees
 * whatever the repository pushes into them.
 */
package com.samsung.android.waterplugin.sos.v5.fdcountdown

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.smp.database.SOSFDCountDownRepositoryV5
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.TextBuilder
import kotlinx.coroutines.launch

class SOSFDCountDownViewModelV5(val scd: SOSFDCountDownRepositoryV5) : ViewModel() {
    val countDownTime: MutableLiveData<*> =
        (scd.countDownTimeHolder as TextBuilder).liveData as MutableLiveData<*>
    val countDownState: MutableLiveData<*> =
        (scd.countDownStateHolder as TextBuilder).liveData as MutableLiveData<*>
    init {
        // The task runs in viewModelScope, so it is cancelled when the view model is cleared and
        // onCleared does not need to stop it.
        viewModelScope.launch { scd.countDownTask() }
    }
    override fun onCleared() {
        (scd.countDownTimeHolder as TextBuilder).removeListener()
        val stateHolder = scd.countDownStateHolder as TextBuilder
        // The state holder's listener is removed from the companion service by its tag plus a
        // request id. That id is the enum constant's ordinal, so reordering RemoveListenerReqId
        // changes the id that is sent.
        CompanionServiceClient.instance.removeSosDataChangeListener(
            stateHolder.tag as String,
            SOSConstants.RemoveListenerReqId.FDCountDownCustomValue.ordinal
        )
        super.onCleared()
    }
}
