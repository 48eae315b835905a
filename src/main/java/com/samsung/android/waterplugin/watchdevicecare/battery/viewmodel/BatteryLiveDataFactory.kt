/*
 * Builds the LiveData for one of BatteryViewModel2's lazy properties and, in the same step,
 * registers the companion service listener that feeds it. Kind 0 gives battery usage fed by
 * BatteryUsageListener, and any other value gives an issue list fed by
 * BatteryIssueLiveDataListener. Both registrations use the view model's listenerKey, which
 * BatteryViewModel2.onCleared later unregisters.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery.viewmodel

import android.os.RemoteException
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryItem
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryUsage
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.watchfaces.premiumanalog.LogUtils

class BatteryLiveDataFactory(
    private val viewModel: BatteryViewModel2,
    private val kind: Int, // distinguish usage or issues
) : () -> MutableLiveData<*> {

    /**
     * Used as a lazy initializer, so it runs once per property, at first read.
     */
    override fun invoke(): MutableLiveData<*> {
        return when (kind) {
            0 -> MutableLiveData<BatteryUsage>().also { liveData ->
                Log.d(
                    viewModel.TAG,
                    "Battery usage live data created inside BatteryViewModel"
                )
                val listener = BatteryUsageListener(viewModel, liveData)
                val client = CompanionServiceClient.instance
                val key = viewModel.listenerKey
                // A null service only logs, and a RemoteException is logged, not rethrown; either
                // way the LiveData is still returned and simply never receives usage.
                try {
                    client.companionService?.registerBatteryUsageChangeListener(key, listener)
                        ?: run {
                            Log.d(
                                CompanionServiceClient.TAG,
                                "registerBatteryUsageChangeListener: mICompanionService is null"
                            )
                        }
                } catch (exp: RemoteException) {
                    LogUtils.logRemoteException(
                        "registerBatteryUsageChangeListener: Caught exception : ",
                        exp.localizedMessage, CompanionServiceClient.TAG, exp
                    )
                }
            }

            else -> MutableLiveData<List<BatteryItem>>().also { liveData ->
                val listener = BatteryIssueLiveDataListener(viewModel, liveData)
                Log.i(
                    viewModel.TAG,
                    "registerBatteryIssueReceivedListener: ${viewModel.listenerKey}"
                )
                val client = CompanionServiceClient.instance
                // Goes through the client's own helper, not through companionService directly as
                // the usage branch does.
                client.registerBatteryIssueReceivedListener(viewModel.listenerKey, listener)
            }
        }
    }
}
