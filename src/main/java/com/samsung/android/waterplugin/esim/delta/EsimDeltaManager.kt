/*
 * Answers operator- and feature-specific yes/no questions for the eSIM flows, keeping no state
 * between calls. Each method reads per-device data from EsimDataInterface, profile lookups from
 * EsimUtil, flags from the GMFeatureInfo singleton or operator checks from EsimOperatorUtil, then
 * logs the outcome and returns it. Two methods also take a callback interface and run it
 * synchronously before returning, so the caller's listener must tolerate being invoked in the
 * middle of that decision.
 */
package com.samsung.android.waterplugin.esim.delta

import android.content.Context
import android.text.TextUtils

import com.samsung.android.companionservice.aidl.esim.EsimModuleData
import com.samsung.android.companionservice.aidl.esim.server.CheckServiceData
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.esim.general.GMFeatureManager
import com.samsung.android.waterplugin.esim.log.EsimLog
import com.samsung.android.waterplugin.esim.model.EsimDataInterface
import com.samsung.android.waterplugin.esim.model.GMFeatureInfo
import com.samsung.android.waterplugin.esim.model.ProfileInfo
import com.samsung.android.waterplugin.esim.model.UIStep
import com.samsung.android.waterplugin.esim.utils.EsimOperatorUtil
import com.samsung.android.waterplugin.esim.utils.EsimUtil
import com.samsung.android.waterplugin.esim.utils.SimCardUtil

object EsimDeltaManager {
    private val TAG = "EsimDeltaManager"

    /**
     * Called by hideSwitchInProfileManage only when it decides the switch is hidden.
     */
    interface DeltaListener {
        fun callBack()
    }

    /**
     * Called by setupWizardVZWDelta only when the operator matches and the current UI step is the
     * lookup-server check.
     */
    interface SetupWizardVZWInterface {
        fun checkFlowFromLookupData()
    }

    /**
     * Returns true when the service-status request should be skipped, which happens in any of
     * three cases: the regional operator check passes, the call-forking rule applies, or the
     * device data reports no ES support. For example, activationWay 3 on an ES-capable device
     * whose operator does not match returns false.
     */
    @JvmStatic
    fun noRequestCheckOneNumber(context: Context?, deviceID: String?, activationWay: Int): Boolean {
        var result : Boolean
        val esimData: EsimModuleData = EsimDataInterface.getInstance(deviceID)
        // activation ways 1 and 2 skip the service check when call forking is handled by SGC
        val isIgnore_SV = GMFeatureInfo.getInstance().isUseCallforkingSGC && (activationWay == 1 || activationWay == 2)

        result =  (EsimOperatorUtil.getInstance().isChinaOperator(context, deviceID) || isIgnore_SV || !esimData.esSupport)

        EsimLog.dw(TAG, "showSetupService_notRequestCheckServiceStatus > result : $result , activationWay : $activationWay")
        return result
    }
    @JvmStatic
    fun invisibleCheckShowNotification(context: Context?, mDeviceID: String?): Boolean {
        val result : Boolean = !EsimOperatorUtil.getInstance().isOperatorKorea(context, mDeviceID)
        EsimLog.dw(TAG, "invisibleCheckShowNotification > result : $result")
        return result
    }

    /**
     * Hides the switch in either of two cases. The first is a profile from a matched operator. The
     * second is an enabled profile shown on the manage-subscription screen while both the
     * no-enable and the disable-when-deactivated flags are on. The listener runs before logging,
     * and only when the result is true.
     */
    @JvmStatic
    fun hideSwitchInProfileManage(
        profileInfo: ProfileInfo,
        isManageSubscription: Boolean,
        deltaListener: DeltaListener
    ): Boolean {
        var result = false
        var korDeltaResult = EsimOperatorUtil.isProfileFromKoreanOperator(profileInfo)
        var orangeDeltaResult =
            GMFeatureInfo.getInstance().isNoEnabled && GMFeatureInfo.getInstance().isDisableWhenDeactivated && profileInfo.isEnabled && isManageSubscription
        result = korDeltaResult || orangeDeltaResult
        if (result) {
            deltaListener.callBack()
        }
        EsimLog.dw(
            TAG,
            "hideSwitchInProfileManage > korDeltaResult : " + korDeltaResult + ", orangeDeltaResult : " + orangeDeltaResult
        )
        return result
    }

    /**
     * Requires the activated state plus one feature condition. Because && binds tighter than ||,
     * the grouping is no_enable, or (oneNumber_only and isCallforking), or fSGC. For example, with
     * only oneNumber_only true and isActivated true, the result is false.
     */
    @JvmStatic
    fun requireProfileEnableBeforeCompletion(
        context: Context,
        deviceID: String,
        checkServiceData: CheckServiceData
    ): Boolean {
        val isCallforking = "SUPPORT".equals(
            checkServiceData.callForkStatus,
            ignoreCase = true
        )
        // The subscription status is compared case-sensitively, but the service status ignores
        // case.
        val isActivated =
            "ALREADY_SUBSCRIBED".equals(checkServiceData.getSubscriptionStatus()) && "ACTIVATED".equals(
                checkServiceData.getServiceStatus(),
                ignoreCase = true
            )

        // Resolves the secondary device ICCID to a profile known for this device, which the
        // one-number-only feature check uses.
        val secondaryDeviceProfile =
            EsimUtil.getProfile(checkServiceData.getSecondaryDeviceIccid(), deviceID)
        val oneNumber_only =
            GMFeatureManager.isOneNumberOnlyFeature(
                context,
                deviceID,
                secondaryDeviceProfile
            )
        val no_enable = GMFeatureInfo.getInstance().isNoEnabled
        val fSGC = GMFeatureManager.isFamilyNumberFromSGC(context, deviceID)

        EsimLog.dw(
            TAG,
            "requireProfileEnableBeforeCompletion() - oneNumber_only : " + oneNumber_only + ", isKidsDelta : " + fSGC + " , no_enable : " + no_enable + ", isActivated : " + isActivated + ", isCallforking : " + isCallforking
        )
        return (no_enable || oneNumber_only && isCallforking || fSGC) && isActivated
    }

    @JvmStatic
    fun checkServiceForIgnoreESimStatus(deviceID: String?): Boolean {
        val esimData = EsimDataInterface.getInstance(deviceID)
        val operatorName = esimData.getOperatorName()
        val category = esimData.getSubscriptionCategory()
        val ignoreCheckServiceForESimStatus =
            EsimOperatorUtil.getInstance().isKTOperatorCarrier(operatorName)

        EsimLog.dw(TAG, "checkServiceForIgnoreESimStatus > result : $ignoreCheckServiceForESimStatus, operatorName : $operatorName , subscriptionType : $category")
        return ignoreCheckServiceForESimStatus
    }

    @JvmStatic
    fun isInstallOnlyOneProfileForTMO(profileInfo: ProfileInfo?): Boolean {
        var result = false
        if (profileInfo == null) {
            println("@@@")
            EsimLog.ew(TAG, "isInstallOnlyOneProfileForTMO() > profileInfo is null")
            return false
        }
        val carrierName = profileInfo.getCarrierName()

        var operatorName = SimCardUtil.getPhoneOperatorName()

        if (!TextUtils.isEmpty(operatorName) && ("T-Mobile".equals(
                carrierName
            ) || "Metro by T-Mobile".equals(carrierName))
        ) {
            // Normalizes the short operator form so that it can equal the longer carrier name in
            // the comparison below.
            if (operatorName == "Metro") operatorName = "Metro by T-Mobile"
            EsimLog.dw(
                TAG,
                "isInstallOnlyOneProfileForTMO() - carrierName : " + carrierName + ", operatorName : " + operatorName
            )
            result = operatorName == carrierName
        }
        return result
    }
    @JvmStatic
    fun setupWizardVZWDelta(deviceID: String?, setupWizardVZWInterface: SetupWizardVZWInterface):Boolean
    {
        var ignoreLookup = false
        val esimData = EsimDataInterface.getInstance(deviceID)
        val operatorName = esimData.getOperatorName()
        val processID = esimData.getUIStep()
        ignoreLookup = EsimOperatorUtil.getInstance().isVerizonOperatorCarrier(operatorName)
        if (ignoreLookup) {
            if (processID == UIStep.UI_CHECK_LOOK_UP_SERVER) {
                setupWizardVZWInterface.checkFlowFromLookupData()
            } else{
                    ignoreLookup= false
            }
        }
        return ignoreLookup
    }
    @JvmStatic
    fun isOperatorKDDI(operatorName: String?): Boolean {
        var result = false
        EsimLog.dw(TAG, "isOperatorKDDI() - operatorName : $operatorName")
        result = EsimOperatorUtil.getInstance().isKDDIOperatorCarrier(operatorName)
        return result
    }
    @JvmStatic
    fun isSpacetimeProfile(profileID: String?, deviceID: String?): Boolean {
        val spacetimeProfile: Boolean
        val profile = EsimUtil.getProfile(profileID, deviceID)
        if (profile != null) {
            val plmn = profile.getPlmn()
            val gid = profile.getGID()
            spacetimeProfile =
                "310240".equals(plmn) && "4280".equals(
                    gid
                )
        } else {
            EsimLog.dw(TAG, "isSpacetimeProfile profile is null")
            return false
        }
        EsimLog.dw(TAG, "isSpacetimeProfile: $spacetimeProfile")
        return spacetimeProfile
    }

    @JvmStatic
    fun isOperatorAttForOldModel(operator: String?): Boolean {
        val canHide = EsimOperatorUtil.getInstance().isATTOperatorCarrier(operator) && (SharedCommonUtils.isWatch4() || SharedCommonUtils.isWatch5())
        EsimLog.dw(TAG, "isOperatorAttForOldModel() : $canHide")
        return canHide
    }
    @JvmStatic
    fun isOperatorAttForTs43(operator: String?): Boolean {
        val canHide = EsimOperatorUtil.getInstance().isATTOperatorCarrier(operator) && EsimUtil.isSupportedES()
        EsimLog.dw(TAG, "isOperatorAttForTs43() : $canHide")
        return canHide
    }
    /**
     * Checks the device's currently enabled profile and returns true when its PLMN is one of two
     * fixed values. With no enabled profile, it logs an error and returns false.
     */
    fun dontShowResetPageForKor(mDeviceId: String?):Boolean{
        var result = false
        val profile = EsimUtil.getEnabledProfileInfo(mDeviceId)
        if (profile != null) {
            var plmn = profile.getPlmn()
            result =  ("45005".equals(plmn) ||
                    "45006".equals(plmn))
        } else {
            EsimLog.ew(TAG, "dontShowResetPageForKor () > Profile is null")
        }
        return result
    }
    @JvmStatic
    fun profileEnableWhenActivatedMsg(): Boolean {
        val no_enable = GMFeatureInfo.getInstance().isNoEnabled
        val enableWhenActivated = GMFeatureInfo.getInstance().isEnableWhenActivated
        return no_enable && enableWhenActivated
    }

}
