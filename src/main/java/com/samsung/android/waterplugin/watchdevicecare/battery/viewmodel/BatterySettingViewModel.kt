/*
 * Gives a battery settings screen its settingsHolder LiveData and writes settings back to the
 * companion service. The holder comes from SwitchFunction0 on first read. onCleared unregisters
 * the setting change listener under listenerKey, and the static setBatterySetting sends a new
 * BatterySetting without needing a view model instance.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery.viewmodel

import android.os.RemoteException
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatterySetting
import com.samsung.android.companionservice.watchface.manager.datamanager.constants.IndexedValueProvider
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.sos.v5.dfemergencycall.SwitchFunction0
import com.samsung.android.watchfaces.premiumanalog.LogUtils

class BatterySettingViewModel : ViewModel() {
    val tag = BatterySettingViewModel::class.java.simpleName
    /**
     * Computed on first read; onCleared reads it too, so the key exists there even if
     * settingsHolder was never touched.
     */
    val listenerKey: String by lazy { IndexedValueProvider(20)() as String }

    /** The watch's battery settings, as the change listener registered on first read posts them. */
    @Suppress("UNCHECKED_CAST")
    val settingsHolder: MutableLiveData<Any?> by lazy { SwitchFunction0(this, 5)() as MutableLiveData<Any?> }

    override fun onCleared() {
        val client = CompanionServiceClient.instance
        try {
            // With no bound service, nothing is unregistered and only a debug line is logged.
            client.companionService?.unregisterBatterySettingChangeListener(listenerKey)
                ?: run {
                    Log.d(
                        CompanionServiceClient.TAG,
                        "unregisterBatterySettingChangeListener: mICompanionService is null"
                    )
                }
        } catch (exp: RemoteException) {
            // Logged and swallowed, so super.onCleared below still runs even when unregistering
            // fails.
            LogUtils.logRemoteException(
                "unregisterBatterySettingChangeListener: Caught exception : ",
                exp.localizedMessage, CompanionServiceClient.TAG, exp
            )
        }
        Log.d(tag, "onCleared")
        super.onCleared()
    }

    companion object {
        /**
         * Fire and forget: the caller learns nothing of success, and a null service or a
         * RemoteException is only logged.
         */
        fun setBatterySetting(setting: BatterySetting) {
            val client = CompanionServiceClient.instance
            try {
                client.companionService?.setBatterySetting(setting) ?: run {
                    Log.d(
                        CompanionServiceClient.TAG,
                        "setBatterySetting: mICompanionService is null"
                    )
                }
            } catch (exp: RemoteException) {
                LogUtils.logRemoteException(
                    "setBatterySetting: Caught exception : ",
                    exp.localizedMessage, CompanionServiceClient.TAG, exp
                )
            }
        }
    }
}
