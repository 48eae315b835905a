/*
 * Merges battery usage and battery issue updates into mergedLiveData. BatteryLiveDataFactory makes
 * each source LiveData lazily and also registers its listener. init reads both sources through
 * addSource, so both registrations happen at construction, usage first. onCleared removes both
 * under the one listenerKey.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery.viewmodel

import android.os.RemoteException
import android.util.Log
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.watchface.manager.datamanager.constants.IndexedValueProvider
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.watchfaces.premiumanalog.LogUtils

class BatteryViewModel2 : ViewModel() {
    /**
     * Must stay above init: initializers run in source order, and the factory logs with TAG during
     * init, so moving it below would leave it null there.
     */
    val TAG = BatteryViewModel2::class.java.simpleName
    /** The same log tag under the name the battery screen's click listener reads. */
    val tag: String
        get() = TAG
    val listenerKey: String by lazy { IndexedValueProvider(21)() as String }
    val usageLiveData by lazy(BatteryLiveDataFactory(this, 0))
    val issueLiveData by lazy(BatteryLiveDataFactory(this, 1))

    val mergedLiveData: MediatorLiveData<Any> = MediatorLiveData()

    init {
        // Each combiner gets the mediator and an index, 0 for usage and 1 for issues, matching the
        // factory kinds.
        mergedLiveData.addSource(usageLiveData, UsageAndListCombiner(this, mergedLiveData, 0))
        mergedLiveData.addSource(issueLiveData, UsageAndListCombiner(this, mergedLiveData, 1))
    }

    override fun onCleared() {
        CompanionServiceClient.instance.run {
            try {
                companionService?.unregisterBatteryUsageChangeListener(listenerKey) ?: run {
                    Log.d(
                        CompanionServiceClient.TAG,
                        "unregisterBatteryUsageChangeListener: mICompanionService is null"
                    )
                }
            } catch (exp: RemoteException) {
                LogUtils.logRemoteException(
                    "unregisterBatteryUsageChangeListener: Caught exception : ",
                    exp.localizedMessage, CompanionServiceClient.TAG, exp
                )
            }
        }

        Log.i(TAG, "unRegisterBatteryIssueReceivedListener: $listenerKey")
        // The issue listener is removed through the client helper, the same route the factory used
        // to register it.
        CompanionServiceClient.instance.unRegisterBatteryIssueReceivedListener(listenerKey)

        Log.d(TAG, "onCleared")
        super.onCleared()
    }
}
