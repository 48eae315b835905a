/*
 * Builds nine companion modules for the activity, keyed by CompanionId, and initializes each one
 * once. After that it forwards resume and permission-result callbacks to every module. onCreate
 * must be called before any other method, because reading the lateinit map earlier throws.
 */
package com.samsung.android.waterplugin.maininfo.companion

import com.samsung.android.waterplugin.maininfo.MainInfoActivity

object CompanionFactory {

    private lateinit var companionModules: HashMap<IMainInfoCompanion.CompanionId, IMainInfoCompanion>

    fun getCompanion(type: IMainInfoCompanion.CompanionId): IMainInfoCompanion? {
        return companionModules[type]
    }


    fun onCreate(activity: MainInfoActivity) {
        companionModules = hashMapOf(
            IMainInfoCompanion.CompanionId.BNR to MainInfoBnR(activity),
            IMainInfoCompanion.CompanionId.ESIM to MainInfoEsim(activity, activity.btAddress),
            IMainInfoCompanion.CompanionId.FMM to MainInfoFmm(activity, activity.btAddress),
            IMainInfoCompanion.CompanionId.SOS to MainInfoSoS(activity, activity.btAddress),
            IMainInfoCompanion.CompanionId.TIPS to MainInfoTips(activity, activity.btAddress),
            IMainInfoCompanion.CompanionId.DIAG to MainInfoDiagnosis(activity, activity.btAddress),
            IMainInfoCompanion.CompanionId.GOOGLE to MainInfoGoogle(activity, activity.btAddress),
            IMainInfoCompanion.CompanionId.HIDDEN_MENU to MainInfoHiddenMenu(
                activity,
                activity.btAddress
            ),
            IMainInfoCompanion.CompanionId.CDM to MainInfoCDM(activity, activity.btAddress)
        )

        // initialize runs in HashMap order, not in the order listed above, so MainInfoCDM may
        // start its association request before or after the other modules initialize.
        for ((_, value) in companionModules) {
            value.initialize()
        }
    }

    fun onResume() {
        for ((_, value) in companionModules) {
            value.onResume()
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Every module receives every result, whatever the request code, so a module that did not
        // make the request has to ignore it itself.
        for ((_, value) in companionModules) {
            value.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
