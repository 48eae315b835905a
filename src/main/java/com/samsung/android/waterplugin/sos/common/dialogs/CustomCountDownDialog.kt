/*
 * Dialog for entering a countdown value. It loads its layout through BaseSosDialog and fills the
 * input with initialValue. The save button stays enabled only while the text parses to an integer
 * from 5 to 30. Cancel and save clicks go to DialogButtonListener, which reads countdownInput and
 * reports through callback. ConfigChangeListener type 0 reaches into the same public views when
 * the configuration changes.
 */
package com.samsung.android.waterplugin.sos.common.dialogs

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import com.samsung.android.heartplugin.R

class CustomCountDownDialog(
    context: Context,
    val initialValue: String,
    val callback: com.samsung.android.waterplugin.sos.common.dialogs.PersonSelectedCallback?
) : BaseSosDialog(context) {

    val tag = "SOSCustomCountDownSelectDialog"
    lateinit var cancelButton: TextView
    lateinit var saveButton: TextView
    lateinit var countdownInput: EditText
    lateinit var errorText: TextView
    /**
     * Unregistered in dismiss; type 0 selects the countdown branch of the listener.
     */
    val configCallback = ConfigChangeListener(this, 0)

    init {
        context.registerComponentCallbacks(configCallback)
    }

    override fun getLayoutResId() = R.layout.custom_count_down_select_dialog

    override fun bindViews() {
        cancelButton = findViewById(com.samsung.android.watchfaces.R.id.cancel_button)
        saveButton = findViewById(R.id.save_button)
        countdownInput = findViewById(R.id.edit_text)
        errorText = findViewById(R.id.tv_sos_custom_count_error)

        countdownInput.setText(initialValue)
        // Evaluated once here because the text watcher only fires on later edits.
        updateSaveButtonState(initialValue)

        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(countdownInput.rootView, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun bindListeners() {
        cancelButton.setOnClickListener(com.samsung.android.waterplugin.sos.common.dialogs.DialogButtonListener(this, 0))
        saveButton.setOnClickListener(com.samsung.android.waterplugin.sos.common.dialogs.DialogButtonListener(this, 1))
        countdownInput.addTextChangedListener(
            onTextChanged = { text, _, _, _ ->
                updateSaveButtonState(text.toString())
            }
        )
    }

    fun updateSaveButtonState(text: String) {
        // Non-numeric or empty text counts as 0, so "3" or "" disables save at alpha 0.4, while
        // "30" enables it. Numbers outside the Int range also parse to null and become 0.
        val countdownValue = text.toIntOrNull() ?: 0
        val isValid = countdownValue in 5..30
        saveButton.apply {
            isEnabled = isValid
            alpha = if (isValid) 1.0f else 0.4f
        }
    }

    override fun dismiss() {
        super.dismiss()
        context.unregisterComponentCallbacks(configCallback)
    }
}
