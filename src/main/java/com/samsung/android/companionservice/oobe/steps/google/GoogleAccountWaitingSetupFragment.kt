/*
 * Drives the Google account transfer step of the setup wizard and shows either a waiting screen or
 * a failure screen with retry choices. On view creation it clears any accounts already on the
 * paired watch, builds the waiting UI and checks for a data network, asking the user to retry or
 * cancel if there is none. With a network it takes the current GoogleAccountsSetupStep, observes
 * its status LiveData and starts the transfer. Each Result status either finishes or skips the
 * step or switches to a failure view chosen by kids mode and fail type. Button and dialog
 * listeners call back into the companion object's static handlers, which restart the transfer,
 * skip, open sync settings or leave the wizard.
 */
package com.samsung.android.companionservice.oobe.steps.google

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.google.android.libraries.wear.companion.accounts.AccountsTransferResult
import com.google.android.libraries.wear.companion.accounts.SupervisedAccount
import com.google.android.libraries.wear.companion.init.CompanionSdk
import com.google.android.libraries.wear.companion.setup.GoogleAccountsSetupStep
import com.google.android.libraries.wear.companion.setup.GoogleAccountsSetupStep.Status
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.backuprestore.GoogleAccountManager
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterTwoButtonVerticalBinding
import com.samsung.android.companionservice.databinding.SetupwizardGoogleAccountWaitingFragmentBinding
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardActivity
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class GoogleAccountWaitingSetupFragment : SetupWizardBasicFragment() {
    val TAG = "OOB:" + GoogleAccountWaitingSetupFragment::class.simpleName
    /**
     * Holds the step taken from GoogleSetupStepManager; it stays null if the current step is of
     * another type, and every later use goes through a safe call, so then nothing is transferred
     * or finished.
     */
    private var mAccountStep: GoogleAccountsSetupStep? = null
    /**
     * Kept so finishStep can detach the observer from the same LiveData it was attached to.
     */
    private var mAccountStepLiveData: LiveData<Status>? = null

    /**
     * Picks the headline and text of the failure view; NONE covers exceptions at transfer start
     * and every result not handled by name.
     */
    enum class FailType {
        NONE,
        NO_GOOGLE_ACCOUNT,
        ACCOUNT_BLOCKED
    }

    /**
     * Evaluated once, on first read of isKidsMode, and cached for the fragment's life; it is false
     * when mBTAddress is null.
     */
    private val isKidsModeDelegate = lazy {
        val mbtAddress = mBTAddress
        mbtAddress != null && SetupWizardCompanionLinker
            .isSetupWizardKidsMode(mbtAddress)
    }

    internal val isKidsMode by isKidsModeDelegate

    /**
     * Searches the paired watches for one whose MAC address equals btAddress, returning null if
     * the result is missing, the failure check holds or nothing matches.
     */
    private fun findWatchByBTAddress(btAddress: String): Watch? {
        val watchesResult = CompanionSdk.getApiProvider().watchApi.pairedWatches.a()
        if (watchesResult != null) {
            val resultValue = watchesResult.a
            // Only logged; the choice of watches rests on isFailure alone.
            val isSuccess = com.google.android.libraries.wear.common.result.a_2.b(resultValue)
            val isFailure = resultValue is com.google.android.libraries.wear.common.result.b
            HMLog.i(
                TAG,
                "findWatchByBTAddress() ** isSuccess : $isSuccess isFailure : $isFailure"
            );
            // Any value that is not the failure type is treated as a List<Watch> by the cast
            // below.
            val watches = if (isFailure) null else resultValue
            if (watches != null) {
                for (watch in watches as List<Watch>) {
                    if (watch.macAddress.get() == btAddress) {
                        return watch;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reports the step as finished to the linker, stops observing its status so no further status
     * reaches this fragment, then skips or finishes it. Exceptions from skip or finish are printed
     * and swallowed, so the caller always returns normally.
     */
    private fun finishStep(skip: Boolean) {
        HMLog.i(TAG, "finishStep() skip : $skip");
        SetupWizardCompanionLinker
            .onSetupStepFinished(mAccountStep, mBTAddress.orEmpty())
        HMLog.i(TAG, "finishStep() mAccountStepLiveData... $mAccountStepLiveData");
        mAccountStepLiveData?.let {
            HMLog.i(TAG, "finishStep() remove observer...");
            it.removeObserver(mAccountStepObserver);
        }
        try {
            if (skip) {
                mAccountStep?.skip()
            } else {
                mAccountStep?.finish()
            }
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    /**
     * One stored instance, so that removeObserver in finishStep matches the observer passed to
     * observe.
     */
    private val mAccountStepObserver =
        Observer<Status> { status: Status ->
            onAccountsStepStatusChanged(this, status)
        }

    /**
     * Casts the shared contentBinding, so it is only valid after bindContent in initBasicUI has
     * run with inflateContentBinding.
     */
    private val content: SetupwizardGoogleAccountWaitingFragmentBinding
        get() {
            return contentBinding as SetupwizardGoogleAccountWaitingFragmentBinding
        }

    /**
     * If the current step is not a GoogleAccountsSetupStep the safe cast gives null and the screen
     * stays on the waiting view.
     */
    private fun processGoogleAccountStep() {
        mAccountStep = GoogleSetupStepManager
            .getCurrentStep() as? GoogleAccountsSetupStep

        HMLog.i(TAG, "processGoogleAccountStep() starts... $mAccountStep")
        mAccountStep?.let {
            mAccountStepLiveData = it.status.e()
            // Bound to viewLifecycleOwner, so the observation ends when the view is destroyed even
            // if finishStep never runs; it is attached before the transfer starts so early status
            // changes are seen.
            mAccountStepLiveData?.observe(viewLifecycleOwner, mAccountStepObserver)
            processTransferGoogleAccounts()
        }
    }

    /**
     * Used both for the first attempt and for the retry buttons; a thrown exception turns the
     * screen into the generic failure view instead of leaving the spinner running.
     */
    private fun processTransferGoogleAccounts() {
        try {
            mAccountStep?.transferGoogleAccounts()
        } catch (e: Exception) {
            e.printStackTrace()
            HMLog.e(
                TAG,
                "processTransferGoogleAccounts() exception occured, it could happen when other transfer is ongoing"
            );
            initFailView(FailType.NONE)
        }
    }

    /**
     * Must run before any fail view, since those write to content.textFailDescription.
     */
    private fun initBasicUI() {
        setOverscrollMode(View.OVER_SCROLL_NEVER)
        bindContent(SetupWizardBasicFragment.ContentType.TOP_MARGIN_SMALL, ::inflateContentBinding)
        initWaitingView()
    }

    /**
     * Also used by the retry handlers to reset a failure screen: it hides the failure text,
     * removes the failure footer buttons and restarts the loading animation.
     */
    private fun initWaitingView() {
        setPageIcon(R.drawable.header_ic_google)
        setHeadline(getString(R.string.setupwizard_google_account_waiting_title))
        setShortDescription(getString(R.string.setupwizard_sync_description))
        content.textFailDescription.visibility = View.GONE
        basicBinding.footer.removeAllViews()
        showLoadingAnimationView(true)
    }

    /**
     * Common entry for every failure: stops the loading animation, shows the failure text and then
     * picks the kids or normal layout from the cached isKidsMode.
     */
    private fun initFailView(errorCode: FailType) {
        HMLog.e(TAG, "initFailView() errorCode = $errorCode");
        HMLog.e(TAG, "isKidsMode : $isKidsMode");
        showLoadingAnimationView(false)
        content.textFailDescription.visibility = View.VISIBLE
        if (isKidsMode) {
            showFailViewForKidsMode(errorCode)
        }
        else {
            showFailViewForNormalMode(errorCode)
        }
    }

    /**
     * Kids layout: a try again button on top and an add account button below. Only the no-account
     * case keeps the add button; the other cases hide it and restyle the top button with the blue
     * background and text colour.
     */
    private fun showFailViewForKidsMode(errorCode: FailType) {
        val bottomButtonsBinding =
            bindFooter(::inflateKidsFooterBinding)
                    as LayoutSetupwizardFooterTwoButtonVerticalBinding
        bottomButtonsBinding.buttonTop.apply {
            text = getString(R.string.try_again_button_text)
            setOnClickListener(GoogleAccountWaitingClickListener(this@GoogleAccountWaitingSetupFragment, 0))
        }
        bottomButtonsBinding.buttonBottom.apply {
            text = getString(R.string.setupwizard_add_google_account)
            setOnClickListener(GoogleAccountWaitingClickListener(this@GoogleAccountWaitingSetupFragment, 1))
        }
        when (errorCode) {
            FailType.NO_GOOGLE_ACCOUNT -> {
                setHeadline(getString(R.string.setupwizard_google_account_no_account_kids_title))
                content.textFailDescription.text = getString(
                    R.string.setupwizard_google_account_no_account_kids_desc
                )
                bottomButtonsBinding.buttonBottom.visibility = View.VISIBLE
            }
            // Both remaining enum values share this branch, so the when covers every FailType.
            FailType.NONE, FailType.ACCOUNT_BLOCKED -> {
                setHeadline(getString(R.string.setupwizard_google_account_fail_title))
                content.textFailDescription.text =
                    getString(R.string.setupwizard_google_account_fail_kids_desc)
                bottomButtonsBinding.buttonBottom.visibility = View.GONE
                bottomButtonsBinding.buttonTop.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.oobe_button_blue_background)
                bottomButtonsBinding.buttonTop.setTextColor(requireContext().getColor(R.color.setupwizard_bottom_blue_button_text_color) )
            }
        }
    }

    /**
     * Normal layout: skip on top and try again below. It also stores "OOB007" as the last step for
     * this watch's address when one is known.
     */
    private fun showFailViewForNormalMode(errorCode: FailType) {
        HMLog.e(TAG, "showFailViewForNormalMode()")
        mBTAddress?.let {
            SetupWizardUtils.setLastStepPreferecne(context, it, "OOB007")
        }
        val bottomButtonsBinding =
            bindFooter(::inflateNormalFooterBinding)
                    as LayoutSetupwizardFooterTwoButtonVerticalBinding
        bottomButtonsBinding.buttonTop.apply {
            text = getString(R.string.skip_button_text)
            setOnClickListener(GoogleAccountWaitingClickListener(this@GoogleAccountWaitingSetupFragment, 2))
        }
        bottomButtonsBinding.buttonBottom.apply {
            text = getString(R.string.try_again_button_text)
            setOnClickListener(GoogleAccountWaitingClickListener(this@GoogleAccountWaitingSetupFragment, 3))
        }

        // Only the headline differs between cases; every fail type uses the same description
        // string.
        when (errorCode) {
            FailType.NO_GOOGLE_ACCOUNT -> {
                setHeadline(getString(R.string.setupwizard_google_account_no_account_title))
                content.textFailDescription.text = getString(
                    R.string.setupwizard_google_account_fail_desc
                )
            }
            else -> {
                setHeadline(getString(R.string.setupwizard_google_account_fail_title))
                content.textFailDescription.text = getString(
                    R.string.setupwizard_google_account_fail_desc
                )
            }
        }
    }

    /**
     * Does nothing when the fragment is detached from an activity. Try again and cancel are
     * handled by onNetworkRetryClick and onNetworkCancelClick through the listener.
     */
    private fun showNetworkCheckDialog() {
        activity?.let {
            val alertDialog = AlertDialog.Builder(it, R.style.myDialogTheme)
            alertDialog.setTitle(R.string.ss_no_network_connection)
            alertDialog.setMessage(R.string.setupwizard_network_check_dialog_description)
            alertDialog.setPositiveButton(R.string.try_again_button_text, GoogleAccountWaitingDialogListener(this@GoogleAccountWaitingSetupFragment, 0))
            alertDialog.setNegativeButton(R.string.cancel, GoogleAccountWaitingDialogListener(this@GoogleAccountWaitingSetupFragment, 1))
            val dialog = alertDialog.create()
            dialog.show()
        }
    }

    /**
     * With no activity the availability check yields false and the dialog path runs, which then
     * does nothing. Example: with the activity present but no data network, the dialog appears;
     * try again calls this method again, which may show the dialog again.
     */
    private fun startGoogleAccountProcessAfterNetworkCheck() {
        val dataNetworkAvailable = activity?.let { SharedCommonUtils.isDataNetworkAvailable(it) } ?: false
        HMLog.i(TAG, "init() starts...dataNetworkAvailable : $dataNetworkAvailable");
        if (dataNetworkAvailable) {
            processGoogleAccountStep()
        } else {
            showNetworkCheckDialog()
        }
    }

    /**
     * Sends an empty payload on the account_block path to the activated device; it is silently
     * skipped when no device id is available, and send errors are printed only.
     */
    private fun sendAccountBlockMessage() {
        val activatedDeviceId = ConnectionCompanionLinker.getActivatedDeviceId()
        if (activatedDeviceId != null) {
            try {
                WRCompanionServiceInterface.sendSettingsEventMessage(
                    activatedDeviceId,
                    "/w_module_sec_setupwizard/oobe_setup/account_block",
                    "".toByteArray()
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Removes every Google account from the watch that matches mBTAddress, so the transfer starts
     * from an empty account list; it does nothing if the address is null or no paired watch
     * matches.
     */
    private fun removeAllAccountWatch() {
        mBTAddress?.let {
            var watch = findWatchByBTAddress(it)

            HMLog.i(TAG, "removeAllAccountWatch() ** watch : $watch");
            if (watch != null) {
                try {
                    HMLog.i(TAG, "removeAllAccountWatch()")
                    watch.googleAccountsModel.removeAllAccounts()
                } catch (e : Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        HMLog.i(TAG, "onDestroy() starts...")
    }

    override fun onPause() {
        super.onPause()
        HMLog.i(TAG, "onPause() starts...")
    }

    override fun onResume() {
        super.onResume()
        HMLog.i(TAG, "onResume() starts...")
    }

    /**
     * Order matters: the watch's accounts are cleared and the content binding exists before the
     * transfer and its observer can touch content.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSamsungAnalyticsPage("OOB006")
        removeAllAccountWatch()
        initBasicUI()
        initTestMode()
        startGoogleAccountProcessAfterNetworkCheck()
    }

    /**
     * In test mode, posts a no-account failure on the main looper 5000 ms later, whatever the real
     * transfer is doing at that time.
     */
    private fun initTestMode() {
        if (isTestMode) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ showNoAccountFailForTest(this) }, 5000)
        }
    }

    companion object {
        /** FindLayoutInflater kind 7: the waiting and failure content. */
        @JvmStatic
        fun inflateContentBinding(inflater: LayoutInflater): SetupwizardGoogleAccountWaitingFragmentBinding =
            SetupwizardGoogleAccountWaitingFragmentBinding.inflate(inflater)

        /** FindLayoutInflater kind 8: the kids failure footer (try again, add account). */
        @JvmStatic
        fun inflateKidsFooterBinding(inflater: LayoutInflater): LayoutSetupwizardFooterTwoButtonVerticalBinding =
            LayoutSetupwizardFooterTwoButtonVerticalBinding.inflate(inflater)

        /** FindLayoutInflater kind 6: the normal failure footer (skip, try again). */
        @JvmStatic
        fun inflateNormalFooterBinding(inflater: LayoutInflater): LayoutSetupwizardFooterTwoButtonVerticalBinding =
            LayoutSetupwizardFooterTwoButtonVerticalBinding.inflate(inflater)

        /** Network dialog, try again: re-runs the network check, which may show the dialog again. */
        @JvmStatic
        fun onNetworkRetryClick(fragment: GoogleAccountWaitingSetupFragment, dialog: DialogInterface?, which: Int) {
            // Dismisses before re-checking, so a second dialog shown by the check does not stack
            // on this one.
            dialog?.dismiss()
            fragment.startGoogleAccountProcessAfterNetworkCheck()
        }

        /** Network dialog, cancel: leaves the wizard with ERROR_GOOGLE_ACCOUNT_NETWORK. */
        @JvmStatic
        fun onNetworkCancelClick(fragment: GoogleAccountWaitingSetupFragment, dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
            fragment.exitSetupWizard(SetupWizardActivity.OOBEFailType.ERROR_GOOGLE_ACCOUNT_NETWORK)
        }

        /** The click that GoogleAccountWaitingClickListener hands here. */
        @JvmStatic
        fun onRetryClick(fragment: GoogleAccountWaitingSetupFragment, view: View?) {
            // Logs the analytics event, resets the screen to waiting and starts a new transfer;
            // the observer attached at first start keeps receiving status.
            with(fragment) {
                SAnalyticsLogUtil.insertSALog(
                    "OOB007",
                    "OOB0701",
                    "Try again",
                )
                HMLog.i(TAG, "retry_button.onClick() mAccountStep : $mAccountStep");
                initWaitingView()
                processTransferGoogleAccounts()
            }
        }

        /** The click that GoogleAccountWaitingClickListener hands here. */
        @JvmStatic
        fun onSkipClick(fragment: GoogleAccountWaitingSetupFragment, view: View?) {
            // Skips the step through finishStep(true), which also detaches the observer.
            with(fragment) {
                SAnalyticsLogUtil.insertSALog(
                    "OOB007",
                    "OOB0102",
                    "Skip"
                )
                finishStep(true)
            }
        }

        /** The click that GoogleAccountWaitingClickListener hands here. */
        @JvmStatic
        fun onAddAccountClick(fragment: GoogleAccountWaitingSetupFragment, view: View?) {
            // Opens the system sync settings so an account can be added on the phone; the transfer
            // is not restarted here.
            with(fragment) {
                HMLog.i(TAG, "onClick() Add Google Account")
                val intent = Intent(Settings.ACTION_SYNC_SETTINGS)
                startActivity(intent)
            }
        }

        /** The click that GoogleAccountWaitingClickListener hands here. */
        @JvmStatic
        fun onKidsTryAgainClick(fragment: GoogleAccountWaitingSetupFragment, view: View?) {
            // Same reset and retransfer as onRetryClick, but without an analytics event.
            with(fragment) {
                HMLog.i(TAG, "onClick() Try Again mAccountStep : $mAccountStep")
                initWaitingView()
                processTransferGoogleAccounts()
            }
        }

        /** The test mode shows the no-account failure. */
        @JvmStatic
        fun showNoAccountFailForTest(fragment: GoogleAccountWaitingSetupFragment) {
            fragment.initFailView(FailType.NO_GOOGLE_ACCOUNT)
        }

        /**
         * Maps each status of the accounts step to a screen change. Only a Result status acts;
         * InProgress and NotStarted are just logged.
         */
        @JvmStatic
        fun onAccountsStepStatusChanged(fragment: GoogleAccountWaitingSetupFragment, status: Status) {
            with(fragment) {
                HMLog.d2(TAG, "mAccountStepObserver()::Observer - status : + $status")

                if (status is Status.Result) {
                    val accountsTransferResult = status.accountsTransferResult
                    when (accountsTransferResult.result) {
                        AccountsTransferResult.Result.SUCCESS -> {
                            HMLog.i(TAG, "GoogleAccountsSetupStep Result - SUCCESS")

                            // On success the install progress view is shown and the headline and
                            // description are blanked before the step ends.
                            content.beforeStartAppInstallProgress.visibility = View.VISIBLE
                            setHeadline("")
                            setShortDescription("")

                            val mbtAddress = mBTAddress

                            // Queries the linker again instead of reading the cached isKidsMode.
                            // In kids mode the first transferred account is saved as the parent
                            // account for this watch, but only when it is a SupervisedAccount.
                            if (mbtAddress != null && SetupWizardCompanionLinker.isSetupWizardKidsMode(mbtAddress)) {
                                val account = status.accountsTransferResult.accountsTransferred[0]
                                HMLog.d2(TAG, "account : $account")
                                if (account is SupervisedAccount) {
                                    GoogleAccountManager.setParentAccountInfo(account, mbtAddress)
                                }
                            }

                            finishStep(false)
                        }
                        AccountsTransferResult.Result.SKIPPED_BY_USER -> {
                            HMLog.d(TAG, "GoogleAccountsSetupStep Result - SKIPPED_BY_USER")
                            finishStep(true)
                        }
                        AccountsTransferResult.Result.ABORTED_BY_USER -> {
                            HMLog.e(TAG, "GoogleAccountsSetupStep Result - ABORTED_BY_USER")
                            // The step is skipped first; in kids mode the wizard is then left with
                            // DECLINE_GOOGLE_TNC, while in normal mode the wizard goes on.
                            finishStep(true)
                            if (isKidsMode) {
                                exitSetupWizard(SetupWizardActivity.OOBEFailType.DECLINE_GOOGLE_TNC)
                            }
                        }
                        AccountsTransferResult.Result.SOURCE_NO_ACCOUNTS_FOUND -> {
                            HMLog.e(TAG, "GoogleAccountsSetupStep Result - SOURCE_NO_ACCOUNTS_FOUND")
                            initFailView(FailType.NO_GOOGLE_ACCOUNT)
                        }
                        AccountsTransferResult.Result.ACCOUNT_BLOCKED_BY_TARGET -> {
                            HMLog.e(TAG, "GoogleAccountsSetupStep Result - ACCOUNT_BLOCKED_BY_TARGET")
                            HMLog.i(TAG, "ACCOUNT_BLOCKED_BY_TARGET send message to watch")
                            // The watch is told about the block before the failure view is shown.
                            sendAccountBlockMessage()
                            initFailView(FailType.ACCOUNT_BLOCKED)
                        }
                        else -> {
                            HMLog.e(TAG,"GoogleAccountsSetupStep Result - ${status.accountsTransferResult.result}")
                            // Any other result value, including ones added to the enum later,
                            // lands on the generic failure view.
                            initFailView(FailType.NONE)
                        }
                    }
                } else if (status is Status.InProgress) {
                    HMLog.i(TAG, "GoogleAccountsSetupStep InProgress ");
                } else if (status is Status.NotStarted) {
                    HMLog.w(TAG, "GoogleAccountsSetupStep NotStarted  ");
                }
            }
        }
    }
}
