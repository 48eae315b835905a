/*
 * Binder callback that bridges one activation attempt to a suspended coroutine. A failure resumes
 * it with false and a success resumes it with true, and either way the listener unregisters itself
 * so that it handles one outcome.
 */
package com.samsung.android.companionservice.cmc.controller

import com.samsung.android.companionservice.aidl.cmc.ICmcActivationResultListener
import com.samsung.android.companionservice.aidl.cmc.ICmcActivator
import com.samsung.android.companionservice.cmc.notification.CmcOnlyWatchNotification
import com.samsung.android.plugin.sharedlib.cmc.log.Logger
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * ICmcActivationResultListener.Stub
 * @property continuation CancellableContinuation<Boolean>
 * @property cmcActivator ICmcActivator
 * @property controller CmcController
 * @constructor
 */
internal class CmcControllerTryEnrollResultListener(
    private val continuation: CancellableContinuation<Boolean>,
    private val cmcActivator: ICmcActivator,
    private val controller: CmcController,
) : ICmcActivationResultListener.Stub() {

    /**
     * onCmcActivationFailure
     * @param btAddress String
     * @param cause String?
     */
    override fun onCmcActivationFailure(
        btAddress: String,
        cause: String?,
    ) {
        Logger.w(CmcController.TAG, "$btAddress cause=$cause")
        // Resumes before unregistering; a CancellableContinuation accepts only one resume, so this
        // listener must get a single terminal callback per attempt.
        continuation.resume(false)
        cmcActivator.unregisterActivationResultListener(this)
    }

    /**
     * onCmcActivationProgress
     * @param btAddress String
     */
    override fun onCmcActivationProgress(btAddress: String) {

    }

    /**
     * onCmcActivationSuccess
     * @param btAddress String
     * @param reqId Int
     * @param isActivated Boolean
     * @param cause String?
     */
    override fun onCmcActivationSuccess(
        btAddress: String,
        reqId: Int,
        isActivated: Boolean,
        cause: String?,
    ) {
        Logger.i(
            CmcController.TAG,
            "$btAddress reqId=$reqId isActivated=$isActivated cause=$cause"
        )
        // isActivated and cause are only logged; the coroutine gets true whatever isActivated
        // says.
        continuation.resume(true)
        cmcActivator.unregisterActivationResultListener(this)

        // Posts the watch notification only after the resume and the unregistration, using the
        // controller's context.
        CmcOnlyWatchNotification(controller.context).send(btAddress)
    }
}
