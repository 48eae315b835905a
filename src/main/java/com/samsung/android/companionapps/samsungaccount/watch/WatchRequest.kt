package com.samsung.android.companionapps.samsungaccount.watch

import android.os.Bundle

/**
 * Interface for request from watch
 */
interface WatchRequest {
    /**
     * Check each values from watch
     * - device id of watch
     * - login id of watch
     * - node id from watch
     */
    fun requestLoginId(bundle: Bundle?)

    /**
     * Request tnc agreement view to user for login
     * Can be triggered from watch
     */
    fun requestTncAgreement(bundle: Bundle?)

    /**
     * Request sign in to user and gets new authentication code
     * Can be triggered by user in watch
     * @param nodeId node id from the watch
     */
    fun requestAuthCode(bundle: Bundle?, nodeId: String?)

    /**
     * Request sign in to user for login
     * Can be triggered by user in watch
     */
    fun requestSignIn(bundle: Bundle?)

    /**
     * Notifies that the watch sign in is completed
     */
    fun sendBroadcastWatchSignInCompleted(bundle: Bundle?)

    /**
     * Request password confirmation view to user
     * Can be triggered from watch
     */
    fun requestConfirmPasswordView(bundle: Bundle?)

    /**
     * Failed to get authentication code.
     */
    fun handleWatchSignInError(bundle: Bundle?)

    /**
     * Received sign out response. (success or failure)
     */
    fun handleWatchSignOutResponse(isSuccess: Boolean, bundle: Bundle?)

    /**
     * Request open account UI in phone for personal info
     *
     * Can be triggered from watch
     */
    fun requestOpenPersonalInfo(bundle: Bundle?)

    /**
     * Callback function from watch for push and recommendation view UI
     *
     * Can be triggered from watch
     */
    fun requestOpenPushRecommendView(bundle: Bundle?)
}
