/*
 * Runs the wallet setup step that asks the user to set a lock on the watch. Once the view exists,
 * it listens for wearable messages, sends a lock-start message to the activated device, and builds
 * the headline, image and cancel footer. When the watch reports the lock is finished, it logs the
 * event, gives the wallet binder a callback and starts adding items. Completion finishes the
 * current WalletSetupStep, and an error shows a dialog whose OK purges the binder and finishes the
 * step. Cancel sends a lock-stop message, logs it and goes back, and onDestroy removes the message
 * listener.
 */
package com.samsung.android.companionservice.oobe.steps.wallet

import android.view.LayoutInflater
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.MessageClient
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterBasicBinding
import com.samsung.android.companionservice.databinding.LayoutSetupwizardUsingWatchSecurelyBinding
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.log.Log
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.utils.WatchFrameUtil

class WalletLockscreenSetupFragment : SetupWizardBasicFragment(), MessageClient.OnMessageReceivedListener {
    val TAG: String = "OOB:" + WalletLockscreenSetupFragment::class.simpleName

    /**
     * Assigned in onMessageReceived and handed to the binder, which routes adding-items events
     * back into finish and the error dialog; set to null in onDestroy.
     */
    private var walletOOBBinderEventCallback : WalletOOBBinderEventCallback? = null

    /**
     * Typed view of the base class's content binding; the cast fails unless bindContent in
     * initBasicUI has already stored this binding type, so read it only after that call.
     */
    private val content: LayoutSetupwizardUsingWatchSecurelyBinding
        get() = contentBinding as LayoutSetupwizardUsingWatchSecurelyBinding
    /**
     * Same rule as content, for the binding stored by bindFooter.
     */
    private val footer: LayoutSetupwizardFooterBasicBinding
        get() = footerBinding as LayoutSetupwizardFooterBasicBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        // initButtonView must come after initBasicUI because it reads footer, which exists only
        // once bindFooter has run.
        initBasicUI()
        initButtonView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (walletOOBBinderEventCallback != null) {
            walletOOBBinderEventCallback = null
        }

        try {
            // Pairs with addListener in init; a failure is only printed so destruction carries on.
            Wearable.getMessageClient(HMApplication.appContext).removeListener(this)
        } catch  (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Assigned before the callback is registered, so the error dialog's purge, reachable only from
     * that callback, finds it initialized.
     */
    lateinit var binder : WalletOOBServiceBinder
    override fun onMessageReceived(messageEvent: MessageEvent) {
        // Only the lock-finished path is handled and every other path is ignored; with no context,
        // only the log calls run and no items are added.
        when (messageEvent.path) {
            "/w_module_sec_setupwizard/oobe_setup/set_lock_finished" -> {
                HMLog.e(TAG, "onMessageReceived")
                WalletOOBLog.vasOOBLog(context, "set_lock")
                context?.let { context ->
                    binder = WalletOOBServiceBinder.getInstance(context)
                    // Adding-items events end the step: completion finishes it, an error shows the
                    // dialog; provisioning events are only logged.
                    walletOOBBinderEventCallback = object : WalletOOBBinderEventCallback {
                        override fun onAddingItemsCompleted() {
                            Log.i(TAG, "onAddingItemsCompleted")
                            finish()
                        }

                        override fun onAddingItemsError(reason: Int) {
                            Log.i(TAG, "onAddingItemsError reason : ${reason}")
                            showErrorDialog(reason.toString())
                        }

                        override fun onProvisioningCompleted() {
                            Log.i(TAG, "onProvisioningCompleted")
                        }

                        override fun onProvisioningError(reason: Int) {
                            Log.i(TAG, "onProvisioningError reason : ${reason}")
                        }
                    }
                    // The callback is set before startAddingItems is called, so the binder already
                    // has it when adding begins.
                    binder.setEventCallback(walletOOBBinderEventCallback)
                    binder.startAddingItems()
                }
            }
        }
    }

    private fun finish() {
        val setupStep = GoogleSetupStepManager.currentStep
        // Nothing happens when the current step is null or of another type.
        if (setupStep != null && setupStep is WalletSetupStep) {
            HMLog.i(TAG, "WalletSetupStep is finished.")
            setupStep.finish()
        }
    }

    private fun init() {
        // Listen for the watch reporting that its lock has been set
        try {
            Wearable.getMessageClient(HMApplication.appContext).addListener(this)
        } catch (e : Exception) {
            e.printStackTrace()
        }
        // Sent after addListener, so the listener is already registered when the watch replies
        // with the finished message.
        sendSetLockStartMessage()
    }

    private fun initButtonView() {
        footer.buttonNext.text = getString(R.string.cancel)
        footer.buttonNext.setOnClickListener(WalletSetupClickListener(this@WalletLockscreenSetupFragment, 2))
    }

    private fun sendSetLockStartMessage() {
        Log.i(TAG, "sendSetLockStartMessage")
        // With no activated device id nothing is sent; a send failure is printed and swallowed.
        ConnectionCompanionLinker.getActivatedDeviceId()?.let { deviceId ->
            try {
                val message = "".toByteArray()
                WRCompanionServiceInterface.sendSettingsEventMessage(deviceId, "/w_module_sec_setupwizard/oobe_setup/set_lock_start", message)
            } catch (e : Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun sendSetLockStopMessage() {
        Log.i(TAG, "sendSetLockStopMessage")
        // Mirrors sendSetLockStartMessage with the stop path; called from onCancelClicked.
        ConnectionCompanionLinker.getActivatedDeviceId()?.let { deviceId ->
            try {
                val message = "".toByteArray()
                WRCompanionServiceInterface.sendSettingsEventMessage(deviceId, "/w_module_sec_setupwizard/oobe_setup/set_lock_stop", message)
            } catch (e : Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun showErrorDialog(errorCode: String) {
        context?.let { context ->
            val dialog = CommonDialog(context, 1, 0, 1)
            dialog.createDialog()
            dialog.setTitle(context.getString(R.string.couldnt_setup_samsung_wallet))
            // Example: reason 5 arrives as "5" and fills the error_code_s placeholder on the line
            // after the generic message.
            dialog.setMessage(context.getString(R.string.something_went_wrong_please_try_again) + "\n" + context.getString(R.string.error_code_s, errorCode))
            // OK purges the binder and finishes the step only when the current step is a
            // WalletSetupStep; the dialog is dismissed either way.
            dialog.setOkBtnListener {
                val setupStep: SetupStep? = GoogleSetupStepManager.currentStep

                if (setupStep != null && setupStep is WalletSetupStep) {
                    HMLog.i(TAG, "WalletSetupStep is finished.")
                    binder.purge()
                    setupStep.finish()
                }
                dialog.dismiss()
            }
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    fun initBasicUI() {
        val root = basicBinding.root
        // context!! throws if the fragment is detached; this runs from onViewCreated.
        root.setBackgroundColor(context!!.getColor(R.color.setupwizard_app_background))
        setPageIcon(R.drawable.wallet_ic_oobe_app_icon)
        setHeadline(getString(R.string.set_an_unlock_pin_or_pattern_for_samsung_wallet))
        // These binds must come before any read of content or footer, here and in initButtonView.
        bindContent(SetupWizardBasicFragment.ContentType.TOP_MARGIN_SMALL, ::inflateContentBinding)
        bindFooter(::inflateFooterBinding)

        
        // Watch 7, Ultra and 8 get their image from WatchFrameUtil using the MBT address and
        // "frp"; other models pick a local drawable.
        if (SetupWizardUtils.isWatch7() || SetupWizardUtils.isWatchUltra() || SetupWizardUtils.isWatch8()) {
            content.imageContainer.background = ContextCompat.getDrawable(requireContext(), WatchFrameUtil.getWatchImage(requireContext(),getMBTAddress() , "frp"))
        } else {
            val watchType = getMBTAddress()?.let {
                WatchFrameUtil.getWatchType(it)
            }
            // Example: a null MBT address gives a null watchType, which is not PROJECT_X2, so
            // family_lock is shown.
            if(watchType == WatchFrameUtil.WATCH_TYPE.PROJECT_X2) {
                content.imageContainer.background =  requireContext().getDrawable(R.drawable.family_lock_ultra)
            }else {
                content.imageContainer.background =  requireContext().getDrawable(R.drawable.family_lock)
            }
        }
        content.textView.text = getString(R.string.set_an_unlock_pin_or_pattern_for_wallet_oobe_page_description)
    }

    companion object {
        /** The content binding; the Java inflater dispatchers reach it by kind as well. */
        @JvmStatic
        fun inflateContentBinding(inflater: LayoutInflater): LayoutSetupwizardUsingWatchSecurelyBinding = LayoutSetupwizardUsingWatchSecurelyBinding.inflate(inflater)

        /** The footer binding; the Java inflater dispatchers reach it by kind as well. */
        @JvmStatic
        fun inflateFooterBinding(inflater: LayoutInflater): LayoutSetupwizardFooterBasicBinding = LayoutSetupwizardFooterBasicBinding.inflate(inflater)

        /** The footer button of the wallet lock screen step. */
        @JvmStatic
        fun onCancelClicked(fragment: WalletLockscreenSetupFragment, view: View?) {
            // The stop message goes out and the cancel is logged before the back press leaves the
            // page.
            with(fragment) {
                sendSetLockStopMessage()

                WalletOOBLog.vasOOBLog(context, "set_lock_cancel")

                activity?.onBackPressed()
            }
        }
    }
}
