/*
 * Wraps the SaSDKManager singleton so the watch plugin can run account sign-in, password
 * confirmation, account linking and connected-services flows. Each flow method fetches the
 * singleton on every call and hands the SDK a lambda that forwards the result Bundle, possibly
 * null, unchanged to the caller's AuthResponseCallback through a matching companion function. The
 * class keeps no state of its own, so any ordering between calls is left to the SDK.
 * unBindCustomTabs, isSAInstalled and decrypt pass straight through and return the SDK's answer.
 */
package com.samsung.android.companionapps.bixby

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.osp.app.signin.sasdk.core.SaSDKManager
import com.samsung.android.bixby.agent.authentication.di.AuthResponseCallback

internal class BixbyWatchSaWebSdkManagerProvider {

    fun unBindCustomTabs() {
        SaSDKManager.getInstance().unBindCustomTabs()
    }

    fun signIn(
        context: Context,
        activity: Activity,
        responseListener: AuthResponseCallback,
        bundle: Bundle,
    ) {
        // The lambda is built per call, so each sign-in reports to the callback passed with that
        // call rather than to a stored listener.
        SaSDKManager.getInstance().signIn(context, activity, { result -> onSignInResponse(responseListener, result) }, bundle)
    }

    fun confirmPassword(
        context: Context,
        activity: Activity,
        responseListener: AuthResponseCallback,
        bundle: Bundle,
    ) {
        SaSDKManager.getInstance().confirmPassword(
            context,
            activity,
            { result -> onConfirmPasswordResponse(responseListener, result) },
            bundle,
        )
    }

    fun requestAccountAppLinking(
        context: Context,
        activity: Activity,
        responseListener: AuthResponseCallback,
        bundle: Bundle,
    ) {
        SaSDKManager.getInstance().requestAccountAppLinking(
            context,
            activity,
            { result -> onAppLinkingResponse(responseListener, result) },
            bundle,
        )
    }

    fun requestAccountWebLinking(
        context: Context,
        activity: Activity,
        responseListener: AuthResponseCallback,
        bundle: Bundle,
    ) {
        SaSDKManager.getInstance().requestAccountWebLinking(
            context,
            activity,
            { result -> onWebLinkingResponse(responseListener, result) },
            bundle,
        )
    }

    fun startConnectedServicesList(
        context: Context,
        activity: Activity,
        responseListener: AuthResponseCallback,
        bundle: Bundle,
    ) {
        SaSDKManager.getInstance().startConnectedServicesList(
            context,
            activity,
            { result -> onConnectedServicesListResponse(responseListener, result) },
            bundle,
        )
    }

    /**
     * Returns whatever the SDK reports for this context; nothing is cached here.
     */
    fun isSAInstalled(context: Context): Boolean {
        return SaSDKManager.getInstance().isSAInstalled(context)
    }

    fun checkAccountLinkingStatus(
        context: Context,
        activity: Activity,
        responseListener: AuthResponseCallback,
        bundle: Bundle,
    ) {
        SaSDKManager.getInstance().checkAccountLinkingStatus(
            context,
            activity,
            { result -> onAccountLinkingStatusResponse(responseListener, result) },
            bundle,
        )
    }

    /**
     * The SDK does the decryption with the given state; this method adds no checks and returns its
     * result directly.
     */
    fun decrypt(encryptStr: String, state: String): String {
        return SaSDKManager.getInstance().decrypt(encryptStr, state)
    }

    companion object {
        // The SDK's answers handed to the caller's callback, under the names the response router
        // calls.

        @JvmStatic
        fun onSignInResponse(callback: AuthResponseCallback, result: Bundle?) = callback.onResponse(result)

        @JvmStatic
        fun onConfirmPasswordResponse(callback: AuthResponseCallback, result: Bundle?) = callback.onResponse(result)

        @JvmStatic
        fun onAppLinkingResponse(callback: AuthResponseCallback, result: Bundle?) = callback.onResponse(result)

        @JvmStatic
        fun onWebLinkingResponse(callback: AuthResponseCallback, result: Bundle?) = callback.onResponse(result)

        @JvmStatic
        fun onConnectedServicesListResponse(callback: AuthResponseCallback, result: Bundle?) = callback.onResponse(result)

        /**
         * Like the other forwarders, it passes a null result on to the callback rather than
         * dropping it.
         */
        @JvmStatic
        fun onAccountLinkingStatusResponse(callback: AuthResponseCallback, result: Bundle?) = callback.onResponse(result)
    }
}
