package com.samsung.android.waterplugin.sos.common.dialogs

/** The done button of ButtonDialogView's "always detect falls" dialog. */
interface ButtonPositiveAction {
    fun onConfirmButtonPressed()
}
