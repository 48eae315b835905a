/*
 * Handles a tap on the contact dialog's confirm view: reports cancel if the selection is
 * unchanged, otherwise the new index, then dismisses.
 */
package com.samsung.android.waterplugin.sos.common.dialogs

import android.view.View

class CheckBoxClickListener(private val dialog: MakeCallContactDialog) : View.OnClickListener {
  override fun onClick(view: View) {
    dialog.setOnDismissListener(null)
    val position = dialog.selectedIndex
    if (position == dialog.initialSelection) {
      dialog.callback?.onCancelPressed()
    } else {
      dialog.callback?.onPersonSelected(position)
    }
    dialog.dismiss()
  }
}
