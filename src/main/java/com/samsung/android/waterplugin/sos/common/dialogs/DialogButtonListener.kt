/*
 * Handles both buttons of CustomCountDownDialog. Action 0 only dismisses. Any other action reports
 * the parsed input through the optional callback, using 10 when the text is not an integer, and
 * then dismisses.
 */
package com.samsung.android.waterplugin.sos.common.dialogs

import android.view.View

class DialogButtonListener(
    private val dialog: CustomCountDownDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> dialog.dismiss() // Cancel
            else -> {
                val countdown = dialog.countdownInput.text.toString().toIntOrNull() ?: 10
                dialog.callback?.onPersonIndexSelected(countdown)
                dialog.dismiss()
            }
        }
    }
}
