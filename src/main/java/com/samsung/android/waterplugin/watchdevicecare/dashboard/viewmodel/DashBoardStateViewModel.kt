/*
 * Holds the dashboard's shared state. At creation it registers DashBoardDataListener with the
 * companion service under listenerKey, and it unregisters in onCleared. mergedLiveData combines
 * the posted item map and issue count, and the issue card writes smileStatus here.
 */
package com.samsung.android.waterplugin.watchdevicecare.dashboard.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import com.samsung.android.companionservice.watchface.manager.datamanager.constants.IndexedValueProvider
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.fmw.lockwatch.ObserverFunctionAdapter
import com.samsung.android.waterplugin.watchdevicecare.dashboard.data.DashBoardConstant.SmileStatus
import com.samsung.android.waterplugin.watchdevicecare.dashboard.data.DashBoardItemData

class DashBoardStateViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Computed on first use and cast to String both when registering and when unregistering, so
     * both calls use one key.
     */
    val listenerKey by lazy(IndexedValueProvider(22))

    val dataLiveData = MediatorLiveData<Map<Int, DashBoardItemData>>()
    val issueCountLiveData = MediatorLiveData<Int>()

    // Combines the item data (index 0) and the issue count (index 1)
    val mergedLiveData =
        MediatorLiveData<Any>().apply {
            addSource(dataLiveData, ObserverFunctionAdapter(23, DashBoardPairEmitter(this@DashBoardStateViewModel, this, 0)))
            addSource(issueCountLiveData, ObserverFunctionAdapter(23, DashBoardPairEmitter(this@DashBoardStateViewModel, this, 1)))
        }

    /**
     * Must stay above the init block, because initialisers run top to bottom and init registers
     * this listener.
     */
    val dataListener = DashBoardDataListener(this, application)

    var lastIndex = -1

    var smileStatus = SmileStatus.CHECKING

    init {
        // If the companion service is null, the ?. call skips registration and no dashboard data
        // ever arrives.
        CompanionServiceClient.instance.companionService?.registerDashBoardInfoListener(listenerKey as String, dataListener)
    }

    override fun onCleared() {
        Log.d("DashBoardViewModel", "DashBoardViewModel unRegisterDashBoardDataListener")
        // Unregistering here stops the service from calling into a cleared view model whose scope
        // is already cancelled.
        CompanionServiceClient.instance.companionService?.unregisterDashBoardInfoListener(listenerKey as String)
        super.onCleared()
    }
}
