/*
 * Holds a mutable list of setup step descriptors that ServiceStepInfoManager.init walks and merges
 * into its step map by name.
 */
package com.samsung.android.companionservice.oobe.step

import com.samsung.android.companionservice.oobe.SetupStepInfo

class ServiceStepInfoList {
    val serviceSetupStepInfoList =
            ArrayList<SetupStepInfo>()

    fun getSetupStepInfoList(): ArrayList<SetupStepInfo> {
        return serviceSetupStepInfoList
    }

    fun addSetupStepInfoRegist() {
        // Do nothing
    }
}
