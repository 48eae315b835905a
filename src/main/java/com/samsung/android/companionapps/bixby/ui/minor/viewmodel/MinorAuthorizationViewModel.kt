/*
 * Backs a minor-authorization screen. It builds a verification URL carrying the client id, reports
 * whether both required ids are present, and posts the resulting authorization for the node on the
 * provider's global scope. Both ids are read lazily once from saved state and default to empty.
 */
package com.samsung.android.companionapps.bixby.ui.minor.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.samsung.android.companionapps.bixby.data.auth.BixbyMinorAuthorization
import com.samsung.android.companionapps.bixby.datasource.CoroutineScopeProvider
import com.samsung.android.companionapps.bixby.domain.common.SendMinorAuthorizationUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MinorAuthorizationViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val sendUseCase: SendMinorAuthorizationUseCase,
    private val scopeProvider: CoroutineScopeProvider,
) : ViewModel() {

    private val clientId : String by lazy { getClientId(this) }

    private val nodeId : String by lazy { getNodeId(this) }

    /**
     * The auth object is passed to the use case unchanged. The post is not tied to this view
     * model's lifecycle.
     */
    fun sendMinorAuthorization(auth: BixbyMinorAuthorization): Job {
        return scopeProvider.globalScope.launch {
            sendUseCase.postMinorAuthorizationResult(nodeId, auth)
        }
    }

    fun getMinorCheckUrl(): String {
        // With clientId "abc", this appends the fixed state parameter and "&clientId=abc". The id
        // is inserted as is, and an empty id leaves "clientId=" with nothing after it.
        return "$BIXBY_SERVICE_MINOR_CHECK&state=accountcheckdogeneratedstatetext&clientId=$clientId"
    }

    /**
     * Returns true if either id is missing, for example when "client_id" is present but "nodeId"
     * is not.
     */
    fun isFinish(): Boolean {
        return clientId.isEmpty() || nodeId.isEmpty()
    }

    companion object {
        /** The lazy ids' first reads (MinorAuthorizationInvoker 0 and 1). */
        @JvmStatic
        fun getClientId(viewModel: MinorAuthorizationViewModel): String = viewModel.savedStateHandle.get<String>("client_id") ?: ""

        @JvmStatic
        fun getNodeId(viewModel: MinorAuthorizationViewModel): String = viewModel.savedStateHandle.get<String>("nodeId") ?: ""

        /**
         * The base already carries a query string, so getMinorCheckUrl appends its parameters with
         * '&'.
         */
        private const val BIXBY_SERVICE_MINOR_CHECK =
            "https://account.example/accounts/dfltMobileHybrid/userVerifyServiceGate?locale=ko_KR&countryCode=KR"
    }
}
