/*
 * Builds and drives a dialog from the samsung_account_dialog layout, with a title, a message and
 * OK and cancel text buttons. createDialog must run first: it inflates the layout, caches the
 * child views in the fields, makes title and message visible and builds the AlertDialog with key
 * and dismiss listeners. The setters and show act only through those cached references, so calling
 * them earlier does nothing because of the safe calls. show and dismiss skip their work when the
 * context is a finishing Activity. Both dismiss() and the dismiss listener null the dialog field,
 * so createDialog must run again before the same instance can show once more.
 */
package com.samsung.android.companionapps.samsungaccount.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.samsung.android.companionapps.R

class SaDialog(private val context: Context) {
    private val TAG = "SaDialog"
    private var dialog: AlertDialog? = null
    private var titleTextView: TextView? = null
    private var messageLayout: RelativeLayout? = null
    private var messageTextView: TextView? = null
    private var okBtn: TextView? = null
    private var cancelBtn: TextView? = null
    private var dialogView: View? = null
    private var bottomContainer: View? = null
    private var popupBtnLayout: LinearLayout? = null
    private var popupButtonBottomMargin: View? = null

    /**
     * Caches the views by id. Each `as` cast throws if its id is missing or names a view of
     * another type, and the `!!` below throws if the bottom container is absent.
     */
    private fun getResourceID(v: View) {
        SALog.i(TAG, "getResourceID()")
        this.titleTextView = v.findViewById<View>(R.id.title_textview) as TextView
        this.messageLayout = v.findViewById<View>(R.id.message_layout) as RelativeLayout
        this.messageTextView = v.findViewById<View>(R.id.message_textview) as TextView
        this.bottomContainer = v.findViewById(R.id.bottom_button_container)
        this.setBottomButtonLayouts(this.bottomContainer!!)
    }

    /**
     * Looks the buttons up inside the bottom container only, so their ids must live in that
     * subtree.
     */
    private fun setBottomButtonLayouts(view: View) {
        this.popupBtnLayout = view.findViewById<View>(R.id.button_layout) as LinearLayout
        popupButtonBottomMargin = view.findViewById(R.id.bottom_margin_for_button_layout)
        this.okBtn = view.findViewById<View>(R.id.ok_btn) as TextView
        this.cancelBtn = view.findViewById<View>(R.id.cancel_btn) as TextView
    }

    /**
     * Sets the theme only when the context is an Activity. It runs before AlertDialog.Builder is
     * created, so the builder sees the new theme.
     */
    private fun setViewVisibility() {
        SALog.i(TAG, "setViewVisibility()")

        (this.context as? android.app.Activity)?.setTheme(R.style.SaDialogTheme)

        this.titleTextView?.visibility = View.VISIBLE
        this.messageLayout?.visibility = View.VISIBLE
        this.messageTextView?.visibility = View.VISIBLE
    }

    /**
     * Cancelling also dismisses the dialog, which fires onDialogDismiss and clears the field.
     */
    fun cancel() { this.dialog?.cancel() }

    fun createDialog() {
        SALog.i(TAG, "createDialog()")

        val li = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With a null root, the layout is not attached to any parent here; the AlertDialog hosts
        // it through setView.
        this.dialogView = li.inflate(R.layout.samsung_account_dialog, null)

        // The views must be cached before setViewVisibility changes their visibility.
        this.getResourceID(this.dialogView!!)
        this.setViewVisibility()

        this.dialog = AlertDialog.Builder(context)
            .setView(dialogView).create()
        this.dialog?.setCancelable(true)
        // The lambdas capture this SaDialog so the companion handlers can reach its private
        // fields.
        this.dialog?.setOnKeyListener { di, keyCode, event -> onDialogKey(this, di, keyCode, event) }
        this.dialog?.setOnDismissListener { di -> onDialogDismiss(this, di) }
        // The flag and the mask are the same value, so only FLAG_LAYOUT_IN_SCREEN is changed on
        // the window.
        this.dialog?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
    }

    /**
     * When the Activity is finishing, this returns before the finally block, so the dialog
     * reference is kept. Otherwise the field is cleared even if dismiss throws.
     */
    fun dismiss() {
        if ((context as? Activity)?.isFinishing == true) return
        try {
            dialog?.dismiss()
        } catch (iae: IllegalArgumentException) {
            SALog.e(TAG, "IllegalArgumentException in dismiss()")
        } finally {
            this.dialog = null
        }
    }

    fun setCancelBtnListener(l: View.OnClickListener) { this.cancelBtn?.setOnClickListener(l) }

    fun setMessage(message: String) {
        this.messageLayout?.visibility = View.VISIBLE
        this.messageTextView?.text = message
    }

    fun setOkBtnListener(l: View.OnClickListener) { this.okBtn?.setOnClickListener(l) }

    fun setTitle(title: String) {
        titleTextView?.text = title
        // Shrink the title text when it wraps to two or more lines
        titleTextView?.post {
            if ((titleTextView?.lineCount ?: 0) >= 2) {
                titleTextView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19.0f)
            }
        }
    }

    fun show() {
        // A non-Activity context makes the safe cast null, and null == true is false, so show
        // proceeds.
        if ((context as? android.app.Activity)?.isFinishing == true) {
            SALog.d(TAG, "current activity is finishing, cannot show the dialog")
            return
        }
        try {
            this.dialog?.show()
        } catch (badToken: WindowManager.BadTokenException) {
            SALog.e(TAG, "createDialog() : $badToken")
        }
    }

    companion object {
        /** The dialog's key handling (DialogKeyListener type 1). */
        @JvmStatic
        fun onDialogKey(dialog: SaDialog, dialogInterface: DialogInterface, keyCode: Int, keyEvent: KeyEvent?): Boolean {
            // keyEvent is never read, so the down and up events of a key take the same branch.
            when (keyCode) {
                KeyEvent.KEYCODE_HOME -> {
                    SALog.i(dialog.TAG, "handling KEYCODE_HOME")
                    dialog.dialog?.dismiss()
                }
                KeyEvent.KEYCODE_BACK -> {
                    dialog.cancel()
                }
                else -> {
                    // D-pad keys and ENTER return false so the dialog's buttons can
                    // handle them. Every other key is consumed.
                    if ((keyCode in KeyEvent.KEYCODE_DPAD_UP..KeyEvent.KEYCODE_DPAD_CENTER) || keyCode == KeyEvent.KEYCODE_ENTER) {
                        return false
                    }
                }
            }
            return true
        }

        /**
         * After this, cancel and show on the instance do nothing until createDialog rebuilds the
         * dialog.
         */
        fun onDialogDismiss(dialog: SaDialog, dialogInterface: DialogInterface) {
            SALog.i(dialog.TAG, "DialogInterface.OnDismissListener - onDismiss()")
            dialog.dialog = null
        }
    }
}
