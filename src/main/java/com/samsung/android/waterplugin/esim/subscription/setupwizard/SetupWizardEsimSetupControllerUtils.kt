package com.samsung.android.waterplugin.esim.subscription.setupwizard

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import com.samsung.android.companionservice.aidl.esim.server.CheckServiceData
import com.samsung.android.waterplugin.esim.delta.EsimDeltaManager
import com.samsung.android.waterplugin.esim.log.EsimLog
import com.samsung.android.waterplugin.esim.model.UIStep
import com.samsung.android.waterplugin.esim.pluginrequest.EsimPluginRequest
import com.samsung.android.waterplugin.esim.utils.EsimUtil

/**
 * The answers of the watch and the servers during one setup-wizard eSIM run, turned into the
 * run's state and its next step. Answers come as bundles with "result" ("success" or "failure",
 * any case), "result_code" and "reason" (a numeric code as text), as the companion service sends
 * them.
 */
class SetupWizardEsimSetupControllerUtils {

    /**
     * The run's timers, one message type each: 1 and 2 the battery read and its retry, 4 the SM-DP
     * search, 5 the download preparation, 6 the wait before the operator's web sign-up.
     */
    class TimerHandler(looper: Looper, private val controller: SetupWizardEsimSetupController) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            EsimLog.dw(TAG, "TimerHandler - timer : " + msg.what)
            val controlParameter = controller.controlParameter
            when (msg.what) {
                1, 2 -> controller.retryGetBatteryInfo(msg.what)
                4, 5 -> {
                    // The search or its download preparation got no answer in time.
                    controlParameter.mEsimModuleData.setSearchingProfile(false)
                    showStep(controlParameter, UIStep.UI_MOBILE_NETWORKS_PROFILE_DOWNLOAD_TIMEOUT)
                }
                6 -> {
                    controller.setDoneWaitTimetoWebview(true)
                    controller.checkLaunchNetworkSubscriptionActivity()
                }
            }
        }
    }

    /** The profile is on the watch: its service is set up next. */
    fun checkFlowAfterProfileDownload(controlParameter: SetupWizardEsimSetupControlParameter) {
        EsimLog.iw(TAG, "checkFlowAfterProfileDownload()")
        showStep(controlParameter, UIStep.UI_SET_UP_SERVICES)
    }

    /**
     * Started from a scanned QR code: the scan already asked for the profile, so the flow waits
     * for that search (the caller runs the flow).
     */
    fun checkFlowFromLookupDataViaQRScanner(controlParameter: SetupWizardEsimSetupControlParameter) {
        EsimLog.iw(TAG, "checkFlowFromLookupDataViaQRScanner()")
        controlParameter.isResultFromQRCodeResponse = true
        controlParameter.mEsimModuleData.setUIStep(UIStep.UI_PREPARE_DOWNLOAD_PROFILE)
    }

    /** The operator refused the service check: its code (and its ES code as text) is shown. */
    fun checkServiceFailed(bundle: Bundle, controlParameter: SetupWizardEsimSetupControlParameter) {
        val resultCode = bundle.getInt("result_code")
        EsimLog.ew(TAG, "checkServiceFailed() - resultCode : $resultCode")
        controlParameter.mErrorCode = resultCode
        controlParameter.mErrorCodeText = bundle.getString("es_err_code") ?: resultCode.toString()
        showStep(controlParameter, UIStep.UI_MOBILE_NETWORKS_ERROR)
    }

    /** The watch enabled (or failed to enable) the downloaded profile. */
    fun enableProfileRes(bundle: Bundle, controlParameter: SetupWizardEsimSetupControlParameter) {
        val result = bundle.getString("result")
        EsimLog.iw(TAG, "enableProfileRes() - result : $result")
        if ("success".equals(result, ignoreCase = true)) {
            controlParameter.mIsActivationCompleted = true
            showStep(controlParameter, UIStep.UI_MOBILE_NETWORKS_STEP_COMPLETED)
        } else {
            setFailure(bundle, controlParameter)
        }
    }

    /**
     * The watch's battery: at 15 % or less the low-battery dialog ends the setup; otherwise the
     * precondition step goes on to the operator lookup. A negative level is left to the retry
     * timers.
     */
    fun getBatteryLevel(gearBatteryLevel: Int, controlParameter: SetupWizardEsimSetupControlParameter) {
        EsimLog.iw(TAG, "getBatteryLevel() - level : $gearBatteryLevel")
        if (gearBatteryLevel < 0) {
            return
        }
        controlParameter.isReceivedBatteryLevel = true
        if (gearBatteryLevel <= LOW_BATTERY_VALUE) {
            controlParameter.mIEsimControllerListener.showLowBatteryDialog(controlParameter.mContext)
        } else if (controlParameter.mEsimModuleData.getUIStep() == UIStep.UI_CHECK_PRECONDITION) {
            showStep(controlParameter, UIStep.UI_CHECK_LOOK_UP_SERVER)
        }
    }

    /** Keeps the operator's sign-up page (URL, method, headers, body, cookies) for the launch check. */
    fun getWebviewInfo(bundle: Bundle, controlParameter: SetupWizardEsimSetupControlParameter) {
        bundle.classLoader = javaClass.classLoader
        EsimUtil.setWebviewData(bundle, controlParameter.mEsimModuleData)
    }

    /** The servers need mobile data: its settings open, and the lookup runs again on return. */
    fun mobileDataRequired(controlParameter: SetupWizardEsimSetupControlParameter) {
        EsimLog.iw(TAG, "mobileDataRequired()")
        controlParameter.mEsimModuleData.setUIStep(UIStep.UI_CHECK_LOOK_UP_SERVER)
        controlParameter.mIEsimControllerListener.iStartActivityForResult(
            Intent(Settings.ACTION_DATA_USAGE_SETTINGS),
            MOBILE_DATA_SETTINGS_CODE_REQ
        )
    }

    /**
     * The operator lookup answered. A success (the companion service has cached the lookup) goes
     * back to the lookup step, which routes on the cached data; a failure shows its code.
     */
    fun operatorInfo(bundle: Bundle, controlParameter: SetupWizardEsimSetupControlParameter) {
        bundle.classLoader = javaClass.classLoader
        val result = bundle.getString("result")
        EsimLog.iw(TAG, "operatorInfo() - result : $result")
        if ("success".equals(result, ignoreCase = true) && EsimUtil.isCacheLookupData()) {
            controlParameter.mErrorCode = 0
            showStep(controlParameter, UIStep.UI_CHECK_LOOK_UP_SERVER)
        } else {
            controlParameter.mErrorCode = bundle.getInt("result_code", LOOKUP_FAIL)
            controlParameter.mErrorCodeText = controlParameter.mErrorCode.toString()
            showStep(controlParameter, UIStep.UI_MOBILE_NETWORKS_ERROR)
        }
    }

    /** The watch finished the download: the profile id is kept and its service is set up. */
    fun profileDownloadedResponse(
        bundle: Bundle,
        controlParameter: SetupWizardEsimSetupControlParameter,
        timerHandler: Handler
    ) {
        removeTimerMsg(5, timerHandler)
        bundle.classLoader = javaClass.classLoader
        val result = bundle.getString("result")
        EsimLog.iw(TAG, "profileDownloadedResponse() - result : $result")
        val profileId = bundle.getString("profileId")
        if ("success".equals(result, ignoreCase = true) && profileId != null) {
            controlParameter.mEsimModuleData.setProfileId(profileId)
            checkFlowAfterProfileDownload(controlParameter)
        } else {
            setFailure(bundle, controlParameter)
        }
    }

    /** The setup screen shows no profile list; the refreshed list is only logged. */
    fun profileListRes(controlParameter: SetupWizardEsimSetupControlParameter) {
        EsimLog.iw(TAG, "profileListRes() - profiles : " + EsimUtil.getESIMProfileCount(controlParameter.mDeviceID))
    }

    /** The profile search answered: the found profile is offered for download, or its failure shown. */
    fun profileSearchRes(
        bundle: Bundle?,
        controlParameter: SetupWizardEsimSetupControlParameter,
        timerHandler: Handler
    ) {
        if (bundle == null) {
            EsimLog.dw(TAG, "profileSearchRes() - bundle : null")
            return
        }
        removeTimerMsg(4, timerHandler)
        bundle.classLoader = javaClass.classLoader
        controlParameter.mEsimModuleData.setSearchingProfile(false)
        val result = bundle.getString("result")
        EsimLog.iw(TAG, "profileSearchRes() - result : $result")
        if ("failure".equals(result, ignoreCase = true)) {
            setFailure(bundle, controlParameter)
            return
        }
        controlParameter.mEsimModuleData.setCarrierName(bundle.getString("carrier") ?: "")
        showStep(controlParameter, UIStep.UI_CONFIRM_DOWNLOAD_PROFILE)
    }

    fun removeTimerMsg(type: Int, timerHandler: Handler) {
        timerHandler.removeMessages(type)
    }

    /** The watch cannot take an eSIM (supportedGear or -6 in kids watch mode): the exception page. */
    fun runGearNotSupported(getSupported: Int, controlParameter: SetupWizardEsimSetupControlParameter) {
        EsimLog.ew(TAG, "runGearNotSupported() - $getSupported")
        controlParameter.mEsimModuleData.setExceptionsType(getSupported)
        showStep(controlParameter, UIStep.UI_MOBILE_NETWORKS_EXCEPTIONS)
    }

    /** The phone's operator offers no eSIM for the watch: the exception page. */
    fun runPhoneNotCompatible(controlParameter: SetupWizardEsimSetupControlParameter) {
        EsimLog.ew(TAG, "runPhoneNotCompatible()")
        controlParameter.mEsimModuleData.setExceptionsType(PHONE_NOT_COMPATIBLE)
        showStep(controlParameter, UIStep.UI_MOBILE_NETWORKS_EXCEPTIONS)
    }

    /** Tells the watch whether the profile shares the phone's number. */
    fun sendOneNumberState(isActivated: Boolean, controlParameter: SetupWizardEsimSetupControlParameter) {
        EsimPluginRequest.requestOneNumberStatusSet(
            controlParameter.mDeviceID,
            controlParameter.mEsimModuleData.getProfileId(),
            isActivated
        )
    }

    fun setErrorCode(errorCode: Int, controlParameter: SetupWizardEsimSetupControlParameter) {
        controlParameter.mErrorCode = errorCode
    }

    /**
     * The subscription failed: the sign-up URL becomes "error" and the wait ends, so the launch
     * check that follows shows the error page with the code.
     */
    fun subscriptionFailed(bundle: Bundle, controlParameter: SetupWizardEsimSetupControlParameter) {
        val resultCode = bundle.getInt("result_code")
        EsimLog.ew(TAG, "subscriptionFailed() - resultCode : $resultCode")
        controlParameter.mErrorCode = resultCode
        controlParameter.mErrorCodeText = resultCode.toString()
        controlParameter.mEsimModuleData.setUrl("error")
        controlParameter.doneWaitTimetoWebview = true
    }

    /**
     * The operator's service entry for the downloaded profile: an activated subscription
     * completes the setup (with call forking where the operator supports it), one whose operator
     * needs the profile enabled first gets the enable request, anything else is an error.
     */
    fun checkServiceData(data: CheckServiceData, controlParameter: SetupWizardEsimSetupControlParameter) {
        val isCallForking = "SUPPORT".equals(data.getCallForkStatus(), ignoreCase = true)
        val isActivated = "ALREADY_SUBSCRIBED" == data.getSubscriptionStatus() &&
            "ACTIVATED".equals(data.getServiceStatus(), ignoreCase = true)
        EsimLog.iw(TAG, "checkServiceData() - activated : $isActivated, callForking : $isCallForking")
        if (EsimDeltaManager.requireProfileEnableBeforeCompletion(
                controlParameter.mContext, controlParameter.mDeviceID, data)) {
            EsimUtil.sendEnableProfileRequest(
                controlParameter.mDeviceID,
                data.getSecondaryDeviceIccid(),
                "oobe" == controlParameter.mFrom
            )
            return
        }
        if (isActivated) {
            controlParameter.mIsNeedToModemOn = true
            controlParameter.mIsActivationCompleted = true
            controlParameter.mEsimModuleData.setCallForkingStatus(isCallForking)
            sendOneNumberState(isCallForking, controlParameter)
            showStep(controlParameter, UIStep.UI_MOBILE_NETWORKS_STEP_COMPLETED)
        } else {
            controlParameter.mErrorCodeText = data.getServiceStatus()
            showStep(controlParameter, UIStep.UI_MOBILE_NETWORKS_ERROR)
        }
    }

    /** A failed answer: its numeric "reason" (or "result_code") becomes the error shown. */
    private fun setFailure(bundle: Bundle, controlParameter: SetupWizardEsimSetupControlParameter) {
        val errorCode = bundle.getString("reason")?.toIntOrNull() ?: bundle.getInt("result_code", -1)
        controlParameter.mErrorCode = errorCode
        controlParameter.mErrorCodeText = errorCode.toString()
        showStep(controlParameter, UIStep.UI_MOBILE_NETWORKS_ERROR)
    }

}

private const val TAG = "SetupWizardEsimSetupControllerUtils"
private const val LOW_BATTERY_VALUE = 15
private const val MOBILE_DATA_SETTINGS_CODE_REQ = 2002
private const val PHONE_NOT_COMPATIBLE = -1
private const val LOOKUP_FAIL = -3

/** Moves the run to step and shows it. */
private fun showStep(controlParameter: SetupWizardEsimSetupControlParameter, step: UIStep) {
    controlParameter.mEsimModuleData.setUIStep(step)
    controlParameter.mIEsimControllerListener.runScenarioFlow()
}
