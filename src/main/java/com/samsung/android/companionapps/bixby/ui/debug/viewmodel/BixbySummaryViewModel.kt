/*
 * Loads a debug summary for one device and lets the user post it. The device address is read from
 * the saved state on first use. summaryData fetches the summary and the device model name through
 * SummaryUseCase, stamps that name onto each entry and emits the result once. postSummary depends
 * on that emission: it takes the hook URL from the current value and formats the chosen entry with
 * makeCopyString.
 */
package com.samsung.android.companionapps.bixby.ui.debug.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.companionapps.bixby.data.debug.BixbySummary
import com.samsung.android.companionapps.bixby.data.debug.BixbySummaryData
import com.samsung.android.companionapps.bixby.domain.debugsettings.SummaryUseCase
import kotlinx.coroutines.launch

class BixbySummaryViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val summaryUseCase: SummaryUseCase
) : ViewModel() {

    /**
     * Lazy, so the saved state is read only when first needed, normally inside the liveData block.
     */
    private val deviceAddress by lazy { savedStateHandle.get<String>("device_address") ?: "" }

    /**
     * The liveData builder runs this block once it gets an active observer, so nothing is fetched
     * before the screen observes it.
     */
    val summaryData: LiveData<BixbySummaryData> = liveData {
        val summaryData = summaryUseCase.getSummaryData(deviceAddress)
        val deviceModelName = summaryUseCase.getDeviceModelName(deviceAddress)
        // Every entry gets the same model name, replacing any deviceModel it already carried.
        val updatedSummaryList = summaryData.summaryList.map { it.copy(deviceModel = deviceModelName) }
        emit(summaryData.copy(summaryList = updatedSummaryList))
    }

    /**
     * Does nothing unless summaryData already holds a value with a non-null slackHookUrl; it
     * returns the launched Job.
     */
    fun postSummary(comment: String, summary: BixbySummary) = viewModelScope.launch {
        summaryData.value?.slackHookUrl?.let { slackHookUrl ->
            summaryUseCase.postSummaryData(slackHookUrl, comment, makeCopyString(summary))
        }
    }

    fun makeCopyString(summary: BixbySummary): String {
        // One labelled field per line; trimIndent strips the shared indentation and the blank
        // first and last lines.
        return """
            Bixby Client version : ${summary.bixbyVersion}
            Bixby WakeUp version : ${summary.bixbyWakeupVersion}
            CES Hostname : ${summary.cesHostName}
            CanTypeID : ${summary.canTypeId}
            Revision : ${summary.revision}
            Conversation ID : ${summary.conversationId}
            Request ID (Prior ID) : ${summary.requestId}
            User ID : ${summary.userId}
            Service ID : ${summary.serviceId}
            Viewport ID : ${summary.viewPortId}
            Store Country : ${summary.storeCountry}
            Timezone : ${summary.timeZone}
            Device model : ${summary.deviceModel}
            Utterances : ${summary.utterance}
            """.trimIndent()
    }
}
