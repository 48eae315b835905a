/*
 * Builds a map of setup steps keyed by name from a freshly registered step list, and answers
 * whether a named step is available. The map is filled only when the registerSetupStepInfo getter
 * runs. Checks made before that read find nothing and return false.
 */
package com.samsung.android.companionapps.oobe

import com.samsung.android.companionservice.oobe.SetupStepInfo
import com.samsung.android.companionservice.oobe.SetupStepInfoName

import java.util.HashMap

public class AppsStepInfoManager {
    private val setupStepInfo: HashMap<SetupStepInfoName, SetupStepInfo>
    val registerSetupStepInfo: HashMap<SetupStepInfoName, SetupStepInfo>
        get() {
            val appsStepInfoList = AppsStepInfoList()
            appsStepInfoList.addSetupStepInfoRegist()
            val iterator = appsStepInfoList.getSetupStepInfoList().iterator()
            while (iterator.hasNext()) {
                val info = iterator.next()
                // Each read of the getter writes into the same map, so an entry with a name
                // already present replaces the earlier one.
                setupStepInfo[info.name] = info
            }
            return setupStepInfo
        }

    fun isAvailableSetupStep(mSetupStepName: SetupStepInfoName): Boolean {
        val info = setupStepInfo[mSetupStepName]
        // A name absent from the map counts as unavailable.
        return info?.isAvailable ?: false
    }

    init {
        setupStepInfo = HashMap<SetupStepInfoName, SetupStepInfo>()
    }
}
