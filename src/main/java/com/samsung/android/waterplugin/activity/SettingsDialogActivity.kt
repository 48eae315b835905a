package com.samsung.android.waterplugin.activity

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.companionapps.bixby.ui.settings.view.DialogKeyListener
import com.samsung.android.companionapps.samsungaccount.utils.DismissDispatcher

/**
 * A settings question shown as a dialog over the caller: the intent's title and message, with a
 * primary and a secondary button (their labels from the intent too). The primary button answers
 * RESULT_OK, the secondary one and the back key RESULT_CANCELED; the activity ends with the dialog.
 */
class SettingsDialogActivity : AppCompatActivity() {

    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(Activity.RESULT_CANCELED)
        val content = LinearLayout(this)
        content.orientation = LinearLayout.VERTICAL
        content.setPadding(48, 32, 48, 16)
        val message = TextView(this)
        message.text = intent.getStringExtra(EXTRA_MESSAGE).orEmpty()
        content.addView(message)
        val buttons = LinearLayout(this)
        buttons.orientation = LinearLayout.HORIZONTAL
        val secondary = Button(this)
        secondary.text = intent.getStringExtra(EXTRA_SECONDARY_TEXT) ?: getString(android.R.string.cancel)
        secondary.setOnClickListener(SettingsDialogClickListener(this, 1))
        val primary = Button(this)
        primary.text = intent.getStringExtra(EXTRA_PRIMARY_TEXT) ?: getString(android.R.string.ok)
        primary.setOnClickListener(SettingsDialogClickListener(this, 0))
        buttons.addView(secondary)
        buttons.addView(primary)
        content.addView(buttons)
        dialog = AlertDialog.Builder(this)
            .setTitle(intent.getStringExtra(EXTRA_TITLE))
            .setView(content)
            .setOnKeyListener(DialogKeyListener(this, 6))
            .setOnDismissListener(DismissDispatcher(this, 3))
            .create()
        dialog?.show()
    }

    override fun onDestroy() {
        dialog?.setOnDismissListener(null)
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_MESSAGE = "message"
        const val EXTRA_PRIMARY_TEXT = "primary_text"
        const val EXTRA_SECONDARY_TEXT = "secondary_text"

        /** The primary button: the caller gets RESULT_OK. */
        @JvmStatic
        fun `onPrimaryClick$lambda$1`(activity: SettingsDialogActivity, view: View?) {
            activity.setResult(Activity.RESULT_OK)
            activity.dialog?.dismiss()
        }

        /** The secondary button: the caller gets RESULT_CANCELED. */
        @JvmStatic
        fun `onSecondaryClick$lambda$0`(activity: SettingsDialogActivity, view: View?) {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.dialog?.dismiss()
        }

        /** The dialog is gone: so is the activity. */
        @JvmStatic
        fun onDialogDismissed(activity: SettingsDialogActivity, dialog: DialogInterface?) {
            activity.dialog = null
            activity.finish()
        }

        /** The back key closes the dialog (RESULT_CANCELED); the key is not consumed. */
        @JvmStatic
        fun onDialogKey(activity: SettingsDialogActivity, dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                activity.dialog?.dismiss()
            }
            return false
        }
    }
}
