/*
 * Handles both buttons of SetPinDialog, chosen by kind. With 0 it cancels by unchecking the
 * fragment's main switch; with any other value it sends the typed PIN to the companion service
 * through changeWatchLockState.
 */
package com.samsung.android.waterplugin.fmw.lockwatch

import android.view.View
import com.samsung.android.waterplugin.CompanionServiceClient

class LockWatchDialogClickListener(
	val dialog: SetPinDialog,
	val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 ->
                dialog.callback?.let {
                    (it.b_3 as FMWLockWatchFragment).binding!!.mainSwitchItem.isChecked =
                        false
                }
                    .also {
                        // The also block runs whether let returned a value or null, so the dialog
                        // is dismissed even when callback is null.
                        dialog.dismiss()
                    }
            else ->
                dialog.callback?.let {
                    val pin = dialog.pinInput.text.toString()
                    with((it.b_3 as FMWLockWatchFragment).viewModel) {
                        // If service is null, the request is skipped but the dialog still closes.
                        CompanionServiceClient.instance.service?.changeWatchLockState(
                            this.mDeviceId,
                            true,
                            pin
                        )
                    }
                }.also {
                    dialog.dismiss()
                }
        }
    }
}
