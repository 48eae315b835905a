/*
 * Runs the eSIM setup-wizard flow for one watch device. It acts as an AIDL listener stub: each
 * callback from the companion service updates the shared module data, picks the next UIStep, and
 * then calls runScenarioFlow on the scenario listener so that step takes effect. All mutable state
 * sits in one control-parameter object, which a helper utility class reads and writes for most of
 * the bundle parsing. A main-looper timer handler holds delayed retry messages for battery reads
 * and webview waits. A battery-level listener registered with the companion service feeds its
 * readings into the same battery check.
 */
package com.samsung.android.waterplugin.esim.subscription.setupwizard

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.aidl.esim.IEsimSetupListener
import com.samsung.android.companionservice.aidl.esim.server.CheckServiceData
import com.samsung.android.companionservice.aidl.watchstatus.batterylevel.IBatteryLevelListener
import com.samsung.android.companionservice.aidl.watchstatus.batterylevel.models.BatteryLevelData
import com.samsung.android.uhm.framework.HostManagerConnector
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.esim.general.EsimActivityLauncher
import com.samsung.android.waterplugin.esim.log.EsimLog
import com.samsung.android.waterplugin.esim.model.EsimDataInterface
import com.samsung.android.waterplugin.esim.model.ProfileInfo
import com.samsung.android.waterplugin.esim.model.UIStep
import com.samsung.android.waterplugin.esim.pluginrequest.EsimPluginRequest
import com.samsung.android.waterplugin.esim.utils.EsimUtil

/**
 * The four constructor arguments are not kept as fields. The init block copies them into
 * controlParameter, so every helper and timer reads them from that one object.
 */
class SetupWizardEsimSetupController(deviceID: String?, IEsimScenarioManager: IEsimControllerListener?, context: Context?, esimModuleData: EsimDataInterface?) : IEsimSetupListener.Stub() {
    companion object {
        private const val TAG = "SetupWizardEsimSetupController"
    }
    
    @JvmField
    val controlParameter = SetupWizardEsimSetupControlParameter()
    private val controllerUtils = SetupWizardEsimSetupControllerUtils()
    /**
     * The handler is bound to the main looper and given this controller. Messages and runnables
     * posted here therefore run on the main thread, whichever binder thread posted them.
     */
    val timerHandler = SetupWizardEsimSetupControllerUtils.TimerHandler(Looper.getMainLooper(), this)
    /**
     * When a reading arrives, every pending timer message and runnable is dropped first, including
     * the retry timer that registerBatteryListener may have started. The level then goes through
     * the normal battery check, and the listener is unregistered, so one registration yields at
     * most one handled reading.
     */
    private val mBatteryLevelListener: IBatteryLevelListener = object : IBatteryLevelListener.Stub() {
        override fun onBatteryLevelChange(data: BatteryLevelData) {
            EsimLog.dw(TAG, "onBatteryLevelChange() - batterylevel : " + data.batteryLevel)
            removeAllTimerMsg()
            getBatteryLevel(data.batteryLevel)
            unregisterBatteryStatistics()
        }
    }

    /**
     * This runs before any callback can arrive. Every other method dereferences these four values
     * through controlParameter.
     */
    init {
        EsimLog.dw(TAG, "SetupWizardEsimSetupController()")
        controlParameter.mIEsimControllerListener = IEsimScenarioManager
        controlParameter.mEsimModuleData = esimModuleData
        controlParameter.mContext = context
        controlParameter.mDeviceID = deviceID
    }

    /**
     * Call forking is cleared before the completed step is set, so the scenario flow sees both
     * changes together.
     */
    override fun activatingProfile() {
        controlParameter.mEsimModuleData.setCallForkingStatus(false)
        controlParameter.mEsimModuleData.setUIStep(UIStep.UI_MOBILE_NETWORKS_STEP_COMPLETED)
        controlParameter.mIEsimControllerListener.runScenarioFlow()
    }

    /**
     * Unlike activatingProfile, this reports the call-forking state stored from SGC and sets the
     * modem-on and activation-completed flags before moving to the completed step.
     */
    override fun cannotQueryAllowed() {
        sendOneNumberState(controlParameter.mEsimModuleData.getCallForkingStatusFromSGC())
        controlParameter.mIsNeedToModemOn = true
        controlParameter.mIsActivationCompleted = true
        controlParameter.mEsimModuleData.setUIStep(UIStep.UI_MOBILE_NETWORKS_STEP_COMPLETED)
        controlParameter.mIEsimControllerListener.runScenarioFlow()
    }

    fun checkFlowAfterProfileDownload() {
        controllerUtils.checkFlowAfterProfileDownload(controlParameter)
    }

    fun checkFlowFromLookupDataViaQRScanner() {
        controllerUtils.checkFlowFromLookupDataViaQRScanner(controlParameter)
    }

    /**
     * Acts as a gate that several callbacks call after storing webview data. If webview type is 2
     * and extended auth is not supported, it fails at once with error code -1, before the wait
     * flag is checked. Otherwise nothing happens until doneWaitTimetoWebview is true. Timer type 6
     * is cancelled even when the URL turns out to be empty. An empty URL returns with the flag
     * still true, so a later call can still launch.
     */
    fun checkLaunchNetworkSubscriptionActivity() {
        if (controlParameter.mEsimModuleData.getWebviewType() == 2 && !controlParameter.mEsimModuleData.getExtendedAuthSupport()) {
            EsimLog.dw(TAG, "checkLaunchNetworkSubscriptionActivity: OpenID is required but operator doesn't support openID")
            controlParameter.mErrorCode = -1
            controlParameter.mEsimModuleData.setUIStep(UIStep.UI_MOBILE_NETWORKS_ERROR)
            controlParameter.mIEsimControllerListener.runScenarioFlow()
            return
        }

        EsimLog.dw(TAG, "checkLaunchNetworkSubscriptionActivity() - doneWaitTimetoWebview : " + controlParameter.doneWaitTimetoWebview)
        if (!controlParameter.doneWaitTimetoWebview) {
            return
        }

        val url = controlParameter.mEsimModuleData.getUrl()
        EsimLog.dw(TAG, "checkLaunchNetworkSubscriptionActivity() - url : $url")
        removeTimerMsg(6)
        if (TextUtils.isEmpty(url)) {
            return
        }
        // The flag is cleared before branching, so one setting of the flag leads to at most one
        // launch or error.
        controlParameter.doneWaitTimetoWebview = false

        // The literal URL "error" is treated as a failure signal, not as a page to open.
        if ("error" == url) {
            controlParameter.mEsimModuleData.setUIStep(UIStep.UI_MOBILE_NETWORKS_ERROR)
            controlParameter.mIEsimControllerListener.runScenarioFlow()
        } else {
            // This is set before either sub-branch, so isExpectedDestroy reports true even when
            // the step check below ends in the error step.
            controlParameter.mIsExpectedDestroy = true
            // The webview opens only from these three steps, and from the lookup-server step only
            // when the flow started from "oobe". For example, from "settings" at that step leads
            // to the error step.
            if (controlParameter.mEsimModuleData.getUIStep() == UIStep.UI_PREPARE_ONLINE_SUBSCRIPTION
                            || controlParameter.mEsimModuleData.getUIStep() == UIStep.UI_SET_UP_SERVICES
                            || (controlParameter.mEsimModuleData.getUIStep() == UIStep.UI_CHECK_LOOK_UP_SERVER && "oobe" == controlParameter.mFrom)) {
                EsimActivityLauncher.launchWebviewSubscriptionActivity(controlParameter.mContext, controlParameter.mDeviceID, controlParameter.mFrom, true, "ESIM_SETUP")
            } else {
                EsimLog.ew(TAG, "checkLaunchNetworkSubscriptionActivity() - UIStep : " + controlParameter.mEsimModuleData.getUIStep())
                controlParameter.mEsimModuleData.setUIStep(UIStep.UI_MOBILE_NETWORKS_ERROR)
                controlParameter.mIEsimControllerListener.runScenarioFlow()
            }
        }
    }

    override fun checkServiceFailed(bundle: Bundle) {
        controllerUtils.checkServiceFailed(bundle, controlParameter)
    }

    /**
     * Cancels timer type 6, then stores this device's ICCID as the profile id. serviceStatusInfo
     * later matches service entries against this id.
     */
    override fun deviceIccidActivated() {
        removeTimerMsg(6)

        controlParameter.mEsimModuleData.setProfileId(EsimUtil.getProfileICCID(controlParameter.mDeviceID))
        controlParameter.mEsimModuleData.setUIStep(UIStep.UI_SET_UP_SERVICES)
        controlParameter.mIEsimControllerListener.runScenarioFlow()
    }

    @Throws(RemoteException::class)
    override fun enableProfileRes(bundle: Bundle) {
        controllerUtils.enableProfileRes(bundle, controlParameter)
    }

    /**
     * Same target step as jumpSubscription, but this one also resets the subscription type to 0.
     */
    override fun esimManageSubscription() {
        controlParameter.mEsimModuleData.setUIStep(UIStep.UI_ES_DISCLAIMER)
        controlParameter.mEsimModuleData.setSubscriptionType(0)
        controlParameter.mIEsimControllerListener.runScenarioFlow()
    }

    override fun getBatteryLevel(gearBatteryLevel: Int) {
        controllerUtils.getBatteryLevel(gearBatteryLevel, controlParameter)
    }

    /**
     * Sets activation way 3 and asks for a profile search with source "data_from_ES" and no
     * activation code. It then moves to the prepare-download step while the search result is
     * awaited.
     */
    override fun getDownloadInfo() {
        removeTimerMsg(6)
        controlParameter.mEsimModuleData.setEsimActivationWay(3)

        EsimPluginRequest.requestProfileSearch(controlParameter.mDeviceID, "data_from_ES", null, "oda")
        controlParameter.mEsimModuleData.setUIStep(UIStep.UI_PREPARE_DOWNLOAD_PROFILE)
        controlParameter.mIEsimControllerListener.runScenarioFlow()
    }

    val errorCode: Int
        get() = controlParameter.mErrorCode

    fun getErrorCodeText(): String? {
        return controlParameter.mErrorCodeText
    }

    val from: String?
        get() = controlParameter.mFrom

    /**
     * The error code is stored unchanged as the exceptions type for the exceptions screen.
     */
    override fun getGoogleFiCodeFailure(errorCode: Int) {
        controlParameter.mEsimModuleData.setExceptionsType(errorCode)
        controlParameter.mEsimModuleData.setUIStep(UIStep.UI_MOBILE_NETWORKS_EXCEPTIONS)
        controlParameter.mIEsimControllerListener.runScenarioFlow()
    }

    fun getTimerHandler(): Handler {
        return timerHandler
    }

    /**
     * The helper stores the webview data from the bundle, and the gate then decides whether to
     * launch. serviceStatusInfo also routes some failure codes here.
     */
    @Throws(RemoteException::class)
    override fun getWebviewInfo(bundle: Bundle) {
        controllerUtils.getWebviewInfo(bundle, controlParameter)
        checkLaunchNetworkSubscriptionActivity()
    }

    /**
     * Hands the flow over to the manage-mobile-network activity in "oobe" mode, then finishes the
     * current activity. The expected-destroy flag is set before both steps.
     */
    override fun handleOneNumberInKidsMode() {
        EsimLog.dw(TAG, "handleOneNumberInKidsMode()")
        controlParameter.mIsExpectedDestroy = true
        EsimActivityLauncher.launchManageMobileNetworkActivity(controlParameter.mContext, controlParameter.mDeviceID, "oobe")
        controlParameter.mIEsimControllerListener.finishActivity()
    }

    fun isActivationCompleted(): Boolean {
        return controlParameter.mIsActivationCompleted
    }

    fun isExpectedDestroy(): Boolean {
        return controlParameter.mIsExpectedDestroy
    }

    /**
     * On a match, the flow completes with call forking on and the carrier name recorded. On no
     * match, it does the same hand-off as handleOneNumberInKidsMode. A null carrierName is passed
     * through as is.
     */
    override fun isMatchedOneNumber(result: Boolean, carrierName: String?) {
        if (result) {
            controlParameter.mIsActivationCompleted = true
            controlParameter.mEsimModuleData.setCallForkingStatus(true)
            controlParameter.mEsimModuleData.setCarrierName(carrierName)
            controlParameter.mEsimModuleData.setUIStep(UIStep.UI_MOBILE_NETWORKS_STEP_COMPLETED)
            controlParameter.mIEsimControllerListener.runScenarioFlow()
        } else {
            controlParameter.mIsExpectedDestroy = true
            EsimActivityLauncher.launchManageMobileNetworkActivity(controlParameter.mContext, controlParameter.mDeviceID, "oobe")
            controlParameter.mIEsimControllerListener.finishActivity()
        }
    }

    fun isNeedToModemOn(): Boolean {
        return controlParameter.mIsNeedToModemOn
    }

    fun isResultFromQRCodeResponse(): Boolean {
        return controlParameter.isResultFromQRCodeResponse
    }

    val isShowRetryButton: Boolean
        get() = controlParameter.mShowRetryButton

    override fun jumpSubscription() {
        controlParameter.mEsimModuleData.setUIStep(UIStep.UI_ES_DISCLAIMER)
        controlParameter.mIEsimControllerListener.runScenarioFlow()
    }

    override fun mobileDataRequired() {
        controllerUtils.mobileDataRequired(controlParameter)
    }

    @Throws(RemoteException::class)
    override fun operatorInfo(bundle: Bundle) {
        controllerUtils.operatorInfo(bundle, controlParameter)
    }

    @Throws(RemoteException::class)
    override fun profileDownloadedResponse(bundle: Bundle) {
        controllerUtils.profileDownloadedResponse(bundle, controlParameter, timerHandler)
    }

    override fun profileListRes() {
        controllerUtils.profileListRes(controlParameter)
    }

    @Throws(RemoteException::class)
    override fun profileSearchRes(bundle: Bundle?) {
        controllerUtils.profileSearchRes(bundle, controlParameter, timerHandler)
    }

    /**
     * Follows the same path as getDownloadInfo, but searches with the activation code from the
     * bundle. A missing key gives null, which is passed on unchanged.
     */
    override fun redeemSpacetimeOfferStatusInfo(bundle: Bundle) {
        val mActivationCode = bundle.getString("activation_code_spacetime")
        LogUtils.esimWarnString("redeemSpacetimeOfferStatusInfo() mActivationCode: ", mActivationCode, TAG)
        controlParameter.mEsimModuleData.setEsimActivationWay(3)
        EsimPluginRequest.requestProfileSearch(controlParameter.mDeviceID, "activation_code", mActivationCode, "oda")
        controlParameter.mEsimModuleData.setUIStep(UIStep.UI_PREPARE_DOWNLOAD_PROFILE)
        controlParameter.mIEsimControllerListener.runScenarioFlow()
    }

    /**
     * Resets the received flag, then waits 1000 ms on the main looper before registering. After
     * registering, it requests a refresh. If no reading has been marked received by the time of
     * the check, it starts timer type 1 for 20000 ms. Whether the flag flips depends on the
     * battery-level handling, not on this method.
     */
    fun registerBatteryListener() {
        EsimLog.dw(TAG, "registerBatteryListener()")
        controlParameter.isReceivedBatteryLevel = false
        timerHandler.postDelayed(Runnable {
            EsimLog.dw(TAG, "refreshBatteryStatistics()")
            val client: HostManagerConnector = CompanionServiceClient.instance
            val deviceID = controlParameter.mDeviceID
            val listener = mBatteryLevelListener
            val logTag = CompanionServiceClient.TAG
            // A null service or a RemoteException is only logged. The refresh request and the
            // timer check below still run.
            try {
                val companionService: ICompanionServiceInterface? = client.mICompanionService
                if (companionService != null) {
                    companionService.registerForBatteryStatistics("esim_battery_listener_key", deviceID, listener)
                } else {
                    Log.i(logTag, "(BatteryStatistics) registerForBatteryStatistics mICompanionService is null")
                }
            } catch (e: RemoteException) {
                Log.i(logTag, "(BatteryStatistics) registerForBatteryStatistics: Caught exception " + e.localizedMessage)
                e.printStackTrace()
            }
            CompanionServiceClient.instance.refreshForBatteryStatistics(controlParameter.mDeviceID)
            //check mBatteryLevelListener
            if (!controlParameter.isReceivedBatteryLevel) {
                startTimer(1, 20000)
            }
        }, 1000L)
    }

    /**
     * Passing null removes every pending message and runnable on this handler, including a
     * registration runnable that has not run yet.
     */
    fun removeAllTimerMsg() {
        if (timerHandler != null) {
            EsimLog.dw(TAG, "removeAllTimerMsg()")
            timerHandler.removeCallbacksAndMessages(null)
        }
    }

    fun removeTimerMsg(type: Int) {
        controllerUtils.removeTimerMsg(type, timerHandler)
    }

    /**
     * The class loader is set before any value is read from the bundle. Only a result equal to
     * "SUCCESS", in any case, opens the OTP screen. Any other result, or a null one, is only
     * logged, and resultCode is 0 when the key is missing.
     */
    override fun reqOtpMsisdn(bundle: Bundle?) {
        if (bundle == null) {
            EsimLog.d(TAG, "MESSAGE_REQUEST_OPT_MSISDN() - bundle : null")
            return
        }

        bundle.classLoader = javaClass.classLoader

        val result = bundle.getString("result", null)
        val resultCode = bundle.getInt("result_code")
        val subscriptionType = bundle.getString("subscriptionType", null)
        EsimLog.d(TAG, "MESSAGE_REQUEST_OPT_MSISDN() - result " + result + "  resultCode : " + resultCode)

        if ("SUCCESS".equals(result, ignoreCase = true)) {
            EsimActivityLauncher.launchAuthenticationSmsOtpActivity(
                    controlParameter.mContext,
                    controlParameter.mDeviceID,
                    controlParameter.mFrom,
                    "ESIM_SETUP",
                    subscriptionType)
        }
    }

    /**
     * Type 1 reads the cached battery info. For example, a level of 35 goes through the normal
     * battery check and no new timer starts. If the info is null, the level stays -1, so a refresh
     * is requested and timer type 2 starts for 20000 ms. A negative level from the info is checked
     * and then retried the same way. Type 2 shows exception -7. Other types do nothing.
     */
    fun retryGetBatteryInfo(type: Int) {
        if (type == 1) {
            val mBatteryInfo = CompanionServiceClient.instance.getBatteryInfo(controlParameter.mDeviceID)
            var batterylevel = -1
            if (mBatteryInfo != null) {
                batterylevel = mBatteryInfo.batteryLevel
                EsimLog.dw(TAG, "retryGetBatteryInfo() - batterylevel : $batterylevel")
                getBatteryLevel(batterylevel)
            }

            //start searching battery level again
            if (batterylevel < 0) {
                EsimLog.dw(TAG, "retryGetBatteryInfo() - refreshBatteryStatistics()")
                CompanionServiceClient.instance.refreshForBatteryStatistics(controlParameter.mDeviceID)
                //start timer
                startTimer(2, 20000)
            }
        } else if (type == 2) {
            controlParameter.mEsimModuleData.setExceptionsType(-7)
            controlParameter.mEsimModuleData.setUIStep(UIStep.UI_MOBILE_NETWORKS_EXCEPTIONS)
            controlParameter.mIEsimControllerListener.runScenarioFlow()
        }
    }

    /**
     * An enabled profile is disabled first. The phone-not-compatible path runs in every case,
     * whether or not profileInfo is null.
     */
    fun runAUTVodaCase(profileInfo: ProfileInfo?) {
        EsimLog.dw(TAG, "runAUTVodaCase()")
        if (profileInfo != null && profileInfo.isEnabled()) {
            EsimUtil.sendDisableProfileRequest(controlParameter.mDeviceID, profileInfo.getProfileId(), true)
        }
        controllerUtils.runPhoneNotCompatible(controlParameter)
    }

    fun runGearNotSupported(getSupported: Int) {
        controllerUtils.runGearNotSupported(getSupported, controlParameter)
    }

    /**
     * Uses the context passed in rather than the stored one. The expected-destroy flag is set
     * before the launch and the finish, as in isMatchedOneNumber.
     */
    fun runManageMobileNetworkActivity(context: Context?) {
        EsimLog.dw(TAG, "runManageMobileNetworkActivity() - Enabled Profile and Phone provider is not same")
        setExpectedDestroy(true)
        EsimActivityLauncher.launchManageMobileNetworkActivity(
                context,
                controlParameter.mDeviceID,
                "oobe")

        controlParameter.mIEsimControllerListener.finishActivity()
    }

    fun runPhoneNotCompatible() {
        controllerUtils.runPhoneNotCompatible(controlParameter)
    }

    fun sendOneNumberState(isActivated: Boolean) {
        controllerUtils.sendOneNumberState(isActivated, controlParameter)
    }

    /**
     * A null or unknown result counts as failure, because the "SUCCESS" comparison is false for
     * null. On success, code 1000 checks service entries. Codes 1001 and 1003 store webview data,
     * differing only in the first webview-info argument, then open the gate. Any other success
     * code leaves the step unchanged. On failure, codes 1003, 2003 and 3001 go through
     * getWebviewInfo. Any other code, for example 4000, sets error code 4000 and text "4000", then
     * moves to the error step.
     */
    @Throws(RemoteException::class)
    override fun serviceStatusInfo(bundle: Bundle?) {
        if (bundle == null) {
            EsimLog.iw(TAG, "serviceStatusInfo() - bundle : null")
            return
        }

        bundle.classLoader = javaClass.classLoader

        val result = bundle.getString("result")
        val resultCode = bundle.getInt("result_code")
        EsimLog.iw(TAG, "serviceStatusInfo() - result : $result, resultCode : $resultCode")

        if ("SUCCESS".equals(result, ignoreCase = true)) {
            if (resultCode == 1000) {
                val checkServiceDataList = bundle.getParcelableArrayList<CheckServiceData>("check_service_data")
                if (checkServiceDataList != null && checkServiceDataList.size > 0) {
                    val profileId = controlParameter.mEsimModuleData.getProfileId()
                    // Only the first entry whose secondary ICCID matches the stored profile id,
                    // ignoring case, is handled. With no match or an empty list, the method
                    // returns and the step stays as it was.
                    for (data in checkServiceDataList) {
                        val secondaryIccid = data.getSecondaryDeviceIccid()
                        if (secondaryIccid.equals(profileId, ignoreCase = true)) {
                            controllerUtils.checkServiceData(data, controlParameter)
                            return
                        }
                    }
                }
            } else if (resultCode == 1001) {
                EsimUtil.setWebviewData(bundle, controlParameter.mEsimModuleData)
                controlParameter.mEsimModuleData.setWebviewInfo(2, 2)
                controlParameter.doneWaitTimetoWebview = true
                checkLaunchNetworkSubscriptionActivity()
                return
            } else if (resultCode == 1003) {
                EsimUtil.setWebviewData(bundle, controlParameter.mEsimModuleData)
                controlParameter.mEsimModuleData.setWebviewInfo(1, 2)
                controlParameter.doneWaitTimetoWebview = true
                checkLaunchNetworkSubscriptionActivity()
                return
            }
        } else {
            if (resultCode == 1003 ||
                    resultCode == 2003 ||
                    resultCode == 3001) {
                getWebviewInfo(bundle)
                return
            } else {
                controlParameter.mErrorCode = resultCode
                controlParameter.mErrorCodeText = resultCode.toString()

                controlParameter.mEsimModuleData.setUIStep(UIStep.UI_MOBILE_NETWORKS_ERROR)
                controlParameter.mIEsimControllerListener.runScenarioFlow()
                return
            }
        }
    }

    fun setActivationCompleted(isActivationCompleted: Boolean) {
        controlParameter.mIsActivationCompleted = isActivationCompleted
    }

    /**
     * Setting this to true lets the next checkLaunchNetworkSubscriptionActivity call go past its
     * wait check.
     */
    fun setDoneWaitTimetoWebview(doneWaitTimetoWebview: Boolean) {
        controlParameter.doneWaitTimetoWebview = doneWaitTimetoWebview
    }

    fun setErrorCode(errorCode: Int) {
        controllerUtils.setErrorCode(errorCode, controlParameter)
    }

    fun setErrorCodeText(errorCodeText: String?) {
        controlParameter.mErrorCodeText = errorCodeText
    }

    fun setExpectedDestroy(isExpectedDestroy: Boolean) {
        controlParameter.mIsExpectedDestroy = isExpectedDestroy
    }

    fun setFrom(from: String?) {
        controlParameter.mFrom = from
    }

    /**
     * The "result" int is passed on as download progress. It is 0 when the key is missing.
     */
    override fun setProfileProgress(bundle: Bundle?) {
        if (bundle == null) {
            EsimLog.d(TAG, "JSON_MSG_MGR_ESIM2_PROFILE_INSTALL_PROGRESS_IND() - bundle : null ")
            return
        }
        val result = bundle.getInt("result")
        controlParameter.mIEsimControllerListener.setDownloadProgress(result)
    }

    fun setResultFromQRCodeResponse(resultFromQRCodeResponse: Boolean) {
        controlParameter.isResultFromQRCodeResponse = resultFromQRCodeResponse
    }

    fun setShowRetryButton(isShowRetryButton: Boolean) {
        controlParameter.mShowRetryButton = isShowRetryButton
    }

    /**
     * A missing "eligible" key reads as false, which takes the skip path: the listener is marked
     * as skipped from spacetime, and the flow continues at the lookup-server step.
     */
    override fun spacetimeOfferStatusInfo(bundle: Bundle) {
        val isEligible = bundle.getBoolean("eligible")
        LogUtils.esimWarnBool("spacetimeOfferStatusInfo() isEligible: ", TAG, isEligible)
        if (isEligible) {
            controlParameter.mEsimModuleData.setUIStep(UIStep.UI_SPACETIME_DISCLAIMER)
            controlParameter.mIEsimControllerListener.runScenarioFlow()
        } else {
            controlParameter.mIEsimControllerListener.setSkipFromSpacetime()
            controlParameter.mEsimModuleData.setUIStep(UIStep.UI_CHECK_LOOK_UP_SERVER)
            controlParameter.mIEsimControllerListener.runScenarioFlow()
        }
    }

    override fun startSubscription() {
        controlParameter.mEsimModuleData.setUIStep(UIStep.UI_CHECK_LOOK_UP_SERVER)
        controlParameter.mIEsimControllerListener.runScenarioFlow()
    }

    /**
     * The type is used as the message's what, and the delay is in milliseconds. Earlier messages
     * of the same type are not removed, so two calls queue two messages.
     */
    fun startTimer(type: Int, time: Int) {
        if (timerHandler != null) {
            LogUtils.esimWarnInt(type, "startTimer() > type : ", TAG)

            timerHandler.sendEmptyMessageDelayed(type, time.toLong())
        }
    }

    /**
     * The helper records the failure from the bundle, and the gate then may launch the webview or
     * show the error step.
     */
    override fun subscriptionFailed(bundle: Bundle) {
        controllerUtils.subscriptionFailed(bundle, controlParameter)
        checkLaunchNetworkSubscriptionActivity()
    }

    /**
     * Unregistering is skipped only when from is exactly "oobe". A null from still unregisters.
     */
    fun unRegisterBatteryListener() {
        if ("oobe" != from) {
            unregisterBatteryStatistics()
        }
    }

    /**
     * Uses the same fixed key as registration. A null service or a RemoteException is only logged.
     */
    private fun unregisterBatteryStatistics() {
        val client: HostManagerConnector = CompanionServiceClient.instance
        val deviceID = controlParameter.mDeviceID
        val logTag = CompanionServiceClient.TAG
        try {
            val companionService: ICompanionServiceInterface? = client.mICompanionService
            if (companionService != null) {
                companionService.unregisterForBatteryStatistics("esim_battery_listener_key", deviceID)
            } else {
                Log.i(logTag, "(BatteryStatistics) unregisterForBatteryStatistics mICompanionService is null")
            }
        } catch (e: RemoteException) {
            Log.i(logTag, "(BatteryStatistics) unregisterForBatteryStatistics: Caught exception " + e.localizedMessage)
            e.printStackTrace()
        }
    }

    /**
     * Sets the same flags as cannotQueryAllowed and sends the SGC call-forking state. Unlike that
     * method, it neither changes the UI step nor runs the scenario flow.
     */
    fun useCallForkingStatusFromSGC() {
        EsimLog.iw(TAG, "showSetupService() - useCallForkingStatusFromSGC()")
        controlParameter.mIsNeedToModemOn = true
        controlParameter.mIsActivationCompleted = true
        sendOneNumberState(controlParameter.mEsimModuleData.getCallForkingStatusFromSGC())
    }

    /**
     * Same as useCallForkingStatusFromSGC, except the one-number state is always sent as active.
     */
    fun useOneNumberForSpacetime() {
        EsimLog.iw(TAG, "showSetupService() - useOneNumberForSpacetime()")
        controlParameter.mIsNeedToModemOn = true
        controlParameter.mIsActivationCompleted = true
        sendOneNumberState(true)
    }
}
