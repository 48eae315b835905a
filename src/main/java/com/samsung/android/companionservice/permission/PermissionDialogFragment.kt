/*
 * Shows an alert dialog with one button, built from the constructor's message, button text and
 * click listener. onCreateDialog needs an attached activity and throws IllegalStateException
 * without one. The dialog ignores back and outside touches, so only the positive button closes it.
 */
package com.samsung.android.companionservice.permission

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class PermissionDialogFragment(
    private val mMessage: SpannableStringBuilder? = null,
    private val mOkText: Int = android.R.string.ok,
    private val mOkListener: DialogInterface.OnClickListener? = null
) : DialogFragment() {


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val activity = activity ?: throw IllegalStateException("Activity can't be null")
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(mMessage)
        builder.setPositiveButton(mOkText, mOkListener)
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
