/*
 * Sets the kids-mode show-on-lock-screen switch for one watch. It does this only on the phone
 * side: the value is stored in preferences, listeners are notified, and the value is written to
 * the global database through SOSUtils. No message is sent to the watch and there is no rollback
 * path.
 */
package com.samsung.android.companionservice.sos.commands.internal

import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.helpers.SOSUtils
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SOSKidsShowOnLockScreenChangedCommand(
    private val sosService: SOSService,
    private val watchId: String?,
    private val status: Boolean
) : SOSCommand {

    private val mTag: String = "SOSKidsShowOnLockScreenChangedCommand"

    override fun execute() {

        SOSLogManager.i2(mTag, "execute: [$watchId][$status]")

        sosService.preferences.storeKidsShowOnLockScreenStatus(watchId, status)

        sosService.callbacks.notifyKidsShowOnLockScreenStatusChanged(watchId, status)

        // Runs last, after preferences and listeners already hold the new value; watchId is passed
        // on even when null.
        SOSUtils.writeShowOnLockScreenStatusOnGlobalDB(sosService.context, status, watchId)

    }

}
