/*
 * Builds each setup-wizard screen that SetupWizardEsimControllerListener dispatches to and chooses
 * the UIStep that follows. Most screens follow one pattern. A show method lays out content through
 * SetupWizardEsimActivityHelper and wires the bottom buttons: index 0 carries cancel or skip
 * handlers and index 1 carries next, retry or download handlers. A click then stores a new step in
 * mEsimModuleData and calls runScenarioFlow again. showCheckLookupServer and
 * checkFlowFromLookupData form the routing core, branching on cached lookup data, error codes,
 * installed profiles, country and feature flags. All shared state sits in controlParameter, which
 * the helper and the setup controller also read and write.
 */
package com.samsung.android.waterplugin.esim.subscription.setupwizard

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.aidl.esim.EsimModuleData
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.esim.commonui.EsimCommonDialog
import com.samsung.android.waterplugin.esim.delta.EsimDeltaManager
import com.samsung.android.waterplugin.esim.general.GMFeatureManager
import com.samsung.android.waterplugin.esim.log.EsimLog
import com.samsung.android.waterplugin.esim.log.EsimSALog
import com.samsung.android.waterplugin.esim.model.EsimDataInterface
import com.samsung.android.waterplugin.esim.model.GMFeatureInfo
import com.samsung.android.waterplugin.esim.model.PprType
import com.samsung.android.waterplugin.esim.model.UIStep
import com.samsung.android.waterplugin.esim.pluginrequest.EsimPluginRequest
import com.samsung.android.waterplugin.esim.prefutil.EsimPrefUtils
import com.samsung.android.waterplugin.esim.utils.EsimOperatorUtil
import com.samsung.android.waterplugin.esim.utils.EsimTestUtil
import com.samsung.android.waterplugin.esim.utils.EsimUIUtil
import com.samsung.android.waterplugin.esim.utils.EsimUtil
import com.samsung.android.waterplugin.esim.utils.SimCardUtil

/**
 * activity is nullable and is cleared by unRegisterListener. Many methods here dereference it with
 * !!, so they expect to run only while it is set.
 */
class SetupWizardEsimEventListener(
    var activity: SetupWizardEsimSetupActivity?,
    var controlParameter: SetupWizardEsimControlParameter
) {

    private val TAG = "SetupWizardEsimEventListener"
    /**
     * Decides what button 1 does on the scrolling disclaimer: scroll while false, advance once
     * true. setScrollSpacetime resets it, and it is set either by a manual scroll reaching the end
     * or by the timed programmatic scroll.
     */
    var isAtBottom = false

    /**
     * Built from this instance, so the controller listener reads this object's activity and
     * controlParameter. The two objects work on the same state.
     */
    private val mEsimControllerListener: IEsimControllerListener =
        SetupWizardEsimControllerListener(this)

    /**
     * Handed to EsimDeltaManager in checkFlowFromLookupData so the delta logic can call back into
     * this screen.
     */
    private val setupWizardVZWInterface = SetupWizardVzwListener(this)

    fun getEsimControllerListener(): IEsimControllerListener {
        return mEsimControllerListener
    }

    fun unRegisterListener() {
        // Only the activity reference is dropped. controlParameter and any button or dialog
        // listeners already attached keep their state.
        activity = null
    }

    private fun showMobileNetworkIssueClose(v: View?) {
        // Used as the OK handler of the no-SIM dialog opened from the retry button. It flags the
        // destroy as expected before finishing.
        controlParameter.mEsimSetupController.setExpectedDestroy(true)
        activity!!.finish()
    }

    private fun showGoogleFILegalNext(v: View?) {
        // Next on the legal screen moves to the loading step, which runScenarioFlow renders
        // through the helper.
        controlParameter.mEsimModuleData.setUIStep(UIStep.UI_PREPARE_LOADING_GG_FI)
        mEsimControllerListener.runScenarioFlow()
    }

    private fun showGoogleFILegalCancel(v: View?) {
        SetupWizardEsimActivityHelper.cancelSubscription(controlParameter, activity)
    }

    private fun setScrollSpacetimeClick(
        controlParameter: SetupWizardEsimControlParameter,
        activity: SetupWizardEsimSetupActivity,
        v: View?
    ) {
        // Button 1 has two stages: the first press scrolls to the end, and a press after
        // isAtBottom is true moves on to the download-check step.
        if (!isAtBottom) {
            // fullScroll is posted so it runs after the current layout pass, when the scroll view
            // knows its child's height.
            controlParameter.mScrollSpacetime.post {
                controlParameter.mScrollSpacetime
                    .fullScroll(View.FOCUS_DOWN)
            }
            // The flag and the "activate" label change after a fixed 300 ms delay, not in response
            // to scroll events.
            controlParameter.mScrollSpacetime.postDelayed(
                {
                    EsimLog.dw(TAG, "setScrollSpacetime() scroll done")
                    isAtBottom = true
                    controlParameter
                        .mBottomLayout
                        .setButtonText(
                            1,
                            activity.resources.getString(R.string.button_activate)
                        )
                }, 300
            )
        } else {
            controlParameter.mEsimModuleData.setUIStep(UIStep.UI_PREPARE_DOWNLOAD_PROFILE_SPACETIME)
            mEsimControllerListener.runScenarioFlow()
        }
    }

    private fun showCheckLookupServerCancel(from: String?, v: View?) {
        // from is captured when the handler is wired in showCheckLookupServer and is used here
        // only for logging.
        EsimLog.iw(TAG, "SKIP:onClick() - from = $from")
        SetupWizardEsimActivityHelper.cancelSubscription(controlParameter, activity)
    }

    private fun showCheckLookupServerSkip(v: View?) {
        val from =
            controlParameter
                .mEsimSetupController
                .from
        EsimLog.iw(TAG, "SKIP:onClick() - from = $from")
        // Result code 5 is set only for the "oobe" origin. The activity finishes in every case.
        if ("oobe" == from) {
            activity!!.setResult(5)
        }
        activity!!.finish()
    }

    /**
     * Entry point for the lookup step. It shows the offline progress layout and then routes in one
     * of several ways: a not-supported screen, an already-installed profile path, a one-number
     * check, checkFlowFromLookupData, a retry timer, or a fresh operator-info request when no
     * usable cached data exists. Most paths end by storing a new step and calling runScenarioFlow,
     * or by sending a plugin request whose reply continues the flow elsewhere.
     */
    internal fun showCheckLookupServer() {
        val from =
            controlParameter
                .mEsimSetupController
                .from
        val errorCode =
            controlParameter
                .mEsimSetupController
                .errorCode
        val mCompanionServiceClient = CompanionServiceClient.instance
        val deviceId = controlParameter.mDeviceID
        // Scenario type is read from the bound companion service; otherwise it stays 0
        var scenarioType = 0
        val companionService = mCompanionServiceClient.mICompanionService
        if (companionService != null) {
            scenarioType = companionService.getPhoneScenarioType(deviceId)
        } else {
            EsimLog.e(CompanionServiceClient.TAG, "getPhoneScenarioType mICompanionService is null")
            // When the service is not bound, the read is retried inside
            // runWithHostManagerConnected. The lambda writes the captured scenarioType, and
            // whether that happens before the checks below depends on when the helper runs the
            // block.
            EsimUtil.runWithHostManagerConnected(AppResourcesHolder.getAppContext()) {
                mCompanionServiceClient.mICompanionService?.let {
                    scenarioType = it.getPhoneScenarioType(deviceId)
                }
            }
        }
        EsimLog.dw(
            TAG,
            "showCheckLookupServer() - from : $from , errorCode : $errorCode" +
                    ", mIsFromManageProfile : ${controlParameter.mIsFromManageProfile} scenarioType : $scenarioType" +
                    " isSkipFromSpacetime : ${controlParameter.isSkipFromSpacetime}"
        )
        // The progress layout and a cancel handler on button 0 are installed before any routing,
        // so every branch below starts from this screen.
        SetupWizardEsimActivityHelper.replaceContentsInUiStep(
            "OffLine Subscription",
            null,
            controlParameter,
            activity
        )
        controlParameter
            .mProgressBarContainer
            .visibility = View.VISIBLE
        SetupWizardEsimActivityHelper.setBottomBtn(
            true,
            false,
            controlParameter,
            activity
        )
        controlParameter
            .mBottomLayout
            .setOnClickButtonListener(
                0
            ) { v -> showCheckLookupServerCancel(from, v) }
        val profileCount = EsimUtil.getESIMProfileCount(controlParameter.mDeviceID)
        // When the flow comes from profile management and profiles already exist, the previous
        // button is disabled and button 0 is relabelled as skip. Its cancel handler stays the
        // same.
        if (controlParameter.mIsFromManageProfile && profileCount > 0) {
            controlParameter
                .mBottomLayout
                .setPrevButtonEnabled(false)
            controlParameter
                .mBottomLayout
                .setButtonText(
                    0,
                    activity!!.resources.getString(R.string.sa_account_oobe_skip)
                )
        }
        // Cached lookup data is used only if it exists and the skip flag from the scrolling
        // disclaimer is not set. Otherwise the final else requests fresh operator info.
        if (EsimUtil.isCacheLookupData() && !controlParameter.isSkipFromSpacetime) {
            // Only error codes 0 and -2 continue. Any other code takes the retry branch, which
            // starts timer 3 at 2000 ms and stores -2. For example, an errorCode of 5 becomes -2,
            // so the next call with cached data passes this check.
            if (errorCode == 0 || errorCode == -2) {
                // A negative supportedGear leads to the not-supported screen. In kids mode the
                // code passed is replaced by -6.
                if (controlParameter.mEsimModuleData.supportedGear < 0) {
                    if (EsimUtil.isKidsEsimMode(activity, controlParameter.mDeviceID)) {
                        controlParameter.mEsimSetupController.runGearNotSupported(-6)
                    } else {
                        controlParameter.mEsimSetupController.runGearNotSupported(
                            controlParameter.mEsimModuleData.supportedGear
                        )
                    }
                } else {
                    // In kids-watch mode, button 0 is rewired to the skip handler (finish, with
                    // result 5 for "oobe") before the not-supported screen is shown with -6.
                    if (EsimUtil.isSupportKidsModeInKidsWatchMode(activity, controlParameter.mDeviceID)) {
                        EsimLog.dw(TAG, "isSupportKidsModeInKidsWatchMode() show")
                        SetupWizardEsimActivityHelper.setBottomBtn(
                            true,
                            false,
                            controlParameter,
                            activity
                        )
                        controlParameter
                            .mBottomLayout
                            .setOnClickButtonListener(
                                0
                            ) { v -> showCheckLookupServerSkip(v) }
                        controlParameter.mEsimSetupController.runGearNotSupported(-6)
                    } else if (!controlParameter.mIsFromManageProfile &&
                        profileCount != 0 &&
                        EsimUtil.getEsimProfileList(controlParameter.mDeviceID) != null &&
                        "oobe" == from &&
                        3 != scenarioType
                    ) {
                        // Reached only when the flow does not come from profile management, at
                        // least one profile exists, the profile list is non-null, the origin is
                        // "oobe" and the scenario type is not 3. Because this branch later stores
                        // scenario type 3, a repeated pass with that stored value goes to
                        // checkFlowFromLookupData instead.
                        val enableProfileInfo =
                            EsimUtil.getEnabledProfileInfo(controlParameter.mDeviceID)
                        val profileList =
                            EsimUtil.getEsimProfileList(controlParameter.mDeviceID)
                        val modelName = mCompanionServiceClient.getWatchModelNumber(controlParameter.mDeviceID)
                        // Because of short-circuit evaluation, the model-number check, including
                        // its !!, runs only when isUnifiedPlugin() returns false.
                        if (WatchFaceSharedUtil.isUnifiedPlugin() || modelName!!.contains("L705U")) {
                            // With an enabled profile, its stored GID and its MCC/MNC decide
                            // whether the profile already matches. A match marks activation
                            // completed and jumps straight to the completion step.
                            if (enableProfileInfo != null) {
                                val gid1 = EsimPrefUtils.getString(
                                    "gid",
                                    enableProfileInfo.profileId
                                )
                                val mcc1 = enableProfileInfo.mcc
                                val mnc1 = enableProfileInfo.mnc
                                EsimLog.dw(
                                    TAG,
                                    "showCheckLookupServer() check profile enable spacetime GID: " + gid1 +
                                            " MCC: " + mcc1 + " MNC: " + mnc1
                                )

                                // An empty stored GID never counts as a match, so such a profile
                                // falls through to the checks after this block.
                                if (!TextUtils.isEmpty(gid1) &&
                                    EsimUtil.isProfileSpacetime(mcc1, mnc1, gid1)) {
                                    EsimLog.dw(
                                        TAG,
                                        "showCheckLookupServer() profile space time -> show complete screen"
                                    )

                                    controlParameter.mEsimSetupController.sendOneNumberState(true)

                                    // The carrier name and call-forking status are written to the
                                    // shared instance returned for this device. The device and
                                    // profile IDs are then copied into controlParameter's module
                                    // data before the completion step is dispatched.
                                    val esimModuleData = EsimDataInterface.getInstance(controlParameter.mDeviceID)

                                    esimModuleData.setCarrierName(enableProfileInfo.carrierName)
                                    esimModuleData.setCallForkingStatus(true)
                                    controlParameter.mEsimModuleData.setDeviceId(controlParameter.mDeviceID)
                                    controlParameter.mEsimModuleData.profileId = (enableProfileInfo.profileId)
                                    controlParameter.mEsimSetupController.setFrom(from)
                                    controlParameter.mEsimSetupController.setActivationCompleted(true)
                                    controlParameter.mEsimModuleData.setUIStep(
                                        UIStep.UI_MOBILE_NETWORKS_STEP_COMPLETED
                                    )
                                    mEsimControllerListener.runScenarioFlow()
                                    return
                                }
                            } else {
                                // With no enabled profile, only the single-profile case is
                                // checked. A list of two or more profiles skips straight to the
                                // checks after this block.
                                if (profileList!!.size == 1) {
                                    val disableProfile = profileList[0]
                                    if (disableProfile != null) {
                                        val gid1 = EsimPrefUtils.getString(
                                            "gid",
                                            disableProfile.profileId
                                        )
                                        val mcc1 = disableProfile.mcc
                                        val mnc1 = disableProfile.mnc
                                        EsimLog.dw(
                                            TAG,
                                            "showCheckLookupServer() check profile disable spacetime GID: " +
                                                    gid1 +
                                                    " MCC: " +
                                                    mcc1 +
                                                    " MNC: " +
                                                    mnc1
                                        )

                                        // The single profile must be currently disabled. An enable
                                        // request is sent, the "oobe" flag is passed through, and
                                        // the flow moves to the set-up-services step.
                                        if (EsimUtil.isProfileSpacetime(mcc1, mnc1, gid1) && !disableProfile.isEnabled) {

                                            EsimUtil.sendEnableProfileRequest(
                                                controlParameter.mDeviceID, disableProfile.profileId,
                                                "oobe" == from
                                            )

                                            controlParameter.mEsimModuleData.setUIStep(
                                                UIStep.UI_SET_UP_SERVICES
                                            )
                                            mEsimControllerListener.runScenarioFlow()
                                            return
                                        }
                                    }
                                }
                            }
                        }

                        // Reached when neither profile check returned early. The one-number path
                        // is chosen by whether the module data reports ES support.
                        if (controlParameter.mEsimModuleData.getESSupport()) {
                            // When the feature check passes, the phone is not a vendor device per
                            // SharedCommonUtils, and extended auth is not supported, control
                            // passes to the controller with the enabled profile info and the
                            // method returns.
                            if (GMFeatureManager.isOneNumberOnlyFeature(activity!!, controlParameter.mDeviceID, enableProfileInfo) &&
                                !SharedCommonUtils.isSamsungDevice() &&
                                !controlParameter.mEsimModuleData.extendedAuthSupport
                            ) {
                                controlParameter.mEsimSetupController.runAUTVodaCase(
                                    enableProfileInfo
                                )
                                return
                            }
                            // Scenario type 3 is stored before either request. This is the value
                            // that the "oobe" condition above excludes.
                            EsimPluginRequest.setPhoneScenarioType(controlParameter.mDeviceID, 3)
                            val esAdr =
                                controlParameter.mEsimModuleData.getESAdr()
                            // More than one address opens the selection dialog. A null list, or
                            // one with zero or one entries, sends the one-number service check
                            // directly.
                            if (esAdr != null && esAdr.size > 1) {
                                showEsAddressDialog(esAdr)
                            } else {
                                EsimPluginRequest.requestCheckServiceStatus(
                                    controlParameter.mDeviceID,
                                    "CHECK_ONE_NUMBER",
                                    controlParameter.mEsimModuleData.profileId
                                )
                            }
                        } else {
                            // Without ES support, oneNumberState is true only if the profile's
                            // carrier matches the phone's and the module reports call forking from
                            // SGC. The carrier name is filled in only when it is empty.
                            var oneNumberState = false
                            if (EsimOperatorUtil.getInstance()
                                    .isProfileSameCarrierWithPhone(
                                        activity, controlParameter.mDeviceID,
                                        controlParameter.mEsimModuleData.operatorName, enableProfileInfo
                                    )
                            ) {
                                if (TextUtils.isEmpty(controlParameter.mEsimModuleData.carrierName)) {
                                    if (enableProfileInfo != null) {
                                        controlParameter.mEsimModuleData.setCarrierName(
                                            enableProfileInfo.carrierName
                                        )
                                    }
                                }
                                oneNumberState = controlParameter.mEsimModuleData.callForkingStatusFromSGC
                            }
                            controlParameter.mEsimSetupController.sendOneNumberState(oneNumberState)
                            controlParameter.mEsimSetupController.runManageMobileNetworkActivity(
                                activity
                            )
                        }
                    } else {
                        // The remaining cached-data cases are routed by checkFlowFromLookupData.
                        checkFlowFromLookupData()
                    }
                }
            } else {
                EsimLog.dw(TAG, "showCheckLookupServer() - after retry button is pressed")
                controlParameter.mEsimSetupController.startTimer(3, 2000)
                controlParameter.mEsimSetupController.setErrorCode(-2)
            }
        } else {
            EsimLog.iw(TAG, "showCheckLookupServer() - look-up server info. is not ready.")
            // Turns the skip-from-disclaimer flag into isSkipESDisclaimer and clears it. The next
            // pass can then use cached data and, in checkFlowFromLookupData, go past the ES
            // disclaimer straight to the profile search.
            if (controlParameter.isSkipFromSpacetime) {
                controlParameter.isSkipESDisclaimer = true
                controlParameter.isSkipFromSpacetime = false
            }
            // Scenario type 1 is stored before the operator-info request is sent.
            EsimPluginRequest.setPhoneScenarioType(controlParameter.mDeviceID, 1)
            EsimPluginRequest.requestOperatorInfo(controlParameter.mDeviceID)
        }
    }

    /**
     * Prepares the scrolling disclaimer. It resets isAtBottom, labels button 1 "more", watches
     * scroll changes to detect the end, and wires button 1 to the two-stage click handler.
     */
    fun setScrollSpacetime(
        activity: SetupWizardEsimSetupActivity,
        controlParameter: SetupWizardEsimControlParameter
    ) {
        EsimLog.dw(TAG, "setScrollSpacetime()")
        isAtBottom = false
        controlParameter
            .mBottomLayout
            .setButtonText(
                1,
                activity.resources.getString(R.string.button_more)
            )
        // A new scroll listener is added each time this method is called. None is removed here.
        controlParameter
            .mScrollSpacetime
            .viewTreeObserver
            .addOnScrollChangedListener(object : ViewTreeObserver.OnScrollChangedListener {
                override fun onScrollChanged() {
                    val view = controlParameter.mScrollSpacetime.getChildAt(
                        0
                    )
                    val scrollY = controlParameter.mScrollSpacetime.scrollY
                    // The end is reached when the visible height plus the scroll offset covers the
                    // child. For example, height 800 + scrollY 400 >= child height 1200 counts as
                    // the bottom. The !isAtBottom check lets the label change happen only once per
                    // reset.
                    if (controlParameter.mScrollSpacetime.height + scrollY >= view.height && !isAtBottom) {
                        EsimLog.dw(TAG, "setScrollSpacetime() scroll manual done")
                        isAtBottom = true
                        controlParameter
                            .mBottomLayout
                            .setButtonText(
                                1,
                                activity.resources.getString(R.string.button_activate)
                            )
                    }
                }
            })
        controlParameter
            .mBottomLayout
            .setOnClickButtonListener(
                1,
                View.OnClickListener { v ->
                    setScrollSpacetimeClick(
                        controlParameter,
                        activity,
                        v
                    )
                }
            )
    }

    private fun showSearchProfileCancel(v: View?) {
        SetupWizardEsimActivityHelper.cancelSubscription(controlParameter, activity)
    }

    private fun showSpacetimeDisclaimerNext(v: View?) {
        // Sets the skip flag and returns to the lookup step, so showCheckLookupServer ignores the
        // cached data and requests fresh operator info.
        controlParameter.isSkipFromSpacetime = true
        controlParameter.mEsimModuleData.setUIStep(UIStep.UI_CHECK_LOOK_UP_SERVER)
        mEsimControllerListener.runScenarioFlow()
    }

    private fun showSpacetimeLegalNext(v: View?) {
        // The next step is the loading screen, after which runScenarioFlow clears
        // isFirstCheckSpacetime.
        controlParameter.mEsimModuleData.setUIStep(UIStep.UI_PREPARE_LOADING_SPACETIME)
        mEsimControllerListener.runScenarioFlow()
    }

    private fun showSpacetimeLegalCancel(v: View?) {
        SetupWizardEsimActivityHelper.cancelSubscription(controlParameter, activity)
    }

    /**
     * Chooses the first real activation screen from the lookup data. The retry-service-config flag
     * wins first. Next comes a region- and feature-gated legal step. Then a feature branch picks a
     * legal or exception screen. Otherwise the activation-support check leads to
     * phone-not-compatible, the QR-scanner route, the activation method, the ES disclaimer or the
     * SM-DP profile search.
     */
    private fun checkFlowFromLookupData() {
        EsimLog.iw(TAG, "checkFlowFromLookupData()")
        // Replaces the module data with the shared instance for this device before any of its
        // flags are read below.
        controlParameter.mEsimModuleData =
            EsimDataInterface.getInstance(controlParameter.mDeviceID)
        // Registers the delta callback, which can change the setup title on the UI thread.
        EsimDeltaManager.setupWizardVZWDelta(
            controlParameter.mDeviceID,
            setupWizardVZWInterface
        )
        EsimPluginRequest.setPhoneScenarioType(controlParameter.mDeviceID, 1)
        // The country code is compared with "US" without regard to case, so "us" also matches.
        val isUSA = "US".equals(
            SharedCommonUtils.getDeviceCountryCode(activity!!.applicationContext),
            ignoreCase = true
        )

        GMFeatureInfo.getInstance()
        val resultSpacetime = GMFeatureInfo.isNotSupportSpaceTime()
        val resultLimitGear = controlParameter
            .mEsimModuleData
            .eligible

        val isSupportKidsMode =
            EsimUtil.isKidsEsimMode(
                activity!!.applicationContext,
                controlParameter.mDeviceID
            )
        val listLocatedCountry =
            ArrayList(EsimUIUtil.getAccountArray(activity!!.applicationContext))
        EsimLog.iw(
            TAG,
            "checkFlowFromLookupData() isUSA: " + isUSA +
                    " resultSpacetime: " + resultLimitGear + " getAccountArray: " + listLocatedCountry.size
                    + " isFirstCheckSpacetime: " + controlParameter.isFirstCheckSpacetime +
                    " isSupportKidsMode: " + isSupportKidsMode
        )

        // Set by showMobileNetworkIssue for error 2003. It skips straight to set-up services,
        // where showSetupService picks the retry request type.
        if (controlParameter.mRetryServiceConfigEnabled) {
            controlParameter.mEsimModuleData.setUIStep(UIStep.UI_SET_UP_SERVICES)
            mEsimControllerListener.runScenarioFlow()
            return
        }
        val modelName = CompanionServiceClient.instance
            .getWatchModelNumber(controlParameter.mDeviceID)
        // The legal step is shown only when the plugin or model check passes, the device is in the
        // US, the feature is supported, the account country list is non-empty, this is the first
        // check, and kids mode is off. Because the loading step clears isFirstCheckSpacetime,
        // later passes fall through.
        if (WatchFaceSharedUtil.isUnifiedPlugin() || modelName!!.contains("L705U")) {
            if (isUSA) {
                if (!resultSpacetime) {
                    if (!listLocatedCountry.isEmpty()) {
                        if (controlParameter.isFirstCheckSpacetime &&
                            !isSupportKidsMode
                        ) {
                            controlParameter.mEsimModuleData.setUIStep(UIStep.UI_CONFIRM_SPACETIME_LEGAL)
                            mEsimControllerListener.runScenarioFlow()
                            return
                        }
                    }
                }
            }
        }

        if (GMFeatureInfo.getInstance().isSupportGoogleFi()) {
            EsimLog.iw(
                TAG,
                "checkFlowFromLookupData() : isSamsungDevice : " + SharedCommonUtils.isSamsungDevice() +
                        " isNoDownloadNonSamsung : " + GMFeatureInfo.getInstance().isNoDownloadNonSamsung()
            )
            // With the feature supported, one of three outcomes is stored: exception -17 when
            // downloads are blocked on non-vendor phones, the legal screen when the required app
            // package is installed, or exception -8 otherwise. A single runScenarioFlow follows.
            if (GMFeatureInfo.getInstance().isNoDownloadNonSamsung() &&
                !SharedCommonUtils.isSamsungDevice()
            ) {
                controlParameter.mEsimModuleData.setExceptionsType(-17)
                controlParameter.mEsimModuleData.setUIStep(UIStep.UI_MOBILE_NETWORKS_EXCEPTIONS)
            } else {
                if (EsimUtil.isAppInstalled(activity, "com.google.android.apps.tycho")) {
                    controlParameter
                        .mEsimModuleData
                        .setUIStep(UIStep.UI_CONFIRM_GOOGLE_FI_LEGAL)
                } else {
                    controlParameter.mEsimModuleData.setExceptionsType(-8)
                    controlParameter.mEsimModuleData.setUIStep(UIStep.UI_MOBILE_NETWORKS_EXCEPTIONS)
                }
            }
            mEsimControllerListener.runScenarioFlow()
        } else {
            // When activation is unsupported, only the phone-not-compatible path runs, with no
            // step change and no dispatch here.
            if (!controlParameter.mEsimModuleData.isSupporteSIMActivation(EsimTestUtil.isQRTestModeOn())) {
                controlParameter.mEsimSetupController.runPhoneNotCompatible()
            } else {
                // A QR-scanner origin hands routing to the controller. The runScenarioFlow after
                // this if still runs afterwards, with whatever step is stored at that point.
                if ("qrscanner" == controlParameter.mEsimSetupController.from) {
                    controlParameter.mEsimSetupController.checkFlowFromLookupDataViaQRScanner()
                } else {
                    EsimLog.iw(
                        TAG,
                        "checkFlowFromLookupData() : isSkipESDisclaimer : " +
                                controlParameter.isSkipESDisclaimer
                    )
                    // Subscription types five and seven go to the activation-method screen and
                    // return, so the shared dispatch below is not reached twice.
                    if (controlParameter.mEsimModuleData.isSubscriptionFiveOrSeven()) {
                        controlParameter.mEsimModuleData.setUIStep(UIStep.UI_SELECT_ACTIVATION_METHOD)
                        mEsimControllerListener.runScenarioFlow()
                        return
                    } else if (controlParameter.mEsimModuleData.getESSupport() &&
                        !controlParameter.isSkipESDisclaimer
                    ) {
                        // The ES disclaimer is shown only when ES is supported and the skip flag
                        // is clear. The else branch resets the skip flag, so it takes effect for a
                        // single pass.
                        controlParameter
                            .mEsimModuleData
                            .setUIStep(UIStep.UI_ES_DISCLAIMER)
                    } else {
                        controlParameter.isSkipESDisclaimer = false
                        controlParameter
                            .mEsimModuleData
                            .setUIStep(
                                UIStep.UI_SEARCH_PROFILE_SM_DP_SERVER
                            )
                    }
                }
                mEsimControllerListener.runScenarioFlow()
            }
        }
    }

    /**
     * Handler for Next on the disclaimer. from is the value captured when the screen was built.
     */
    private fun showDisclaimerNext(from: String?, v: View?) {
        EsimLog.dw(TAG, "setOkBtnListener()::next onClick()")
        val isResumeFromManageProfile = EsimUIUtil.isCheckNotificationPermission(activity)
        // When the notification-permission check returns false, nothing is logged and the step
        // does not change.
        if (!isResumeFromManageProfile) {
            return
        }
        if (controlParameter.mEsimModuleData.getQRSupport(EsimTestUtil.isQRTestModeOn())) {
            val logData: HashMap<String, String> = HashMap<String, String>()
            // "1" means the QR box is checked and "2" means unchecked. The log is sent only when
            // QR is supported.
            logData["QR/Code checked"] = if (controlParameter.isCheckedStatus) "1" else "2"
            EsimSALog.sendSALogForPrepareLegalDisclaimerODAQRNext(logData)
        } else {
            EsimSALog.sendSALogForLegalDisclaimerNextButton()
        }
        // The QR capture activity opens only when QR is supported and the box is checked.
        // Otherwise the flow goes to the SM-DP profile search.
        if (controlParameter.mEsimModuleData.getQRSupport(EsimTestUtil.isQRTestModeOn()) &&
            controlParameter.isCheckedStatus
        ) {
            EsimLog.dw(
                TAG,
                "setOkBtnListener() - move to the QR scenario"
            )
            SetupWizardEsimActivityHelper.launchQrCaptureActivity(
                controlParameter.mDeviceID,
                from,
                controlParameter,
                activity
            )
        } else {
            controlParameter
                .mEsimModuleData
                .setUIStep(
                    UIStep.UI_SEARCH_PROFILE_SM_DP_SERVER
                )
            mEsimControllerListener.runScenarioFlow()
        }
    }

    /**
     * Lays out the confirm-download screen and wires button 1 to start the install. When a
     * confirmation code is required, a code dialog is shown first and the install is sent from its
     * OK handler. Otherwise the install is sent at once. Both paths move to UI_DOWNLOAD_PROFILE
     * and dispatch.
     */
    internal fun showConfirmDownloadProfile() {
        EsimLog.dw(TAG, "showConfirmDownloadProfile()")
        val from = controlParameter.mEsimSetupController.from

        SetupWizardEsimActivityHelper.setContentUIForConfirmDownload(
            controlParameter,
            activity
        )
        controlParameter.mBottomLayout.setOnClickButtonListener(1,
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    EsimLog.iw(TAG, "showConfirmDownloadProfile() - DOWNLOAD::onClick()")
                    // The terms log is sent only when a PPR type is required. The download-ready
                    // log is sent on every click.
                    if (PprType.NONE != controlParameter.mEsimModuleData.pprRequireType) {
                        val logData: HashMap<String, String> = HashMap<String, String>()
                        logData["T&C agreed?"] =
                            if (PprType.NONE != controlParameter
                                    .mEsimModuleData
                                    .pprRequireType
                            ) "1" else "2"
                        EsimSALog.sendSALogForTermsAndConditionsNext(logData)
                    }
                    EsimSALog.sendSALogForProfileReadyToDownload()
                    SetupWizardEsimActivityHelper.securityCodeForGCF(activity)
                    // A required code opens a dialog and returns from the click. The install
                    // request, the dismissal and the step change all wait for the dialog's OK
                    // message.
                    if (EsimModuleData.CcRequireType.REQUIRED == controlParameter.mEsimModuleData.ccRequireType) {
                        controlParameter.mConfirmationCodeDialog =
                            EsimCommonDialog.showConfirmationCodeDialog(
                                activity, controlParameter.mDeviceID,
                                from
                            )
                        controlParameter.mConfirmationCodeDialog.setOkHandler(object :
                            Handler(Looper.getMainLooper()) {
                            override fun handleMessage(msg: Message) {
                                super.handleMessage(msg)
                                EsimLog.iw(TAG, "showConfirmationCode()")
                                if (controlParameter.mConfirmationCodeDialog !=
                                    null
                                ) {
                                    val confirmationCode: String =
                                        controlParameter.mConfirmationCodeDialog
                                            .messageText
                                    EsimLog.iw(
                                        TAG,
                                        "showConfirmationCode() - OK::onClick()"
                                    )
                                    // from is read again at OK time, so the "oobe" flag reflects
                                    // the controller's value when the user confirms.
                                    val from =
                                        (controlParameter
                                            .mEsimSetupController
                                            .from)
                                    EsimPluginRequest.requestProfileInstall(
                                        controlParameter
                                            .mDeviceID,
                                        "allow", confirmationCode, "oobe" == from
                                    )
                                    controlParameter.mConfirmationCodeDialog.dismiss()
                                    // Sets the step on the instance from EsimDataInterface for
                                    // this device, not on controlParameter's field, then
                                    // dispatches.
                                    EsimDataInterface.getInstance(controlParameter.mDeviceID)
                                        .setUIStep(
                                            UIStep.UI_DOWNLOAD_PROFILE
                                        )
                                    mEsimControllerListener.runScenarioFlow()
                                }
                            }
                        })
                    } else {
                        val from1 = controlParameter.mEsimSetupController.from
                        // With no code required, the install is sent with a null confirmation
                        // code.
                        EsimPluginRequest.requestProfileInstall(
                            controlParameter.mDeviceID,
                            "allow", null, "oobe" == from1
                        )
                        controlParameter
                            .mEsimModuleData
                            .setUIStep(
                                UIStep.UI_DOWNLOAD_PROFILE
                            )
                        mEsimControllerListener.runScenarioFlow()
                    }
                }
            })
        // In auto-test mode the helper schedules a click on the next button after 3000 ms.
        SetupWizardEsimActivityHelper.performAutoTestCaseOperation(
            3000,
            "BOTTOM_NEXT_BUTTON_CLICK",
            controlParameter,
            activity
        )
    }

    internal fun showDisclaimerScreen() {
        EsimLog.iw(TAG, "showDisclaimerScreen()")
        val from = controlParameter.mEsimSetupController.from
        SetupWizardEsimActivityHelper.setUIForDisclaimerScreen(controlParameter, activity)
        controlParameter.mBottomLayout.setOnClickButtonListener(
            1
        ) { v -> showDisclaimerNext(from, v) }
        SetupWizardEsimActivityHelper.performAutoTestCaseOperation(
            3000,
            "BOTTOM_NEXT_BUTTON_CLICK",
            controlParameter,
            activity
        )
    }

    /**
     * Shows the address-selection dialog. An existing dialog is reused, and then esAdrList is not
     * applied; it is shown only if not already visible and the activity is not finishing. A new
     * dialog receives the controller's timer handler. Its cancel handler dismisses it, clears the
     * field so the next call builds a fresh one, and returns to the activation-method step.
     */
    private fun showEsAddressDialog(esAdrList: ArrayList<String>) {
        if (controlParameter.mESAddressDialog != null) {
            if (!controlParameter.mESAddressDialog.isShowing &&
                !activity!!.isFinishing
            ) {
                controlParameter.mESAddressDialog.show()
            }
        } else {
            controlParameter.mESAddressDialog =
                EsimCommonDialog.createESAddressDialog(
                    esAdrList, activity,
                    controlParameter.mDeviceID, controlParameter.mEsimSetupController.
                    timerHandler
                )
            controlParameter
                .mESAddressDialog
                .setCancelHandler(object : Handler(Looper.getMainLooper()) {
                    override fun handleMessage(msg: Message) {
                        if (controlParameter.mESAddressDialog == null) {
                            return
                        }
                        controlParameter.mESAddressDialog.dismiss()
                        controlParameter.mESAddressDialog = null
                        controlParameter
                            .mEsimModuleData
                            .setUIStep(
                                UIStep.UI_SELECT_ACTIVATION_METHOD
                            )
                        mEsimControllerListener.runScenarioFlow()
                    }
                })
        }
    }

    internal fun showGoogleFILegal() {
        SetupWizardEsimActivityHelper.setupGoogleFILegalUI(controlParameter, activity)
        controlParameter
            .mBottomLayout
            .setOnClickButtonListener(
                1
            ) { v -> showGoogleFILegalNext(v) }
        controlParameter
            .mBottomLayout
            .setOnClickButtonListener(
                0
            ) { v -> showGoogleFILegalCancel(v) }
    }

    /**
     * Renders the error screen. Type 1 uses the controller's errorCode and wires button 1 as
     * next/done or retry. Type 2 uses the module's exceptionType and wires no button here. For the
     * "oobe" origin, result code 2 is set before anything else.
     */
    internal fun showMobileNetworkIssue(networkIssueType: Int) {
        val from = controlParameter.mEsimSetupController.from
        if ("oobe" == from) {
            activity!!.setResult(2)
        }
        val errorCode = controlParameter.mEsimSetupController.errorCode
        val showRetryButton = controlParameter.mEsimSetupController.isShowRetryButton
        val bundle = SetupWizardEsimActivityHelper.getMobileNetworkIssueBundle(
            controlParameter,
            activity
        )
        EsimLog.ew(TAG, "networkIssueType : $networkIssueType, mShowRetryButton : $showRetryButton")
        if (networkIssueType == 1) {
            val errorCodeStr = EsimUIUtil.getIssueCodeStr(errorCode)
            bundle.putInt("issueCode", errorCode)
            EsimLog.ew(TAG, "showMobileNetworkError() > ErrorCode : $errorCodeStr")
            EsimSALog.sendSALogForFailed(errorCode.toString())
            // For error 7402, setBottomBtn receives false as its first argument and button 1
            // becomes next ("oobe") or done, which finishes the activity. Every other code gets a
            // retry button that returns to the lookup step.
            val isErrorCode7402 = (7402 == errorCode)
            EsimLog.ew(TAG, "showMobileNetworkError() > isErrorCode7402 : $isErrorCode7402")
            SetupWizardEsimActivityHelper.setBottomBtn(
                !isErrorCode7402,
                true,
                controlParameter,
                activity
            )
            if (isErrorCode7402) {
                controlParameter
                    .mBottomLayout
                    .setButtonText(
                        1,
                        activity!!.resources.getString(
                            if (("oobe" == from)) R.string.next_button_text else R.string.done_button_text
                        )
                    )
            } else {
                controlParameter.mBottomLayout.setButtonText(
                    1,
                    activity!!.resources.getString(R.string.button_retry)
                )
            }
            controlParameter
                .mBottomLayout
                .setOnClickButtonListener(
                    1
                ) { v ->
                    if (isErrorCode7402) {
                        EsimLog.iw(TAG, "showMobileNetworkError() - NEXT::onClick()")
                        controlParameter.mEsimSetupController.setExpectedDestroy(true)
                        activity!!.finish()
                    } else {
                        EsimLog.iw(TAG, "showMobileNetworkError() - RETRY::onClick()")
                        // Retrying without a SIM in the phone shows a dialog whose OK closes the
                        // activity. The return skips both the re-dispatch and the 9876 log below.
                        if (!SimCardUtil.hasPhoneSimCard(activity)) {
                            val noSimCardDialog =
                                EsimCommonDialog.showCannotDoDialog(
                                    activity, activity!!.getResourceString(
                                        R.string.esim_no_sim_dialog_message_text
                                    )
                                )
                            noSimCardDialog?.setOkBtnListener { view -> showMobileNetworkIssueClose(view) }
                            return@setOnClickButtonListener
                        }
                        controlParameter
                            .mEsimModuleData
                            .setUIStep(
                                UIStep.UI_CHECK_LOOK_UP_SERVER
                            )
                        mEsimControllerListener.runScenarioFlow()
                    }
                    // Runs on each click that reaches it, after either the finish or the retry
                    // dispatch.
                    if (errorCode == 9876) {
                        EsimSALog.sendSALogForNoSubscriptionFound()
                    }
                }
        } else if (networkIssueType == 2) {
            val exceptionCode = controlParameter.mEsimModuleData.exceptionType
            val exceptionCodeStr = EsimUIUtil.getIssueCodeStr(exceptionCode)
            EsimLog.ew(TAG, "showMobileNetworkError() > exceptionCode : $exceptionCodeStr")
            controlParameter.mEsimSetupController.setErrorCodeText(exceptionCodeStr)
            bundle.putInt("issueCode", exceptionCode)
        }
        controlParameter.esimTestResult = false
        SetupWizardEsimActivityHelper.performAutoTestCaseOperation(
            3000,
            "NAVIGATE_TO_TEST_PROGRESS_SCREEN", controlParameter, activity
        )
        // Error 2003 sets mRetryServiceConfigEnabled, so the next checkFlowFromLookupData goes
        // straight to set-up services.
        if (errorCode == 2003) {
            EsimLog.d(TAG, "checkRetryServiceConfig() - set retry ServiceConfig")
            controlParameter.mRetryServiceConfigEnabled = true
        }
        controlParameter.mEsimSetupController.setErrorCodeText(null)
        SetupWizardEsimActivityHelper.replaceContentsInUiStep(
            "OffLine Subscription",
            bundle,
            controlParameter,
            activity
        )
    }

    /**
     * Shows the online-subscription progress screen with the next button disabled and the URL
     * cleared. With more than one ES address it opens the selection dialog and an auto-test hook.
     * Otherwise it requests the subscription and starts timer 6 at 5000 ms.
     */
    internal fun showPreparingOnlineSubscription() {
        EsimLog.d(TAG, "showPreparingOnlineSubscription()")
        SetupWizardEsimActivityHelper.replaceContentsInUiStep(
            "ODA Subscription",
            null,
            controlParameter,
            activity
        )
        controlParameter
            .mProgressBarContainer
            .visibility = View.VISIBLE
        SetupWizardEsimActivityHelper.setBottomBtn(
            false,
            true,
            controlParameter,
            activity
        )
        controlParameter
            .mBottomLayout
            .setNextButtonEnabled(false)
        EsimSALog.sendSALogForLoadingNextButton()
        controlParameter.mEsimModuleData.setUrl(null)
        val esAdr = controlParameter.mEsimModuleData.getESAdr()
        if (esAdr != null && esAdr.size > 1) {
            showEsAddressDialog(esAdr)
            SetupWizardEsimActivityHelper.performAutoTestCaseOperation(
                2000,
                "GET_LISTVIEW_FOR_TEST",
                controlParameter,
                activity
            )
        } else {
            EsimLog.iw(TAG, "requestSubscription")
            mEsimControllerListener.requestStartSubscription(
                controlParameter.mDeviceID
            )
            controlParameter.mEsimSetupController.startTimer(6, 5000)
        }
    }

    /**
     * Starts the offline SM-DP profile search. It shows the search layout with a cancel button.
     * Without offline support it redirects to the online step (when ODA is supported) or to the
     * activation method, and returns before any request. Otherwise it marks activation way 2 and
     * searching, then sends the search.
     */
    internal fun showSearchProfileSMDPServer() {
        EsimLog.dw(TAG, "showSearchProfileSMDPServer()")
        val bundle = Bundle()
        bundle.putString(
            "operatorName",
            controlParameter.mEsimModuleData.operatorName
        )
        bundle.putBoolean(
            "isOnlySupportOffline",
            controlParameter.mEsimModuleData.isOnlySupportOffline
        )
        SetupWizardEsimActivityHelper.replaceContentsInUiStep(
            "OffLine Subscription",
            bundle,
            controlParameter,
            activity
        )
        SetupWizardEsimActivityHelper.setBottomBtn(
            true,
            false,
            controlParameter,
            activity
        )
        controlParameter
            .mBottomLayout
            .setOnClickButtonListener(
                0
            ) { v -> showSearchProfileCancel(v) }
        if (!controlParameter.mEsimModuleData.getOfflineSupport()) {
            EsimLog.dw(
                TAG,
                "showSearchProfileSMDPServer() - offline subscription is not supported."
            )
            if (controlParameter.mEsimModuleData.getODASupport()) {
                controlParameter
                    .mEsimModuleData
                    .setUIStep(
                        UIStep.UI_PREPARE_ONLINE_SUBSCRIPTION
                    )
            } else {
                controlParameter
                    .mEsimModuleData
                    .setUIStep(UIStep.UI_SELECT_ACTIVATION_METHOD)
            }
            mEsimControllerListener.runScenarioFlow()
            return
        }
        // In the offline-only case, timer 4 is started at 20000 ms before the search request.
        if (controlParameter.mEsimModuleData.isOnlySupportOffline) {
            EsimLog.dw(
                TAG,
                "Only offline case so posting the message to the handler with a delay of 10 seconds"
            )
            controlParameter.mEsimSetupController.startTimer(4, 20000)
        }
        controlParameter
            .mEsimModuleData
            .setEsimActivationWay(2)
        controlParameter
            .mEsimModuleData
            .setSearchingProfile(true)
        EsimPluginRequest.requestProfileSearch(
            controlParameter.mDeviceID,
            "smdp_address",
            null,
            "offline"
        )
    }

    /**
     * Shows the set-up-services progress screen with next disabled, labelled "done" when the
     * origin is "setting". It then picks one of three cases: a matching profile uses one number
     * directly, the delta check uses the SGC call-forking status, and otherwise a service-status
     * check is sent.
     */
    internal fun showSetupService() {
        EsimLog.dw(TAG, "showSetupService()")
        val from = controlParameter.mEsimSetupController.from
        SetupWizardEsimActivityHelper.replaceContentsInUiStep(
            "OffLine Subscription",
            null,
            controlParameter,
            activity
        )
        SetupWizardEsimActivityHelper.setBottomBtn(
            false,
            true,
            controlParameter,
            activity
        )
        controlParameter
            .mBottomLayout
            .setNextButtonEnabled(false)
        if ("setting" == from) {
            controlParameter
                .mBottomLayout
                .setButtonText(
                    1,
                    activity!!.resources.getString(
                        R.string.menu_done
                    )
                )
        }
        if (EsimDeltaManager.isSpacetimeProfile(
                controlParameter.mEsimModuleData.profileId, controlParameter.mDeviceID)) {
            controlParameter.mEsimSetupController.useOneNumberForSpacetime()
        } else if (EsimDeltaManager.noRequestCheckOneNumber(
                activity, controlParameter.mDeviceID, controlParameter.mEsimModuleData.
                    esimActivationWay)) {
            controlParameter.mEsimSetupController.useCallForkingStatusFromSGC()
            // Only QR test mode jumps from here to the completion step. Otherwise the screen stays
            // until something else changes the step.
            if (EsimTestUtil.isQRTestModeOn()) {
                EsimLog.dw(
                    TAG,
                    "showSetupService() - QR Test mode : UI_MOBILE_NETWORKS_STEP_COMPLETED"
                )
                controlParameter.mEsimModuleData.setUIStep(
                    UIStep.UI_MOBILE_NETWORKS_STEP_COMPLETED
                )
                mEsimControllerListener.runScenarioFlow()
            }
        } else {
            // A background download with no profile ID yet sends no request. The check is left to
            // whatever later updates the profile ID.
            if (controlParameter.mEsimModuleData.profileBackgroundDownload &&
                TextUtils.isEmpty(controlParameter.mEsimModuleData.profileId)) {
                EsimLog.iw(
                    TAG,
                    "showSetupService() - profile is background downloading."
                )
            } else {
                EsimLog.iw(
                    TAG,
                    "showSetupService() - requestCheckServiceStatus()"
                )
                // Request type: "CHECK_ONE_NUMBER" for a reused profile, the helper's retry type
                // when retry-service-config is on, and null otherwise.
                var requestType: String? = null

                if (controlParameter.mEsimModuleData.isReusedProfile) {
                    requestType = "CHECK_ONE_NUMBER"
                } else if (controlParameter.mRetryServiceConfigEnabled) {
                    requestType = SetupWizardEsimActivityHelper.getRetryServiceConfigType(
                        controlParameter.mEsimModuleData.profileId)
                }
                EsimPluginRequest.requestCheckServiceStatus(
                    controlParameter.mDeviceID,
                    requestType,
                    controlParameter.mEsimModuleData.profileId
                )
                EsimSALog.sendSALogForDownloadCompleted(controlParameter.mEsimModuleData.carrierName)
            }
        }
    }

    /**
     * Button 1 is handled by setScrollSpacetime's two-stage scroll/advance handler. Button 0 is
     * wired to the next handler, which goes back to the lookup step.
     */
    internal fun showSpacetimeDisclaimer() {
        SetupWizardEsimActivityHelper.showSpacetimeDisclaimer(
            controlParameter,
            activity
        )
        setScrollSpacetime(activity!!, controlParameter)
        controlParameter
            .mBottomLayout
            .setOnClickButtonListener(
                0
            ) { v -> showSpacetimeDisclaimerNext(v) }
    }

    internal fun showSpacetimeLegal() {
        EsimLog.dw(TAG, "showSpacetimeLegal()")
        SetupWizardEsimActivityHelper.setupSpacetimeLegalUI(controlParameter, activity)
        controlParameter
            .mBottomLayout
            .setOnClickButtonListener(
                1
            ) { v -> showSpacetimeLegalNext(v) }
        controlParameter
            .mBottomLayout
            .setOnClickButtonListener(
                0
            ) { v -> showSpacetimeLegalCancel(v) }
    }

    /**
     * Creates module data and controller only when missing. The module data must exist first
     * because the controller's constructor takes it. The controller also keeps the activity
     * reference current at creation time.
     */
    fun initEsimSetupController() {
        if (controlParameter.mEsimModuleData == null) {
            controlParameter.mEsimModuleData =
                EsimDataInterface.getInstance(controlParameter.mDeviceID)
        }
        if (controlParameter.mEsimSetupController == null) {
            controlParameter
                .mEsimSetupController =
                SetupWizardEsimSetupController(
                    controlParameter.mDeviceID,
                    mEsimControllerListener, activity, controlParameter.mEsimModuleData
                )
        }
    }
}
