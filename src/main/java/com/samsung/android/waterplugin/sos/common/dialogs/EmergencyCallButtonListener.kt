/*
 * Routes clicks in CustomEmergencyCallDialog: 0 saves the typed text, 1 cancels, and any other
 * action (the input field) refocuses the field and shows its cursor.
 */
package com.samsung.android.waterplugin.sos.common.dialogs

import android.view.View

class EmergencyCallButtonListener(
    private val dialog: com.samsung.android.waterplugin.sos.common.dialogs.CustomEmergencyCallDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                dialog.emergencyContact = dialog.customNoInput.text.toString()
                // Clearing the dismiss listener first keeps the DismissDispatcher set in onCreate
                // from running when these buttons close the dialog.
                dialog.setOnDismissListener(null)
                dialog.callBack.onErrorMessage(dialog.emergencyContact)
                dialog.dismiss()
            }
            1 -> {
                dialog.setOnDismissListener(null)
                dialog.callBack.onCancelButtonPressed()
                dialog.dismiss()
            }
            else -> {
                dialog.customNoInput.requestFocus()
                dialog.customNoInput.isCursorVisible = true
            }
        }
    }
}
