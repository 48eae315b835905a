/*
 * Receives dashboard data from the companion service's binder callback and passes it to
 * DashBoardStateViewModel. Each change launches a coroutine in the view model's scope. That
 * coroutine builds the battery, memory and storage items, then posts them and the issue count to
 * the view model's two LiveData.
 */
package com.samsung.android.waterplugin.watchdevicecare.dashboard.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.samsung.android.companionservice.aidl.watchdevicecare.dashboard.IDashBoardDataChangeListener
import com.samsung.android.companionservice.aidl.watchdevicecare.dashboard.models.DashBoardData
import com.samsung.android.waterplugin.watchdevicecare.dashboard.data.DashBoardItemData
import com.samsung.android.waterplugin.watchdevicecare.dashboard.model.getBatteryAsync
import com.samsung.android.waterplugin.watchdevicecare.dashboard.model.getMemoryAsync
import com.samsung.android.waterplugin.watchdevicecare.dashboard.model.getStorageAsync
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class DashBoardDataListener(
    private val viewModel: DashBoardStateViewModel, private val app: Application
) : IDashBoardDataChangeListener.Stub() {

    /**
     * The watch's dashboard data, turned into the cards in the view model's scope.
     */
    override fun onDashBoardDataChange(data: DashBoardData?) {
        Log.d("DashBoardViewModel", "onDashBoardDataChange $data")
        // The callback returns at once, and the work runs in viewModelScope, so it is cancelled
        // when the view model is cleared.
        viewModel.viewModelScope.launch { updateDashBoard(data) }
    }

    private suspend fun updateDashBoard(data: DashBoardData?) {
        // A null payload posts nothing, and observers keep the previous map and count.
        data?.let {
            val context = app.applicationContext
            val itemDataMap = ConcurrentHashMap<Int, DashBoardItemData>()
            // Each lookup is awaited before the next one starts, so the three run one after
            // another rather than in parallel.
            val battery = coroutineScope { getBatteryAsync(context, it.batteryInfo).await() }
            val memory = coroutineScope { getMemoryAsync(context, it.memoryInfo).await() }
            val storage = coroutineScope { getStorageAsync(context, it.storageInfo).await() }
            // Keys: 1 battery, 2 memory, 3 storage
            itemDataMap[1] = battery
            itemDataMap[2] = memory
            itemDataMap[3] = storage
            // postValue works from any thread, and observers get the map and the count as two
            // separate updates.
            viewModel.dataLiveData.postValue(itemDataMap)
            viewModel.issueCountLiveData.postValue(it.issueCount)
        }
    }
}
