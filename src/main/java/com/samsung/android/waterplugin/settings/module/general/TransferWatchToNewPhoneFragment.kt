package com.samsung.android.waterplugin.settings.module.general

import android.view.View
import android.widget.Button
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.settings.module.SettingsFragment
import com.samsung.android.waterplugin.settings.module.util.showCommonDialog

/** The "transfer the watch to a new phone" screen of the general settings. */
class TransferWatchToNewPhoneFragment : GeneralSettings() {

    override fun getClassName(): String = TransferWatchToNewPhoneFragment::class.java.name

    override fun getScreenId(): String = PageId.TRANSFER_WATCH_TO_NEW_PHONE.id

    override fun getTitle(): String = getString(R.string.settings_transfer_watch_to_new_phone)

    /** The button that starts a transfer. */
    override fun initView() {
        val container = rootBinding?.settingsContainer ?: return
        val button = Button(requireContext())
        button.text = getTitle()
        button.setOnClickListener(SettingsClickListener(this, 1))
        container.addView(button)
    }

    companion object {
        /** The transfer button: the confirmation shows; its confirm starts the transfer, cancel closes it. */
        @JvmStatic
        fun onTransferClicked(fragment: TransferWatchToNewPhoneFragment, view: View?) {
            val activity = fragment.activity ?: return
            if (!fragment.isViewClickable) return
            activity.showCommonDialog(
                message = fragment.getTitle(),
                onOkButtonClicked = { dialog -> onConfirmClick(fragment, dialog, null) },
                onCancelButtonClicked = { dialog -> onDialogCancelClicked(dialog, null) },
            ).show()
        }

        /**
         * The confirm button of the screen's dialog: the dialog closes and the watch is put in
         * transfer mode (the companion service's phone switching), ready to pair with a new phone.
         */
        @JvmStatic
        fun onConfirmClick(fragment: TransferWatchToNewPhoneFragment, dialog: CommonDialog, view: View?) {
            dialog.dismiss()
            CompanionServiceClient.companionService?.phoneSwitchingEnable(fragment.deviceId)
        }

        /** The buttons of the dialog that the screen's dialog leads to: each closes it. */
        @JvmStatic
        fun onDialogConfirmClicked(dialog: CommonDialog, view: View?) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onDialogCancelClicked(dialog: CommonDialog, view: View?) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onDialogCloseClicked(dialog: CommonDialog, view: View?) {
            dialog.dismiss()
        }

        /** The flow's dialog closed; nothing is left to do ([GeneralInitViewSupplier] hands on the Unit). */
        @JvmStatic
        fun onDialogClosed(): Any = Unit

        /** Shows the watch's settings again. */
        @JvmStatic
        fun refreshView(fragment: TransferWatchToNewPhoneFragment) {
            SettingsFragment.refreshSettings(fragment)
        }
    }
}
