/*
 * Sends a family organizer's confirmation in the background for the node named in the saved
 * navigation state. The client and node ids are read lazily through companion helpers and become
 * empty strings when their keys are absent. The send runs on the provider's global scope, not
 * viewModelScope, so clearing the view model does not cancel it. The returned Job lets callers
 * wait for the send or cancel it.
 */
package com.samsung.android.companionapps.bixby.ui.minor.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.samsung.android.companionapps.bixby.data.auth.BixbyFamilyOrganizerConfirmResult
import com.samsung.android.companionapps.bixby.datasource.CoroutineScopeProvider
import com.samsung.android.companionapps.bixby.domain.common.SendFamilyOrganizerConfirmUseCase
import com.samsung.android.companionapps.bixby.ui.minor.data.LegalGuardian
import com.samsung.android.companionapps.bixby.util.BLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BixbyFamilyOrganizerConfirmViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val sendUseCase: SendFamilyOrganizerConfirmUseCase,
    private val scopeProvider: CoroutineScopeProvider,
) : ViewModel() {
    /**
     * Public and read once; holds an empty string if "client_id" is missing from the saved state.
     */
    val clientId : String by lazy { getClientId(this) }

    /**
     * First read happens inside the launched coroutine, and that value is then kept for every
     * later send.
     */
    private val nodeId : String by lazy { getNodeId(this) }

    /**
     * A null guardian sends a result built with its default constructor. Otherwise the guardian's
     * toString() text is what reaches the use case.
     */
    fun sendFamilyOrganizerConfirmAction(legalGuardian: LegalGuardian?): Job {
        return scopeProvider.globalScope.launch {
            BLog.i(TAG, "sendFamilyOrganizerConfirmAction $legalGuardian")
            sendUseCase.sendFamilyOrganizerConfirm(
                nodeId,
                if (legalGuardian == null) {
                    BixbyFamilyOrganizerConfirmResult()
                } else {
                    BixbyFamilyOrganizerConfirmResult(legalGuardian.toString())
                }
            )
        }
    }

    companion object {
        /** The lazy ids' first reads (BixbyFamilyOrganizerConfirmInvoker 0 and 1). */
        @JvmStatic
        fun getClientId(viewModel: BixbyFamilyOrganizerConfirmViewModel): String = viewModel.savedStateHandle.get<String>("client_id") ?: ""

        @JvmStatic
        fun getNodeId(viewModel: BixbyFamilyOrganizerConfirmViewModel): String = viewModel.savedStateHandle.get<String>("nodeId") ?: ""

        private const val TAG = "BixbyFamilyOrganizerConfirmViewModel"
    }
}
