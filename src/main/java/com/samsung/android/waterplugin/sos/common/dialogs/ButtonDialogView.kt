package com.samsung.android.waterplugin.sos.common.dialogs

import android.content.Context
import android.widget.TextView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.utils.UIUtils
import android.content.DialogInterface

/**
 * Two-mode dialog. The constructor chosen fixes mode, and mode picks the layout, the views and the
 * listeners, so the three when blocks must stay in step.
 */
class ButtonDialogView : BaseSosDialog {
  lateinit var cancelButton: TextView
  lateinit var confirmButton: TextView
  // 0: always-detect-falls dialog, 1: kids contact delete dialog
  private val mode: Int
  /**
   * Typed as Any because the modes take different callback types. Mode 0 casts it back to
   * ButtonPositiveAction; mode 1 hands this dialog to its listeners, which call it as a
   * DialogInterface.OnClickListener.
   */
  val callback: Any


  constructor(context: Context, number: String, callback: DialogInterface.OnClickListener) : super(context) {
    mode = 1
    this.callback = callback
  }

  constructor(context: Context, callback: ButtonPositiveAction) : super(context) {
    mode = 0
    this.callback = callback
  }

  override fun bindListeners() {
    when (mode) {
      1 -> {
        cancelButton.setOnClickListener(ContactDeleteClickListener(this, 0))
        confirmButton.setOnClickListener(ContactDeleteClickListener(this, 1))
      }
      else -> {
        // Cancel only closes; done confirms the choice and closes.
        cancelButton.setOnClickListener { dismiss() }
        confirmButton.setOnClickListener {
          (callback as ButtonPositiveAction).onConfirmButtonPressed()
          dismiss()
        }
      }
    }
  }

  /**
   * bindListeners reads both buttons, which are lateinit and set only here, so this must have run
   * first.
   */
  override fun bindViews() {
    when (mode) {
      1 -> {
        cancelButton = findViewById(R.id.sos_kids_contact_dialog_cancel_button)
        confirmButton = findViewById(R.id.sos_kids_contact_dialog_delete_button)
        findViewById<TextView>(R.id.sos_kids_delete_text)
            .text = UIUtils.getString(R.string.sos_kids_contact_delete_dialog_message)
      }
      else -> {
        cancelButton = findViewById(R.id.fd_always_cancel_button)
        confirmButton = findViewById(R.id.fd_always_done_button)
      }
    }
  }

  override fun getLayoutResId(): Int {
    return when (mode) {
      1 -> {
        R.layout.sos_kids_contact_delete_dialog
      }
      else -> {
        R.layout.sos_always_detect_falls_dialog
      }
    }
  }

}
