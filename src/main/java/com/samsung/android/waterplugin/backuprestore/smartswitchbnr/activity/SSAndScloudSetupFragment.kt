/*
 * Drives a setup sequence on one screen: it checks the network, makes sure the SS app is
 * installed, updated and agreed to, handles SS battery optimization and then starts Scloud setup,
 * finishing the hosting activity when a step fails. Each step creates a helper process object
 * whose callback calls the next step's public result method. The companion object exposes the same
 * result methods as static functions for Java callers. The ssDownLoadType field carries state
 * across a trip out to an install flow: from the second onResume on, it decides whether to resume
 * at the agreement check or at Scloud setup.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.activity

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BackupUtils
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.SSDownLoadType
import com.samsung.android.heartplugin.R
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.backuprestore.bnrchecker.BNRNetworkChecker
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils.SSInstallProcess
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils.SSSetupProcess
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils.ScloudSetupProcess

class SSAndScloudSetupFragment : BaseFragment() {

    /**
     * Set in onAttach. Every step passes it to the process helpers, so no step may run before the
     * fragment is attached.
     */
    lateinit var curContext: Context
    private val TAG = " [BackupRestore] [SSAndScloudSetupFragment]"
    /**
     * Written only through onSSDownLoadTypeChanged. checkSSDownLoadType resets it to NONE once it
     * has been acted on, so a later resume does not repeat the same step.
     */
    private var ssDownLoadType: SSDownLoadType = SSDownLoadType.NONE
    /**
     * The first onResume comes after onViewCreated, where the network check has already started
     * the flow, so that resume must not start it again.
     */
    private var isViewAppearedFirstTime: Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        curContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actionBar = supportActionBar
        actionBar?.hide()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        setExtendedAppBarEnabled(false)
        val view = inflater.inflate(R.layout.ss_and_scloud_setup_fragment, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.i(TAG, "onDestroyView")
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume")
        // Example: on first show, onViewCreated starts the flow and onResume only clears the flag.
        // On returning from the install screen, the second onResume calls checkSSDownLoadType.
        if (!isViewAppearedFirstTime)
            checkSSDownLoadType()
        isViewAppearedFirstTime = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i(TAG, "onViewCreated")
        // The SS title is set before the flow starts, so it shows during the early steps;
        // initScloudSetupView later replaces it.
        initSSSetupView()
        checkNetworkConnection()
    }

    /**
     * Flow
     *
     * Open first time
     * 1. checkNetworkConnection()
     *  - If the network unavailable, return to the main screen.
     * 2. handleSSSetup()
     *  - If the SS is not installed or not updated, handleSSInstallProcess().
     *  - If the agreement of SS is not yet completed, handleSSAgreementCheck().
     * 3. handleBatteryOptimizationCheck()
     *      After the battery optimizer stop, it will move to handleScloudSetupProcess().
     *       - If the battery optimizer cannot be stop, return to the main screen.
     * 4. handleScloudSetupProcess()
     *
     * The view comes back from SS App.
     * 1. checkSSDownLoadType().
     * 2. If the result is not none
     *      - If SS is not installed or not updated, return to the main screen.
     *      2-1 case#1 - If the SsDownLoadType is SSA, handleScloudSetupProcess()
     *      2-2 case#2 - If the SsDownLoadType is STORE, handleSSAgreementCheck()
     * 3. If the result is none
     *      Breaking the flow.
     */

    // Step#1
    private fun checkNetworkConnection() {
        Log.i(TAG, "checkNetworkConnection")

        // The result comes back through the lambda into onNetworkCheckResult, where false ends the
        // flow by finishing the activity.
        BNRNetworkChecker(curContext) { result ->
            onNetworkCheckResult(result)
        }.onStartNetworkCheck()
    }

    fun onNetworkCheckResult(result: Boolean) {
        Log.i(TAG, "checkNetworkConnection : result - $result")
        if (result) {
            handleSSSetup()
        } else {
            activity?.finish()
        }
    }

    // Step#4
    private fun handleScloudSetupProcess() {
        // finish() runs as soon as onStartScloudUpdate returns, not from onScloudSetupResult, so
        // the screen closes whatever the result turns out to be.
        Log.i(TAG, "handleScloudSetupProcess")
        initScloudSetupView()
        ScloudSetupProcess(curContext) { result ->
            onScloudSetupResult(result)
        }.onStartScloudUpdate()

        activity?.finish()
    }

    /**
     * Starts initSsbNrWork for both true and false results; it does not touch the UI.
     */
    fun onScloudSetupResult(result: Boolean) {
        Log.i(TAG, "handleScloudSetupProcess: $result")
        CompanionServiceClient.instance.initSsbNrWork()
    }

    // Control logic for case of SS App Management and Agreement
    // Step#2
    private fun handleSSSetup() {
        // Routing by CompanionServiceClient flags: not installed or not updated leads to the
        // install process. Installed but backup not allowed leads to the agreement check. Allowed
        // and in deep sleep mode leads to the battery optimization check. Allowed and not in deep
        // sleep goes directly to Scloud setup.
        Log.i(TAG, "handleSSSetup")
        val serviceClient = CompanionServiceClient.instance
        // Step[2]. SS : check SS installed
        if (serviceClient.isSmartSwitchAppInstalledOnPhone &&
            serviceClient.isSmartSwitchAppUpdated
        ) {
            // SS : check SS agreement
            if (!serviceClient.isSsBackupAllowed) {
                handleSSAgreementCheck()
            } else {
                // SS : check SS deep sleep mode
                if (serviceClient.isSmartSwitchInDeepSleepMode) {
                    // When the agreement exists and deep sleep mode is off, the flow goes
                    // straight to Scloud setup.
                    handleBatteryOptimizationCheck()
                } else {
                    handleScloudSetupProcess()
                }
            }
        } else {
            handleSSInstallProcess()
        }
    }

    // Step#3
    private fun handleBatteryOptimizationCheck() {
        Log.i(TAG, "handleBatteryOptimizationCheck")
        // A new SSSetupProcess is built for each check. The registry passed in is null when the
        // fragment has no activity, because of the safe call.
        SSSetupProcess(
            activity?.activityResultRegistry, curContext
        ) { result ->
            onBatteryOptimizationResult(result)
        }.onStartToStopBatterOptimization()
    }

    /**
     * True moves on to Scloud setup; false closes the activity.
     */
    fun onBatteryOptimizationResult(result: Boolean) {
        if (result) {
            handleScloudSetupProcess()
        } else {
            activity?.finish()
        }
    }

    // Step#2 (SSA setup)
    private fun handleSSAgreementCheck() {
        Log.i(TAG, "handleSSAgreementCheck")
        SSSetupProcess(
            activity?.activityResultRegistry, curContext
        ) { result ->
            onSSAgreementResult(result)
        }.onStartSSAgreementCheck()
    }

    /**
     * A granted agreement still passes through the battery optimization check before Scloud setup,
     * whereas handleSSSetup skips that check when deep sleep mode is off.
     */
    fun onSSAgreementResult(result: Boolean) {
        if (result) {
            handleBatteryOptimizationCheck()
        } else {
            activity?.finish()
        }
    }

    // Step#2 (Store Setup)
    private fun handleSSInstallProcess() {
        // The callback only records the download type. The flow resumes later from onResume
        // through checkSSDownLoadType, not from this callback.
        Log.i(TAG, "handleSSInstallProcess")
        SSInstallProcess(curContext) { downLoadType ->
            onSSDownLoadTypeChanged(downLoadType)
        }.onStartSSInstall()
    }

    fun onSSDownLoadTypeChanged(downLoadType: SSDownLoadType) {
        ssDownLoadType = downLoadType
    }

    // UI setup for respective apps
    private fun initSSSetupView() {
        Log.i(TAG, "initSSSetupView")
        var titleText: String? = null
        titleText = context?.resources?.getString(R.string.ss_setup_title)

        // view is null before onCreateView and after onDestroyView; in that case no title is set.
        val viewRootView: View? = view
        viewRootView?.let {
            val setupTitleText: TextView? =
                viewRootView.findViewById(R.id.ss_and_scloud_top_header)
            setupTitleText?.text = titleText
        }
    }

    private fun initScloudSetupView() {
        Log.i(TAG, "initSCSetupView")
        var titleText: String? = null
        // On US models a separate title string is used.
        titleText = if (BackupUtils.isUSModel) {
            context?.resources?.getString(R.string.scloud_setup_title_vzw)
        } else {
            context?.resources?.getString(R.string.scloud_setup_title)
        }

        val viewRootView: View? = view
        viewRootView?.let {
            val setupTitleText: TextView? =
                viewRootView.findViewById(R.id.ss_and_scloud_top_header)
            setupTitleText?.text = titleText
        }
    }

    /**
     * Runs on every resume after the first. Example: if ssDownLoadType is STORE and SS is now
     * installed and updated, it resets to NONE and runs the agreement check. If SS is still
     * missing or outdated, it resets and finishes. With NONE nothing happens, whatever the install
     * state.
     */
    private fun checkSSDownLoadType() {
        val serviceClient = CompanionServiceClient.instance
        val isSSInstalled = serviceClient.isSmartSwitchAppInstalledOnPhone
        val isSSUpdated = serviceClient.isSmartSwitchAppUpdated
        Log.i(TAG, "checkSSDownLoadType: ssDownLoadState - $ssDownLoadType, isSSInstalled - $isSSInstalled, isSSUpdated - $isSSUpdated")
        // Every branch that acts resets the type to NONE first, so each recorded download is used
        // only once.
        if (ssDownLoadType != SSDownLoadType.NONE && (!isSSInstalled || !isSSUpdated)) {
             ssDownLoadType  = SSDownLoadType.NONE
            activity?.finish()
        } else {
            when (ssDownLoadType) {
                SSDownLoadType.STORE -> {
                    ssDownLoadType  = SSDownLoadType.NONE
                    handleSSAgreementCheck()
                }

                SSDownLoadType.SSA -> {
                    ssDownLoadType  = SSDownLoadType.NONE
                    handleScloudSetupProcess()
                }

                else -> {
                    Log.i(TAG, "Currently SS download or update is not requested.")
                }
            }
        }
    }

    /** The same results for the Java callback (SSAndScloudSetupBooleanCallback), which returns what they return. */
    companion object {
        /**
         * Each wrapper forwards to the instance method and returns Unit, so the declared Unit?
         * result is never null.
         */
        @JvmStatic
        fun onScloudSetupResult(fragment: SSAndScloudSetupFragment, result: Boolean): Unit? {
            fragment.onScloudSetupResult(result)
            return Unit
        }

        @JvmStatic
        fun onNetworkCheckResult(fragment: SSAndScloudSetupFragment, result: Boolean): Unit? {
            fragment.onNetworkCheckResult(result)
            return Unit
        }

        @JvmStatic
        fun onBatteryOptimizationResult(fragment: SSAndScloudSetupFragment, result: Boolean): Unit? {
            fragment.onBatteryOptimizationResult(result)
            return Unit
        }

        @JvmStatic
        fun onSSDownLoadTypeChanged(fragment: SSAndScloudSetupFragment, downLoadType: SSDownLoadType): Unit? {
            fragment.onSSDownLoadTypeChanged(downLoadType)
            return Unit
        }

        @JvmStatic
        fun onSSAgreementResult(fragment: SSAndScloudSetupFragment, result: Boolean): Unit? {
            fragment.onSSAgreementResult(result)
            return Unit
        }
    }
}
