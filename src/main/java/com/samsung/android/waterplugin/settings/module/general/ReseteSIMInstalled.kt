package com.samsung.android.waterplugin.settings.module.general

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient

/**
 * The reset screen of the general settings when the watch has an eSIM: its dialog
 * ([ResetSimFunction] sets it up, [ResetSimClickListener] takes its buttons) confirms the reset,
 * which is asked of the watch.
 */
class ReseteSIMInstalled : GeneralSettings() {

    override fun getClassName(): String = ReseteSIMInstalled::class.java.name

    override fun getScreenId(): String = PageId.RESET_ESIM_INSTALLED.id

    override fun getTitle(): String = getString(R.string.reset)

    companion object {
        /** Titles the confirmation and names its buttons ([ResetSimFunction] hands on its result). */
        @JvmStatic
        fun setUpDialog(dialog: CommonDialog): Any {
            dialog.createDialog()
            val context = dialog.dialog?.context ?: return Unit
            dialog.setTitle(context.getString(R.string.reset))
            dialog.setTextToOkBtn(context.getString(R.string.reset))
            dialog.setTextToCancelBtn(context.getString(R.string.cancel))
            return Unit
        }

        /** Reset confirmed: the dialog closes and the watch is asked to reset. */
        @JvmStatic
        fun onResetConfirmClicked(fragment: ReseteSIMInstalled, dialog: CommonDialog, view: View?) {
            dialog.dismiss()
            CompanionServiceClient.instance.sendFmwResetWatchReq(fragment.deviceId)
        }

        @JvmStatic
        fun onResetCancelClicked(fragment: ReseteSIMInstalled, dialog: CommonDialog, view: View?) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onDialogCloseClicked(dialog: CommonDialog, view: View?) {
            dialog.dismiss()
        }

        /** The eSIM profiles were handled: the screen goes back. */
        @JvmStatic
        fun handleProfileResult(activity: FragmentActivity) {
            activity.supportFragmentManager.popBackStack()
        }
    }
}
