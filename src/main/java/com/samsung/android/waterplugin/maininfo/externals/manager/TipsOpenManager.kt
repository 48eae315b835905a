/*
 * Forwards a tips intent, with its device id, to the tips companion. This handler never claims the
 * activity's own intent, so all of its work happens in startAction.
 */
package com.samsung.android.waterplugin.maininfo.externals.manager

import android.content.Intent
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.service.tutorial.TipsLog
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.companion.CompanionFactory
import com.samsung.android.waterplugin.maininfo.companion.IMainInfoCompanion
import com.samsung.android.waterplugin.maininfo.companion.MainInfoTips
import com.samsung.android.waterplugin.maininfo.externals.ExternalIntent

class TipsOpenManager : ExternalIntent() {
    private val TAG = "TipsOpenManager"
    /**
     * Always returns false.
     */
    override fun handleIntentAction(activity: MainInfoActivity, deviceId: String?): Boolean {
        return false
    }

    override fun startAction(activity: MainInfoActivity, intent: Intent, deviceId: String?) {
        LogHelper.logLabeledValue("deviceId: ", deviceId, TipsLog, TAG, "startAction()")
        // The as? cast yields null if the TIPS companion is not a MainInfoTips. Then the intent is
        // dropped without any log.
        val companion = CompanionFactory.getCompanion(IMainInfoCompanion.CompanionId.TIPS) as? MainInfoTips
        companion?.handleTipsIntent(intent, deviceId)
    }
}
