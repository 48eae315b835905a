/*
 * Connects the setup controller's callbacks to the setup-wizard screen held by a
 * SetupWizardEsimEventListener. runScenarioFlow is the central dispatcher. It moves to the UI
 * thread, makes sure the module data and controller exist, may replace the stored step with the
 * network-error step, and then sends each UIStep to a screen method on the event listener or on
 * SetupWizardEsimActivityHelper. Its other callbacks (confirmation-code popup, download progress,
 * notification, low-battery dialog, activation-method screen) also post their work to the UI
 * thread through private dispatch methods. All state is read and written through
 * listener.controlParameter, and listener.activity is nullable, so most callbacks rely on it still
 * being set.
 */
package com.samsung.android.waterplugin.esim.subscription.setupwizard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.samsung.android.waterplugin.esim.commonui.EsimCommonDialog
import com.samsung.android.waterplugin.esim.log.EsimLog
import com.samsung.android.waterplugin.esim.model.UIStep
import com.samsung.android.waterplugin.esim.pluginrequest.EsimPluginRequest
import com.samsung.android.waterplugin.esim.prefutil.EsimPrefUtils
import com.samsung.android.waterplugin.esim.utils.EsimTestUtil
import com.samsung.android.waterplugin.esim.utils.EsimUtil

/**
 * Keeps no state of its own: every value it reads or changes lives in listener.controlParameter or
 * listener.activity. The activity becomes null once unRegisterListener has run.
 */
class SetupWizardEsimControllerListener(private val listener: SetupWizardEsimEventListener):
    IEsimControllerListener {
    override fun iStartActivityForResult(intent: Intent, requestCode: Int) {
        // The result is delivered to the activity's own onActivityResult, not to this object.
        listener.activity!!.startActivityForResult(intent, requestCode)
    }

    override fun requestStartSubscription(deviceId: String) {
        SetupWizardEsimActivityHelper.requestStartSubscription(deviceId, listener.controlParameter)
    }

    override fun runScenarioFlow() {
        val activity: Activity? = listener.activity
        // runScenarioFlow is the only callback that checks for a null activity. In that case it
        // logs and drops the request, so a step stored before unregistering is not rendered.
        if (null == activity) {
            EsimLog.iw("SetupWizardEsimEventListener", "runScenarioFlow() - activity is null")
            return
        }
        // Posting to the UI thread lets callers on other threads request screen changes. The
        // dispatch runs on a later pass of the main loop, after this method has returned.
        activity.runOnUiThread { dispatchRunScenarioFlow() }
    }

    private fun dispatchRunScenarioFlow() {
        // Creates the module data and setup controller on demand, so the step read on the next
        // line does not meet a null field on the first dispatch.
        listener.initEsimSetupController()
        val curUIStep: UIStep = listener.controlParameter.mEsimModuleData.uiStep
        EsimLog.iw("SetupWizardEsimEventListener", "runScenarioFlow() - curUIStep : $curUIStep")
        // curUIStep1 is the step that is actually dispatched. It differs from curUIStep only when
        // the connectivity check below fails.
        var curUIStep1 = curUIStep
        // The precondition step skips the connectivity check. After checkPrecondition, no branch
        // of the when below matches it, so nothing else is shown.
        if (curUIStep == UIStep.UI_CHECK_PRECONDITION) {
            EsimLog.d("SetupWizardEsimEventListener", "UI check precondition")
            SetupWizardEsimActivityHelper.checkPrecondition(listener.controlParameter, listener.activity)
        } else {
            val activity = listener.activity
            if (activity != null) {
                // For every other step, a failed connectivity check overrides the stored step. For
                // example, a stored UI_DOWNLOAD_PROFILE becomes UI_MOBILE_NETWORKS_ERROR, and the
                // when below then shows showMobileNetworkIssue(1) instead of the download screen.
                if (!SetupWizardEsimActivityHelper.checkNetworkConnectivity(listener.controlParameter, activity)) {
                    curUIStep1 = UIStep.UI_MOBILE_NETWORKS_ERROR
                    listener.controlParameter.mEsimModuleData.setUIStep(curUIStep1)
                }
            }
        }
        // Each matching branch builds one screen. Steps not listed fall into the empty else and
        // leave the current screen unchanged.
        when (curUIStep1) {
            UIStep.UI_CHECK_LOOK_UP_SERVER -> listener.showCheckLookupServer()
            UIStep.UI_CONFIRM_GOOGLE_FI_LEGAL -> listener.showGoogleFILegal()
            UIStep.UI_PREPARE_LOADING_GG_FI -> SetupWizardEsimActivityHelper.showPrepareLoadingGoogleFI(listener.controlParameter, listener.activity)
            UIStep.UI_SEARCH_PROFILE_SM_DP_SERVER -> listener.showSearchProfileSMDPServer()
            UIStep.UI_PREPARE_DOWNLOAD_PROFILE -> SetupWizardEsimActivityHelper.showPrepareDownloadProfile(listener.controlParameter, listener.activity)
            UIStep.UI_CONFIRM_DOWNLOAD_PROFILE -> listener.showConfirmDownloadProfile()
            UIStep.UI_DOWNLOAD_PROFILE -> SetupWizardEsimActivityHelper.showDownloadProfile(listener.controlParameter, listener.activity)
            UIStep.UI_MOBILE_NETWORKS_PROFILE_DOWNLOAD_TIMEOUT -> SetupWizardEsimActivityHelper.showDownloadTimeOut(listener.controlParameter, listener.activity)
            UIStep.UI_SET_UP_SERVICES -> listener.showSetupService()
            UIStep.UI_MOBILE_NETWORKS_STEP_COMPLETED -> {
                // The activation-done statistics are sent every time this step is dispatched, so
                // dispatching it again sends them again.
                EsimPluginRequest.sendBigDataForActivationDone(listener.controlParameter.mDeviceID)
                SetupWizardEsimActivityHelper.showMobileNetworksStepCompleted(listener.controlParameter, listener.activity)
            }
            UIStep.UI_MOBILE_NETWORKS_BT_DISCONNECTED -> SetupWizardEsimActivityHelper.showBTDisconnected(listener.controlParameter, listener.activity)
            UIStep.UI_FOTA_UPDATE_REQUIRED -> SetupWizardEsimActivityHelper.showFOTAUpdateRequired(listener.controlParameter, listener.activity)
            // In showMobileNetworkIssue, type 1 takes the controller's error-code path and type 2
            // takes the module data's exception-code path.
            UIStep.UI_MOBILE_NETWORKS_ERROR -> listener.showMobileNetworkIssue(1)
            UIStep.UI_MOBILE_NETWORKS_EXCEPTIONS -> listener.showMobileNetworkIssue(2)
            UIStep.UI_ES_DISCLAIMER -> listener.showDisclaimerScreen()
            UIStep.UI_PREPARE_ONLINE_SUBSCRIPTION -> listener.showPreparingOnlineSubscription()
            // Calls this class's own override, which posts to the UI thread a second time, so the
            // activation-method screen is built one loop pass later.
            UIStep.UI_SELECT_ACTIVATION_METHOD -> showSelectActivationMethod()
            UIStep.UI_CONFIRM_SPACETIME_LEGAL -> listener.showSpacetimeLegal()
            UIStep.UI_PREPARE_LOADING_SPACETIME -> {
                SetupWizardEsimActivityHelper.showPrepareLoadingSpacetime(listener.controlParameter, listener.activity)
                // Clearing the flag after the loading screen makes checkFlowFromLookupData skip
                // the legal step on every later pass.
                listener.controlParameter.isFirstCheckSpacetime = false
            }
            UIStep.UI_SPACETIME_DISCLAIMER -> listener.showSpacetimeDisclaimer()
            UIStep.UI_PREPARE_DOWNLOAD_PROFILE_SPACETIME -> SetupWizardEsimActivityHelper.showDownloadCheckingProfileSpacetime(listener.controlParameter, listener.activity)
            else -> {}
        }
    }

    override fun finishActivity() {
        listener.activity!!.finish()
    }

    override fun setConfirmCodeDialog() {
        listener.activity!!.runOnUiThread { dispatchSetConfirmCodeDialog() }
    }

    private fun dispatchSetConfirmCodeDialog() {
        // Dismisses any earlier invalid-code popup, so mInvalidConfirmationCodeDialog always
        // refers to the one currently on screen.
        if (listener.controlParameter.mInvalidConfirmationCodeDialog != null) {
            listener.controlParameter.mInvalidConfirmationCodeDialog.dismiss()
        }
        listener.controlParameter.mInvalidConfirmationCodeDialog = EsimCommonDialog.showInvalidCodePopup(listener.activity)
        // Every dismissal, whether by the button or by backing out, runs this listener. It clears
        // the field, retries the profile download, returns to the prepare-download step and
        // dispatches again.
        listener.controlParameter.mInvalidConfirmationCodeDialog.setOnDismissListener { di ->
            EsimLog.dw("SetupWizardEsimEventListener", "showInvalidCodePopup() >> Dismiss dialog")
            EsimLog.dw("SetupWizardEsimEventListener", "InvalidConfirmationCodeOkHandler::handleMessage()")
            if (listener.controlParameter.mInvalidConfirmationCodeDialog != null) {
                listener.controlParameter.mInvalidConfirmationCodeDialog.dismiss()
                listener.controlParameter.mInvalidConfirmationCodeDialog = null
            }
            // The retry request is sent before the step is reset. The following runScenarioFlow
            // also repeats the connectivity check, so a lost connection at that moment leads to
            // the network-error screen instead.
            SetupWizardEsimActivityHelper.retrySendProfileDownload(listener.controlParameter)
            listener.controlParameter.mEsimModuleData.setUIStep(UIStep.UI_PREPARE_DOWNLOAD_PROFILE)
            getEsimControllerListenerOf(listener).runScenarioFlow()
        }
    }

    /**
     * For a listener built in the usual way, this returns this same object, because
     * SetupWizardEsimEventListener creates its controller listener from itself.
     */
    private fun getEsimControllerListenerOf(listener: SetupWizardEsimEventListener): IEsimControllerListener {
        return listener.getEsimControllerListener()
    }

    override fun setDownloadProgress(progress: Int) {
        listener.activity!!.runOnUiThread { setDownloadProgressInternal(progress) }
    }

    private fun setDownloadProgressInternal(progress: Int) {
        EsimLog.d("SetupWizardEsimEventListener", "setDownloadProgress = $progress")
        // The progress value is passed to the helper unchanged. Any range check happens there, not
        // here.
        SetupWizardEsimActivityHelper.setProfileDownloadProgress(progress, listener.controlParameter)
    }

    override fun showSetupNetworkNotification() {
        listener.activity!!.runOnUiThread { dispatchSetupNetworkNotification() }
    }

    private fun dispatchSetupNetworkNotification() {
        SetupWizardEsimActivityHelper.showNotification(listener.controlParameter)
    }

    override fun setSkipFromSpacetime() {
        // showCheckLookupServer reads this flag. While it is true, cached lookup data is ignored
        // and fresh operator info is requested.
        listener.controlParameter.isSkipFromSpacetime = true
    }

    override fun showLowBatteryDialog(context: Context) {
        listener.activity!!.runOnUiThread { dispatchShowLowBatteryDialog() }
    }

    /**
     * The dialog is built on listener.activity, so the context argument of showLowBatteryDialog
     * does not affect where it appears.
     */
    private fun dispatchShowLowBatteryDialog() {
        EsimLog.dw("SetupWizardEsimEventListener", "showLowBatteryDialog()")
        val dialog = EsimCommonDialog.showLowBatteryDialog(listener.activity)
        dialog.setOkBtnListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // from is read when OK is clicked, not when the dialog is created, so it reflects
                // the controller's value at click time.
                val from = listener.controlParameter.mEsimSetupController.from
                EsimLog.dw("SetupWizardEsimEventListener", "showLowBatteryDialog() OK::onClick()")
                dialog.dismiss()
                // The destroy is flagged as expected before finishing. The notification and result
                // code 5 are added only when the flow started from "oobe".
                listener.controlParameter.mEsimSetupController.setExpectedDestroy(true)
                if ("oobe" == from) {
                    SetupWizardEsimActivityHelper.showNotification(listener.controlParameter)
                    listener.activity!!.setResult(5)
                }
                listener.activity!!.finish()
            }
        })
        // The OK handler is attached either way, but the dialog is shown only while the activity
        // is not finishing.
        if (!listener.activity!!.isFinishing) {
            dialog.show()
        }
        // Clears the address dialog's cancel and selection handlers, so that dialog can no longer
        // move the flow once low battery has ended the setup.
        if (listener.controlParameter.mESAddressDialog != null) {
            listener.controlParameter.mESAddressDialog.setCancelHandler(null)
            listener.controlParameter.mESAddressDialog.setSingleSelectHandler(null)
        }
    }

    override fun showSelectActivationMethod() {
        listener.activity!!.runOnUiThread { dispatchShowSelectActivationMethod() }
    }

    private fun dispatchShowSelectActivationMethod() {
        EsimLog.dw("SetupWizardEsimEventListener", "showSelectActivationMethod()")
        // The helper lays out the activation-method content and returns an identifier, which is
        // compared with "QR Subscription" below.
        val selectOsuiId = SetupWizardEsimActivityHelper.getActivationMethodContentsUI(listener.controlParameter, listener.activity)
        // If activation is unsupported and supportedGear is -2, the notification preference is
        // stored, the FOTA step is dispatched, and the method returns before any buttons are
        // wired. Any other unsupported value continues to the normal screen.
        if (!listener.controlParameter.mEsimModuleData.isSupporteSIMActivation(EsimTestUtil.isQRTestModeOn())) {
            EsimLog.dw("SetupWizardEsimEventListener", "getSupportedGear() : " + listener.controlParameter.mEsimModuleData.supportedGear)
            if (listener.controlParameter.mEsimModuleData.supportedGear == -2) {
                EsimLog.dw("SetupWizardEsimEventListener", "showSelectActivationMethod() Gear FOTA version update needed case")
                EsimPrefUtils.setPreference(EsimUtil.getSharedPreferenceFileName(listener.controlParameter.mDeviceID, "esim_activation"), "show_esim_notification", true)
                listener.controlParameter.mEsimModuleData.setUIStep(UIStep.UI_FOTA_UPDATE_REQUIRED)
                getEsimControllerListenerOf(listener).runScenarioFlow()
                return
            }
        }
        if ("QR Subscription" == selectOsuiId) {
            // In auto-test mode the helper schedules a QR button click 3000 ms later.
            SetupWizardEsimActivityHelper.performAutoTestCaseOperation(3000, "CONTENTS_DELTA_QR_BUTTON_CLICK", listener.controlParameter, listener.activity)
        }
        // Button 0 cancels the subscription through the helper.
        listener.controlParameter.mBottomLayout.setOnClickButtonListener(0) { v ->
            dispatchSelectActivationCancel()
        }
    }

    private fun dispatchSelectActivationCancel() {
        SetupWizardEsimActivityHelper.cancelSubscription(listener.controlParameter, listener.activity)
    }
}
