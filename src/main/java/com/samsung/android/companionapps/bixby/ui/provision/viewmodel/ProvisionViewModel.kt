/*
 * Drives the order of the provisioning pages and supplies data to their fragments. On creation it
 * queues SaLoginPage only when the user is not signed in, then WearHandoverPage and Finish, and
 * posts the first page. Each requestNextPage call posts the next queued page. The hand-over text
 * is built from the account profile-name flow and the hand-over type. The device address and
 * hand-over type come from saved state and are read lazily on first use.
 */
package com.samsung.android.companionapps.bixby.ui.provision.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.samsung.android.companionapps.bixby.data.launch.HandOverType
import com.samsung.android.companionapps.bixby.datasource.SystemService
import com.samsung.android.companionapps.bixby.domain.provision.GetSAInfoUseCase
import com.samsung.android.companionapps.bixby.domain.provision.ProvisionHandOverUseCase
import com.samsung.android.companionapps.bixby.util.BLog

import java.util.LinkedList
import java.util.Queue

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ProvisionViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val saInfoUseCase: GetSAInfoUseCase,
    private val handOverUseCase: ProvisionHandOverUseCase,
    private val systemService: SystemService
):
    ViewModel() {
    companion object {
        private const val TAG = "ProvisionViewModel"
        private const val ARGUMENT_DEVICE_ADDRESS = "device_address"
        private const val ARGUMENT_HANDOVER_TYPE = "/bixby/bixbyvoice/onboardingFinished"

        /** The lazy values' first reads (ProvisionViewModelSupplier 1 and 0). */
        @JvmStatic
        fun readDeviceAddress(viewModel: ProvisionViewModel): String =
            viewModel.savedStateHandle.get<String>(ARGUMENT_DEVICE_ADDRESS) ?: ""

        /**
         * If no type is saved, Onboarding is used; valueOf throws IllegalArgumentException when
         * the saved string matches no HandOverType constant.
         */
        @JvmStatic
        fun readHandOverType(viewModel: ProvisionViewModel): HandOverType =
            HandOverType.valueOf(viewModel.savedStateHandle.get<String>(ARGUMENT_HANDOVER_TYPE) ?: "Onboarding")
    }
    /**
     * The value is read only when first needed, for example by requestHandOver or the handOverText
     * mapping, and is not read again after that.
     */
    private val deviceAddress by lazy { readDeviceAddress(this) }

    private val handOverType by lazy { readHandOverType(this) }

    private val pageQueue: Queue<ProvisionPage> = LinkedList()

    private val pageLiveData = MutableLiveData<ProvisionPage>()
    val currentPage: LiveData<ProvisionPage> = pageLiveData

    val handOverText: LiveData<String>

    init {
        // Each profile name the flow emits is turned into hand-over text; asLiveData collects the
        // flow only while the text is observed.
        handOverText = saInfoUseCase.getSamsungAccountProfileName(viewModelScope).map { name ->
            handOverUseCase.getHandOverText(handOverType, name)
        }.asLiveData()

        initPageQueue()
    }

    private fun initPageQueue() {
        viewModelScope.launch {
            // Example: if the user is not signed in, the queue becomes [SaLogin, WearHandover,
            // Finish] and SaLogin is posted. If the user is signed in, WearHandover is posted and
            // only Finish remains.
            if (!saInfoUseCase.isSignedIn()) {
                pageQueue.add(ProvisionPage.SaLoginPage)
            }
            pageQueue.add(ProvisionPage.WearHandoverPage)
            pageQueue.add(ProvisionPage.Finish)
            // Send first page
            pageLiveData.postValue(pageQueue.poll())
        }
    }

    fun canSaLogin() = saInfoUseCase.canSaLogin()
    fun isBixbyRestricted(): Boolean = systemService.isBixbyRestricted()
    fun isSignedIn() = saInfoUseCase.isSignedIn()

    fun requestHandOver() {
        viewModelScope.launch {
            // The next page is requested only after the hand-over call returns.
            handOverUseCase.requestHandOver(deviceAddress, handOverType)
            requestNextPage()
        }
    }

    /**
     * Send next provision page. If queue is empty, post ProvisionPage.Finish.
     */
    fun requestNextPage() {
        BLog.d(TAG, "requestNextPage")

        // If postValue is called several times before the main thread runs, observers get only the
        // last value, so quick calls can skip a page.
        if (pageQueue.isEmpty()) {
            pageLiveData.postValue(ProvisionPage.Finish)
        } else {
            pageLiveData.postValue(pageQueue.poll())
        }
    }
}
