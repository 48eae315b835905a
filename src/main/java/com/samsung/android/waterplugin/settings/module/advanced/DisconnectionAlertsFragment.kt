package com.samsung.android.waterplugin.settings.module.advanced

import android.content.DialogInterface
import android.view.KeyEvent
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R

/** The disconnection alerts screen of the advanced features. */
class DisconnectionAlertsFragment : AdvancedFragment() {

    /** The screen's three dialogs; null while one is not up. */
    var firstDialog: DialogInterface? = null
    var secondDialog: DialogInterface? = null
    var thirdDialog: DialogInterface? = null

    /** The values its observers last reported; null until reported. */
    var optionSelected: Int? = null
    var switchToggled: Boolean? = null

    override fun getClassName(): String = DisconnectionAlertsFragment::class.java.name

    override fun getScreenId(): String = PageId.DISCONNECTION_ALERT.id

    override fun getTitle(): String = getString(R.string.settings_disconnection_alerts)

    companion object {
        /** Back closes the dialog; other keys go on to it. */
        @JvmStatic
        fun onFirstDialogKey(fragment: DisconnectionAlertsFragment, dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                dialog?.dismiss()
                return true
            }
            return false
        }

        /** Back closes the dialog; other keys go on to it. */
        @JvmStatic
        fun onSecondDialogKey(fragment: DisconnectionAlertsFragment, dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                dialog?.dismiss()
                return true
            }
            return false
        }

        /** Back closes the dialog; other keys go on to it. */
        @JvmStatic
        fun onThirdDialogKey(fragment: DisconnectionAlertsFragment, dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                dialog?.dismiss()
                return true
            }
            return false
        }

        @JvmStatic
        fun onFirstDialogDismissed(fragment: DisconnectionAlertsFragment, dialog: DialogInterface?) {
            fragment.firstDialog = null
        }

        @JvmStatic
        fun onSecondDialogDismissed(fragment: DisconnectionAlertsFragment, dialog: DialogInterface?) {
            fragment.secondDialog = null
        }

        @JvmStatic
        fun onThirdDialogDismissed(fragment: DisconnectionAlertsFragment, dialog: DialogInterface?) {
            fragment.thirdDialog = null
        }

        @JvmStatic
        fun onOptionSelected(fragment: DisconnectionAlertsFragment, value: Int?): Unit? {
            fragment.optionSelected = value
            return Unit
        }

        @JvmStatic
        fun onSwitchToggled(fragment: DisconnectionAlertsFragment, value: Boolean?): Unit? {
            fragment.switchToggled = value
            return Unit
        }
    }
}
