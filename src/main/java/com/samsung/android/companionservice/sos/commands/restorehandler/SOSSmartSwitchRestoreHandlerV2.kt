/*
 * Performs the same backup-to-watch restore as the version 1 handler, but carries one more
 * setting, fall detection sensitivity, through every stage. The node's MAC address is resolved
 * first and keys all storage and notifications. Settings parsed from the file's element nodes are
 * sent as a version 2 restore request. Only a successful send triggers storing them and notifying
 * the callbacks, which use the values captured before sending.
 */
package com.samsung.android.companionservice.sos.commands.restorehandler

import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.logutil.sosE
import com.samsung.android.companionservice.sos.logutil.sosI
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSRestoreDataBuilder

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.w3c.dom.Node

class SOSSmartSwitchRestoreHandlerV2(
    private val sosService: SOSService,
    private val nodeId: String
) : SOSSmartSwitchRestoreHandlerApi(sosService.context) {

    private val mTag = "SOSSmartSwitchRestoreHandlerV2"

    override fun startRestore(inputFile: File) {
        sosI("$mTag startRestore: called nodeId=[$nodeId]")

        // If no MAC address is found, the method returns before parsing, sending or storing
        // anything.
        val macAddress = sosService.watchInfoApi.getMacAddressFromNodeId(nodeId)
        if (macAddress == null) {
            sosE("$mTag startRestore: watch_id could not be found [RETURN]")
            return
        }

        val inputFilePath: String = inputFile.absolutePath

        // Null entries are removed so the getters below see only real nodes.
        val targetNodeList: List<Node> = getElementNodesAsList(inputFilePath).filterNotNull()

        val sendSosState = getSendSosStatus(targetNodeList)
        val detectFallState = getFallDetectionStatus(targetNodeList)
        val sendSosCountDownState = getSendSosesCountDownStatus(targetNodeList)
        val sosContactListState = getSosContactList(targetNodeList)
        val makeCallToPersonPosition = getMakeCallToPersonPosition(targetNodeList)
        // Name and number are taken from the parsed contact list at the restored position, keeping
        // them consistent with that position.
        val makeCallToPerson = getMakeCallToName(sosContactListState, makeCallToPersonPosition)
        val makeCallToNumber =
            getMakeCallToNumber(sosContactListState, makeCallToPersonPosition)
        // Both lists come from one source in the same order, so index i in each refers to the same
        // contact.
        val emergencyContactNameList = sosContactListState.map { it.name }
        val emergencyContactNumberList = sosContactListState.map { it.number }
        // This is the one value the version 1 handler does not read. It flows into the request,
        // the preferences and the notifications below.
        val fallDetectionSensitivityState =
            getFallDetectionSensitivityStatus(targetNodeList)

        // Once the watch has accepted the restore request, persist the values and notify listeners
        val successListener = object : CommonMessageSender.OnSuccessCallBack {
            override fun onMessageSendSuccessful(dataId: Int) {
                // The coroutine runs on the IO dispatcher, and all stores finish their calls
                // before the first notification.
                sosService.coroutineScope.launch(Dispatchers.IO) {
                    sosService.preferences.let { sosPreferences ->
                        sosPreferences.storeSosSendSosStatus(macAddress, sendSosState)
                        sosPreferences.storeSosFallsDetectStatus(macAddress, detectFallState)
                        sosPreferences.storeSsCountDownStatus(macAddress, sendSosCountDownState)
                        sosPreferences.storeSosEmergencyContactList(macAddress, sosContactListState)
                        sosPreferences.storeMakeCallToPersonPosition(
                            macAddress,
                            makeCallToPersonPosition
                        )
                        sosPreferences.storeFallDetectionSensitivityStatus(
                            macAddress,
                            fallDetectionSensitivityState
                        )
                    }
                    sosService.callbacks.let { sosCallbacks ->
                        sosCallbacks.notifySOSSendSosesStateChanged(macAddress, sendSosState)
                        sosCallbacks.notifySOSDetectFallStateChanged(macAddress, detectFallState)
                        sosCallbacks.notifySOSSendSosesCountDownStateChanged(
                            macAddress,
                            sendSosCountDownState
                        )
                        sosCallbacks.notifySOSEmergencyContactListChanged(
                            macAddress,
                            sosContactListState
                        )
                        sosCallbacks.notifySOSMakeCallToPersonPositionChanged(
                            macAddress,
                            makeCallToPersonPosition
                        )
                        sosCallbacks.notifySOSFDSensitivityStatusChanged(
                            macAddress,
                            fallDetectionSensitivityState
                        )
                    }
                }
            }
        }
        // The version 2 builder takes the same arguments as version 1, plus the sensitivity value
        // at the end.
        val requestMessageV2 =
            SOSRestoreDataBuilder.buildRestoreDataReqV2(
                sosService.messageSender.adapterAddress,
                sendSosState,
                detectFallState,
                sendSosCountDownState,
                emergencyContactNumberList,
                emergencyContactNameList,
                makeCallToPerson,
                makeCallToNumber,
                fallDetectionSensitivityState
            )
        // With only a success callback supplied, a failed send leaves preferences and listeners
        // untouched.
        sosService.messageSender.sendSOSCommonSendReq(
            requestMessageV2,
            nodeId,
            successListener,
            null
        )
    }
}
