package com.samsung.android.waterplugin.sos.common.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.samsung.android.companionapps.samsungaccount.utils.DismissDispatcher
import com.samsung.android.heartplugin.R

/**
 * Full-width, bottom-anchored dialog in two modes fixed by the constructor. The callback is cast
 * back to that constructor's type in onCreate.
 */
class SosConfirmDialog : Dialog {
  // 0: setting permission dialog, 1: turn off make call dialog
  private val mode: Int
  val callback: Any

  /** The click listeners read the callback under this name. */
  @JvmField
  val listener: Any

  /**
   * Constructor for SOS Setting
   */
  constructor(context: Context, callback: SettingButtonCallback) : super(context) {
    mode = 0
    this.callback = callback
    this.listener = callback
  }

  /**
   * Constructor for SOS Off
   */
  constructor(context: Context, callback: ContactSelectionListener) : super(context) {
    mode = 1
    this.callback = callback
    this.listener = callback
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    when (mode) {
      0 -> {
        // super.onCreate and requestWindowFeature must precede setContentView; requesting the
        // feature after content is set throws.
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.permission_dialog_from_phone_setting)

        // Swaps the default dialog background for a transparent one so only the layout draws.
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.BOTTOM)


        // Cancel only dismisses; the setting button reports the press and then dismisses.
        findViewById<TextView>(R.id.sos_setting_permission_cancel_button)
            .setOnClickListener(SettingDialogClickListener(this, 0))
        findViewById<TextView>(R.id.sos_setting_permission_setting_button)
            .setOnClickListener(SettingDialogClickListener(this, 1))
      }
      else -> {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.sos_turn_off_make_call_dialog)

        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.BOTTOM)

        // Only mode 1 blocks outside taps and installs a dismiss listener; mode 0 keeps the Dialog
        // defaults.
        setCanceledOnTouchOutside(false)
        setOnDismissListener(DismissDispatcher(this,23))

        // Turn off only dismisses; the dismiss listener then reports it. Select clears that
        // listener first, so only the selection is reported.
        findViewById<TextView>(R.id.sos_turn_off_make_call_dialog_turn_off_button)
            .setOnClickListener(SelectContactClickListener(this, 0))
        findViewById<TextView>(R.id.sos_turn_off_make_call_dialog_select_contact_button)
            .setOnClickListener(SelectContactClickListener(this, 1))
      }
    }
  }
}
