/*
 * Shows the setup page for when no usable backup is found, with a description, an auto-backup
 * switch bar and a Next button. onViewCreated runs initBasicUI to set the icon and headline and
 * bind the content and footer, then initView, then initButtonView. initView reads the
 * "no_restore_item_to_recent_backup" argument to choose between the plain no-backup text and the
 * no-compatible-items variant. The switch state lives in isAutoBackupChecked and is pushed to
 * WRCompanionServiceInterface at setup and on each toggle. Next logs an analytics event and then
 * finishes the current setup step, or moves to the next fragment in test mode.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore

import android.view.LayoutInflater
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SeslSwitchBar
import androidx.appcompat.widget.SwitchCompat
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.backuprestore.utils.AutoBackupUtils
import com.samsung.android.companionservice.databinding.FragmentOobeSetupWizardNoBackupBinding
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterBasicBinding
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BackupUtils
import com.samsung.android.companionservice.oobe.steps.bnr.BNRSetupStep
import com.samsung.android.companionservice.oobe.steps.bnr.BNRSmartSwitchSetupStep
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.log.Log
import com.samsung.android.waterplugin.utils.UIUtils
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil

class OOBESetupWizardNoBackupFragment : SetupWizardBasicFragment(),
    SeslSwitchBar.OnSwitchChangeListener {
    /**
     * Prefix for Log and MessageLog calls; the companion's onNextButtonClicked also reads it
     * through the fragment it is given.
     */
    private val TAG = " [BackupRestore] [OOBESetupWizardNoBackupFragment]"
    /**
     * Set in onAttach and read by initView, so initView must not run before the fragment is
     * attached.
     */
    private lateinit var mainContext: Context
    /**
     * Starts false and is sent as-is when the switch is set up; onSwitchChanged flips it instead
     * of copying isChecked, so it matches the switch only if every change reaches the listener
     * exactly once.
     */
    private var isAutoBackupChecked = false
    /**
     * Stays false when there are no arguments; when true, the page switches to the
     * no-compatible-items wording and skips the no-backup analytics.
     */
    private var willShowNoCompatibleRestoreItemView = false

    /**
     * The cast only succeeds once bindContent in initBasicUI has stored this binding type, so
     * content must not be read before then.
     */
    private val content: FragmentOobeSetupWizardNoBackupBinding
        get() = (contentBinding as FragmentOobeSetupWizardNoBackupBinding)

    private val footer : LayoutSetupwizardFooterBasicBinding
        get() = footerBinding as LayoutSetupwizardFooterBasicBinding

    private fun initButtonView(view: View) {
        Log.i(TAG, "onCreateView to no Backup Found.")
        // Clicks go to the static onNextButtonClicked with this fragment, so the Next logic lives
        // in the companion.
        footer.buttonNext.apply {
            text = this@OOBESetupWizardNoBackupFragment.resources.getText(R.string.bnr_next)
            setOnClickListener { onNextButtonClicked(this@OOBESetupWizardNoBackupFragment, it) }
        }
    }

    private fun initView(view: View) {
        val arguments = arguments
        if (arguments != null) {
            willShowNoCompatibleRestoreItemView =
                arguments.getBoolean("no_restore_item_to_recent_backup")
        }
        MessageLog.logInfoFlag("Not compartible restore item status: ",
            TAG,
            willShowNoCompatibleRestoreItemView)
        // The US check wins over the Japanese one; if neither matches, the description keeps the
        // layout's own text.
        if (BackupUtils.isUSModel) {
            content
                .noBackupDescription.text = resources.getString(R.string.no_backup_found_auto_backup_description_us)
        } else if (BackupUtils.isJapaneseSamsungPhoneOneUIFiveOrLess(mainContext)) {
            content
                .noBackupDescription.text =
                    resources.getString(R.string.no_backup_found_auto_backup_description_jpn)
        }
        // Copied after the text is chosen so accessibility reads the chosen wording;
        // updateUIforNoCompatibleRestreItems copies it again because it replaces the text.
        content
            .noBackupDescription.contentDescription = content.noBackupDescription.text
        // The listener is registered and the initial false value is sent even if the auto-backup
        // layout is hidden right after.
        setAutoBackupButtonAction()
        if (willShowNoCompatibleRestoreItemView) {
            Log.i(TAG, "Update UI for no compatible restore item.")
            updateUIforNoCompatibleRestreItems()
        } else {
            SAnalyticsLogUtil.insertSALog("BNR102")
            SAnalyticsLogUtil.insertSALog("BNR102",
                "BNR1005",
                "OOBE No backup")
        }
    }

    private fun launchOOBECompleteActivity(from: Boolean) {
        Log.i(TAG, "launchOOBECompleteActivity() is called.")
        // In test mode no setup step is finished; the flow only advances to the next test
        // fragment.
        if (!isTestMode) {
            val custom = GoogleSetupStepManager.getCurrentStep()

            // Only a step of one of the two backup-and-restore types is finished; a null step or
            // any other type leaves the flow where it is.
            if (custom != null) {
                if (custom is BNRSetupStep) {
                    Log.i(TAG, "BNRCustomSetupStep is finished.")
                    custom.finish()
                }
                if (custom is BNRSmartSwitchSetupStep) {
                    Log.i(TAG, "BNRSmartSwitchCustomSetupStep is finished.")
                    custom.finish()
                }
            }
        } else {
            updateNextTestModeFragment()
        }
    }

    private fun setAutoBackupButtonAction() {
        // The same string is passed for both labels, so the bar text does not change with the
        // switch state.
        content.oobeAutoBackupSwitchBar.setSwitchBarText(
            R.string.cloud_auto_backup,
            R.string.cloud_auto_backup
        )
        content.oobeAutoBackupSwitchBar.addOnSwitchChangeListener(this@OOBESetupWizardNoBackupFragment)
        WRCompanionServiceInterface.setAutoBackupSwitchValue(isAutoBackupChecked)
    }

    /**
     * Replaces the headline set in initBasicUI; if auto backup is already on, the switch layout is
     * hidden and the matching subtitle is shown instead.
     */
    private fun updateUIforNoCompatibleRestreItems() {
        setHeadline(UIUtils.getResourceString(requireContext(), R.string.not_compatible_restore_title))
        if (AutoBackupUtils.getAutoBackupSwitchValue()) {
            content
                .autoBackupLayout.visibility = View.GONE
            content
                .noBackupDescription.text = resources.getString(R.string.not_compatible_restore_sub_title_auto_backup_on)
        } else {
            content
                .noBackupDescription.text = resources.getString(R.string.not_compatible_restore_sub_title_auto_backup_off)
        }
        content
            .noBackupDescription.contentDescription = content.noBackupDescription.text
    }

    /**
     * Icon and headline first, then the content and footer bindings that the content and footer
     * getters depend on.
     */
    fun initBasicUI() {
        setPageIcon(R.drawable.oobe_bnr_top_header_ic_transfer)
        setHeadline(UIUtils
            .getResourceString(requireContext(), R.string.keep_your_data_safe_title))
        bindContent(::inflateContent)
        bindFooter(::inflateFooter)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * isChecked is only logged; the stored state is toggled and sent to the service.
     */
    override fun onSwitchChanged(switchView: SwitchCompat, isChecked: Boolean) {
        MessageLog.logInfoFlag("onSwitchChanged: ", TAG, isChecked)
        SAnalyticsLogUtil.insertSALog("BNR102",
            "BNR0002", "Auto back up on/off")
        isAutoBackupChecked = !isAutoBackupChecked
        WRCompanionServiceInterface.setAutoBackupSwitchValue(isAutoBackupChecked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first so the bindings exist before initView and initButtonView read them.
        initBasicUI()
        initView(view)
        initButtonView(view)
    }

    /**
     * Static helpers passed as function references to the bind calls and used as the Next handler.
     */
    companion object {
        /** Next finishes the setup (SetupWizardClickListener kind 1). */
        @JvmStatic
        fun onNextButtonClicked(fragment: OOBESetupWizardNoBackupFragment, view: View) {
            SAnalyticsLogUtil.insertSALog("BNR102", "BNR1006", "Next")
            Log.i(fragment.TAG, "Next button is pressed.")
            fragment.launchOOBECompleteActivity(false)
        }

        /** The content binding; FindLayoutInflater reaches it by its kind as well. */
        @JvmStatic
        fun inflateContent(inflater: LayoutInflater): FragmentOobeSetupWizardNoBackupBinding = FragmentOobeSetupWizardNoBackupBinding.inflate(inflater)

        /** The footer binding; FindLayoutInflater reaches it by its kind as well. */
        @JvmStatic
        fun inflateFooter(inflater: LayoutInflater): LayoutSetupwizardFooterBasicBinding = LayoutSetupwizardFooterBasicBinding.inflate(inflater)
    }
}
