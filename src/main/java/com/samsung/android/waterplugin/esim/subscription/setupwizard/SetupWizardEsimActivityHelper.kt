package com.samsung.android.waterplugin.esim.subscription.setupwizard

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.esim.general.EsimActivityLauncher
import com.samsung.android.waterplugin.esim.log.EsimLog
import com.samsung.android.waterplugin.esim.model.EsimDataInterface
import com.samsung.android.waterplugin.esim.model.UIStep
import com.samsung.android.waterplugin.esim.pluginrequest.EsimPluginRequest
import com.samsung.android.waterplugin.esim.prefutil.EsimPrefUtils
import com.samsung.android.waterplugin.esim.subscription.setupwizard.uicontents.EsimUiEventInterface
import com.samsung.android.waterplugin.esim.subscription.spacetime.ApiKeyManager
import com.samsung.android.waterplugin.esim.subscription.spacetime.GoogleAccountSpacetimeAdapter
import com.samsung.android.waterplugin.esim.utils.EsimTestUtil
import com.samsung.android.waterplugin.esim.utils.EsimUtil

/**
 * The screen work of the setup wizard's eSIM steps that SetupWizardEsimEventListener and
 * SetupWizardEsimControllerListener share: which content is shown, the bottom buttons, the progress,
 * and the requests a step sends to the watch. Every method takes the screen's state; a null
 * activity (the screen is gone) skips the screen work.
 */
object SetupWizardEsimActivityHelper {
    private const val TAG = "SetupWizardEsimActivityHelper"

    /** Request code of the QR capture screen; SetupWizardEsimSetupActivity reads its result. */
    const val REQUEST_QR_CAPTURE = 2000

    private const val PREV = 0
    private const val NEXT = 1

    /**
     * Sends the cancel to the watch and closes the screen; the close is expected, so onDestroy
     * does not cancel a second time.
     */
    fun cancelSubscription(controlParameter: SetupWizardEsimControlParameter, activity: Activity?) {
        EsimLog.iw(TAG, "cancelSubscription()")
        EsimPluginRequest.requestCancelSubscription()
        controlParameter.mEsimSetupController?.setExpectedDestroy(true)
        activity?.finish()
    }

    /**
     * Shows the content named contentsUi ("OffLine Subscription", "ODA Subscription",
     * "QR Subscription", "Google FI Subscription", "Spacetime Subscription") for the current step,
     * with args, and hides the progress. The content reports its check box and QR state back into
     * controlParameter.
     */
    fun replaceContentsInUiStep(
        contentsUi: String,
        args: Bundle?,
        controlParameter: SetupWizardEsimControlParameter,
        activity: SetupWizardEsimSetupActivity?
    ): EsimUiEventInterface? {
        if (activity == null) {
            EsimLog.iw(TAG, "replaceContentsInUiStep() - activity is null : $contentsUi")
            return null
        }
        controlParameter.mProgressBarContainer?.visibility = View.GONE
        val contents = activity.contentsContainer.getContentsView(contentsUi) ?: return null
        contents.setUiEventListener(ContentsEventListener(controlParameter))
        contents.replaceContentsInUiStep(controlParameter.mEsimModuleData.uiStep, args)
        return contents
    }

    /**
     * Shows the cancel (button 0) and next (button 1) buttons as asked, both enabled and with
     * their plain labels; the caller binds their clicks.
     */
    fun setBottomBtn(
        showPrev: Boolean,
        showNext: Boolean,
        controlParameter: SetupWizardEsimControlParameter,
        activity: Activity?
    ) {
        val bottomLayout = controlParameter.mBottomLayout ?: return
        bottomLayout.setButtonVisible(PREV, showPrev)
        bottomLayout.setButtonVisible(NEXT, showNext)
        bottomLayout.setPrevButtonEnabled(true)
        bottomLayout.setNextButtonEnabled(true)
        if (activity != null) {
            bottomLayout.setButtonText(PREV, activity.getString(R.string.cancel))
            bottomLayout.setButtonText(NEXT, activity.getString(R.string.next_button_text))
        }
    }

    fun launchQrCaptureActivity(
        deviceId: String?,
        from: String?,
        controlParameter: SetupWizardEsimControlParameter,
        activity: Activity?
    ) {
        if (activity == null) {
            return
        }
        EsimLog.iw(TAG, "launchQrCaptureActivity() - from : $from")
        controlParameter.mEsimSetupController.setResultFromQRCodeResponse(false)
        activity.startActivityForResult(
            EsimActivityLauncher.getQrCaptureActivityIntent(activity, deviceId, from),
            REQUEST_QR_CAPTURE
        )
    }

    /** The found profile, ready to download: cancel and a download button (bound by the caller). */
    fun setContentUIForConfirmDownload(
        controlParameter: SetupWizardEsimControlParameter,
        activity: SetupWizardEsimSetupActivity?
    ) {
        replaceContentsInUiStep("OffLine Subscription", operatorArgs(controlParameter), controlParameter, activity)
        setBottomBtn(true, true, controlParameter, activity)
        activity?.let {
            controlParameter.mBottomLayout.setButtonText(NEXT, it.getString(R.string.download_button_text))
        }
        controlParameter.mBottomLayout.setOnClickButtonListener(PREV) { cancelSubscription(controlParameter, activity) }
    }

    /**
     * Certification (GCF) runs use the test mode's fixed watch, which asks no confirmation code;
     * the download step is only logged for them.
     */
    fun securityCodeForGCF(activity: Activity?) {
        if (activity != null && EsimTestUtil.isTestMode()) {
            EsimLog.iw(TAG, "securityCodeForGCF() - test mode download")
        }
    }

    /**
     * In the eSIM test mode, runs the named test step after delay ms so a test run moves through
     * the screens alone: BOTTOM_NEXT_BUTTON_CLICK presses next; NAVIGATE_TO_TEST_PROGRESS_SCREEN
     * records the result so far. Outside test mode nothing happens.
     */
    fun performAutoTestCaseOperation(
        delay: Int,
        operation: String,
        controlParameter: SetupWizardEsimControlParameter,
        activity: Activity?
    ) {
        if (activity == null || !EsimTestUtil.isTestMode()) {
            return
        }
        Handler(Looper.getMainLooper()).postDelayed({
            if (activity.isFinishing) {
                return@postDelayed
            }
            EsimLog.iw(TAG, "performAutoTestCaseOperation() - $operation")
            when (operation) {
                "BOTTOM_NEXT_BUTTON_CLICK" ->
                    controlParameter.mBottomLayout.findViewById<View>(R.id.next_button)?.performClick()
                "NAVIGATE_TO_TEST_PROGRESS_SCREEN" ->
                    EsimLog.iw(TAG, "test result : " + controlParameter.esimTestResult)
                else -> {}
            }
        }, delay.toLong())
    }

    /**
     * The legal disclaimer; with QR support the QR content shows the "use a QR code" check box,
     * unticked at first.
     */
    fun setUIForDisclaimerScreen(
        controlParameter: SetupWizardEsimControlParameter,
        activity: SetupWizardEsimSetupActivity?
    ) {
        controlParameter.isCheckedStatus = false
        val contentsUi = if (controlParameter.mEsimModuleData.getQRSupport(EsimTestUtil.isQRTestModeOn())) {
            "QR Subscription"
        } else {
            "OffLine Subscription"
        }
        replaceContentsInUiStep(contentsUi, operatorArgs(controlParameter), controlParameter, activity)
        setBottomBtn(true, true, controlParameter, activity)
        controlParameter.mBottomLayout.setOnClickButtonListener(PREV) { cancelSubscription(controlParameter, activity) }
    }

    fun setupGoogleFILegalUI(
        controlParameter: SetupWizardEsimControlParameter,
        activity: SetupWizardEsimSetupActivity?
    ) {
        replaceContentsInUiStep("Google FI Subscription", null, controlParameter, activity)
        setBottomBtn(true, true, controlParameter, activity)
    }

    /** What the issue screen shows besides the code: the entry point, the operator and the code text. */
    fun getMobileNetworkIssueBundle(
        controlParameter: SetupWizardEsimControlParameter,
        activity: Activity?
    ): Bundle {
        val bundle = operatorArgs(controlParameter)
        val controller = controlParameter.mEsimSetupController
        bundle.putString("from", controller.from)
        bundle.putString("errorCodeText", controller.getErrorCodeText())
        bundle.putBoolean("showRetryButton", controller.isShowRetryButton)
        return bundle
    }

    /**
     * The service check to retry after a failed service configuration: a profile that was
     * downloaded offline (activation way 2) asks for the offline configuration.
     */
    fun getRetryServiceConfigType(profileId: String?): String {
        val activationWay = EsimUtil.getPrefActivationWay(EsimDataInterface.getLatestDeviceId(), profileId)
        return if (activationWay == 2) "SERVICE_CONFIG_OFFLINE" else "SERVICE_CONFIG"
    }

    fun showSpacetimeDisclaimer(
        controlParameter: SetupWizardEsimControlParameter,
        activity: SetupWizardEsimSetupActivity?
    ) {
        replaceContentsInUiStep("Spacetime Subscription", null, controlParameter, activity)
        setBottomBtn(true, true, controlParameter, activity)
    }

    fun setupSpacetimeLegalUI(
        controlParameter: SetupWizardEsimControlParameter,
        activity: SetupWizardEsimSetupActivity?
    ) {
        replaceContentsInUiStep("Spacetime Subscription", null, controlParameter, activity)
        setBottomBtn(true, true, controlParameter, activity)
    }

    fun requestStartSubscription(deviceId: String, controlParameter: SetupWizardEsimControlParameter) {
        EsimLog.iw(TAG, "requestStartSubscription()")
        controlParameter.mEsimModuleData.setUrl(null)
        EsimPluginRequest.requestSubscription(deviceId)
    }

    /**
     * The first step: the setup controller starts receiving the watch's answers, and the watch's
     * battery is read; the controller moves on once the level arrives (or its timers run out).
     */
    fun checkPrecondition(controlParameter: SetupWizardEsimControlParameter, activity: SetupWizardEsimSetupActivity?) {
        EsimLog.iw(TAG, "checkPrecondition()")
        replaceContentsInUiStep("OffLine Subscription", null, controlParameter, activity)
        showProgress(controlParameter)
        setBottomBtn(true, false, controlParameter, activity)
        controlParameter.mBottomLayout.setOnClickButtonListener(PREV) { cancelSubscription(controlParameter, activity) }
        try {
            CompanionServiceClient.instance.companionServiceInterface
                ?.registerEsimSetupListener(controlParameter.mEsimSetupController)
        } catch (e: RemoteException) {
            EsimLog.e(TAG, "registerEsimSetupListener() - " + e.message)
        }
        controlParameter.mEsimSetupController.registerBatteryListener()
    }

    /** Whether the phone has a network that reaches the internet; the flow needs the servers. */
    fun checkNetworkConnectivity(controlParameter: SetupWizardEsimControlParameter, activity: Activity): Boolean {
        val connectivityManager = activity.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        val connected = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        if (!connected) {
            EsimLog.ew(TAG, "checkNetworkConnectivity() - no network, device : " + controlParameter.mDeviceID)
        }
        return connected
    }

    fun showPrepareLoadingGoogleFI(controlParameter: SetupWizardEsimControlParameter, activity: SetupWizardEsimSetupActivity?) {
        EsimLog.iw(TAG, "showPrepareLoadingGoogleFI()")
        showWaitingStep("Google FI Subscription", controlParameter, activity)
        EsimPluginRequest.requestSearchGoogleFiProfile(controlParameter.mDeviceID)
    }

    /** Waits for the profile search the previous step sent; the controller moves on with its answer. */
    fun showPrepareDownloadProfile(controlParameter: SetupWizardEsimControlParameter, activity: SetupWizardEsimSetupActivity?) {
        EsimLog.iw(TAG, "showPrepareDownloadProfile()")
        showWaitingStep("OffLine Subscription", controlParameter, activity)
    }

    /** The download runs on the watch; setProfileDownloadProgress fills the bar, no button is shown. */
    fun showDownloadProfile(controlParameter: SetupWizardEsimControlParameter, activity: SetupWizardEsimSetupActivity?) {
        EsimLog.iw(TAG, "showDownloadProfile()")
        replaceContentsInUiStep("OffLine Subscription", operatorArgs(controlParameter), controlParameter, activity)
        showProgress(controlParameter)
        setProfileDownloadProgress(0, controlParameter)
        setBottomBtn(false, false, controlParameter, activity)
    }

    /** Retry searches the profile again, as an invalid confirmation code does. */
    fun showDownloadTimeOut(controlParameter: SetupWizardEsimControlParameter, activity: SetupWizardEsimSetupActivity?) {
        EsimLog.ew(TAG, "showDownloadTimeOut()")
        replaceContentsInUiStep("OffLine Subscription", operatorArgs(controlParameter), controlParameter, activity)
        setBottomBtn(true, true, controlParameter, activity)
        activity?.let {
            controlParameter.mBottomLayout.setButtonText(NEXT, it.getString(R.string.button_retry))
        }
        controlParameter.mBottomLayout.setOnClickButtonListener(PREV) { cancelSubscription(controlParameter, activity) }
        controlParameter.mBottomLayout.setOnClickButtonListener(NEXT) {
            retrySendProfileDownload(controlParameter)
            controlParameter.mEsimModuleData.setUIStep(UIStep.UI_PREPARE_DOWNLOAD_PROFILE)
            activity?.let { runScenarioFlow(controlParameter) }
        }
    }

    /**
     * The profile is on the watch: the modem is turned on where the flow asked for it, and next
     * (done outside the setup wizard) closes the screen with RESULT_OK.
     */
    fun showMobileNetworksStepCompleted(
        controlParameter: SetupWizardEsimControlParameter,
        activity: SetupWizardEsimSetupActivity?
    ) {
        EsimLog.iw(TAG, "showMobileNetworksStepCompleted()")
        val controller = controlParameter.mEsimSetupController
        controller.setActivationCompleted(true)
        if (controller.isNeedToModemOn()) {
            EsimPluginRequest.requestModemOn(controlParameter.mDeviceID, controlParameter.mEsimModuleData.profileId)
        }
        replaceContentsInUiStep("OffLine Subscription", operatorArgs(controlParameter), controlParameter, activity)
        setBottomBtn(false, true, controlParameter, activity)
        val from = controller.from
        activity?.let {
            controlParameter.mBottomLayout.setButtonText(
                NEXT,
                it.getString(if ("oobe" == from) R.string.next_button_text else R.string.done_button_text)
            )
        }
        controlParameter.mBottomLayout.setOnClickButtonListener(NEXT) {
            controller.setExpectedDestroy(true)
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    /** The watch went away mid-flow: the only button closes the screen. */
    fun showBTDisconnected(controlParameter: SetupWizardEsimControlParameter, activity: SetupWizardEsimSetupActivity?) {
        EsimLog.ew(TAG, "showBTDisconnected()")
        showClosingStep(controlParameter, activity, 2)
    }

    /**
     * The watch needs a software update first: like the low-battery dialog, the setup wizard gets
     * the notification for later and result 5.
     */
    fun showFOTAUpdateRequired(controlParameter: SetupWizardEsimControlParameter, activity: SetupWizardEsimSetupActivity?) {
        EsimLog.ew(TAG, "showFOTAUpdateRequired()")
        showClosingStep(controlParameter, activity, 5)
    }

    /** Asks the servers whether the Spacetime offer applies; the controller moves on with the answer. */
    fun showPrepareLoadingSpacetime(controlParameter: SetupWizardEsimControlParameter, activity: SetupWizardEsimSetupActivity?) {
        EsimLog.iw(TAG, "showPrepareLoadingSpacetime()")
        showWaitingStep("OffLine Subscription", controlParameter, activity)
        if (activity != null) {
            EsimPluginRequest.requestCheckSpacetimeOfferEligibility(
                controlParameter.mDeviceID,
                ApiKeyManager(activity).decryptedApiKey,
                EsimUtil.getFingerPrint(activity)
            )
        }
    }

    /** Redeems the Spacetime offer for the Google account picked on the disclaimer. */
    fun showDownloadCheckingProfileSpacetime(
        controlParameter: SetupWizardEsimControlParameter,
        activity: SetupWizardEsimSetupActivity?
    ) {
        EsimLog.iw(TAG, "showDownloadCheckingProfileSpacetime()")
        showWaitingStep("OffLine Subscription", controlParameter, activity)
        if (activity != null) {
            EsimPluginRequest.requestRedeemSpacetimeOffer(
                controlParameter.mDeviceID,
                ApiKeyManager(activity).decryptedApiKey,
                EsimUtil.getFingerPrint(activity),
                GoogleAccountSpacetimeAdapter.getCurrentEmail()
            )
        }
    }

    /**
     * Searches the profile again the way it was found: the SM-DP address for an offline
     * activation (way 2), otherwise the download info the servers hold.
     */
    fun retrySendProfileDownload(controlParameter: SetupWizardEsimControlParameter) {
        EsimLog.iw(TAG, "retrySendProfileDownload()")
        if (controlParameter.mEsimModuleData.esimActivationWay == 2) {
            EsimPluginRequest.requestProfileSearch(controlParameter.mDeviceID, "smdp_address", null, "offline")
        } else {
            EsimPluginRequest.requestPollingDownloadInfo(controlParameter.mDeviceID)
        }
    }

    /** Fills the download bar and its percentage text; values are clamped to 0..100. */
    fun setProfileDownloadProgress(progress: Int, controlParameter: SetupWizardEsimControlParameter) {
        val container = controlParameter.mProgressBarContainer ?: return
        val percent = progress.coerceIn(0, 100)
        container.findViewById<ProgressBar>(R.id.layout_horizontal_progress_bar)?.progress = percent
        container.findViewById<TextView>(R.id.layout_horizontal_progress_bar_text)?.text = "$percent%"
    }

    /** Keeps the eSIM notification for this watch, so the setup can be finished from it later. */
    fun showNotification(controlParameter: SetupWizardEsimControlParameter) {
        EsimLog.iw(TAG, "showNotification()")
        EsimPrefUtils.setPreference(
            EsimUtil.getSharedPreferenceFileName(controlParameter.mDeviceID, "esim_activation"),
            "show_esim_notification",
            true
        )
    }

    /**
     * Shows the activation choices (QR code where the operator supports it, the operator's own
     * sign-up otherwise) and returns the content shown.
     */
    fun getActivationMethodContentsUI(
        controlParameter: SetupWizardEsimControlParameter,
        activity: SetupWizardEsimSetupActivity?
    ): String {
        val contentsUi = if (controlParameter.mEsimModuleData.getQRSupport(EsimTestUtil.isQRTestModeOn())) {
            "QR Subscription"
        } else {
            "ODA Subscription"
        }
        replaceContentsInUiStep(contentsUi, operatorArgs(controlParameter), controlParameter, activity)
        setBottomBtn(true, false, controlParameter, activity)
        return contentsUi
    }

    private fun operatorArgs(controlParameter: SetupWizardEsimControlParameter): Bundle {
        val bundle = Bundle()
        bundle.putString("operatorName", controlParameter.mEsimModuleData.operatorName)
        return bundle
    }

    private fun showProgress(controlParameter: SetupWizardEsimControlParameter) {
        controlParameter.mProgressBarContainer?.visibility = View.VISIBLE
    }

    /** A step that waits on the watch or the servers: the content, the progress and cancel only. */
    private fun showWaitingStep(
        contentsUi: String,
        controlParameter: SetupWizardEsimControlParameter,
        activity: SetupWizardEsimSetupActivity?
    ) {
        replaceContentsInUiStep(contentsUi, operatorArgs(controlParameter), controlParameter, activity)
        showProgress(controlParameter)
        setBottomBtn(true, false, controlParameter, activity)
        controlParameter.mBottomLayout.setOnClickButtonListener(PREV) { cancelSubscription(controlParameter, activity) }
    }

    /**
     * A step that ends the flow: the only button closes the screen, giving the setup wizard
     * oobeResult (and, for 5, the notification for later).
     */
    private fun showClosingStep(
        controlParameter: SetupWizardEsimControlParameter,
        activity: SetupWizardEsimSetupActivity?,
        oobeResult: Int
    ) {
        replaceContentsInUiStep("OffLine Subscription", operatorArgs(controlParameter), controlParameter, activity)
        setBottomBtn(false, true, controlParameter, activity)
        val controller = controlParameter.mEsimSetupController
        activity?.let {
            controlParameter.mBottomLayout.setButtonText(NEXT, it.getString(R.string.done_button_text))
        }
        controlParameter.mBottomLayout.setOnClickButtonListener(NEXT) {
            controller.setExpectedDestroy(true)
            if ("oobe" == controller.from) {
                if (oobeResult == 5) {
                    showNotification(controlParameter)
                }
                activity?.setResult(oobeResult)
            }
            activity?.finish()
        }
    }

    private fun runScenarioFlow(controlParameter: SetupWizardEsimControlParameter) {
        controlParameter.mEsimSetupController.controlParameter.mIEsimControllerListener.runScenarioFlow()
    }

    /** Carries what the content views report back into the screen's state. */
    private class ContentsEventListener(
        private val controlParameter: SetupWizardEsimControlParameter
    ) : EsimUiEventInterface.UiEventListener {
        override fun onClick(view: View) {
            EsimLog.dw(TAG, "contents onClick() - " + view.id)
        }

        override fun onCheckedChanged(view: View, isChecked: Boolean) {
            controlParameter.isCheckedStatus = isChecked
        }

        override fun setResultFromQRCodeResponse(mIsResultFromQRCodeResponse: Boolean) {
            controlParameter.mEsimSetupController.setResultFromQRCodeResponse(mIsResultFromQRCodeResponse)
        }

        override fun isResultFromQRCodeResponse(): Boolean =
            controlParameter.mEsimSetupController.isResultFromQRCodeResponse()

        override fun setShowRetryButton(mShoRetryButton: Boolean) {
            controlParameter.mEsimSetupController.setShowRetryButton(mShoRetryButton)
        }
    }
}
