/*
 * Reads SOS settings from a restore file, sends them to the watch behind one node as a single
 * restore request, and only after the send succeeds stores them per watch and notifies listeners.
 * Every value is parsed once up front and captured by the success callback, so the data sent and
 * the data stored are the same.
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

class SOSSmartSwitchRestoreHandlerV3(private val sosService: SOSService, private val nodeId: String) :
    SOSSmartSwitchRestoreHandlerApi(sosService.context) {
    private val mTag = "SOSSmartSwitchRestoreHandlerV3"
    override fun startRestore(inputFile: File) {
        sosI("$mTag startRestore: called nodeId=[$nodeId]")
        // The watch's MAC address is the key for all stored settings; if it cannot be resolved,
        // the method returns before reading the file, so nothing is sent or stored.
        val watchId = sosService.watchInfoApi.getMacAddressFromNodeId(nodeId)
        if (null == watchId) {
            sosE("$mTag startRestore: watch_id could not be found [RETURN]")
            return
        } else {
            sosI("$mTag startRestore: found watchId=[$watchId]")
        }
        val filePath = inputFile.absolutePath
        // The node list is parsed once and shared by every getter below, so each setting comes
        // from the same read of the file.
        val nodeList = getElementNodesAsList(filePath)
        val sendSosStatus = getSendSosStatus(nodeList)
        val fallDetectionStatus = getFallDetectionStatus(nodeList)
        val sosesCountDownStatus = getSendSosesCountDownStatus(nodeList)
        val sosContactList = getSosContactList(nodeList)
        val makeCallPerson = getMakeCallToPersonPosition(nodeList)
        // The call target's name and number are both taken from the contact list at the chosen
        // position, and are sent to the watch alongside the full lists.
        val callName = getMakeCallToName(sosContactList, makeCallPerson)
        val number = getMakeCallToNumber(sosContactList, makeCallPerson)
        // Names and numbers are split into two lists in contact-list order, so index i in nameList
        // pairs with index i in phoneList.
        val nameList = sosContactList.map { it.name }
        val phoneList = sosContactList.map { it.number }
        val homeKeyPressCount = getHomeKeyPressTimes(nodeList)
        val fallDetectionSettingsStatus = getFallDetectionSettingsStatus(nodeList)
        // Once the watch has accepted the restored data, persist it locally and notify listeners
        val onSuccess = object : CommonMessageSender.OnSuccessCallBack {
            override fun onMessageSendSuccessful(dataId: Int) {
                sosI("$mTag sending message to watch successful")
                val scope = sosService.coroutineScope
                // Storing and notifying run on the service's scope on Dispatchers.Default, not on
                // the thread that delivers the send callback.
                scope.launch(Dispatchers.Default) {
                    sosI("$mTag sending message to watch successful from inside coroutine")
                    val preferences = sosService.preferences
                    preferences.storeSosSendSosStatus(watchId, sendSosStatus)
                    preferences.storeSosFallsDetectStatus(watchId, fallDetectionStatus)
                    preferences.storeSsCountDownStatus(watchId, sosesCountDownStatus)
                    preferences.storeSosEmergencyContactList(watchId, sosContactList)
                    preferences.storeMakeCallToPersonPosition(watchId, makeCallPerson)
                    preferences.storeHomeKeyPressTimes(watchId, homeKeyPressCount)
                    preferences.storeFallDetectionSettingsStatus(watchId, fallDetectionSettingsStatus)

                    // Listeners are notified only after every value has been stored, so a listener
                    // that reads preferences sees the restored settings.
                    val callbacks = sosService.callbacks
                    callbacks.notifySOSSendSosesStateChanged(watchId, sendSosStatus)
                    callbacks.notifySOSDetectFallStateChanged(watchId, fallDetectionStatus)
                    callbacks.notifySOSSendSosesCountDownStateChanged(watchId, sosesCountDownStatus)
                    callbacks.notifySOSEmergencyContactListChanged(watchId, sosContactList)
                    callbacks.notifySOSMakeCallToPersonPositionChanged(watchId, makeCallPerson)
                    callbacks.notifySOSHomeKeyPressCountChanged(watchId, homeKeyPressCount)
                    callbacks.notifySOSFDSettingsStatusChanged(watchId, fallDetectionSettingsStatus)
                }
            }
        }
        // No failure callback is passed, so a failed send leaves preferences and listeners
        // unchanged and is not retried here.
        val onFailure = null
        sosI("$mTag sending message to watch")
        val messageSender = sosService.messageSender
        // This is the sender's own adapter address, which is put into the request and differs from
        // watchId.
        val macAddress = messageSender.adapterAddress
        val restoreDataReqV3 = SOSRestoreDataBuilder.buildRestoreDataReqV3(
            macAddress,
            sendSosStatus,
            fallDetectionStatus,
            sosesCountDownStatus,
            phoneList,
            nameList,
            callName,
            number,
            homeKeyPressCount,
            fallDetectionSettingsStatus
        )
        messageSender.sendSOSCommonSendReq(restoreDataReqV3, nodeId, onSuccess, onFailure)
    }
}
