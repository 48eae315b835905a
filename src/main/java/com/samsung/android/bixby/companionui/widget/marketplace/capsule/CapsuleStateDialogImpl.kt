/*
 * Presents the capsule state dialogs as RxJava Singles and keeps one reusable progress dialog.
 * showDialog and showPermissionDialog pass their arguments and this instance to emitter sources
 * that run when a subscriber subscribes, then retype the result. Listeners finish those Singles
 * through emitResult. The progress dialog is built once and then reused; dismissProgressDialog
 * only hides it.
 */
package com.samsung.android.bixby.companionui.widget.marketplace.capsule

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View

import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleStateDialog
import com.samsung.android.bixby.companion.marketplace.capsule.CompanionDevice
import com.samsung.android.bixby.agent.authentication.accountlinker.AccountLinkingCallbacks
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds
import com.samsung.android.bixby.companionui.CompanionUiStyleIds

import io.reactivex.Single
import io.reactivex.SingleEmitter

class CapsuleStateDialogImpl : CapsuleStateDialog {

    private var progressDialog: Dialog? = null

    override fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    /**
     * The cast only checks the DialogResult class; its type argument is erased and unchecked,
     * which the suppression covers.
     */
    @Suppress("UNCHECKED_CAST")
    override fun showDialog(context: Context, dialogType: CapsuleStateDialog.DialogType, deviceList: List<CompanionDevice>): Single<CapsuleStateDialog.DialogResult<Any>> =
        Single.create(AccountLinkingCallbacks(dialogType, deviceList, this, context, 5)).map { it as CapsuleStateDialog.DialogResult<Any> }

    @Suppress("UNCHECKED_CAST")
    override fun showPermissionDialog(context: Context, permissions: List<Any>): Single<CapsuleStateDialog.DialogResult<List<Any>>> =
        Single.create(androidx.transition.a_2(context, 10, permissions, this)).map { it as CapsuleStateDialog.DialogResult<List<Any>> }

    override fun showProgressDialog(context: Context) {
        val dialog: Dialog
        // Built only on the first call: it is not cancelable, so back presses and outside taps
        // leave it open, and create() runs before the first show().
        if (progressDialog == null) {
            val root = View.inflate(context, CompanionUiLayoutIds.companionui_enable_dialog, null)

            dialog = Dialog(context, CompanionUiStyleIds.companionui_transparent_dialog)
            dialog.setContentView(root)
            dialog.setCancelable(false)
            dialog.window?.setGravity(Gravity.CENTER)

            dialog.create()
        } else {
            dialog = progressDialog as Dialog
        }
        dialog.show()
        progressDialog = dialog
    }

    companion object {
        @JvmStatic
        fun emitResult(emitter: SingleEmitter<CapsuleDialogResult>, code: Int, data: Any?) {
            // A result that arrives after the subscriber has disposed is dropped instead of
            // delivered.
            if (!emitter.isDisposed) {
                emitter.onSuccess(CapsuleDialogResult(code, data))
            }
        }
    }
}
