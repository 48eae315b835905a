/*
 * Tear-down handler for an enrollment attempt: when invoked it ignores the throwable it receives,
 * unregisters the result listener, then cancels the activator.
 */
package com.samsung.android.companionservice.cmc.controller

import com.samsung.android.companionservice.aidl.cmc.ICmcActivator

internal class CmcControllerTryEnrollCancel(
    private val cmcActivator: ICmcActivator,
    private val cmcActivationResultListener: CmcControllerTryEnrollResultListener
) :
    Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        cmcActivator.unregisterActivationResultListener(cmcActivationResultListener)
        cmcActivator.cancel()
    }
}
