/*
 * Handles a settings response from a watch. First it re-initialises the contact-list change
 * observer on the calling thread. Then it launches a coroutine on the main dispatcher, and execute
 * returns before any processing happens. Inside the coroutine, the source node id is resolved to a
 * watch MAC address. Then one of five version-specific processing commands is chosen by comparing
 * response.version with the SosVersion values, and it is run through the service's command
 * executor. A missing watch id or an unrecognised version is logged and stops processing.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.companionservice.aidl.sos.SOSMsgGetSosSettingsRes
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.commands.sync.SosProcessSettingsResponseCommand1
import com.samsung.android.companionservice.sos.commands.sync.SosProcessSettingsResponseCommand2
import com.samsung.android.companionservice.sos.commands.sync.SosProcessSettingsResponseCommand3
import com.samsung.android.companionservice.sos.commands.sync.SosProcessSettingsResponseCommand4
import com.samsung.android.companionservice.sos.commands.sync.SosProcessSettingsResponseCommand5
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SOSGetSosSettingsResCommand constructor(
    sosService: SOSService,
    private val sourceNodeId: String,
    private val response: SOSMsgGetSosSettingsRes
) : SOSCommand {
    /**
     * The field is assigned once, in the init block, from the constructor parameter of the same
     * name.
     */
    private val sosService: SOSService
    private val mTag = "SOSGetSosSettingsResCommand"

    init {
        this.sosService = sosService
    }

    override fun execute() {
        // This call runs right away, before the coroutine starts, and whether or not the watch id
        // or version turns out to be valid.
        WRCompanionServiceInterface.reInitContactListChangeObserverIfNeeded()
        // The coroutine is launched in the service's scope, so its life is tied to that scope
        // rather than to this command object.
        this.sosService.coroutineScope.launch(Dispatchers.Main) {
            SOSLogManager.i(mTag, "execute: called [result = ${response.result}]")
            val watchId = sosService.watchInfoApi.getMacAddressFromNodeId(sourceNodeId)
            // Both a null and an empty MAC address are rejected, so the processing commands always
            // receive a non-empty watch id.
            if (watchId == null || watchId.isEmpty()) {
                SOSLogManager.e(mTag, "watch id not found by node_id=[$sourceNodeId]")
            } else {
                // Each branch compares the version with one SosVersion value. For example, a
                // version equal to SosVersion.THREE.value creates
                // SosProcessSettingsResponseCommand3 with the same service, watch id and response.
                val command: SOSCommand? = if (response.version == SOSConstants.SosVersion.ONE.value) {
                    sosService.let {
                        SosProcessSettingsResponseCommand1(
                            it,
                            watchId,
                            response
                        )
                    }
                } else if (response.version == SOSConstants.SosVersion.TWO.value) {
                    sosService.let {
                        SosProcessSettingsResponseCommand2(
                            it,
                            watchId,
                            response
                        )
                    }
                } else if (response.version == SOSConstants.SosVersion.THREE.value) {
                    sosService.let {
                        SosProcessSettingsResponseCommand3(
                            it,
                            watchId,
                            response
                        )
                    }
                } else if (response.version == SOSConstants.SosVersion.FOUR.value) {
                    sosService.let {
                        SosProcessSettingsResponseCommand4(
                            it,
                            watchId,
                            response
                        )
                    }
                } else if (response.version == SOSConstants.SosVersion.FIVE.value) {
                    sosService.let {
                        SosProcessSettingsResponseCommand5(
                            it,
                            watchId,
                            response
                        )
                    }
                } else {
                    // An unmatched version leaves command null, so nothing is run for this
                    // response.
                    SOSLogManager.e(mTag, "can not handle unknown version]")
                    null
                }
                if (command != null) {
                    // The chosen command is not called directly but handed to commandExecutor,
                    // which decides how and when it runs.
                    sosService.commandExecutor.execute(command)
                }
            }
        }
    }
}
