/*
 * Runs a screen where the user asks for their data to be removed and the service reset. The path
 * goes from the reset button to a network check and a confirm dialog. It then goes either straight
 * to the view model's reset request or first through a password popup whose result comes back in
 * onActivityResult. The view model reports the outcome through three LiveData streams observed in
 * init. Each outcome re-enables the button and shows a success dialog, an already-registered toast
 * or a failure dialog. OK on the success dialog clears the device list and broadcasts a finish
 * action.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view

import android.content.Intent
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.samsung.android.bixby.companionui.widget.base.SingleClickListener2
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ext.showToast
import com.samsung.android.companionapps.bixby.infrastructure.SaMetaDataManager
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyResetViewModel
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import com.samsung.android.companionapps.bixby.util.InAppBroadcastManager
import com.samsung.android.companionapps.databinding.BixbyResetActivityBinding
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BixbyResetActivity : Hilt_BixbyResetActivity() {

    private val viewModel: BixbyResetViewModel by viewModels()
    /**
     * NONE skips locking, so the binding must only be touched on the main thread; its first access
     * is setContentView in onCreate.
     */
    private val binding: BixbyResetActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        BixbyResetActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the inherited needToFinish flag is set, this returns before the view model, content
        // view and observers are set up.
        if (needToFinish) return

        // Handed to the view model before init, so the activity is registered before any observer
        // is attached or any click can reach the view model.
        viewModel.setActivity(this)

        setContentView(binding.root)

        init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful password confirmation for request code 113 passes true; a cancelled
        // popup falls through to the else branch.
        if (resultCode == RESULT_OK && requestCode == CONFIRM_PASSWORD_RC) {
            viewModel.requestToReset(true)
        } else {
            // Any other result is judged by the stored SaMetaDataManager result: a null result or
            // a non-OK code does nothing, and only RESULT_OK disables the button and sends a
            // request without the flag.
            val result: SaMetaDataManager.Result? = SaMetaDataManager.getResult()
            BLog.i(TAG, "onActivityResult code: " + result?.resultCode)
            if (result != null && result.resultCode == RESULT_OK) {
                binding.bixbyResetBixbyBtn.isEnabled = false
                viewModel.requestToReset()
            }
        }
    }

    /**
     * Mirrors every title change into both the title and the content text of the extended app bar,
     * so the two never differ.
     */
    override fun setTitle(title: CharSequence) {
        super.setTitle(title)

        binding.apply {
            bixbySettingsExtendedAppBar.setTitle(title.toString())
            bixbySettingsExtendedAppBar.setContent(title.toString())
        }
    }

    //region init
    private fun init() {
        binding.apply {
            lifecycleOwner = this@BixbyResetActivity
            vm = viewModel
        }

        val title = getString(
            R.string.bixby_settings_privacy_leave_bixby,
            getString(R.string.bixby_settings_privacy_app_name)
        )

        setExtendedAppBar(title)
        initView()

        // live data observe
        // The three outcomes, as ResetActivityAction 0, 1 and 2 run them.
        viewModel.showDeleteRequestSuccessDialog.observe(this) { onResetConfirmed(this, it) }
        viewModel.showAlreadyRegisteredToast.observe(this) { onResetCompleted(this, it) }
        viewModel.showDeleteRequestFailedDialog.observe(this) { onResetFailed(this, it) }
    }

    private fun initView() {
        // Built the same way as the title in init, and used both as the button text and inside the
        // first paragraph below.
        val title = getString(
            R.string.bixby_settings_privacy_leave_bixby,
            getString(R.string.bixby_settings_privacy_app_name)
        )

        binding.apply {
            // Three resource paragraphs joined by blank lines; only the first takes the title as
            // an argument.
            bixbyResetDescription.text = String.format(
                "%s\n\n%s\n\n%s",
                getString(R.string.bixby_settings_reset_bixby_remove_data_and_reset_bixby_des1, title),
                getString(R.string.bixby_settings_reset_bixby_remove_data_and_reset_bixby_des2),
                getString(R.string.bixby_settings_reset_bixby_remove_data_and_reset_bixby_des3),
            )

            // bixby reset btn
            bixbyResetBixbyBtn.apply {
                text = title
                setOnClickListener(object : SingleClickListener2() {
                    override fun onSingleClick(view: View) {
                        BixbySaLogger.sendLog("543", "MAIN00015434")
                        // Offline, the click shows a toast and ends here, so no confirm dialog
                        // opens.
                        if (!checkNetworkAndShowToastIfNeed()) return
                        showDeleteConfirmDialog()
                    }
                })
            }
        }
    }

    private fun setExtendedAppBar(title: String) {
        // The platform action bar is hidden so that only the binding's extended app bar shows, and
        // setExpanded(false) starts it collapsed.
        val appBar = supportActionBar

        if (appBar != null) {
            appBar.hide()
        }

        binding.bixbySettingsExtendedAppBar.apply {
            val toolbar = toolbar
            toolbar.setNavigationIcon(R.drawable.bixby_ic_back_drawable)
            toolbar.setNavigationContentDescription(R.string.bixby_tooltip_navigate_up)
            setNavigationOnClickListener { onNavigateUpClick() }
            setExpanded(false)
        }

        setTitle(title)
    }

    /**
     * Returns true when the view model reports a network; otherwise it shows the connection toast
     * and returns false.
     */
    private fun checkNetworkAndShowToastIfNeed(): Boolean {
        if (!viewModel.isNetworkAvailable()) {
            showToast(R.string.bixby_couldnt_connect_to_network)
            return false
        }
        return true
    }
    //endregion

    //region Click event listener
    private fun onNavigateUpClick() {
        onBackPressedDispatcher.onBackPressed()
    }
    //endregion

    //region dialog
    private fun showDeleteRequestSuccessDialog() {
        BLog.i(TAG, "showDeleteRequestSuccessDialog")

        // Neither back nor an outside touch can close this dialog, so OK is the only way out, and
        // that always clears the device list and broadcasts the finish action.
        AlertDialog.Builder(this).apply {
            setTitle(R.string.bixby_settings_reset_bixby_delete_requested_success_title)
            setMessage(R.string.bixby_settings_reset_bixby_delete_requested_success_descripton)
            setPositiveButton(R.string.bixby_settings_common_ok) { dialog, which ->
                onPositiveClick(this@BixbyResetActivity, dialog, which)
            }
            setCancelable(false)

        }.create().also { dialog ->
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    private fun showDeleteRequestFailedDialog() {
        BLog.i(TAG, "showDeleteRequestFailedDialog")

        // Touching outside dismisses this dialog without calling onNegativeClick; the button is
        // still usable because onResetFailed enabled it before the dialog opened.
        AlertDialog.Builder(this).apply {
            setTitle(R.string.bixby_settings_reset_bixby_delete_requested_failed_title)
            setMessage(R.string.bixby_settings_reset_bixby_delete_requested_failed_descripton)
            setPositiveButton(R.string.bixby_settings_common_ok) { dialog, which ->
                onNegativeClick(this@BixbyResetActivity, dialog, which)
            }

        }.create().also { dialog ->
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }
    }

    private fun showDeleteConfirmDialog() {
        BLog.i(TAG, "showDeleteConfirmDialog")

        // The dialog is tinted after show() because its buttons are only created once it has been
        // shown; calling getButton before that would yield no button.
        AlertDialog.Builder(this).apply {
            setTitle(getString(R.string.bixby_settings_privacy_leave_bixby, getString(R.string.bixby_settings_privacy_app_name)))
            setMessage(R.string.bixby_settings_reset_bixby_remove_confirm_dialog_msg)
            setPositiveButton(R.string.bixby_settings_common_ok) { dialog, which ->
                onNeutralClick(this@BixbyResetActivity, dialog, which)
            }
            setNegativeButton(R.string.bixby_settings_reset_bixby_remove_confirm_dialog_cancel) { dialog, which ->
                onResetDialogClick(dialog, which)
            }
        }.show().also {
            it.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getColor(R.color.bixby_settings_dialog_confirm_button_red))
            it.setCanceledOnTouchOutside(true)
        }
    }
    //endregion

    //region toast
    private fun showAlreadyRegisteredToast() {
        Toast.makeText(
            this,
            getString(R.string.bixby_settings_reset_bixby_delete_requested_already_registered),
            Toast.LENGTH_SHORT
        ).show()
    }
    //endregion

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item goes through the same back dispatch as the toolbar's navigation icon.
        when (item.itemId) {
            android.R.id.home -> {
                onNavigateUpClick()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sends the finish action through InAppBroadcastManager for whichever receivers in the app are
     * registered for it.
     */
    private fun finishBixbyActivities() {
        BLog.i(TAG, "finishBixbyActivities")
        val finishBixbyIntent = Intent("com.samsung.android.waterplugin.action.BIXBY_FINISH_ACTIVITY")
        InAppBroadcastManager.getInstance(this@BixbyResetActivity).sendBroadcast(finishBixbyIntent)
    }

    companion object {
        private const val TAG = "BixbyResetActivity"
        /**
         * Passed to the password popup and matched again in onActivityResult.
         */
        private const val CONFIRM_PASSWORD_RC = 113

        // The OK buttons of the success, failure and confirm dialogs (ResetDialogClickListener 0
        // to 2).
        @JvmStatic
        fun onPositiveClick(activity: BixbyResetActivity, dialog: DialogInterface, which: Int) {
            // The device list is cleared before the finish broadcast goes out, and the dialog is
            // dismissed last.
            activity.viewModel.clearDeviceList()
            activity.finishBixbyActivities()
            dialog.dismiss()
        }

        @JvmStatic
        fun onNegativeClick(activity: BixbyResetActivity, dialog: DialogInterface, which: Int) {
            // The button is enabled again after dismissal so the user can retry the request.
            dialog.dismiss()
            activity.binding.bixbyResetBixbyBtn.isEnabled = true
        }

        /** Cancel on the confirm dialog (DialogButtonClickListener 7). */
        @JvmStatic
        fun onResetDialogClick(dialog: DialogInterface, which: Int) {
            BixbySaLogger.sendLog("543", "MAIN00015436")
            dialog.dismiss()
        }

        @JvmStatic
        fun onNeutralClick(activity: BixbyResetActivity, dialog: DialogInterface?, which: Int) {
            BixbySaLogger.sendLog("543", "MAIN00015435")
            if (SharedCommonUtils.isSamsungDevice() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                SamsungAccountUtils.launchConfirmPasswordPopup(activity, CONFIRM_PASSWORD_RC)
            } else {
                activity.viewModel.requestToReset()
            }
        }

        // Every outcome re-enables the reset button, whether the request succeeded, was already
        // registered or failed.
        @JvmStatic
        fun onResetConfirmed(activity: BixbyResetActivity, unit: Unit?): Any {
            activity.binding.bixbyResetBixbyBtn.isEnabled = true
            activity.showDeleteRequestSuccessDialog()
            return Unit
        }

        @JvmStatic
        fun onResetCompleted(activity: BixbyResetActivity, unit: Unit?): Any {
            activity.binding.bixbyResetBixbyBtn.isEnabled = true
            activity.showAlreadyRegisteredToast()
            return Unit
        }

        @JvmStatic
        fun onResetFailed(activity: BixbyResetActivity, unit: Unit?): Any {
            activity.binding.bixbyResetBixbyBtn.isEnabled = true
            activity.showDeleteRequestFailedDialog()
            return Unit
        }
    }
}
