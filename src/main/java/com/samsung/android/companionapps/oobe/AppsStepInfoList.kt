/*
 * Holds setup step entries in a public mutable list; registration adds none, so the returned list
 * stays empty unless callers fill it.
 */
package com.samsung.android.companionapps.oobe

import com.samsung.android.companionservice.oobe.SetupStepInfo

import java.util.ArrayList

class AppsStepInfoList {
    var appsSetupStepInfoList: ArrayList<SetupStepInfo> = ArrayList()

    fun addSetupStepInfoRegist() {
        // No setup steps are registered here
    }

    fun getSetupStepInfoList(): ArrayList<SetupStepInfo> {
        return appsSetupStepInfoList
    }
}
