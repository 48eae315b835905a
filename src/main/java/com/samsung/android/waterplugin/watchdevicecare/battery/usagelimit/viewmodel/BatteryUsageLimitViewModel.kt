/*
 * Holds the list of usage-limited apps for a screen: construction registers a binder listener with
 * the companion service, the listener posts each list it receives into usageLimitAppsLiveData, and
 * onCleared removes the registration under the same key.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery.usagelimit.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryItem
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryUsageLimitApp
import com.samsung.android.companionservice.watchface.manager.datamanager.constants.IndexedValueProvider
import com.samsung.android.waterplugin.CompanionServiceClient

class BatteryUsageLimitViewModel : ViewModel() {
    /**
     * First read in init, so the key is fixed from construction on; registering and unregistering
     * must use this one string.
     */
    private val listenerKey: String by lazy { IndexedValueProvider(18)() as String }
    val usageLimitAppsLiveData = MutableLiveData<List<BatteryItem>>()
    val pendingApps = ArrayList<Any>()

    /** The apps picked on the usage limit screen, to take off the limit list. */
    val selectedApps = ArrayList<BatteryUsageLimitApp>()

    init {
        val listener = UsageLimitAppListener(this)
        Log.d(TAG, "registerBatteryUsageLimitAppReceivedListener: ")
        val client = CompanionServiceClient.instance
        // A null companionService makes the safe call skip registration, and
        // usageLimitAppsLiveData then never gets a value.
        client.companionService?.registerBatteryUsageLimitAppReceivedListener(
            listenerKey, listener
        )
    }

    override fun onCleared() {
        Log.i(TAG, "unRegisterBatteryUsageLimitApListener: ")
        val client = CompanionServiceClient.instance
        client.companionService?.unRegisterBatteryUsageLimitApListener(listenerKey)
        super.onCleared()
    }

    companion object {
        private val TAG: String = BatteryUsageLimitViewModel::class.java.simpleName
    }
}
