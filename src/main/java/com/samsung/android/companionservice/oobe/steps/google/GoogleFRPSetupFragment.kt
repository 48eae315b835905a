/*
 * Runs the factory reset protection step of the watch setup wizard by following the status of the
 * FactoryResetProtectionSetupStep held in GoogleSetupStepManager. init takes that step, observes
 * its status LiveData on the view lifecycle and finishes at once if the step is absent or
 * unavailable. Each status goes through onFrpStatusChanged. Initializing builds the page.
 * AccountTransferNeeded asks which account to transfer or opens the transfer activity. Success
 * finishes the step, and Failed exits the wizard. The companion functions take the fragment
 * explicitly so that outside listeners can reach its private members.
 */
package com.samsung.android.companionservice.oobe.steps.google

import android.content.DialogInterface
import android.view.LayoutInflater
import com.samsung.android.companionservice.oobe.setupwizardrestore.SetupWizardClickListener
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.google.android.libraries.wear.companion.accounts.AccountsTransferResult
import com.google.android.libraries.wear.companion.setup.steps.factoryresetprotection.FactoryResetProtectionSetupStep
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.connection.sdkwrapper.ConnectionWrapper
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterBasicBinding
import com.samsung.android.companionservice.databinding.LayoutSetupwizardHealthBinding
import com.samsung.android.companionservice.databinding.SetupwizardGoogleFrpLayoutBinding
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardActivity
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.datalayer.SetupWizardExchangeDataSender
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.utils.WatchFrameUtil
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GoogleFRPSetupFragment : SetupWizardBasicFragment() {
    /**
     * Both getters cast the base class bindings, so they only hold after initBasicUI has bound the
     * health content and the basic footer.
     */
    private val content get() = contentBinding as LayoutSetupwizardHealthBinding
    private val footer get() = footerBinding as LayoutSetupwizardFooterBasicBinding
    /**
     * Kept so that finishStep can detach the observer from the same LiveData that init subscribed
     * to.
     */
    private var mFRPStepLiveData: LiveData<FactoryResetProtectionSetupStep.Status>? = null
    /**
     * Holds the image layout that is added into the content's image container, and is cleared in
     * onDestroyView. The progress helpers reach it through ?. so that late status callbacks do
     * nothing once the view is gone.
     */
    private var mSetupWizardGoogleFrpLayoutBinding: SetupwizardGoogleFrpLayoutBinding? = null
    private var mFRPStep: FactoryResetProtectionSetupStep? = null
    private val TAG = "OOB:GoogleFRPSetupFragment"
    /**
     * Kept so that onDestroyView can dismiss a dialog that is still showing, instead of leaving it
     * attached to a destroyed view.
     */
    private var mAccountSelectDialog: AlertDialog? = null

    /**
     * Delegates to the companion onFrpStatusChanged with this fragment, so that the status
     * handling lives in one static place.
     */
    private val mFRPStepObserver = Observer { status: FactoryResetProtectionSetupStep.Status ->
            onFrpStatusChanged(this, status)
        }

    /**
     * Used when AccountTransferNeeded arrives and the phone has no Google account. It names the
     * transfer activity by class name, passes the watch's Bluetooth address as "device_address"
     * and starts the activity in a new task.
     */
    private fun addGoogleAccount() {
        Log.d(TAG, "addGoogleAccount()")
        val intent = Intent()
        if (context != null) {
            intent.setClassName(context!!, "com.samsung.android.companionservice.oobe.GoogleAccountTransferActivity")
        }
        intent.putExtra("device_address", mBTAddress)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * The dialog is dismissed before super tears the view down, and the image binding is dropped
     * afterwards.
     */
    override fun onDestroyView() {
        mAccountSelectDialog?.dismiss()
        mAccountSelectDialog = null
        super.onDestroyView()
        mSetupWizardGoogleFrpLayoutBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SAnalyticsLogUtil.insertSALog("OOB010")
        val mbtAddress = mBTAddress
        // The last-step preference is keyed by Bluetooth address, so it is written only when an
        // address is known. The analytics event above is logged in every case.
        if (mbtAddress != null) {
            SetupWizardUtils.setLastStepPreferecne(context, mbtAddress, "OOB010")
        }
        init()
        initTestMode()
    }

    /**
     * Uses as? so that a current step of any other type reads as null rather than throwing. The
     * observer is registered before the availability check, and finishStep removes it again when
     * the step is missing or unavailable.
     */
    private fun init() {
        mFRPStep = GoogleSetupStepManager.currentStep as? FactoryResetProtectionSetupStep

        HMLog.i(TAG, "processGoogleFRPStep() starts.. $mFRPStep")
        if (mFRPStep != null) {
            mFRPStepLiveData = mFRPStep!!.status.e()
            // Bound to viewLifecycleOwner, so status delivery stops by itself when the view is
            // destroyed.
            mFRPStepLiveData?.observe(this.viewLifecycleOwner, mFRPStepObserver)
        }
        if (mFRPStep == null || ! mFRPStep!!.isAvailable()) {
            HMLog.i(TAG, "++ FRP is not Available ++")
            finishStep()
        }
    }

    /**
     * In test mode the page is built right away instead of waiting for the Initializing status
     * that normally calls initView.
     */
    private fun initTestMode() {
        if (isTestMode) {
            initView()
        }
    }

    private fun initView() {
        initBasicUI()
        initContent()
    }

    /**
     * bindContent and bindFooter must run before initContent and initFooter, because the content
     * and footer getters read the bindings they create.
     */
    private fun initBasicUI() {
        setPageIcon(R.drawable.header_ic_protect_lock)
        val headline = getString(R.string.frp_title)
        setHeadline(headline)
        bindContent(SetupWizardBasicFragment.ContentType.TOP_MARGIN_SMALL, ::inflateContent)
        // footer uses basic footer
        bindFooter(::inflateFooter)

        initFooter()
    }

    /**
     * Chooses the illustration. Watch7, Ultra and Watch8 models use WatchFrameUtil's image for the
     * "frp" key. Other models use family_lock_ultra for PROJECT_X2 and family_lock otherwise. A
     * null Bluetooth address gives a null watch type and so falls to family_lock.
     */
    private fun initContent() {

        content.textHealthDesc.text = StringBuilder().append(getString(R.string.frp_desc))
        mSetupWizardGoogleFrpLayoutBinding = SetupwizardGoogleFrpLayoutBinding.inflate(this.layoutInflater)
        if (SetupWizardUtils.isWatch7() || SetupWizardUtils.isWatchUltra() || SetupWizardUtils.isWatch8()) {
            mSetupWizardGoogleFrpLayoutBinding?.imageWatchFace?.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), WatchFrameUtil.getWatchImage(requireContext(), mBTAddress, "frp"))
            )
        } else {
            val watch_type = mBTAddress?.let { WatchFrameUtil.getWatchType(it) }
            if (watch_type == WatchFrameUtil.WATCH_TYPE.PROJECT_X2) {
                mSetupWizardGoogleFrpLayoutBinding?.imageWatchFace?.setImageDrawable(
                    requireContext().getDrawable(
                        R.drawable.family_lock_ultra
                    )
                )
            } else {
                mSetupWizardGoogleFrpLayoutBinding?.imageWatchFace?.setImageDrawable(
                    requireContext().getDrawable(
                        R.drawable.family_lock
                    )
                )
            }
        }
        content.imageContainer.addView(mSetupWizardGoogleFrpLayoutBinding?.root)
        // Clearing the background leaves only the added layout visible in the container.
        content.imageContainer.setBackground(null)
    }

    /**
     * The context comes from the fragment's view. With no view, the footer keeps its default look
     * and gets no click listener.
     */
    private fun initFooter() {
        val context: Context? = this.view?.getContext()

        if (context != null) {
            footer.buttonNext.setText(getString(R.string.cancel_button)) // cancel button
            footer.buttonNext.setBackground(ContextCompat.getDrawable(context, R.drawable.oobe_button_gray_background))
            footer.buttonNext.setTextColor(context.getColor(R.color.setupwizard_bottom_skip_button_text_color))

            // The footer's only button acts as cancel here, and onCancelClicked in the companion
            // handles the cancel action for this step.
            footer.buttonNext.setOnClickListener(SetupWizardClickListener(this@GoogleFRPSetupFragment, 7))
        }
    }

    /**
     * The progress view is shown before the transfer starts and is hidden only by a later Success
     * or Failed status. If the call throws, the exception is logged and the progress view stays
     * visible.
     */
    private fun processTransferGoogleAccount() {
        HMLog.i(TAG, "processTransferGoogleAccount()")
        startWaitingAnimation()
        try {
            mFRPStep?.transferGoogleAccount()
        } catch (e: Exception) {
            e.printStackTrace()
            HMLog.e(TAG, "transferGoogleAccount() exception occured, it could happen when other transfer is ongoing")
        }
    }
    /**
     * The same flow as processTransferGoogleAccount, but it transfers the supervised account.
     */
    private fun processTransferSupervisedGoogleAccount() {
        HMLog.i(TAG, "processTransferGoogleAccount()")
        startWaitingAnimation()
        try {
            mFRPStep?.transferSupervisedGoogleAccount()
        } catch (e: Exception) {
            e.printStackTrace()
            HMLog.e(TAG, "transferGoogleAccount() exception occured, it could happen when other transfer is ongoing")
        }
    }
    /**
     * The dialog is not cancelable by back press or by an outside touch, so one of the two buttons
     * must close it. It is built only while an activity is attached, and errors from show are
     * caught.
     */
    private fun selectGoogleAccountDialog() {
        if (activity != null) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(activity!!, R.style.myDialogTheme)
            builder.setTitle(R.string.frp_select_dialog_title)
            builder.setMessage(R.string.frp_select_dialog_desc)
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.frp_select_dialog_button_my, GoogleFrpDialogListener(this, 0))
            builder.setNegativeButton(R.string.frp_select_dialog_button_child, GoogleFrpDialogListener(this, 1))

            mAccountSelectDialog = builder.create()
        }
        try {
            mAccountSelectDialog?.setCanceledOnTouchOutside(false)
            mAccountSelectDialog?.show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Returns true when AccountManager lists at least one account of type "com.google". Zero
     * accounts, or any exception, give false, which leads to addGoogleAccount instead of the
     * selection dialog.
     */
    private fun isGoogleSignedIn(context: Context?): Boolean {
        var result = false
        try {
            result = AccountManager.get(context).getAccountsByType("com.google").size != 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    private fun finishStep() {
        HMLog.i(TAG, "finish FRP Step")
        // Observers are removed before finish, so no further status updates reach this fragment
        // once the step has been told to finish.
        mFRPStepLiveData?.removeObservers(viewLifecycleOwner)
        mFRPStep?.finish()
    }

    /**
     * Sends an empty payload on the account_block path to the currently activated device. Nothing
     * is sent when there is no activated device, and send errors are only printed.
     */
    private fun sendAccountBlockMessage() {
        val companionLinker = ConnectionCompanionLinker.getActivatedDeviceId()
        if(companionLinker != null) {
            try {
                WRCompanionServiceInterface.sendSettingsEventMessage(
                    companionLinker,
                    "/w_module_sec_setupwizard/oobe_setup/account_block", "".toByteArray()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Asks the watch to show its FRP screen. The peer id falls back to an empty string when the
     * address is not in pairedWatch. The sender is built only when both context and address exist.
     */
    private fun startFRPScreenOnWatch(context: Context?) {
        val watch = ConnectionWrapper.pairedWatch[mBTAddress]
        val peerNodeId = watch?.peerId ?: ""
        var setupWizardExchangeDataSender: SetupWizardExchangeDataSender? = null
        val setupwizardData = mBTAddress
        if (context != null && setupwizardData != null) {
            setupWizardExchangeDataSender = SetupWizardExchangeDataSender(
                context,
                peerNodeId,
                setupwizardData,
                "/w_module_sec_setupwizard/oobe_setup/frp",
                "oobe_frp"
            )
        }
        val sender = setupWizardExchangeDataSender
        // Runs on the IO dispatcher in a new scope that is not tied to the fragment's lifecycle.
        // When sender is null, nothing is sent but the completion line is still logged.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                sender?.sendMessage()
                HMLog.i(TAG, "startFRPScreenOnWatch() send message completed")
            } catch (e: Exception) {
                HMLog.e(TAG, "startFRPScreenOnWatch() Error: $e")
            }
        }
    }

    private fun startWaitingAnimation() {
        HMLog.i(TAG, "startWaitingAnimation()")
        mSetupWizardGoogleFrpLayoutBinding?.frpProgressView?.setVisibility(View.VISIBLE)
    }

    private fun stopWaitingAnimation() {
        HMLog.i(TAG, "stopWaitingAnimation()")
        mSetupWizardGoogleFrpLayoutBinding?.frpProgressView?.setVisibility(View.GONE)
    }

    /**
     * These functions receive the fragment as a parameter, so the listener classes and the
     * observer can call its private members through them.
     */
    companion object {
        /** FindLayoutInflater kind 10: the content, the health layout. */
        @JvmStatic
        fun inflateContent(inflater: LayoutInflater): LayoutSetupwizardHealthBinding =
            LayoutSetupwizardHealthBinding.inflate(inflater)

        /** FindLayoutInflater kind 11: the basic footer. */
        @JvmStatic
        fun inflateFooter(inflater: LayoutInflater): LayoutSetupwizardFooterBasicBinding =
            LayoutSetupwizardFooterBasicBinding.inflate(inflater)

        /** Account dialog, "my account": transfers the user's own Google account. */
        @JvmStatic
        fun onOwnAccountChosen(fragment: GoogleFRPSetupFragment, dialog: DialogInterface?, which: Int) {
            // The dialog is closed first, and then the own-account transfer starts with its
            // progress view.
            dialog?.dismiss()
            fragment.processTransferGoogleAccount()
        }

        /** Account dialog, "child's account": transfers the supervised account. */
        @JvmStatic
        fun onSupervisedAccountChosen(fragment: GoogleFRPSetupFragment, dialog: DialogInterface?, which: Int) {
            // The dialog is closed first, and then the supervised-account transfer starts.
            dialog?.dismiss()
            fragment.processTransferSupervisedGoogleAccount()
        }

        /**
         * Statuses are handled as follows. Initializing builds the page. AccountTransferNeeded
         * asks or redirects depending on whether a Google account exists. The two in-progress
         * statuses are only logged. Success hides the progress view and finishes. Failed always
         * exits the wizard with ERROR_FRP_RESET.
         */
        @JvmStatic
        fun onFrpStatusChanged(fragment: GoogleFRPSetupFragment, status: FactoryResetProtectionSetupStep.Status) {
            with(fragment) {
                HMLog.i(TAG, "mFRPStepObserver()::Observer - status : + $status")
                when (status) {
                    is FactoryResetProtectionSetupStep.Status.Initializing -> {
                        initView()
                        HMLog.i(TAG, "FactoryResetProtectionSetupStep.Status : Initializing")
                    }
                    is FactoryResetProtectionSetupStep.Status.AccountTransferNeeded -> {
                        HMLog.i(TAG, "FactoryResetProtectionSetupStep.Status : AccountTransferNeeded")
                        // A signed-in phone lets the user choose between their own and a
                        // supervised account. With no Google account, the transfer activity is
                        // opened instead.
                        if(isGoogleSignedIn(context)) {
                            selectGoogleAccountDialog()
                        } else {
                            addGoogleAccount()
                        }
                    }
                    is FactoryResetProtectionSetupStep.Status.AccountTransferInProgress -> {
                        HMLog.i(TAG, "FactoryResetProtectionSetupStep.Status : AccountTransferInProgress")
                    }
                    is FactoryResetProtectionSetupStep.Status.PinOrPatternInProgress -> {
                        HMLog.i(TAG, "FactoryResetProtectionSetupStep.Status : PinOrPatternInProgress")
                    }
                    is FactoryResetProtectionSetupStep.Status.Success -> {
                        HMLog.i(TAG, "FactoryResetProtectionSetupStep.Status : Success")
                        stopWaitingAnimation()
                        try {
                            // Exceptions from finishing are caught so that a failure there does
                            // not crash the observer callback.
                            finishStep()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    is FactoryResetProtectionSetupStep.Status.Failed -> {
                        HMLog.i(TAG, "FactoryResetProtectionSetupStep.Status : Failed")
                        // Each error kind is logged. Only ACCOUNT_TRANSFER_FAILED with
                        // ACCOUNT_BLOCKED_BY_TARGET also notifies the watch before the exit below.
                        when(val error = status.error) {
                            is FactoryResetProtectionSetupStep.Status.Error.UNKNOWN -> {
                                HMLog.i(TAG, "FactoryResetProtectionSetupStep.Status : UNKNOWN")
                            }
                            is FactoryResetProtectionSetupStep.Status.Error.ACCOUNT_DOES_NOT_MATCH -> {
                                HMLog.i(TAG, "FactoryResetProtectionSetupStep.Status : ACCOUNT_DOES_NOT_MATCH")
                            }
                            is FactoryResetProtectionSetupStep.Status.Error.ACCOUNT_TRANSFER_FAILED -> {
                                HMLog.i(TAG, "FactoryResetProtectionSetupStep.Status : ACCOUNT_TRANSFER_FAILED")
                                if(error.result.result == AccountsTransferResult.Result.ACCOUNT_BLOCKED_BY_TARGET) {
                                    HMLog.i(TAG, "ACCOUNT_BLOCKED_BY_TARGET send message to watch")
                                    sendAccountBlockMessage()
                                }
                            }
                        }
                        // The activity cast and the exit call are inside try, so a host other than
                        // SetupWizardActivity only prints the exception.
                        try {
                            stopWaitingAnimation()
                            (activity as SetupWizardActivity).exitSetupWizard(SetupWizardActivity.OOBEFailType.ERROR_FRP_RESET)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else -> {
                        HMLog.i(TAG, "FactoryResetProtectionSetupStep.Status : unknown status ..." +  status)
                    }
                }
            }
        }

        /** The footer button of the factory reset protection step. */
        @JvmStatic
        fun onCancelClicked(fragment: GoogleFRPSetupFragment, view: View?) {
            // Acts only while the current step is the FRP step. It shows the exit popup with
            // ERROR_RESET and then logs the cancel analytics event.
            with(fragment) {
                val currentStep = GoogleSetupStepManager.currentStep
                if (currentStep != null && currentStep is FactoryResetProtectionSetupStep) {
                    HMLog.i(TAG, "FactoryResetProtectionSetupStep cancel button")

                    SetupWizardUtils.showExitPopup(
                        this,
                        mBTAddress,
                        null, SetupWizardActivity.OOBEFailType.ERROR_RESET
                    )

                    SAnalyticsLogUtil.insertSALog("OOB010", "OOB1001", "Cancel")
                }
            }
        }
    }
}
