/*
 * Receives result callbacks for the store's update-check result interface but acts on only one of
 * them. Attaching itself under the IUpdateCheckResult descriptor in init lets a same-process
 * queryLocalInterface with that descriptor return this object directly. When the wear-support
 * result arrives, it logs the result, has the companion save it and unbinds the checker.
 */
package com.samsung.android.companionservice.service

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.service.PackageManageCompanion.GalaxyAppsChecker
import com.sec.android.app.samsungapps.updateCheck.aidl.e_2

class GalaxyAppsUpdateCountReceiver constructor(
    private val companion: PackageManageCompanion,
    private val checker: GalaxyAppsChecker
) : e_2() {
    init {
        attachInterface(
            this,
            "com.sec.android.app.samsungapps.updateCheck.aidl.IUpdateCheckResult"
        )
    }

    /**
     * Empty bodies: update counts, purchased counts, info lists and failure codes delivered here
     * are dropped.
     */
    override fun onUpdateCheckSuccess(updateCount: Int) {}
    override fun onUpdateCheckSuccessWithInfoList(updateCount: Int, values: String?) {}
    override fun onUpdateCheckFailed(resultCode: Int) {}
    override fun onPurchasedAppCheckSuccess(purchasedCount: Int) {}
    override fun onPurchasedAppCheckSuccessWithInfoList(purchasedCount: Int, values: String?) {}
    override fun onPurchasedAppCheckFailed(resultCode: Int) {}
    override fun onSupportGalaxyStoreWearResult(result: Boolean) {
        MessageLog.logInfoFlag("onSupportGalaxyStoreWearResult - ", PackageManageCompanion.TAG, result)
        companion.saveSupportGalaxyStore(result)
        checker.unBind()
    }
}
