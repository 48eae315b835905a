package com.samsung.android.companionapps.bixby

import com.samsung.android.bixby.agent.authentication.accountlinker.AuthCodeRequest
import com.samsung.android.bixby.agent.authentication.di.AuthCodeListener
import com.samsung.android.bixby.agent.authentication.di.AuthServerInfo
import com.samsung.android.companionapps.bixby.data.WearBixbyClientInfo
import com.samsung.android.companionapps.bixby.datasource.CoroutineScopeProvider
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator
import kotlinx.coroutines.launch

/**
 * Provides configuration and authentication information for the Bixby Companion App.
 *
 * This class implements the [AuthServerInfo] interface. Server URLs, client credentials
 * and tokens come from the `clientInfo` object, while authorization codes are fetched
 * from the remote node through a [WearBixbyCommunicator].
 *
 * @constructor Initializes the provider with the necessary client info, communicator,
 * node ID of the target device and coroutine scope provider.
 */
class BixbyAuthSaInfoProvider(
    private val clientInfo: WearBixbyClientInfo,
    private val communicator: WearBixbyCommunicator,
    private val nodeId: String,
    private val scopeProvider: CoroutineScopeProvider
) : AuthServerInfo {
    /**
     * The URL for the server's API endpoint.
     * Fetched directly from the `clientInfo` configuration object.
     */
    override fun getApiServerUrl(): String =
        clientInfo.apiServerUrl

    /**
     * The URL for the server's authentication endpoint.
     * Fetched directly from the `clientInfo` configuration object.
     */
    override fun getAuthServerUrl(): String =
        clientInfo.authServerUrl

    /**
     * The authentication token (e.g., an access token) used for API calls.
     * Retrieved from `clientInfo` and strips the "Bearer " prefix.
     */
    override fun getAuthToken(): String =
        clientInfo.accessToken.replace("Bearer ", "")

    /**
     * The client ID for the application.
     * Fetched directly from the `clientInfo` configuration object.
     */
    override fun getClientId(): String =
        clientInfo.clientId

    /**
     * The ID of the currently authenticated user.
     * Fetched directly from the `clientInfo` configuration object.
     */
    override fun getUserId(): String =
        clientInfo.userId

    /**
     * Indicates whether Samsung Account information exists.
     * This implementation always returns true.
     */
    override fun isSaInfoExist(): Boolean =
        true

    /**
     * Asynchronously requests an authorization code from the remote device.
     *
     * This method uses the [communicator] to request the code from the remote device
     * at the given [nodeId]. Based on the result, it invokes the appropriate
     * callback (`onResult` or `onError`) on the provided [listener].
     *
     * @param listener The listener to notify with the result or error.
     */
    override fun requestAuthCode(listener: AuthCodeListener) {
        // The request runs in the global scope, so it is not cancelled with the caller and this
        // method returns before the code arrives. Exactly one listener callback follows later, on
        // that scope's dispatcher thread.
        scopeProvider.globalScope.launch {
            // Throwable is caught, so any failure of the remote call reaches the listener only as
            // a bare onError with no cause. That includes cancellation of the coroutine.
            try {
                // Remote call to get the auth code
                val code = communicator.getAuthCode(nodeId)
                // Notify the callback with the successful result
                (listener as AuthCodeRequest).resultCallback.onResult(code)
            } catch (e: Throwable) {
                // If any exception occurs, notify the callback with an error
                (listener as AuthCodeRequest).errorCallback.onError()
            }
        }
    }
}
