/*
 * Restores a watch's SOS settings from the backed-up preference XML file and pushes them to that
 * watch. startRestore reads each element of the backup, maps known preference names onto fields of
 * a SOSMsgRestoreDataReq, and passes backed-up contacts through SOSUtils. It then sends the
 * request to the node found for the device's MAC address. The parsed values are stored in the
 * per-device preferences and announced through the service callbacks only inside the send-success
 * callback; the one exception is the permission-popup status, which is stored while parsing.
 */
package com.samsung.android.companionservice.sos.bnr

import com.google.gson.Gson
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.aidl.sos.SOSMsgRestoreDataReq
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.helpers.SOSUtils
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import org.w3c.dom.Node

@ExcludeJacocoCoverageGenerated
class SOSWearOSRestoreHelper(val sosService: SOSService) {
    private val mTag = "SOSWearOSRestoreHelper"
    private val bnrHelper = SOSBnrHelper()
    /**
     * deviceId is treated as a MAC address: it keys the per-device preferences and is converted to
     * a node id for the send. If the backup file cannot be read, the method returns before
     * anything is sent or stored.
     */
    fun startRestore(deviceId: String) {
        SOSLogManager.i2(mTag, "startRestore called with $deviceId")
        val preferenceFileLocation = bnrHelper.getBnrSosPreferenceFileLocation(sosService.context)
        // The backup location depends only on the context, not on deviceId, so every device
        // restores from the same file.
        val nodeList = try {
            bnrHelper.getNodeListFromXmlFile(preferenceFileLocation)
        } catch (exception: Exception) {
            SOSLogManager.e(mTag, "node list not found error = [${exception.message}]")
            return
        }

        val sosRestoreDataReq = SOSMsgRestoreDataReq()
        // -1 means no call person; any value that is not a valid index into the restored contacts
        // ends up as -1 as well.
        var selectedPersonPosition = -1
        // Holds only contacts that resolved to a non-null value, so the saved call-person position
        // is an index into this filtered list.
        val contactListPerWatch = mutableListOf<SOSContact>()
        for (i in 0 until nodeList.length) {
            val currentNode = nodeList.item(i)
            // Skips text and whitespace nodes between the preference elements.
            if (currentNode.nodeType != Node.ELEMENT_NODE)
                continue

            // Each entry has its own try. A missing name or value attribute, or a non-numeric
            // value passed to toInt, is logged, that entry is skipped, and the loop continues.
            try {
                val preferenceNode = currentNode.attributes.getNamedItem("name").nodeValue
                // The contact entry keeps its JSON in the element text; every other entry keeps
                // its value in the value attribute.
                val preferenceValue =
                    if (preferenceNode == "pref_sos_contact__ids") currentNode.textContent
                    else currentNode.attributes.getNamedItem("value").nodeValue
                // Booleans are stored as "1", so any other value, such as "0" or "true", gives
                // false. The contact entry gets false, which is never used.
                val boolVal =
                    if (preferenceNode != "pref_sos_contact__ids") preferenceValue == "1" else false

                when(preferenceNode) {
                    "safety_enable" -> {
                        sosRestoreDataReq.sendSos = boolVal
                    }
                    "perf_ss_count_down_enable" -> {
                        sosRestoreDataReq.countDown = boolVal
                    }
                    "pref_fall_detection_enable" -> {
                        sosRestoreDataReq.fallDetection = boolVal
                    }
                    "pref_sos_fall_detection_settings" -> {
                        // A non-numeric value throws here and is caught below, leaving the request
                        // field at its default.
                        sosRestoreDataReq.detectFallSensitivityMode = preferenceValue.toInt()
                    }
                    "pref_sos_fall_detection_sensitivity" -> {
                        sosRestoreDataReq.fdSensitivityStatus = boolVal
                    }
                    "pref_sos_home_key_press_times" -> {
                        sosRestoreDataReq.sendSosHomekeycount = preferenceValue.toInt()
                    }
                    "sos_make_call_to_person" -> {
                        // The position is only recorded here. It is resolved after the loop
                        // because the contact entry may come later in the file.
                        selectedPersonPosition = preferenceValue.toInt()
                    }
                    "pref_sos_contact__ids" -> {
                        // Empty text gives no contacts. Otherwise the text is parsed by Gson as a
                        // JSON array of SOSContact.
                        val watchSosContactList =
                            if (preferenceValue.isEmpty()) emptyList() else Gson().fromJson(
                                preferenceValue, Array<SOSContact>::class.java
                            ).toList()
                        val numberList = mutableListOf<String>()
                        val nameList = mutableListOf<String>()
                        for (watchSosContact in watchSosContactList) {
                            // A null result drops the contact from all three lists at once, so the
                            // number and name arrays stay aligned index by index with
                            // contactListPerWatch.
                            val contact =
                                SOSUtils.getUpdatedDataFromContact(
                                    sosService.context, watchSosContact
                                )
                            if (contact != null) {
                                contactListPerWatch.add(contact)
                                numberList.add(contact.number)
                                nameList.add(contact.name)
                            }
                        }
                        sosRestoreDataReq.emergencyContactNumber = numberList.toTypedArray()
                        sosRestoreDataReq.emergencyContactName = nameList.toTypedArray()
                    }
                    "sos_watch_permission_popup_status" -> {
                        // Unlike the other settings, this status is stored straight away, before
                        // the message is sent.
                        sosService.preferences.storeWatchPermissionPopupStatus(
                            deviceId, boolVal
                        )
                    }
                    else -> {
                        SOSLogManager.i(mTag, "key is unknown $preferenceNode")
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                SOSLogManager.e(mTag, "error $exception")
            }
        }
        // Example: a saved position of 2 with two restored contacts gives indices 0..1. The
        // position is out of range, so no call number or name is set, and -1 is stored later.
        if (selectedPersonPosition in contactListPerWatch.indices) {
            val selectedPerson = contactListPerWatch[selectedPersonPosition]
            sosRestoreDataReq.emergencyCallNumber = selectedPerson.number
            sosRestoreDataReq.emergencyCallName = selectedPerson.name
        } else {
            // Reset position if it does not point to a restored contact
            selectedPersonPosition = -1
        }

        // Data restored from the backup is sent to the wearable of this device id
        sosService.messageSender.sendSosMsgRestoreDataReq(
            sosRestoreDataReq,
            sosService.watchInfoApi.getNodeIdFromMacAddress(deviceId),
            object : CommonMessageSender.OnSuccessCallBack {
                // Each restored value is stored for deviceId and then announced with the matching
                // callback. The full SOSContact list, not just names and numbers, is stored and
                // announced.
                override fun onMessageSendSuccessful(dataId: Int) {
                    SOSLogManager.i(mTag, "restore message sent [dataId = $dataId]")
                    sosService.preferences.storeSosSendSosStatus(
                        deviceId, sosRestoreDataReq.sendSos
                    )
                    sosService.callbacks.notifySOSSendSosesStateChanged(
                        deviceId, sosRestoreDataReq.sendSos
                    )
                    sosService.preferences.storeSsCountDownStatus(
                        deviceId, sosRestoreDataReq.countDown
                    )
                    sosService.callbacks.notifySOSSendSosesCountDownStateChanged(
                        deviceId, sosRestoreDataReq.countDown
                    )
                    sosService.preferences.storeSosFallsDetectStatus(
                        deviceId, sosRestoreDataReq.fallDetection
                    )
                    sosService.callbacks.notifySOSDetectFallStateChanged(
                        deviceId, sosRestoreDataReq.fallDetection
                    )
                    sosService.preferences.storeSosEmergencyContactList(
                        deviceId, contactListPerWatch
                    )
                    sosService.callbacks.notifySOSEmergencyContactListChanged(
                        deviceId, contactListPerWatch
                    )
                    sosService.preferences.storeMakeCallToPersonPosition(
                        deviceId, selectedPersonPosition
                    )
                    sosService.callbacks.notifySOSMakeCallToPersonPositionChanged(
                        deviceId, selectedPersonPosition
                    )
                    sosService.preferences.storeFallDetectionSensitivityStatus(
                        deviceId, sosRestoreDataReq.fdSensitivityStatus
                    )
                    sosService.callbacks.notifySOSFDSensitivityStatusChanged(
                        deviceId, sosRestoreDataReq.fdSensitivityStatus
                    )
                    sosService.preferences.storeHomeKeyPressTimes(
                        deviceId, sosRestoreDataReq.sendSosHomekeycount
                    )
                    sosService.callbacks.notifySOSHomeKeyPressCountChanged(
                        deviceId, sosRestoreDataReq.sendSosHomekeycount
                    )
                    sosService.preferences.storeFallDetectionSettingsStatus(
                        deviceId, sosRestoreDataReq.detectFallSensitivityMode
                    )
                    sosService.callbacks.notifySOSFDSettingsStatusChanged(
                        deviceId, sosRestoreDataReq.detectFallSensitivityMode
                    )
                }
            },
            null
        )
    }

}
