/*
 * Builds and shows an alert dialog themed with myDialogTheme, holding one message string and an OK
 * button that only dismisses it.
 */
package com.samsung.android.waterplugin.watchstatus.fragments

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.samsung.android.heartplugin.R

internal class LegalInformationFragmentNoResponseDialog {
    internal companion object {
        internal fun showNoResponseDialog(fragment: LegalInformationFragment) {
            // Uses the fragment's mContext, so the fragment must already be attached when this is
            // called.
            val builder = AlertDialog.Builder(fragment.mContext, R.style.myDialogTheme).apply {
                setMessage(R.string.legal_no_response_try_later)
                setPositiveButton(R.string.button_ok) { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                }
            }
            builder.create().show()
        }
    }
}
