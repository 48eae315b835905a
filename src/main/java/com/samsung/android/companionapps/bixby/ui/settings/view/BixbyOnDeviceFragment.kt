/*
 * Drives a preference screen with one main switch for on-device processing, kept in step with
 * activity-scoped view models. onViewCreated fills in the title and description. onActivityCreated
 * then finds the switch bar, shows a progress indicator and attaches three LiveData observers.
 * Observer values and switch changes go to static companion functions, which take the fragment and
 * change its private flags. Switch changes are ignored until the first download result arrives,
 * and after that isOnDeviceAvailable decides whether turning the switch on takes effect or opens a
 * download dialog.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view

import androidx.appcompat.widget.SwitchCompat
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.preference.Preference
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.ext.dismissProgress
import com.samsung.android.companionapps.bixby.ext.findPreference
import com.samsung.android.companionapps.bixby.ext.showProgress
import com.samsung.android.companionapps.bixby.ext.showToast
import com.samsung.android.companionapps.bixby.ext.toLoggingString
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyOnDeviceViewModel
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbySettingsViewModel
import com.samsung.android.companionapps.bixby.ui.widget.BixbyWakeUpSwitchBar
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbySaLogger

class BixbyOnDeviceFragment : Hilt_BixbyOnDeviceFragment() {

    /**
     * Both view models are scoped to the host activity, so their state is shared with other
     * fragments of that activity and outlives this fragment's view.
     */
    private val viewModel: BixbyOnDeviceViewModel by activityViewModels()
    private val settingViewModel: BixbySettingsViewModel by activityViewModels()

    private lateinit var switchBar: BixbyWakeUpSwitchBar
    /**
     * Set while the download dialog is up, so a second request doesn't stack another dialog on
     * top; every way out of the dialog clears it again.
     */
    private var isDialogShowing: Boolean = false
    /**
     * Two observers write this flag: onEnabledChanged only ever sets it to true, while
     * onLoadingChanged copies the downloaded value, so the later of the two wins.
     */
    private var isOnDeviceAvailable: Boolean = false
    /**
     * Stays true from creation until the first languageDownloaded value is handled; while it is
     * true the switch handler returns before logging or changing anything.
     */
    private var initialProgress = true

    override val preferenceResourceId: Int by lazy { defaultPreferenceResourceId() }

    /**
     * Without network it shows a toast and returns without asking the view model; an exception
     * from the download request is logged and swallowed, so the caller carries on either way.
     */
    private fun goToDownloadOnDeviceBixby() {
        if (!settingViewModel.isNetworkAvailable()) {
            context?.showToast(R.string.bixby_couldnt_connect_to_network)
            return
        }
        try {
            viewModel.onDownloadLanguageClick(true)
        } catch (e: Exception) {
            LogHelper.errorBLog(
                "Failed to download language pack: ", e.message,
                TAG
            )
        }
    }

    private fun initializeObservers() {
        viewModel.isOnDevice.observe(viewLifecycleOwner) { isOnDevice -> onEnabledChanged(this, isOnDevice) }
        viewModel.needToFinishActivity.observe(viewLifecycleOwner) { needToFinish -> onAvailableChanged(this, needToFinish) }
        viewModel.languageDownloaded.observe(viewLifecycleOwner) { downloaded -> onLoadingChanged(this, downloaded) }
    }

    private fun initializeSwitchBar() {
        val activity = activity ?: return
        switchBar = activity.findViewById(R.id.bixby_on_device_options_switch_bar)
        switchBar.setSessionDescription(activity.title.toString())
        // This progress indicator is dismissed by onLoadingChanged on the first download result,
        // or else in onDestroyView.
        activity.showProgress()
        switchBar.addOnSwitchChangeListener(SettingsSwitchListener(this, 0))
    }

    private fun initializeUI() {
        activity?.title = getString(R.string.bixby_settings_on_device_title)
        val pref = findPreference<Preference>(R.string.bixby_pref_key_on_device_description) as Preference
        // Builds the summary, then a blank line, then a bulleted line, e.g. "<summary>\n\n•
        // <background download note>".
        pref.summary = getString(R.string.settings_ondevice_mode_summary_in_depth) + "\n\n\u2022 " +
                getString(R.string.settings_ondevice_mode_description_background_download)
    }

    private fun setLabelSwitchBar(isOn: Boolean) {
        val statusText = getString(
            if (isOn)
                R.string.status_on_text
            else
                R.string.status_off_text
        )
        switchBar.setLabel(statusText)
        switchBar.setTextViewLabel(true)
    }

    private fun showDownloadLanguagePackDialog() {
        if (isDialogShowing) return
        isDialogShowing = true
        // The dialog text is two strings joined by a single space.
        val message = getString(
            R.string
                .settings_ondevice_mode_popup_description_pack_is_not_installed
        ) + " " + getString(
            R.string
                .settings_langpack_download_popup_description
        )
        AlertDialog.Builder(context).apply {
            setMessage(message)
            // The builder is passed along so the click handler can use its context for a toast.
            setPositiveButton(R.string.settings_dialog_download) { dialog, which ->
                onDialogClick(this@BixbyOnDeviceFragment, this, dialog, which)
            }
            setNegativeButton(R.string.settings_dialog_cancel) { _, _ ->
                BLog.i(TAG, "Cancel download language pack")
                isDialogShowing = false
            }
            // Back press or a touch outside the dialog takes this path, which must also clear the
            // flag, or no later dialog could open.
            setOnCancelListener {
                BLog.i(TAG, "Cancel download language pack")
                isDialogShowing = false
            }
            show()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The order matters: observers can fire as soon as they are attached, and their handlers
        // use the lateinit switchBar, which is assigned here.
        initializeSwitchBar()
        initializeObservers()
    }

    override fun onDestroyView() {
        // Dismisses the progress even when no download result ever arrived, so the indicator does
        // not outlive the view.
        activity.dismissProgress()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeUI()
    }

    companion object {
        /** The screen's preference XML (CompanionProvider). */
        @JvmStatic
        fun defaultPreferenceResourceId(): Int = R.xml.bixby_on_device_preferences

        private const val TAG = "BixbyOnDeviceFragment"

        // The observers' bodies and the download dialog's positive button, as OnDeviceCallback and
        // DialogClickListener 1 call them.
        @JvmStatic
        fun onEnabledChanged(fragment: BixbyOnDeviceFragment, isOnDevice: Boolean): Any {
            BLog.i(TAG, "Switch change $isOnDevice")
            // A false value leaves isOnDeviceAvailable unchanged; only true refreshes the
            // settings.
            if (isOnDevice) {
                fragment.isOnDeviceAvailable = true
                fragment.viewModel.updateSettings()
            }
            // The switch and its label follow the view model's value in both cases.
            fragment.switchBar.setChecked(isOnDevice)
            fragment.setLabelSwitchBar(isOnDevice)
            return Unit
        }

        @JvmStatic
        fun onAvailableChanged(fragment: BixbyOnDeviceFragment, needToFinish: Boolean): Any {
            // A false value does nothing; true closes the whole screen.
            if (needToFinish) {
                BLog.i(TAG, "Not support onDevice or Not supported language. Finish activity.")
                fragment.activity?.finish()
            }
            return Unit
        }

        @JvmStatic
        fun onLoadingChanged(fragment: BixbyOnDeviceFragment, downloaded: Boolean): Any {
            BLog.i(TAG, "check downloaded $downloaded")
            fragment.isOnDeviceAvailable = downloaded
            // The progress shown while the switch bar is set up is dismissed on the first result
            if (fragment.initialProgress) {
                fragment.initialProgress = false
                fragment.activity?.dismissProgress()
            }
            return Unit
        }

        @JvmStatic
        fun onDialogClick(fragment: BixbyOnDeviceFragment, builder: AlertDialog.Builder, dialog: DialogInterface?, which: Int) {
            // With no network this only shows the network toast, and the check below fails as
            // well, so the second toast is skipped. With network, the download is requested and
            // the store toast shows, even if the request threw.
            fragment.goToDownloadOnDeviceBixby()
            // Cleared after the download attempt, so a later dialog can open.
            fragment.isDialogShowing = false
            if (fragment.settingViewModel.isNetworkAvailable()) {
                builder.context.showToast(R.string.bixby_settings_language_open_galaxy_store_msg)
            }
        }

        /** The main switch of the screen was turned; SettingsSwitchListener hands it here. */
        @JvmStatic
        fun onSwitchBarChanged(fragment: BixbyOnDeviceFragment, switchView: SwitchCompat, isChecked: Boolean) {
            with(fragment) {
                BLog.i(TAG, "onSwitchChanged : $isChecked")
                // Changes that arrive before the first download result are dropped, with no
                // logging and no view model call.
                if (initialProgress) return
                BixbySaLogger.sendLog("540", "MAIN00015419", isChecked.toLoggingString())
                BixbySaLogger.sendStatusLog("540", "SRCH00015419", isChecked.toLoggingString())
                // Example: turning the switch on while isOnDeviceAvailable is false puts it back
                // to off and opens the download dialog instead, and the view model isn't told.
                if (!isChecked) {
                    viewModel.setOnDeviceBixby(false)
                    setLabelSwitchBar(false)
                    BLog.i(TAG, "Offline processing turned off")
                } else if (isOnDeviceAvailable) {
                    viewModel.setOnDeviceBixby(true)
                    setLabelSwitchBar(true)
                    BLog.i(TAG, "Offline processing turned on")
                } else {
                    switchBar.setChecked(false)
                    BLog.i(TAG, "need to download language pack to turn on Offline processing")
                    showDownloadLanguagePackDialog()
                }
            }
        }
    }
}
