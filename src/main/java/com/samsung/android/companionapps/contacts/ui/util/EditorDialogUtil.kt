package com.samsung.android.companionapps.contacts.ui.util

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil

/**
 * Util for handling dialogs in Contact Editor
 *
 *
 * Keeps track of the currently shown dialog so that it can be dismissed
 * before another one is shown.
 */
object EditorDialogUtil {

    /** The back confirmation dialog is showing (also DialogShowListener's other kinds). */
    @JvmStatic
    fun onBackDialogShown(dialog: DialogInterface) {
        val alertDialog = dialog as AlertDialog
        val positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val neutralButton = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL)
        setVivaAccessibilityDelegate(neutralButton, R.string.viva_cancel)
        setVivaAccessibilityDelegate(positiveButton, R.string.viva_save)
    }
    private const val TAG = "EditorDialogUtil"

    /**
     * Holds the last dialog given to changeHandleDialog. Dismissing clears it.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Dismisses the tracked dialog before replacing it, so at most one dialog from this util is
     * showing.
     */
    private fun changeHandleDialog(newDialog: AlertDialog) {
        dismissDialog()
        alertDialog = newDialog
    }

    /**
     * A null view is logged and skipped. Otherwise the node info gets a "viva" extra holding the
     * string for resId, read from the application context each time the info is built.
     */
    private fun setVivaAccessibilityDelegate(v: View?, resId: Int) {
        if (v == null) {
            SaContactB2LogUtil.secE(TAG, "setVivaAccessibilityDelegate View is null")
            return
        }
        ViewCompat.setAccessibilityDelegate(
            v,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    // Super runs first so the default node info is kept and the extra is added on
                    // top.
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.extras.putString(
                        "viva",
                        ApplicationUtil.getAppContext().getString(resId)
                    )
                }
            })
    }

    /** Dismiss a dialog if it exists.  */
    fun dismissDialog() {
        // Does nothing when no dialog is tracked or the tracked one is already hidden.
        if (alertDialog != null && alertDialog!!.isShowing) {
            alertDialog!!.dismiss()
        }
        alertDialog = null
    }

    /**
     * Set the incoming dialog to be anchored on the given anchorView.
     *
     * @param anchorView view at which the dialog may be anchored.
     * @param dialog dialog to be anchored.
     * @param dismissListener Listener passed on for when the dialog gets dismissed.
     */
    fun setDialogAnchorView(
        anchorView: View?, dialog: AlertDialog?,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
        // Does nothing unless both the anchor and the dialog are non-null. A Toolbar anchor passes
        // 1, and any other view passes 0.
        if (anchorView != null && dialog != null) {
            DialogUtils.setDialogAnchorView(
                anchorView,
                if (anchorView is Toolbar) 1 else 0, dialog, dismissListener
            )
        }
    }

    /**
     * Shows the back dialog
     *
     * @param context          The context of the Activity that will be showing the dialog
     * @param discardListener  The listener which is called when the discard button is clicked
     * in the dialog
     * @param cancelListener   The listener which is called when the cancel button is clicked
     * in the dialog
     * @param saveListener     The listener which is called when the save button is clicked in
     * the dialog
     */
    fun showBackDialog(
        context: Context,
        discardListener: DialogInterface.OnClickListener,
        cancelListener: DialogInterface.OnClickListener?,
        saveListener: DialogInterface.OnClickListener
    ) {
        val builder =
            AlertDialog.Builder(context, R.style.EditorDialogTheme)
        builder.setMessage(R.string.back_confirmation_dialog_message)
        builder.setNegativeButton(R.string.menu_discard, discardListener)
        // A null cancelListener still closes the dialog when that button is clicked.
        builder.setNeutralButton(android.R.string.cancel, cancelListener)
        builder.setPositiveButton(R.string.save, saveListener)
        builder.setOnDismissListener { dialog: DialogInterface ->
            if (alertDialog === dialog) {
                alertDialog = null
            }
        }
        val newDialog = builder.create()
        // Once shown, give the cancel and save buttons their viva accessibility text
        newDialog.setOnShowListener { dialog: DialogInterface -> onBackDialogShown(dialog) }
        // Tracked before show() so that a later dismissDialog call can close this dialog.
        changeHandleDialog(newDialog)
        newDialog.show()
    }
}
