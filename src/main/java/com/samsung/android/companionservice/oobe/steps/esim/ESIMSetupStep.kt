/*
 * Decides which eSIM follow-up runs for the watch at btAddress and then completes the step. The
 * phone SIM count, the profile list and whether an enabled profile exists are read once, when the
 * step is built, so later changes are not seen. Building the step also clears the "done_oobe"
 * preference. workInBackground branches on those three flags. It then shows a tips card, requests
 * operator info, or shows the phone-switching notification and tips, and it calls finish() on
 * every path.
 */
package com.samsung.android.companionservice.oobe.steps.esim

import android.content.Context
import com.google.android.libraries.wear.companion.setup.StepCompletionProvider
import com.samsung.android.companionservice.esim.manager.CsEsimManager
import com.samsung.android.companionservice.esim.manager.CsProfileManager
import com.samsung.android.companionservice.esim.utils.CsEsimLog
import com.samsung.android.companionservice.esim.utils.CsEsimManagerUtil
import com.samsung.android.companionservice.esim.utils.CsEsimPrefUtils
import com.samsung.android.companionservice.esim.utils.CsEsimUtil
import com.samsung.android.companionservice.esim.utils.CsSimCardUtil
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep

/**
 * Setup step that handles the mobile plan (eSIM) setup on installation.
 */
internal class ESIMSetupStep(context: Context, val btAddress: String)
    : BaseCustomSetupStep(context, btAddress) {

    private val phoneSimCount = CsSimCardUtil.getPhoneSimCount(context)
    private val profileList = CsProfileManager.getInstance().getList(btAddress)

    // check phone support dual sim card
    private val isDualPhoneSim = phoneSimCount > 1

    // not a single ESIM profile
    private val isNoEsim = profileList.isEmpty()

    // not a profile that is enable
    private val noEnabledProfile =
        (CsProfileManager.getInstance().getEnabledProfile(btAddress) == null).also {
            CsEsimLog.d(TAG, "profile is not enable")
        }

    init {
        // Runs on every construction, so each new step instance drops any stored "done_oobe" flag
        // from this preference file before the step is used.
        CsEsimPrefUtils.removeValue("main_pref_file_home_config", "done_oobe")
    }

    /**
     * Availability is delegated entirely to CsEsimUtil, using the context and address held by the
     * base class.
     */
    override fun isAvailable(): Boolean = CsEsimUtil.isLaunchMobilePlanInOOBE(mContext, mBTAddress)

    override fun onStepStarted(stepCompletionProvider: StepCompletionProvider) {
        super.onStepStarted(stepCompletionProvider)
        CsEsimLog.d(TAG, "onStepStarted()")
    }

    fun workInBackground() {
        CsEsimLog.d(TAG, "workInBackground()")
        // The inner branch runs only on a phone with at most one SIM and an enabled profile. For
        // example, phoneSimCount 1 with an enabled profile goes inside, while phoneSimCount 2 goes
        // to the phone-switching branch even when a profile is enabled.
        if (!isDualPhoneSim && !noEnabledProfile) {
            if (isNoEsim) {
                CsEsimUtil.showTipsCard(
                    btAddress, "noEsimTip"
                )
            } else {
                // The scenario type is set before the operator info request is made.
                CsEsimManagerUtil.getInstance().setPhoneScenarioType(btAddress, 13)
                CsEsimManager.getInstance().requestOperatorInfo(btAddress)
            }
        } else {
            CsEsimUtil.showPhoneSwitchingNotification(btAddress)
            CsEsimUtil.showTipsCard(btAddress, "key_tips_phone_switching")
        }
        // Every branch reaches this call, so the step always completes after its background work.
        finish()
    }

    companion object {
        /**
         * The companion object is initialized before any instance, so TAG is already set when the
         * property initializers above log with it.
         */
        private val TAG = ESIMSetupStep::class.java.simpleName
    }
}
