/*
 * Runs one setup-wizard screen that asks a family watch user whether to turn on automatic backup
 * and, later, whether to set up or restore from backups. Tapping next starts a network check and
 * then a GDPR error check, and only a clean result records auto backup as on and moves the wizard
 * ahead. Tapping previous records auto backup as off, and then either finishes setup or opens the
 * restore screen, depending on an asynchronous view-model query. Once showSetupViewForSSAndSCloud
 * runs, the isRunningSSAndScloudSetup flag sends both buttons down other paths. Requests for the
 * backup list need Wi-Fi and fall back to a dialog and the Wi-Fi settings page. The fetched list
 * then swaps in a no-backup fragment when it is empty and a restore fragment otherwise.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore

import android.view.LayoutInflater
import androidx.activity.result.ActivityResult
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.a_2
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.internal.wear_companion.zt
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemListener
import com.samsung.android.companionservice.backuprestore.utils.BNRPreferenceDataRepository
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.databinding.FragmentOobeFamilyWatchSetupBinding
import com.samsung.android.companionservice.databinding.OobeSsBnrVerticalBottomDoubleButtonLayoutBinding
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup.BNRNetworkChecker
import com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup.listener.BNRNetworkCheckListener
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.AutoBackupType
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BNRDialogType
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BNRWatchFrameUtil
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BackupUtils
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.GDPRErrorChecker
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.GDPRErrorCheckerListener
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.OOBERestoreDialogButtonClickListener
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.OOBESetupType
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.ProcessOOBERestoreDialog
import com.samsung.android.companionservice.oobe.steps.bnr.BNRKidsSetupStep
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.waterplugin.utils.UIUtils
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OOBEFamilyWatchBNRSetupFragment : SSSetupBaseFragment() {
    /**
     * Set in onDestroy and read by the backup-list callback. That reply can arrive after the
     * fragment is gone, and the flag keeps such a late reply from swapping fragments.
     */
    public var isDestroyed: Boolean = false
    /**
     * False until showSetupViewForSSAndSCloud runs. Once true, previous finishes setup and next
     * calls onClickNextButton instead of the auto-backup handlers. Nothing in this class sets it
     * back to false.
     */
    private var isRunningSSAndScloudSetup: Boolean = false
    val TAG: String = " [BackupRestore] [OOBEFamilyWatchBNRSetupFragment]"
    /**
     * Registered during construction because registerForActivityResult must be called before the
     * fragment reaches the created state. Its callback asks for the backup list again each time
     * the Wi-Fi settings page returns, whatever the result.
     */
    private final val resultLauncherWifiSettings: ActivityResultLauncher<Intent>
    private val gdprErrorCheckerListener: GDPRErrorCheckerListener

    init {
        this.resultLauncherWifiSettings = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onWifiSettingsResult(this, result) }
        // Receives the result of the GDPR check started from the network callback. In both
        // outcomes it first makes next visible again and hides the spinner, undoing what the
        // network callback did.
        this.gdprErrorCheckerListener = object : GDPRErrorCheckerListener {
            override fun onCompletedGDPRErrorCheck(errorStatus: Boolean, type: AutoBackupType) {
                zt.y("onCompletedGDPRErrorCheck - errorStatus = ", this@OOBEFamilyWatchBNRSetupFragment.TAG, errorStatus)
                footer.nextButton.setVisibility(View.VISIBLE)
                footer.circleProgress.setVisibility(View.GONE)
                // An error ends the flow here. Only the dialog is shown, and the buttons are not
                // made unclickable, so the user can try again.
                if (errorStatus) {
                    this@OOBEFamilyWatchBNRSetupFragment.showGDPRErrorDialog()
                    return
                }
                val oobeFamilyWatchBNRSetupViewModel = this@OOBEFamilyWatchBNRSetupFragment.oobeFamilyWatchBNRSetupViewModel
                // Auto backup is recorded as on only after both checks pass. A null view model
                // skips the record but the wizard still advances.
                if (oobeFamilyWatchBNRSetupViewModel != null) {
                    oobeFamilyWatchBNRSetupViewModel.sendAutoBackupStatus(true)
                }
                // The buttons are made unclickable before advancing so that a second tap cannot
                // start another step. onResume makes them clickable again.
                this@OOBEFamilyWatchBNRSetupFragment.clickableBottomButton(false)
                this@OOBEFamilyWatchBNRSetupFragment.onClickNextButton()
            }
        }
    }

    /**
     * Runs the check with the family-watch auto backup type. With no context attached, the check
     * does not start and the listener is never called.
     */
    private final fun checkGDPRError() {
        Log.i(this.TAG, "checkGDPRError")
        val context = getContext()
        if (context != null) {
            GDPRErrorChecker(context, AutoBackupType.FAMILY_WATCH_AUTO_BACKUP, this.gdprErrorCheckerListener).checkGDPRError()
        }
    }

    /**
     * First stage of the next-button flow. A false network result leads to no further action in
     * this class, so next stays visible.
     */
    private final fun checkNetworkConnection() {
        Log.i(this.TAG, "checkNetworkConnection")
        val context = getContext()
        if (context != null) {
            BNRNetworkChecker(context, object : BNRNetworkCheckListener {
                override fun onCompletedNetworkCheck(result: Boolean) {
                    zt.y("BNRNetworkChecker: result - ", this@OOBEFamilyWatchBNRSetupFragment.TAG, result)
                    if (result) {
                        // The next button is hidden so it
                        // cannot be pressed while the GDPR check runs.
                        footer.nextButton.setVisibility(View.GONE)
                        footer.circleProgress.setVisibility(View.VISIBLE)
                        this@OOBEFamilyWatchBNRSetupFragment.checkGDPRError()
                    }
                }
            }).onStartNetworkCheck()
        }
    }

    /**
     * Changes only clickability. The callers that show the spinner handle visibility separately.
     */
    private final fun clickableBottomButton(clickable: Boolean) {
        zt.y("clickableBottomButton: ", this.TAG, clickable)
        footer.prevButton.setClickable(clickable)
        footer.nextButton.setClickable(clickable)
    }

    /**
     * The cast needs contentBinding to hold this binding type, which is why onViewCreated calls
     * initBasicUI before touching any views.
     */
    private val content: FragmentOobeFamilyWatchSetupBinding
        get() = contentBinding as FragmentOobeFamilyWatchSetupBinding

    /**
     * Works the same way as content, for the footer binding set up in initBasicUI.
     */
    private val footer: OobeSsBnrVerticalBottomDoubleButtonLayoutBinding
        get() = footerBinding as OobeSsBnrVerticalBottomDoubleButtonLayoutBinding

    /**
     * When the view model reports that no backup is available, setup completes at once. Otherwise
     * the view model's asynchronous setup-finished query decides the outcome through
     * onSSAndScloudSetupChecked. With a null view model neither branch runs, and the buttons stay
     * unclickable until onResume.
     */
    private final fun handleDonNotBackupButtonPressed() {
        Log.i(this.TAG, "handleDonNotBackupButtonPressed")
        val oobeFamilyWatchBNRSetupViewModel = oobeFamilyWatchBNRSetupViewModel
        if (oobeFamilyWatchBNRSetupViewModel != null && !oobeFamilyWatchBNRSetupViewModel.isAvailableSSBackup()) {
            launchOOBECompleteActivity()
            return
        }
        val oobeFamilyWatchBNRSetupViewModel2 = oobeFamilyWatchBNRSetupViewModel
        if (oobeFamilyWatchBNRSetupViewModel2 != null) {
            oobeFamilyWatchBNRSetupViewModel2.isSSAndScloudSetupFinish { isSSAndScloudSetupFinish ->
                onSSAndScloudSetupChecked(this, isSSAndScloudSetupFinish)
            }
        }
    }

    /**
     * A backup list of size 0 completes setup, while a non-empty list leaves the screen as it is.
     * The method returns normally either way, so its caller goes on updating the views.
     */
    private final fun handleFamilyWatchBNRStep() {
        val ssBackupItemList = BnRCommonUtils.getSSBackupItemList()
        a_2.v(ssBackupItemList.size, "handleFamilyWatchBNRStep: backup list size - ", this.TAG)
        if (ssBackupItemList.size <= 0) {
            launchOOBECompleteActivity()
        }
    }

    /**
     * Logs the analytics event, then starts the chain of network and GDPR checks. No auto backup
     * status is sent until that chain succeeds.
     */
    private final fun handleNextButtonClicked() {
        Log.i(this.TAG, "handleNextButtonClicked()")
        SAnalyticsLogUtil.insertSALog("BNR025", "BNR0252", "Turn on Auto back up")
        checkNetworkConnection()
    }

    /**
     * Unlike the next path, the off status is sent and the buttons are made unclickable right
     * away, before any query runs.
     */
    private final fun handlePrevButtonClicked() {
        Log.i(this.TAG, "handlePrevButtonClicked")
        SAnalyticsLogUtil.insertSALog("BNR025", "BNR0251", "Don't back up")
        val oobeFamilyWatchBNRSetupViewModel = oobeFamilyWatchBNRSetupViewModel
        if (oobeFamilyWatchBNRSetupViewModel != null) {
            oobeFamilyWatchBNRSetupViewModel.sendAutoBackupStatus(false)
        }
        clickableBottomButton(false)
        handleDonNotBackupButtonPressed()
    }

    /**
     * Each footer button gets its own listener instance, told apart only by the integer argument.
     */
    private final fun initButtonActionForViews() {
        zt.y("initButtonActionForViews - isRunningSSAndScloudSetu : ", this.TAG, this.isRunningSSAndScloudSetup)
        footer.nextButton.setOnClickListener(OOBEFamilyWatchBNRSetupClickListener(this@OOBEFamilyWatchBNRSetupFragment, 0))
        footer.prevButton.setOnClickListener(OOBEFamilyWatchBNRSetupClickListener(this@OOBEFamilyWatchBNRSetupFragment, 1))
    }

    /**
     * Sets up the first consent layout: the description and watch icon are shown and the spinner
     * is hidden. US models get the _vzw detail string, and both strings are formatted with the
     * same number.
     */
    private final fun initContentDescriptionForViews() {
        Log.i(this.TAG, "initContentDescriptionForViews")
        content.backupWithSsContentLayoutId.oobeSsBackupDescription.setVisibility(View.VISIBLE)
        content.backupWithSsContentLayoutId.ssBackupTncIcon.setVisibility(View.VISIBLE)
        content.largeProgressCircle.setVisibility(View.GONE)
        setHeadline(UIUtils.getResourceString(requireContext(), R.string.oobe_ss_tnc_title))
        content.backupWithSsContentLayoutId.oobeSsBackupDescription.setText(if (BackupUtils.isUSModel) String.format(getResources().getString(R.string.fw_oobe_ss_tnc_details_msg_vzw), 90) else String.format(getResources().getString(R.string.fw_oobe_ss_tnc_details_msg), 90))
        footer.nextButton.setText(getResources().getString(R.string.turn_on_auto_backup_button_text))
        footer.prevButton.setText(getResources().getString(R.string.do_not_backup_button_text))
    }

    /**
     * Goes through the launcher with the platform Wi-Fi settings action, so returning from
     * settings lands in onWifiSettingsResult.
     */
    private final fun openWifiSettingsPage() {
        Log.i(this.TAG, "openWifiSettingsPage")
        this.resultLauncherWifiSettings.launch(Intent("android.settings.WIFI_SETTINGS"))
    }

    /**
     * Any exception while picking or loading the watch image is logged, and the icon keeps the
     * drawable it already had.
     */
    private final fun setTncIcon() {
        Log.i(this.TAG, "setTncIcon")
        try {
            content.backupWithSsContentLayoutId.ssBackupTncIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), BNRWatchFrameUtil().getWatchImage(requireContext(), getMBTAddress())))
        } catch (exception: Exception) {
            LogHelper.infoWithException("Error - ", this.TAG, exception)
        }
    }

    /**
     * Only the middle button acts, and it finishes setup. The left and right buttons just log,
     * which leaves the user on this screen with next available again.
     */
    private final fun showGDPRErrorDialog() {
        Log.i(this.TAG, "showGDPRErrorDialog")
        val context = getContext()
        if (context != null) {
            ProcessOOBERestoreDialog(context, object : OOBERestoreDialogButtonClickListener {
                override fun onClickedDialogLeftButton(dialogType: BNRDialogType) {
                    Log.i(this@OOBEFamilyWatchBNRSetupFragment.TAG, "onClickedDialogLeftButton")
                }

                override fun onClickedDialogMidButton(dialogType: BNRDialogType) {
                    Log.i(this@OOBEFamilyWatchBNRSetupFragment.TAG, "onClickedDialogMidButton")
                    this@OOBEFamilyWatchBNRSetupFragment.launchOOBECompleteActivity()
                }

                override fun onClickedDialogRightButton(dialogType: BNRDialogType) {
                    Log.i(this@OOBEFamilyWatchBNRSetupFragment.TAG, "onClickedDialogRightButton")
                }
            }).showDialg(BNRDialogType.GDPR_ERROR_DIALOG)
        }
    }

    /**
     * Left finishes setup without backups. Right opens Wi-Fi settings, and returning from there
     * asks for the list again, so this dialog can reappear for as long as Wi-Fi stays off. The
     * middle button only logs.
     */
    private final fun showWifiConnectionDialog() {
        getContext()?.let { context ->
            ProcessOOBERestoreDialog(context, object : OOBERestoreDialogButtonClickListener {
                override fun onClickedDialogLeftButton(dialogType: BNRDialogType) {
                    Log.i(this@OOBEFamilyWatchBNRSetupFragment.TAG, "onClickedDialogLeftButton: dialogType - " + dialogType)
                    this@OOBEFamilyWatchBNRSetupFragment.launchOOBECompleteActivity()
                }

                override fun onClickedDialogMidButton(dialogType: BNRDialogType) {
                    Log.i(this@OOBEFamilyWatchBNRSetupFragment.TAG, "onClickedDialogMidButton: dialogType - " + dialogType)
                }

                override fun onClickedDialogRightButton(dialogType: BNRDialogType) {
                    Log.i(this@OOBEFamilyWatchBNRSetupFragment.TAG, "onClickedDialogRightButton: dialogType - " + dialogType)
                    this@OOBEFamilyWatchBNRSetupFragment.openWifiSettingsPage()
                }
            }).showDialg(BNRDialogType.WIFI_CONNECTION_DIALOG)
        }
    }

    /**
     * The service request runs on the IO dispatcher in GlobalScope, so it is not cancelled along
     * with the fragment. The isDestroyed check in the callback guards against a late reply
     * instead.
     */
    private final fun startFetchingSSBackupList() {
        GlobalScope.launch(Dispatchers.IO) {
            WRCompanionServiceInterface.getSSBackupList(object : SSBackupItemListener.Stub() {
                override fun onFinishedFetchingSSBackupList(ssBackupList: List<SSBackupItem>) {
                    Log.i(
                        this@OOBEFamilyWatchBNRSetupFragment.TAG,
                        "ssBackupListResponse " + ssBackupList.size + ", isDestroyed - " + this@OOBEFamilyWatchBNRSetupFragment.isDestroyed
                    )
                    if (this@OOBEFamilyWatchBNRSetupFragment.isDestroyed) {
                        return
                    }
                    // The service is told whether any backup exists before the screen changes. For
                    // example, an empty list sends false and opens the no-backup screen, while a
                    // list of three items sends true and opens the restore screen.
                    WRCompanionServiceInterface.setSSBackupStatus(!ssBackupList.isEmpty())
                    if (ssBackupList.isEmpty()) {
                        val noBackupFragment = OOBEFamilyWatchNoBackupFragment()
                        // This fragment's arguments are passed on, or an empty Bundle when it has
                        // none. The restore branch below does the same.
                        this@OOBEFamilyWatchBNRSetupFragment.changeFragment(noBackupFragment, this@OOBEFamilyWatchBNRSetupFragment.getArguments() ?: Bundle())
                        return
                    }
                    val restoreFragment = OOBESSRestoreFragment()
                    this@OOBEFamilyWatchBNRSetupFragment.changeFragment(restoreFragment, this@OOBEFamilyWatchBNRSetupFragment.getArguments() ?: Bundle())
                }
            })
        }
    }

    /**
     * Switches the screen to the restore prompt: the icon and spinner are hidden, and the buttons
     * read check for backup and set up as new watch.
     */
    private final fun updateContentDescriptionForViews() {
        Log.i(this.TAG, "updateContentDescriptionForViews.")
        handleFamilyWatchBNRStep()
        content.backupWithSsContentLayoutId.oobeSsBackupDescription.setVisibility(View.VISIBLE)
        content.backupWithSsContentLayoutId.ssBackupTncIcon.setVisibility(View.GONE)
        content.largeProgressCircle.setVisibility(View.GONE)
        setHeadline(UIUtils.getResourceString(requireContext(), R.string.restore_backup_header_text_for_family_watch))
        content.backupWithSsContentLayoutId.oobeSsBackupDescription.setText(getResources().getString(R.string.restore_backup_caption_text_for_family_watch))
        footer.nextButton.setText(getResources().getString(R.string.check_for_backup_button_text))
        footer.prevButton.setText(getResources().getString(R.string.setup_as_new_watch))
    }

    /**
     * Binds the content and footer layouts through the companion's inflaters. The content and
     * footer getters only work after this has run.
     */
    public final fun initBasicUI() {
        setPageIcon(R.drawable.oobe_bnr_top_header_ic_transfer)
        setHeadline(UIUtils.getResourceString(requireContext(), R.string.oobe_ss_tnc_title))
        bindContent(SetupWizardBasicFragment.ContentType.TOP_MARGIN_SMALL, ::inflateContentBinding)
        bindFooter(::inflateFooterBinding)
    }

    /**
     * Clears the custom-step flag in every mode. Outside test mode, only a current
     * BNRKidsSetupStep is finished, and any other step, or none at all, leaves the wizard where it
     * is. Test mode moves to the next test fragment instead.
     */
    override fun launchOOBECompleteActivity() {
        Log.i(this.TAG, "Entered > launchOOBECompleteActivity")
        BnRCommonUtils.isBNRCustomSetupStepRequired = false
        if (!isTestMode) {
            val currentStep = GoogleSetupStepManager.getCurrentStep()
            Log.i(this.TAG, "launchOOBECompleteActivity() Current steps is: " + (currentStep ?: "") + ".")
            if (currentStep != null && (currentStep is BNRKidsSetupStep)) {
                Log.i(this.TAG, "BNRKidsSetupStep is finished")
                currentStep.finish()
                return
            }
            return
        }
        updateNextTestModeFragment()
    }

    /**
     * The flag is set after super.onDestroy so that any backup-list reply arriving later is
     * dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.isDestroyed = true
        Log.i(this.TAG, "onDestroy")
    }

    /**
     * Makes the footer buttons clickable again after the next, previous or GDPR-success paths
     * turned that off, for example on returning from Wi-Fi settings.
     */
    override fun onResume() {
        super.onResume()
        clickableBottomButton(true)
        Log.i(this.TAG, "onResume")
    }

    /**
     * Order matters here. The view model must exist before init receives it, and the bindings must
     * exist before the texts, listeners and icon are set. The skip-or-not-complete preference is
     * set to true on every view creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        oobeFamilyWatchBNRSetupViewModel = ViewModelProvider(this).get(OOBEFamilyWatchBNRSetupViewModel::class.java)
        initBasicUI()
        BNRPreferenceDataRepository().setSkipOrNotCompleteSSRestore(true)
        initContentDescriptionForViews()
        initButtonActionForViews()
        setTncIcon()
        val context = getContext()
        if (context != null) {
            init(context, this, oobeFamilyWatchBNRSetupViewModel)
        }
    }

    /**
     * Wi-Fi alone is checked, once per call. Without an attached context nothing happens.
     */
    public override fun requestForSSBackupList() {
        Log.i(this.TAG, "requestForSSBackupList")
        val context = getContext()
        if (context != null) {
            val isWifiAvailable = SharedCommonUtils.isWiFiConnected(context)
            zt.y("isWifiAvailable - ", this.TAG, isWifiAvailable)
            if (isWifiAvailable) {
                startFetchingSSBackupList()
            } else {
                showWifiConnectionDialog()
            }
        }
    }

    /**
     * Hides the bottom buttons entirely, so no tap is possible while backups are checked, and
     * switches the page icon to the update drawable.
     */
    override fun showCheckingForBackupsLayout() {
        Log.i(this.TAG, "showCheckingForBackup")
        SAnalyticsLogUtil.insertSALog("BNR015")
        content.backupWithSsContentLayoutId.oobeSsBackupDescription.setVisibility(View.GONE)
        content.backupWithSsContentLayoutId.ssBackupTncIcon.setVisibility(View.GONE)
        content.largeProgressCircle.setVisibility(View.VISIBLE)
        footer.oobeLayoutBottomButton.setVisibility(View.GONE)
        setHeadline(UIUtils.getResourceString(requireContext(), R.string.oobe_checking_for_backups))
        setPageIcon(R.drawable.oobe_bnr_top_header_ic_update)
    }

    /**
     * Shows the same progress layout as the backup check, but with the scloud updating headline, a
     * different analytics event and no change of icon.
     */
    override fun showGettingSCloudLayout() {
        Log.i(this.TAG, "showGettingSCloudLayout")
        SAnalyticsLogUtil.insertSALog("BNR014")
        footer.oobeLayoutBottomButton.setVisibility(View.GONE)
        content.backupWithSsContentLayoutId.oobeSsBackupDescription.setVisibility(View.GONE)
        content.backupWithSsContentLayoutId.ssBackupTncIcon.setVisibility(View.GONE)
        content.largeProgressCircle.setVisibility(View.VISIBLE)
        setHeadline(UIUtils.getResourceString(requireContext(), R.string.oobe_updating_scloud_header))
    }

    /**
     * Sets the flag that reroutes both buttons, then picks the headline and description from type.
     * The two cloud types have a US variant and SMART_SWITCH does not, and each branch returns
     * once its text is set.
     */
    override fun showSetupViewForSSAndSCloud(type: OOBESetupType) {
        Log.i(this.TAG, "showSetupViewForSSAndSCloud")
        content.backupWithSsContentLayoutId.oobeSsBackupDescription.setVisibility(View.VISIBLE)
        content.backupWithSsContentLayoutId.ssBackupTncIcon.setVisibility(View.GONE)
        content.largeProgressCircle.setVisibility(View.GONE)
        this.isRunningSSAndScloudSetup = true
        footer.nextButton.setText(getResources().getString(R.string.set_up_button_text))
        footer.prevButton.setText(getResources().getString(R.string.skip_button_text))
        when (type) {
            OOBESetupType.SS_AND_SCLOUD -> {
                if (BackupUtils.isUSModel) {
                    setHeadline(UIUtils.getResourceString(requireContext(), R.string.fw_oobe_ss_scloud_setup_title_vzw))
                    content.backupWithSsContentLayoutId.oobeSsBackupDescription.setText(getResources().getString(R.string.fw_oobe_ss_scloud_setup_desc_vzw))
                    return
                } else {
                    setHeadline(UIUtils.getResourceString(requireContext(), R.string.fw_oobe_ss_scloud_setup_title))
                    content.backupWithSsContentLayoutId.oobeSsBackupDescription.setText(getResources().getString(R.string.fw_oobe_ss_scloud_setup_desc))
                    return
                }
            }
            OOBESetupType.SAMSUNG_CLOUD -> {
                if (BackupUtils.isUSModel) {
                    setHeadline(UIUtils.getResourceString(requireContext(), R.string.fw_oobe_scloud_setup_title_vzw))
                    content.backupWithSsContentLayoutId.oobeSsBackupDescription.setText(getResources().getString(R.string.fw_oobe_scloud_setup_desc_vzw))
                    return
                } else {
                    setHeadline(UIUtils.getResourceString(requireContext(), R.string.fw_oobe_scloud_setup_title))
                    content.backupWithSsContentLayoutId.oobeSsBackupDescription.setText(getResources().getString(R.string.fw_oobe_scloud_setup_desc))
                    return
                }
            }
            OOBESetupType.SMART_SWITCH -> {
                setHeadline(UIUtils.getResourceString(requireContext(), R.string.fw_oobe_ss_setup_title))
                content.backupWithSsContentLayoutId.oobeSsBackupDescription.setText(getResources().getString(R.string.fw_oobe_ss_setup_desc))
                return
            }
        }
    }


    companion object {
        /** The content binding; FindLayoutInflater reaches it by its kind as well. */
        @JvmStatic
        fun inflateContentBinding(inflater: LayoutInflater): FragmentOobeFamilyWatchSetupBinding = FragmentOobeFamilyWatchSetupBinding.inflate(inflater)

        /** The footer binding; FindLayoutInflater reaches it by its kind as well. */
        @JvmStatic
        fun inflateFooterBinding(inflater: LayoutInflater): OobeSsBnrVerticalBottomDoubleButtonLayoutBinding = OobeSsBnrVerticalBottomDoubleButtonLayoutBinding.inflate(inflater)

        /**
         * Whether Smart Switch and Samsung Cloud setup finished (ResultDispatcher kind 22 as well):
         * finished goes on to the Smart Switch restore, otherwise setup completes.
         */
        @JvmStatic
        fun onSSAndScloudSetupChecked(fragment: OOBEFamilyWatchBNRSetupFragment, isSSAndScloudSetupFinish: Boolean): Any {
            // Runs as the callback of the view-model query started from
            // handleDonNotBackupButtonPressed, with the fragment as receiver.
            with(fragment) {
                zt.y("handleDonNotBackupButtonPressed: isSSAndScloudSetupFinish - ", this.TAG, isSSAndScloudSetupFinish)
                if (isSSAndScloudSetupFinish) {
                    val restoreFragment = OOBESSRestoreFragment()
                    this.changeFragment(restoreFragment, this.getArguments() ?: Bundle())
                } else {
                    this.launchOOBECompleteActivity()
                }
            }
            // Returns Unit in every case.
            return Unit
        }

        /** Previous button. */
        @JvmStatic
        fun onPrevButtonPressed(fragment: OOBEFamilyWatchBNRSetupFragment, view: View?) {
            with(fragment) {
                Log.i(this.TAG, "PrevButton is pressed")
                // Once the SS and Scloud setup view is shown, previous goes straight to setup
                // completion without sending any auto backup status.
                if (this.isRunningSSAndScloudSetup) {
                    this.launchOOBECompleteActivity()
                } else {
                    this.handlePrevButtonClicked()
                }
            }
        }

        /** Next button. */
        @JvmStatic
        fun onNextButtonPressed(fragment: OOBEFamilyWatchBNRSetupFragment, view: View?) {
            with(fragment) {
                Log.i(this.TAG, "NextButton is pressed")
                // In that same state, next calls onClickNextButton directly and skips both the
                // network check and the GDPR check.
                if (this.isRunningSSAndScloudSetup) {
                    this.onClickNextButton()
                } else {
                    this.handleNextButtonClicked()
                }
            }
        }

        /** Back from the Wi-Fi settings: the backup list is asked for again. */
        @JvmStatic
        fun onWifiSettingsResult(fragment: OOBEFamilyWatchBNRSetupFragment, result: ActivityResult?) {
            // The result code and data are ignored, so backing out of settings still retries, and
            // if Wi-Fi is still off the connection dialog appears again.
            Log.i(fragment.TAG, "resultLauncherWifiSettings")
            fragment.requestForSSBackupList()
        }
    }
}
