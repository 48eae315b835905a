/*
 * Turns a dialog cancel into either a failed Single or a delegated fragment callback, depending on
 * actionType. Codes 0 and 1 end the emitter with an OperationCanceledException whose message names
 * the legal or device dialog. Subscribers therefore see a cancel as an error, not as a result.
 */
package com.samsung.android.bixby.companionui.widget.marketplace.capsule

import android.content.DialogInterface

import androidx.core.os.OperationCanceledException

import com.samsung.android.waterplugin.quickpanel.view.QuickPanelFragment
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog

import io.reactivex.SingleEmitter

class EmitterCancelListener(
    private val ownerRef: Any?,
    private val emitterRef: Any?,
    private val actionType: Int
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        when (actionType) {
            0, 1 -> {
                val emitter = emitterRef as SingleEmitter<CapsuleDialogResult>
                val message = if (actionType == 0) {
                    "User cancels legal dialog."
                } else {
                    "User cancels device dialog."
                }
                val exception = OperationCanceledException(message)
                if (!emitter.isDisposed) {
                    emitter.onError(exception)
                }
            }
            else -> {
                // For other codes the field names don't match the types: ownerRef must be a
                // CommonDialog and emitterRef the QuickPanelFragment.
                QuickPanelFragment.onDialogCancel(
                    ownerRef as CommonDialog,
                    emitterRef as QuickPanelFragment,
                    dialog
                )
            }
        }
    }
}
