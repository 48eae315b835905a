/*
 * Builds a name-keyed registry of setup step descriptors and answers whether a named step is
 * available. init first takes the map from AppsStepInfoManager, then adds each descriptor from
 * ServiceStepInfoList. isAvailableSetupStep reads that shared map, so it should be called after
 * init.
 */
package com.samsung.android.companionservice.oobe.step

import com.samsung.android.companionapps.oobe.AppsStepInfoManager
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.SetupStepInfo
import com.samsung.android.companionservice.oobe.SetupStepInfoName

object ServiceStepInfoManager {
    private val TAG = "ServiceStepInfoManager"


    /**
     * Public and reassignable; init replaces this reference rather than clearing it.
     */
    var setupStepInfo: HashMap<SetupStepInfoName, SetupStepInfo> =
            HashMap<SetupStepInfoName, SetupStepInfo>()

    fun init() {
        // Any entries put into the previous map are no longer reachable after this assignment.
        setupStepInfo = AppsStepInfoManager().registerSetupStepInfo
        val regSteps = ServiceStepInfoList()
        regSteps.addSetupStepInfoRegist()
        for (step in regSteps.getSetupStepInfoList()) {
            // A descriptor whose name is already present overwrites the earlier entry.
            setupStepInfo[step.name] = step
            HMLog.i(TAG, "add setupStep : " + step.name)
        }
    }

    fun isAvailableSetupStep(mSetupStepName: SetupStepInfoName): Boolean {
        var stepInfo: SetupStepInfo? = null
        stepInfo = setupStepInfo[mSetupStepName]
        // An unregistered name gives false, so every query gives false while the map is still the
        // empty one it starts with.
        return stepInfo != null && stepInfo.isAvailable
    }
}
