package com.samsung.android.waterplugin.numbersync.common

import android.content.Context
import android.view.View

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.DataConnectionDialog

/**
 * The data connection popup of the number sync screens: the setup wizard's DataConnectionDialog
 * (Wi-Fi or mobile data needed, airplane mode, roaming), whose Retry runs the screen's check again.
 */
class FNNumberSyncDataConnectionDialog(context: Context) {
    private val dialog = DataConnectionDialog(context)

    fun showDataConnectionDialog() {
        dialog.showDataConnectionDialog()
    }

    fun setOnRetryClickListener(listener: View.OnClickListener?) {
        dialog.setOnRetryClickListener(listener)
    }

    companion object {
        /** False on Wi-Fi, or on mobile data the user has allowed without asking again. */
        @JvmStatic
        fun needToDisplayDataConnectionDialog(context: Context): Boolean =
            DataConnectionDialog.needToDisplayDataConnectionDialog(context)
    }
}
