/*
 * Shows a title-less PIN entry dialog anchored to the bottom of the screen. Its views are looked
 * up lazily by index, so they can only be touched after onCreate has called setContentView.
 * onCreate styles the window, writes the length warning, and starts the OK button disabled and
 * dimmed. It then attaches an input filter and a text watcher to the PIN field and gives each
 * button a click listener built with the dialog itself.
 */
package com.samsung.android.waterplugin.fmw.lockwatch

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.search.i_2
import com.samsung.android.heartplugin.R
import io.grpc.m_2

class SetPinDialog(context: Context, val callback: m_2) : Dialog(context) {
    // The index selects which view of the dialog layout is looked up.
    private val cancelButton: TextView by lazy(PinDialogViewLookup(this, 0))
    val pinInput: EditText by lazy(PinDialogViewLookup(this, 1))
    private val okButton: TextView by lazy(PinDialogViewLookup(this, 2))
    val messageView: TextView by lazy(PinDialogViewLookup(this, 3))

    /**
     * This value is formatted into the warning text in onCreate.
     */
    private val maxLength = 4

    private val inputFilters: Array<InputFilter> = arrayOf(PinInputFilter(this, context))
    private val textWatcher: i_2 = i_2(this, 2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.fmw_lock_watch_set_pin_dialog)

        val window: Window? = window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
            // setSoftInputMode replaces the whole mode, so only the combined flags of the next
            // call take effect.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            // ADJUST_RESIZE shrinks the window when the keyboard opens, which keeps this
            // bottom-gravity dialog above the keyboard.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        // Taps outside the dialog do not close it, so it is left through its buttons or the back
        // key.
        setCanceledOnTouchOutside(false)

        messageView.text = context.getString(R.string.maximum_size_warning_lock_gear, maxLength)
        // The field starts empty, so OK begins disabled and drawn at 30% opacity.
        okButton.isEnabled = false
        okButton.alpha = 0.3f

        // Focusing the field, together with the ALWAYS_VISIBLE soft input mode, brings up the
        // keyboard when the dialog opens.
        pinInput.apply {
            filters = inputFilters
            addTextChangedListener(textWatcher)
            requestFocus()
        }

        // The index tells the shared listener class which button it serves: 0 for cancel, 1 for
        // OK.
        cancelButton.setOnClickListener(LockWatchDialogClickListener(this, 0))
        okButton.setOnClickListener(LockWatchDialogClickListener(this, 1))
    }
}
