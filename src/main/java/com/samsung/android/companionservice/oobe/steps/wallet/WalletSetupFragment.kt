/*
 * Shows the setup-wizard page that offers the wallet on the watch and drives provisioning through
 * the shared WalletOOBServiceBinder. The next button registers a callback on that singleton,
 * queues the provisioning request and shows progress. On completion the lock-screen fragment is
 * added; on error a non-cancelable dialog shows the reason code, and its OK button purges the
 * binder and finishes the wizard step. Skip stops and purges the binder if one was obtained, then
 * finishes the step.
 */
package com.samsung.android.companionservice.oobe.steps.wallet

import android.view.LayoutInflater
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.SeslProgressBar
import androidx.core.content.ContextCompat
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterTwoButtonBinding
import com.samsung.android.companionservice.databinding.LayoutSetupwizardWalletOnWatchBinding
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.log.Log
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.companionservice.utils.WatchFrameUtil

class WalletSetupFragment : SetupWizardBasicFragment() {
    val TAG = "OOB:" + WalletSetupFragment::class.simpleName
    /**
     * Assigned only in onNextButtonClick, so skip checks isInitialized; the error dialog's OK path
     * runs only from a binder callback, which comes after that assignment.
     */
    lateinit var binder: WalletOOBServiceBinder

    /**
     * Valid only after bindFooter in initBasicUI has installed a two-button footer; otherwise the
     * cast fails.
     */
    val footer: LayoutSetupwizardFooterTwoButtonBinding
        get() = footerBinding as LayoutSetupwizardFooterTwoButtonBinding

    val content: LayoutSetupwizardWalletOnWatchBinding
        get() = contentBinding as LayoutSetupwizardWalletOnWatchBinding

    override fun onPause() {
        super.onPause()
        HMLog.i(TAG, "onPause() starts...")
    }

    override fun onResume() {
        super.onResume()
        HMLog.i(TAG, "onResume() starts...")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because it binds the content and footer that initContent and
        // initButtonView read.
        initBasicUI()
        initContent()
        initButtonView()
    }

    private fun initBasicUI() {
        basicBinding.root.setBackgroundColor(context!!.getColor(R.color.setupwizard_app_background))
        setPageIcon(R.drawable.wallet_ic_oobe_app_icon)
        setHeadline(getString(R.string.get_samsung_wallet_on_your_watch))
        bindContent(SetupWizardBasicFragment.ContentType.TOP_MARGIN_SMALL, ::inflateContentBinding)
        bindFooter(::inflateFooterBinding)
    }

    private fun initButtonView() {
        footer.buttonSecondary.setText(getString(R.string.skip_button_text))
        footer.buttonSecondary.setOnClickListener(WalletSetupClickListener(this@WalletSetupFragment, 0))
        footer.buttonNext.setText(getString(R.string.next_button_text))
        footer.buttonNext.setOnClickListener(WalletSetupClickListener(this@WalletSetupFragment, 1))
    }

    private fun initContent() {
        content.imageContainer.background =
            ContextCompat.getDrawable(
                requireContext(),
                WatchFrameUtil.getWatchImage(requireContext(), mBTAddress, "default")
            )

        // The leading space separates this sentence from whichever description it is appended to
        // below.
        val walletWillBeReset = " " +
            getString(R.string.samsung_wallet_will_be_reset_on_your_previous_watch, "Samsung Wallet")

        // Payment support only changes the opening description; the reset notice is appended in
        // either case.
        val walletDesc =
            if (WalletUtils.isPaymentSupported(context))
                getString(R.string.use_your_payment_cards_and_more) + walletWillBeReset
            else
                getString(R.string.use_your_memberships_and_coupons_and_more) + walletWillBeReset

        content.walletDesc.text = walletDesc
    }

    internal fun changeContinueButtonProgressState(isProgressing: Boolean) {
        SetupWizardUtils.changeContinueButtonProgressState(
            activity,
            findViewById<Button>(R.id.button_next),
            findViewById<SeslProgressBar>(R.id.progress_loading),
            isProgressing
        )
    }

    internal fun completeWalletStep() {
        val walletLockScreenSetupFragment = WalletLockscreenSetupFragment()
        // The next fragment receives this fragment's arguments, or an empty Bundle when there are
        // none.
        addFragment(walletLockScreenSetupFragment, arguments ?: Bundle())

        WalletOOBLog.vasOOBLog(context, "setup")
    }

    /**
     * Nothing is shown when the fragment has no context. The dialog cannot be cancelled, so OK is
     * the only way out; OK finishes the step only when the current step is a WalletSetupStep, but
     * it always dismisses the dialog.
     */
    internal fun showErrorDialog(errorCode: String) {
        context?.let {
            val dlg = CommonDialog(it, 1, 0, 1).apply {
                createDialog()
                setTitle(it.getString(R.string.couldnt_setup_samsung_wallet))
                setMessage(
                    it.getString(R.string.something_went_wrong_please_try_again) + "\n" +
                            it.getString(R.string.error_code_s, errorCode)
                )
                setOkBtnListener {
                    val currentStep = GoogleSetupStepManager.currentStep

                    if (currentStep != null && currentStep is WalletSetupStep) {
                        HMLog.i(this@WalletSetupFragment.TAG, "WalletSetupStep is finished.")
                        // Purging first drops queued commands, unbinds and clears the callback, so
                        // no later reply reaches this fragment.
                        this@WalletSetupFragment.binder.purge()
                        currentStep.finish()
                    }

                    dismiss()
                }
                setCancelable(false)
            }
            dlg.show()
        }
    }

    companion object {
        /** The content binding; the Java inflater dispatchers reach it by kind as well. */
        @JvmStatic
        fun inflateContentBinding(inflater: LayoutInflater): LayoutSetupwizardWalletOnWatchBinding = LayoutSetupwizardWalletOnWatchBinding.inflate(inflater)

        /** The footer binding; the Java inflater dispatchers reach it by kind as well. */
        @JvmStatic
        fun inflateFooterBinding(inflater: LayoutInflater): LayoutSetupwizardFooterTwoButtonBinding = LayoutSetupwizardFooterTwoButtonBinding.inflate(inflater)

        /** The next button of the wallet step. */
        @JvmStatic
        fun onNextButtonClick(fragment: WalletSetupFragment, it: View?) {
            with(fragment) {
                Log.i(TAG, "setup clicked")

                context?.let {
                    // The same binder instance is shared across calls; setting the callback
                    // replaces any callback from an earlier click, so only one listener receives
                    // replies.
                    binder = WalletOOBServiceBinder.getInstance(it)
                    binder.setEventCallback(object : WalletOOBBinderEventCallback {
                        override fun onProvisioningCompleted() {
                            Log.i(TAG, "onProvisioningCompleted")
                            // These callbacks run on the binder's main-looper handler, so the UI
                            // calls here happen on the main thread.
                            changeContinueButtonProgressState(false)
                            completeWalletStep()
                        }

                        override fun onProvisioningError(reason: Int) {
                            Log.i(TAG, "onProvisioningError reason : $reason")
                            changeContinueButtonProgressState(false)
                            // The numeric reason is shown as text, so 101 becomes "101";
                            // ALREADY_RUNNING never reaches here.
                            showErrorDialog(reason.toString())
                        }

                        // Adding-items replies are only logged; this fragment never queues an
                        // adding-items command.
                        override fun onAddingItemsCompleted() {
                            Log.i(TAG, "onAddingItemsCompleted")
                        }

                        override fun onAddingItemsError(reason: Int) {
                            Log.i(TAG, "onAddingItemsError reason : $reason")
                        }
                    })

                    // The request is only queued; if the binder is unbound, it starts a bind and
                    // sends once connected.
                    binder.startProvisioning()
                }

                // Within this fragment, only the provisioning callbacks turn the progress state
                // off again.
                changeContinueButtonProgressState(true)
            }
        }

        /** The skip button of the wallet step. */
        @JvmStatic
        fun onSkipButtonClick(fragment: WalletSetupFragment, it: View?) {
            with(fragment) {
                val currentStep = GoogleSetupStepManager.currentStep

                if (currentStep != null && currentStep is WalletSetupStep) {
                    HMLog.i(TAG, "WalletSetupStep is finished.")
                    // The binder exists only if next was clicked before, because that click
                    // assigns the lateinit field.
                    if (::binder.isInitialized) {
                        binder.stopProvisioning()
                        binder.purge()
                    }

                    currentStep.finish()
                }

                // The skip event is logged even when the current step is not a WalletSetupStep.
                WalletOOBLog.vasOOBLog(context, "skip")
            }
        }
    }
}
