package com.samsung.android.waterplugin.watchstatus.utils

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import com.samsung.android.companionapps.bixby.ui.settings.view.DialogKeyListener
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.sos.v5.dfemergencycall.SwitchFunction0
import com.samsung.android.waterplugin.ui.CustomDialog

/**
 * Asks whether the watch may use Samsung voice input, whose terms the text explains. OK hands
 * true to [onResult], cancel or back hands false; either closes the dialog.
 */
class SamsungVoiceInputDialog(
    context: Context,
    private val onResult: ((Boolean) -> Unit)? = null
) : CustomDialog(context, CustomDialog.TYPE_BUILDER, true) {

    /** The terms text, built once when the dialog is first shown. */
    val termsText: Any? by lazy(SwitchFunction0(this, 13))

    override fun onCreate(savedInstanceState: Bundle?) {
        setTitleText(context.getString(R.string.samsung_voice_input_title_wp_face))
        super.onCreate(savedInstanceState)
        findViewById<android.widget.TextView>(R.id.custom_dialog_message)?.let {
            it.text = termsText as CharSequence
            it.visibility = android.view.View.VISIBLE
        }
        setOnKeyListener(DialogKeyListener(this, KEY_LISTENER_TYPE))
        setOkHandler(ResultHandler(this, true))
        setCancelHandler(ResultHandler(this, false))
    }

    private class ResultHandler(private val dialog: SamsungVoiceInputDialog, private val agreed: Boolean) :
        Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            dialog.dismiss()
            dialog.onResult?.invoke(agreed)
        }
    }

    companion object {
        /** The DialogKeyListener type that reaches [onDialogKey] (any type past its listed ones). */
        const val KEY_LISTENER_TYPE = 22

        @JvmStatic
        fun lazyInit(dialog: SamsungVoiceInputDialog): CharSequence =
            dialog.context.getString(R.string.samsung_voice_input_terms_wp_face)

        /** Back declines and closes the dialog; other keys pass on. */
        @JvmStatic
        fun onDialogKey(dialog: SamsungVoiceInputDialog, dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dialogInterface.dismiss()
                dialog.onResult?.invoke(false)
                return true
            }
            return false
        }
    }
}
