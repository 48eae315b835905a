/*
 * Resolves data about a paired watch by its address and sends a text summary elsewhere, with each
 * call standing alone and sharing no state. The model name comes from the local data store.
 * Summary data is fetched from the watch through the communicator, using the node id that the
 * device manager maps from the address. Posting builds a user label from the account profile and
 * login id and hands everything to the summary updater. Both the fetch and the post switch to the
 * IO dispatcher.
 */
package com.samsung.android.companionapps.bixby.domain.debugsettings

import com.samsung.android.companionapps.bixby.data.SamsungAccountProfile
import com.samsung.android.companionapps.bixby.data.debug.BixbySummaryData
import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore
import com.samsung.android.companionapps.bixby.datasource.BixbySummaryUpdater
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.SamsungAccountRepository
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class SummaryUseCase(
    private val deviceManager: WearBixbyDeviceManager,
    private val dataStore: BixbyDataStore,
    private val communicator: WearBixbyCommunicator,
    private val samsungAccountRepository: SamsungAccountRepository,
    private val summaryUpdater: BixbySummaryUpdater,
    private val dispatcherProvider: DispatcherProvider
) {

    /**
     * Gives an empty string, not null, when no client info is stored for the address or its model
     * name is null.
     */
    suspend fun getDeviceModelName(deviceAddress: String): String {
        return dataStore.getWearBixbyClientInfo(deviceAddress)?.deviceModelName.orEmpty()
    }

    /**
     * Unknown addresses, and devices without a node id, yield a default BixbySummaryData instead
     * of an error.
     */
    suspend fun getSummaryData(deviceAddress: String): BixbySummaryData = withContext(dispatcherProvider.io) {
        deviceManager.getDeviceByAddress(deviceAddress)?.nodeId?.let { nodeId ->
            communicator.getSummaryData(nodeId)
        } ?: run {
            BixbySummaryData()
        }
    }

    suspend fun postSummaryData(url: String, comment: String, summary: String): Unit = withContext(dispatcherProvider.io) {
        // Only the first value the profile flow emits is used; a null profile becomes a default
        // SamsungAccountProfile so the label can still be built.
        val profile = samsungAccountRepository.getSamsungAccountProfile(this).first() ?: SamsungAccountProfile()
        // The label is the visible name followed by the login id in parentheses, e.g. visibleName
        // "A" and loginId "b" give "A (b)".
        summaryUpdater.postSummary(url = url, userName = "${profile.visibleName} (${samsungAccountRepository.loginId})", comment = comment, summary = summary)
    }
}
