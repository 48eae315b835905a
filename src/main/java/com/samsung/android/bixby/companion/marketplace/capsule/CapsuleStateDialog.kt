/*
 * Declares the dialogs used around changing a capsule's state: a progress dialog with separate
 * show and dismiss calls, a device-list dialog picked by DialogType, and a permission dialog. The
 * last two report the user's choice through a Single carrying a DialogResult.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

import android.content.Context
import io.reactivex.Single

interface CapsuleStateDialog {
    fun showProgressDialog(context: Context)

    fun dismissProgressDialog()

    fun showDialog(context: Context, dialogType: DialogType, deviceList: List<CompanionDevice>): Single<DialogResult<Any>>

    fun showPermissionDialog(context: Context, permissions: List<Any>): Single<DialogResult<List<Any>>>

    /**
     * Reports whether any button was pressed, whether it was the positive one, and details of type
     * T, which are the permissions for the permission dialog.
     */
    interface DialogResult<T> {
        val isAnyButtonClicked: Boolean
        val isPositiveButtonClicked: Boolean
        val details: T
    }

    enum class DialogType {
        ENABLE_DIALOG_FOR_NOT_SUPPORTED_DEVICES,
        ENABLE_DIALOG_FOR_BLOCKED_DEVICES,
        DISABLE_DIALOG_FOR_BUILT_IN_DEVICES,
        DISABLE_DIALOG_FOR_CONFIRMATION,
        NONE
    }
}
