/*
 * Runs the setup-wizard screen that offers to restore the watch from a phone backup. Next checks
 * whether the Smart Switch app is installed, up to date and agreed to, and whether SCloud needs an
 * update. It then downloads an app, opens an agreement or update screen, or fetches the backup
 * list. Results come back through onActivityResult (request codes 9999 and 10004), through
 * onResume after a download request, through a package-replaced broadcast guarded by a 10-second
 * timer, and through the SSBackupItemListener callback. The flags isRequestedToDownloadSS and
 * downloadedSSThroughSSA carry state across the download round trip, and static companion handlers
 * let listener objects reach private members.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore

import android.view.LayoutInflater
import android.content.DialogInterface
import com.samsung.android.companionapps.bixby.ui.settings.view.DialogKeyListener
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemListener
import com.samsung.android.companionservice.backuprestore.ssbackup.SSBNRCompanionUtils
import com.samsung.android.companionservice.backuprestore.ssbackup.SSBNRManager
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SCloudBNRInfo
import com.samsung.android.companionservice.backuprestore.utils.BNRPreferenceDataRepository
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.databinding.FragmentOobeWatchBackupWithSsBinding
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterBasicBinding
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BNRWatchFrameUtil
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BackupUtils
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.DeviceItem
import com.samsung.android.companionservice.oobe.steps.bnr.BNRSmartSwitchSetupStep
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.utils.DeviceCommonUtils
import com.samsung.android.waterplugin.utils.UIUtils
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * The flow ends by opening OOBESSRestoreFragment, opening OOBESetupWizardRestoreFragment, or
 * calling launchOOBECompleteActivity. The network dialog's cancel is the exception: it can leave
 * the user on this screen with Next enabled again.
 */
class OOBEWatchBackupWithSSFragment : SetupWizardBasicFragment() {

    private val TAG = " [BackupRestore] [OOBEWatchBackupWithSSFragment]"
    /**
     * Passed as the `from` value through processToDownloadAfterNetworkCheck, the network dialog
     * listeners and processDownloadingApp to choose what to download; any other value makes
     * processDownloadingApp do nothing.
     */
    private val SMART_SWITCH_APP = 1
    private val SAMSUNG_CLOUD_APP = 2
    /**
     * Each of the two dialogs is kept so a second request while it is showing is ignored rather
     * than stacking a new dialog.
     */
    private var ssDataAccessDialog: CommonDialog? = null
    private var networkErrorDialog: CommonDialog? = null
    /**
     * Assigned in onAttach; dialogs, preferences and receiver registration all read it, so none of
     * them may run before the fragment is attached.
     */
    lateinit var mContext: Context
    /**
     * Captured at attach and read again just before launch in openSCloudUpdateThroughIntent,
     * because the receiver resets the stored intent once SCloud is replaced.
     */
    private var sCloudUpdateIntent: Intent? = null
    /**
     * Records which download route requestToDownloadSS took; onResume uses it to decide between
     * going straight on and opening the agreement screen.
     */
    var downloadedSSThroughSSA = false
    /**
     * Set in requestToDownloadSS and cleared by the first onResume that sees it, so the install
     * check runs once per download request.
     */
    var isRequestedToDownloadSS = false
    private var sCloudBNRInfo: SCloudBNRInfo? = null
    /**
     * Cached at attach. It sends Next to the data-access dialog and makes switchToSSNextFragment
     * always fetch the list; isNeedToMoveOldBnR queries the same check again instead of using this
     * value.
     */
    private var isChinaPhoneByGoogleLogic = false
    /**
     * The timer and its task exist only while waiting for SCloud to be replaced;
     * cancelTimerForPackageReplaced resets both to null.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    private val content: FragmentOobeWatchBackupWithSsBinding
        get() = contentBinding as FragmentOobeWatchBackupWithSsBinding

    private val footer: LayoutSetupwizardFooterBasicBinding
        get() = footerBinding as LayoutSetupwizardFooterBasicBinding

    /**
     * Binder callback for requestForSSBackupList. It first passes null to getSSBackupList, as
     * onDestroy does, then acts on the list: an empty list falls back to the older restore step,
     * and a non-empty one sets the backup status and opens OOBESSRestoreFragment with this
     * fragment's arguments, or an empty Bundle when there are none.
     */
    private val ssBackupItemListener: SSBackupItemListener.Stub = object : SSBackupItemListener.Stub() {
        override fun onFinishedFetchingSSBackupList(ssBackupList: List<SSBackupItem>) {
            Log.i(TAG, "ssBackupListResponse " + ssBackupList.size)
            val czFlowManager = WRCompanionServiceInterface
            czFlowManager.getSSBackupList(null)
            if (ssBackupList.size == 0) {
                switchToOldBnRStep();
            } else {
                czFlowManager.setSSBackupStatus(true)
                changeFragment(OOBESSRestoreFragment(), arguments ?: Bundle())
            }
        }
    }

    /**
     * Only request codes 9999 and 10004 are handled, and for 9999 any result code other than the
     * three listed is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i(TAG, "onActivityResult requestCode = $requestCode <> resultCode = $resultCode")
        when (requestCode) {
            // result of the SCloud update screen
            9999 -> {
                // Back and a failed update (500) both go on to fetch the backup list. Only
                // RESULT_OK waits for SCloud to be replaced.
                when (resultCode) {
                    Activity.RESULT_CANCELED -> {
                        Log.i(TAG, "SCloud activity is finished by the back key")
                        showCheckingForBackupsLayout()
                        requestForSSBackupList()
                    }
                    500 -> {
                        Log.i(TAG, "SCloud update is failed")
                        showCheckingForBackupsLayout()
                        requestForSSBackupList()
                    }
                    Activity.RESULT_OK -> {
                        // The timer is scheduled before the receiver is registered because
                        // scheduling may call cancelTimerForPackageReplaced, which unregisters the
                        // receiver. In the reverse order the fresh registration would be undone at
                        // once.
                        showGettingSCloudLayout()
                        scheduleTimerForPackageReplaced()
                        sCloudBNRInfo?.registerPackageReplacedCallback(mContext, sCloudUpdateBroadcastReceiver)
                    }
                }
            }
            // result of the Smart Switch agreement screen
            10004 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // showGettingSCloudLayout sets no page icon, so after
                        // showCheckingForBackupsLayout the update icon stays while the headline
                        // switches to the SCloud text.
                        WRCompanionServiceInterface.removeSSBNRNotification()
                        showCheckingForBackupsLayout()
                        if (SSBNRCompanionUtils.getCloudUpdateIntent() == null) {
                            requestForSSBackupList()
                        } else {
                            showGettingSCloudLayout()
                            processToDownloadAfterNetworkCheck(SAMSUNG_CLOUD_APP)
                        }
                    }
                    else -> {
                        // Any result other than RESULT_OK, including back, marks the restore as
                        // skipped (true) and ends the step without checking older backups.
                        Log.e(TAG, "#ERROR_BNR_SSM_AF# Agreement fail  >> with resultCode = $resultCode")
                        BNRPreferenceDataRepository().setSkipOrNotCompleteSSRestore(true)
                        launchOOBECompleteActivity()
                    }
                }
            }
        }
    }

    /**
     * mContext must be assigned before the China check, which reads it. The cloud update intent is
     * only captured here; onClickNextButton and onResume query it again.
     */
    override fun onAttach(context: Context) {
        Log.i(TAG, "onAttach() is called.")
        super.onAttach(context)
        sCloudBNRInfo = SCloudBNRInfo()
        sCloudUpdateIntent = SSBNRCompanionUtils.getCloudUpdateIntent()
        mContext = context
        isChinaPhoneByGoogleLogic = GoogleRequirementUtils.isChinaPhoneByGoogleLogic(mContext)
        Log.i(TAG, "isChinaPhoneByGoogleLogic: $isChinaPhoneByGoogleLogic")
    }

    /**
     * Passes a null listener and cancels any pending timer, which also unregisters the SCloud
     * receiver.
     */
    override fun onDestroy() {
        Log.i(TAG, "onDestroy() is called.")
        super.onDestroy()
        WRCompanionServiceInterface.getSSBackupList(null)
        cancelTimerForPackageReplaced()
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "onPause")
    }

    /**
     * Next is re-enabled on every resume. After a download request, for example: installed and
     * updated through SSA goes on to the list or the SCloud update; installed through the store
     * opens the agreement screen; still missing or outdated marks the restore skipped and tries
     * the older backup path.
     */
    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume")
        clickableNextButton(true);
        if (isRequestedToDownloadSS) {
            isRequestedToDownloadSS = false
            showCheckingForBackupsLayout()
            val czFlowManager = WRCompanionServiceInterface
            if (czFlowManager.isSmartSwitchAppInstalledOnPhone() && czFlowManager.isSmartSwitchAppUpdated()) {
                Log.i(TAG, "SmartSwitch App Install completed")
                if (downloadedSSThroughSSA) {
                    downloadedSSThroughSSA = false
                    if (SSBNRCompanionUtils.getCloudUpdateIntent() == null) {
                        requestForSSBackupList()
                    } else {
                        showGettingSCloudLayout()
                        processToDownloadAfterNetworkCheck(SAMSUNG_CLOUD_APP)
                    }
                } else {
                    openSSAgreementScreen()
                }
            } else {
                Log.i(TAG, "SmartSwitch App Install/Update avoided. Check for old backups")
                BNRPreferenceDataRepository().setSkipOrNotCompleteSSRestore(true)
                switchToOldBnRStep()
            }
        }
    }

    /**
     * initBasicUI binds the content and footer first, since initButtonView and setTncIcon read
     * those bindings. The description is chosen by phone brand, then by a China watch model; the
     * sales code is only logged.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.i(TAG, "onViewCreated() is called.")
        super.onViewCreated(view, savedInstanceState)
        initBasicUI()
        initButtonView(view)
        setTncIcon()
        if (SharedCommonUtils.isSamsungDevice()) {
            content.ssContentLayout.oobeSsBackupDescription.text = resources.getString(R.string.oobe_ss_tnc_details)
        } else {
            val salesCode = DeviceCommonUtils.getWatchSalesCode()
            val isChinaModel = DeviceCommonUtils.isChinaModel()
            Log.i(TAG, "watchSalesCode: $salesCode, isChinaModel: $isChinaModel")
            if (isChinaModel) {
                content.ssContentLayout.oobeSsBackupDescription.text = resources.getString(R.string.oobe_ss_tnc_details_non_samsung_chn)
            } else {
                content.ssContentLayout.oobeSsBackupDescription.text = resources.getString(R.string.oobe_ss_tnc_details_non_samsung)
            }
        }
    }

    /**
     * initialize the next button of this screen.
     * */
    private fun initButtonView(view: View) {
        // Kind 0 of OOBEWatchBackupClickListener routes the click to onNextButtonClicked.
        Log.i(TAG, "onCreateView to no Backup Found.")
        footer.buttonNext.setText(resources.getText(R.string.bnr_next))
        footer.buttonNext.setOnClickListener(OOBEWatchBackupClickListener(this, 0))
    }

    /**
     * Next is disabled while a click is processed and enabled again in onResume, on network-dialog
     * cancel and on the dialog key listener.
     */
    private fun clickableNextButton(clickable: Boolean) {
        Log.i(TAG, "clickableNextButton: $clickable")
        footer.buttonNext.setClickable(clickable)
    }


    //functions for next button processes - starts here - start

    private fun onClickNextButton() {
        Log.i(TAG, "onClickNextButton is called.")
        SAnalyticsLogUtil.insertSALog("BNR002", "BNR0021", "Next")
        val czFlowManager = WRCompanionServiceInterface

        if (czFlowManager.isSmartSwitchAppInstalledOnPhone()) {
            if (czFlowManager.isSmartSwitchAppUpdated()) {
                if (czFlowManager.isSSBackupAllowed()) {
                    if (SharedCommonUtils.isSamsungDevice()) {
                        Log.i(TAG, "SmartSwitch Restore for Samsung Phone")
                        if (SSBNRCompanionUtils.getCloudUpdateIntent() == null) {
                            switchToSSNextFragment()
                        } else {
                            Log.i(TAG, "Cloud app update required")
                            showGettingSCloudLayout()
                            processToDownloadAfterNetworkCheck(SAMSUNG_CLOUD_APP)
                        }
                    } else {
                        Log.i(TAG, "SmartSwitch Restore for Non Samsung Phone")
                        switchToSSNextFragment()
                    }
                } else {
                    openSSAgreementScreen()
                }
            } else {// installed smart switch but required update
                Log.i(TAG, "SmartSwitch App not supported new BnR feature, required update.")
                processToDownloadAfterNetworkCheck(SMART_SWITCH_APP)
            }

        } else {// not installed smart switch
            Log.i(TAG, "SmartSwitch App Not installed in phone")
            processToDownloadAfterNetworkCheck(SMART_SWITCH_APP)
        }
    }

    private fun processToDownloadAfterNetworkCheck(from: Int) {
        // With no attached activity the check yields false, so the retry dialog is shown.
        val isAnyDataNetworkAvailable = activity?.let { SharedCommonUtils.isDataNetworkAvailable(it) } ?: false
        Log.i(TAG, "dataNetworkAvailable : $isAnyDataNetworkAvailable")
        if (isAnyDataNetworkAvailable) {
            processDownloadingApp(from)
        } else {
            showNetworkCheckDialog(from)
        }
    }

    // start requesting the app to download
    private fun processDownloadingApp(from: Int) {
        Log.i(TAG, "processDownloadingApp() is called.")

        // SMART_SWITCH_APP starts the app download; SAMSUNG_CLOUD_APP opens the SCloud update
        // screen.
        if (from == SMART_SWITCH_APP) {
            requestToDownloadSS()
        } else if (from == SAMSUNG_CLOUD_APP) {
            openSCloudUpdateThroughIntent()
        }
    }

    // show the dialog that asks to retry when no data network is available
    private fun showNetworkCheckDialog(from: Int) {
        Log.d(TAG, "showNetworkCheckDialog() is called.")
        // A dialog already showing is left as is; otherwise a new one is built each time.
        if (networkErrorDialog != null && networkErrorDialog!!.isShowing) {
            return
        }
        networkErrorDialog = CommonDialog(mContext, 1, 0, 3)
        networkErrorDialog!!.apply {
            createDialog()
            setTitle(getString(R.string.ss_no_network_connection))
            setMessage(getString(R.string.setupwizard_network_check_dialog_description))
            setTextToOkBtn(getString(R.string.try_again_button_text))
            setTextToCancelBtn(getString(R.string.cancel))

            // The dialog is not cancelable, so only its buttons or the key listener close it; the
            // button handlers set it cancelable again before dismissing. Both listeners carry
            // `from` so the retry or cancel knows which app was asked for.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setCancelBtnListener(WatchBackupFragmentClickListener(this@OOBEWatchBackupWithSSFragment, from, 0))
            setOkBtnListener(WatchBackupFragmentClickListener(this@OOBEWatchBackupWithSSFragment, from, 1))
            setOnKeyListener(DialogKeyListener(this@OOBEWatchBackupWithSSFragment, 4))
            updateDialogLayout()
        }
    }



    /**
     * Hides Next, the description and the watch image, and shows the progress circle; this is the
     * waiting state before any backup-list fetch.
     */
    private fun showCheckingForBackupsLayout() {
        Log.i(TAG, "showCheckingForBackup")
        SAnalyticsLogUtil.insertSALog("BNR015")
        footer.buttonNext.setVisibility(View.GONE)
        content.ssContentLayout.oobeSsBackupDescription.visibility = View.GONE
        content.ssContentLayout.ssBackupTncIcon.visibility = View.GONE
        setPageIcon(R.drawable.oobe_bnr_top_header_ic_update)
        setHeadline(UIUtils.getResourceString(requireContext(), R.string.oobe_checking_for_backups))
        content.oobeSsLargeProgressCircle.visibility = View.VISIBLE
    }

    /**
     * Same as the checking layout but keeps the current page icon and shows the SCloud update
     * headline.
     */
    private fun showGettingSCloudLayout() {
        Log.i(TAG, "showGettingSCloudLayout")
        SAnalyticsLogUtil.insertSALog("BNR014")
        footer.buttonNext.setVisibility(View.GONE)
        content.ssContentLayout.oobeSsBackupDescription.visibility = View.GONE
        content.ssContentLayout.ssBackupTncIcon.visibility = View.GONE
        setHeadline(UIUtils.getResourceString(requireContext(), R.string.oobe_updating_scloud_header))
        content.oobeSsLargeProgressCircle.visibility = View.VISIBLE
    }

    //functions for next button processes - starts here - end


    fun initBasicUI() {
        // Binds the content and footer views used through the content and footer getters; those
        // getters cast the stored bindings, so they rely on this running first.
        setPageIcon(R.drawable.oobe_bnr_top_header_ic_transfer);
        setHeadline(UIUtils.getResourceString(requireContext(), R.string.oobe_ss_tnc_title))
        bindContent(SetupWizardBasicFragment.ContentType.TOP_MARGIN_SMALL, ::inflateContentBinding)
        bindFooter(::inflateFooterBinding)
    }

    private fun setTncIcon() {
        Log.i(TAG, "setTncIcon")
        try {
            // Any failure while picking or loading the watch image is logged, and the icon is left
            // unchanged.
            content.ssContentLayout.ssBackupTncIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), BNRWatchFrameUtil().getWatchImage(requireContext(), mBTAddress)))
        } catch (e: Exception) {
            Log.e(TAG, "Error - $e")
        }
    }

    // open SS droid agreement screen
    private fun openSSAgreementScreen() {
        Log.i(TAG, "openSSAgreementScreen() is called.");
        try {
            // A null intent throws at `!!` and lands in the catch, so it ends the step just like a
            // launch failure; the result returns as request code 10004.
            val validIntent = WRCompanionServiceInterface.getIntentToOpenSSAgreementActivity()
            startActivityForResult(validIntent!!, 10004)
        } catch (exception: Exception) {
            Log.e(TAG, "Exception found while opening Smart switch TNC " + exception.message, exception)
            launchOOBECompleteActivity()
        }
    }

    private fun requestToDownloadSS() {
        Log.i(TAG, "requestToDownloadSS")
        // The flag is set before the download starts so the next onResume, after the user returns,
        // runs the install check.
        isRequestedToDownloadSS = true
        val czFlowManager = WRCompanionServiceInterface
        // SSA support picks the in-app download; otherwise a popup offers installing from the
        // store. downloadedSSThroughSSA records the choice for onResume.
        if (czFlowManager.isPhoneSupportSSA()) {
            downloadedSSThroughSSA = true
            czFlowManager.downloadSmartSwitchThroughSSA("ACTIVITY")
        } else {
            downloadedSSThroughSSA = false
            SSBNRManager(mContext).showPopupViewToInstallSSFromStore("ACTIVITY")
        }
    }

    // open SCloud update
    private fun openSCloudUpdateThroughIntent() {
        try {
            // A null intent or a launch failure falls back to fetching the backup list without
            // updating SCloud.
            sCloudUpdateIntent = SSBNRCompanionUtils.getCloudUpdateIntent()
            Log.i(TAG, "openSCloudUpdateThroughIntent $sCloudUpdateIntent")
            startActivityForResult(sCloudUpdateIntent!!, 9999)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i(TAG, "openSCloudUpdateThroughIntent exception " + e.message)
            showCheckingForBackupsLayout()
            requestForSSBackupList()
        }
    }

    // get the list of the ss backup
    private fun requestForSSBackupList() {
        Log.i(TAG, "requestForSSBackupList")
        // The fetch runs on the IO dispatcher; its result arrives through ssBackupItemListener.
        GlobalScope.launch(Dispatchers.IO) {
            WRCompanionServiceInterface.getSSBackupList(ssBackupItemListener)
        }
    }

    private fun scheduleTimerForPackageReplaced() {
        Log.i(TAG, "scheduleTimerForPackageReplaced")
        // Any earlier timer is cancelled first so only one timeout can fire.
        if (timer != null) {
            cancelTimerForPackageReplaced()
        }
        timerTask = object : TimerTask() {
            override fun run() {
                Log.i(TAG, "Timeout for PackageReplaced response - install fail")
                // After 10 * 1000 ms = 10 s without a replacement broadcast, the receiver is
                // unregistered and the list is fetched on the main thread, since the layout
                // changes touch views.
                sCloudBNRInfo?.unregisterPackageReplacedCallback(mContext, sCloudUpdateBroadcastReceiver)
                GlobalScope.launch(Dispatchers.Main) {
                    showCheckingForBackupsLayout()
                    requestForSSBackupList()
                }
            }
        }
        timer = Timer().apply {
            // One-shot schedule: the task runs once after the delay.
            schedule(timerTask!!, 10 * 1000L)
        }
    }

    private fun cancelTimerForPackageReplaced() {
        Log.i(TAG, "cancelTimerForPackageReplaced")
        timer?.cancel()
        timerTask?.cancel()
        timer = null
        timerTask = null
        // Also unregisters the SCloud receiver, so every cancel path stops listening too.
        sCloudBNRInfo?.unregisterPackageReplacedCallback(mContext, sCloudUpdateBroadcastReceiver)
    }

    private val sCloudUpdateBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val action = intent?.action
            Log.i(TAG, "onReceive $action")
            if (Intent.ACTION_PACKAGE_REPLACED == action) {
                // Only a replacement whose data string contains the SCloud package counts; other
                // package updates are ignored.
                if (intent?.dataString?.contains("com.samsung.android.scloud") == true) {
                    Log.i(TAG, "SCloud ACTION_PACKAGE_REPLACED")
                    // Cancelling first stops the timeout from also fetching the list, and it
                    // unregisters this receiver. Resetting the update intent afterwards makes
                    // later checks treat SCloud as current.
                    cancelTimerForPackageReplaced()
                    showCheckingForBackupsLayout()
                    requestForSSBackupList()
                    SSBNRCompanionUtils.resetCloudUpdateIntent()
                }
            }
        }
    }

    private fun switchToSSNextFragment() {
        Log.i(TAG, "switchToSSNextFragment() is called.")
        // On a China phone the list is always fetched. Elsewhere, isAvailableSmartSwitchBackup
        // must be exactly true; false or null falls back to the older restore step.
        if (isChinaPhoneByGoogleLogic) {
            showCheckingForBackupsLayout()
            requestForSSBackupList()
        } else {
            if (WRCompanionServiceInterface.isAvailableSmartSwitchBackup() == true) {
                Log.i(TAG, "switchToSSNextFragment() new SS backup is available")
                changeFragment(OOBESSRestoreFragment(), arguments ?: Bundle())
            } else {
                switchToOldBnRStep()
            }
        }
    }

    /**
     * Outside China both flags stay true, so the result equals the sign-in state. On a China
     * phone, a preference keyed with mBTAddress (default true) and the network agreement must also
     * hold, so a stored false there gives false even when signed in.
     */
    private fun isNeedToMoveOldBnR(): Boolean {
        var chinaDelta = true
        var isAllowedNetworkAgreementForSamsungAccount = true
        if (GoogleRequirementUtils.isChinaPhoneByGoogleLogic(mContext)) {
            val prefs = mContext.getSharedPreferences("setupwizard_pref_name", Context.MODE_PRIVATE)
            chinaDelta = prefs?.getBoolean("SECONDARY_FUNCTION_BNR_$mBTAddress", true) ?: true
            isAllowedNetworkAgreementForSamsungAccount = BnRCommonUtils.isAllowedNetworkAgreementForSamsungAccount()
            Log.i(TAG, "isNeedToMoveOldBnR() china delta, Is secondary function bnr checked ? : $chinaDelta, isAllowedNetworkAgreementForSamsungAccount = $isAllowedNetworkAgreementForSamsungAccount")
        }
        val isSignedIn = SamsungAccountUtils.isSignedIn(mContext)
        Log.i(TAG, "chinaDelta = $chinaDelta, isAllowedNetworkAgreementForSamsungAccount = $isAllowedNetworkAgreementForSamsungAccount, isSignedIn = $isSignedIn")
        return chinaDelta && isSignedIn && isAllowedNetworkAgreementForSamsungAccount
    }

    private fun switchToOldBnRStep() {
        Log.i(TAG, "switchToOldBnRStep() is called.")
        // OOBESetupWizardRestoreFragment opens only when an older backup counts as available and
        // isNeedToMoveOldBnR allows it; every other case ends the step.
        if (isOldBackupAvailable()) {
            val isNeedToMoveOldBnR = isNeedToMoveOldBnR()
            Log.i(TAG, "isNeedToMoveOldBnR : $isNeedToMoveOldBnR")
            if (isNeedToMoveOldBnR()) {
                Log.i(TAG, "switch to old bnr is applicable.")
                changeFragment(OOBESetupWizardRestoreFragment(), arguments ?: Bundle())
            } else {
                Log.i(TAG, "switch to old bnr isn't applicable.")
                launchOOBECompleteActivity()
            }
        } else {
            Log.i(TAG, "switchToNextStep() old backup isn't available")
            launchOOBECompleteActivity()
        }
    }

    private fun isOldBackupAvailable(): Boolean {
        // An empty response counts as available. A response whose JSON cannot be parsed, or has no
        // "data" array, counts as unavailable. Otherwise the result depends on whether the parsed
        // device list is non-empty.
        val oldBNRData = BnRCommonUtils.getBackgroundRestoreDataResponse()
        Log.i(TAG, "oldBNRData = $oldBNRData")
        if (oldBNRData.isEmpty()) {
            // old background restore empty response
            return true
        }
        var deviceList: List<DeviceItem>
        try {
            val data = JSONObject(oldBNRData).getJSONArray("data")
            deviceList = BackupUtils.getBackupDeviceListFromJSON(data.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
            return false
        }
        return !deviceList.isEmpty()
    }

    // show data transfer dialog for china model
    fun showSSDataAccessDialog() {
        // Returns early while the dialog is showing; otherwise a new one is created.
        if (ssDataAccessDialog != null && ssDataAccessDialog!!.isShowing) {
            Log.i(TAG, "showDataTransferDialogForChinaModel:: dataTransferDialogForChinaModel is already showed.")
            return
        }
        ssDataAccessDialog = CommonDialog(mContext, 1, 0, 3)
        ssDataAccessDialog?.createDialog()
        val title = String.format(getString(R.string.allow_access_data), getString(R.string.smart_switch_app_name))
        val description = "\u2022" + getString(R.string.your_app_list) + "\n\u2022" + getString(R.string.your_audio_video_image_file)
        ssDataAccessDialog?.apply {
            setTitle(title)
            setMessage(description)
            setTextToOkBtn(getString(R.string.allow_text))
            setTextToCancelBtn(getString(R.string.deny_text))
            // Kind 1 routes deny to onSsDataAccessCancelClicked; kind 2 routes allow to
            // onSsDataAccessOkClicked.
            setCancelBtnListener(OOBEWatchBackupClickListener(this@OOBEWatchBackupWithSSFragment, 1))
            // when agree data transfer confirm button
            setOkBtnListener(OOBEWatchBackupClickListener(this@OOBEWatchBackupWithSSFragment, 2))
        }
    }

    private fun launchOOBECompleteActivity() {
        Log.i(TAG, "launchOOBECompleteActivity() is called.")
        // Clears the custom-step flag before leaving. Outside test mode only a current
        // BNRSmartSwitchSetupStep is finished, and any other step is left alone; test mode moves
        // to the next test fragment instead.
        BnRCommonUtils.isBNRCustomSetupStepRequired = false
        when (isTestMode) {
            false -> {
                val currentStep = GoogleSetupStepManager.getCurrentStep()
                if (currentStep !== null && currentStep is BNRSmartSwitchSetupStep) {
                    Log.i(TAG, "BNRSmartSwitchCustomSetupStep is finished")
                    currentStep.finish()
                }
            }
            else -> {
                updateNextTestModeFragment()
            }
        }
    }

    /**
     * Static handlers take the fragment and use with(fragment) so listener classes can reach its
     * private members and constants.
     */
    companion object {
        /** The content binding; FindLayoutInflater reaches it by its kind as well. */
        @JvmStatic
        fun inflateContentBinding(inflater: LayoutInflater): FragmentOobeWatchBackupWithSsBinding = FragmentOobeWatchBackupWithSsBinding.inflate(inflater)

        /** The footer binding; FindLayoutInflater reaches it by its kind as well. */
        @JvmStatic
        fun inflateFooterBinding(inflater: LayoutInflater): LayoutSetupwizardFooterBasicBinding = LayoutSetupwizardFooterBasicBinding.inflate(inflater)

        /** OOBEWatchBackupClickListener kind 0: Next. */
        @JvmStatic
        fun onNextButtonClicked(fragment: OOBEWatchBackupWithSSFragment, view: View?) {
            with(fragment) {
                Log.i(TAG, "nextButton is clicked.")
                // On a China phone Next stays clickable and the data-access dialog comes first;
                // elsewhere Next is disabled before the checks run.
                if (isChinaPhoneByGoogleLogic) {
                    showSSDataAccessDialog()
                } else {
                    clickableNextButton(false)
                    onClickNextButton()
                }
            }
        }

        /** OOBEWatchBackupClickListener kind 1: deny on the data-access dialog ends the step. */
        @JvmStatic
        fun onSsDataAccessCancelClicked(fragment: OOBEWatchBackupWithSSFragment, view: View?) {
            with(fragment) {
                // Deny passes false to setSkipOrNotCompleteSSRestore, unlike a failed agreement,
                // which passes true, and then ends the step.
                ssDataAccessDialog?.dismiss()
                BNRPreferenceDataRepository().setSkipOrNotCompleteSSRestore(false)
                launchOOBECompleteActivity()
            }
        }

        /** OOBEWatchBackupClickListener's other kinds: allow on the data-access dialog. */
        @JvmStatic
        fun onSsDataAccessOkClicked(fragment: OOBEWatchBackupWithSSFragment, view: View?) {
            with(fragment) {
                // The agreement is stored before the same Next logic runs; Next is not disabled on
                // this path.
                BNRPreferenceDataRepository().setDataAccessAgreementStatusForChinaModel(true)
                ssDataAccessDialog?.dismiss();
                onClickNextButton();
            }
        }

        /** WatchBackupFragmentClickListener kind 0: cancel on the network dialog; from is the app asked for. */
        @JvmStatic
        fun onNetworkCheckCancelClicked(fragment: OOBEWatchBackupWithSSFragment, from: Int, view: View?) {
            with(fragment) {
                // For SCloud, cancel goes on to fetch the list without the update. For Smart
                // Switch, the user stays on this screen with Next enabled.
                clickableNextButton(true)
                networkErrorDialog?.setCancelable(true)
                networkErrorDialog?.dismiss()
                if (from == SAMSUNG_CLOUD_APP) {
                    showCheckingForBackupsLayout()
                    requestForSSBackupList()
                }
            }
        }

        /** WatchBackupFragmentClickListener's other kinds: try again on the network dialog. */
        @JvmStatic
        fun onNetworkCheckOkClicked(fragment: OOBEWatchBackupWithSSFragment, from: Int, view: View?) {
            with(fragment) {
                // Try again reruns the network check. If the phone is still offline, a new dialog
                // is built, because the old one is no longer showing.
                networkErrorDialog?.setCancelable(true)
                networkErrorDialog?.dismiss()
                processToDownloadAfterNetworkCheck(from)
            }
        }

        /** Back on the network error dialog closes it; the next button is usable again. */
        @JvmStatic
        fun onDialogKey(fragment: OOBEWatchBackupWithSSFragment, dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            with(fragment) {
                // Next is re-enabled on every key event, but the dialog is dismissed only for
                // back. Returning false leaves the event unconsumed.
                clickableNextButton(true)
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    networkErrorDialog?.setCancelable(true)
                    networkErrorDialog?.dismiss()
                }
            }
            return false
        }
    }
}
