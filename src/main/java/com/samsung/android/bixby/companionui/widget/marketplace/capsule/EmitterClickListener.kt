/*
 * Completes a capsule dialog's Single with the clicked button code for each actionType; the cases
 * differ only in the data they attach.
 */
package com.samsung.android.bixby.companionui.widget.marketplace.capsule

import android.content.DialogInterface

import io.reactivex.SingleEmitter

class EmitterClickListener(
    private val ownerRef: CapsuleStateDialogImpl,
    private val emitterRef: SingleEmitter<CapsuleDialogResult>,
    private val actionType: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (actionType) {
            0 -> {
                // Empty permission list
                CapsuleStateDialogImpl.emitResult(
                    emitterRef,
                    which,
                    data = emptyList<Any>()
                )
            }

            // Codes other than 0 attach a fresh plain Any object, so only the button code tells
            // subscribers which button was clicked.
            1 -> {
                CapsuleStateDialogImpl.emitResult(
                    emitterRef,
                    which,
                    data = Any()
                )
            }

            else -> {
                CapsuleStateDialogImpl.emitResult(
                    emitterRef,
                    which,
                    data = Any()
                )
            }
        }
    }
}
