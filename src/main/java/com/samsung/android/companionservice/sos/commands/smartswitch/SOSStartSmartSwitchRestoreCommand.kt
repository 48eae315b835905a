/*
 * Restores a watch's SOS settings from a per-watch shared-preferences XML backup and sends them to
 * the watch. execute runs on the IO dispatcher, builds the file path from the watch id, parses the
 * file, and then deletes it once the restore step returns. Parsing walks every element and maps
 * each "name" attribute either to a field of an SOSMsgRestoreDataReq or to a direct preference
 * store, collecting emergency contacts along the way. Only a successful send persists the restored
 * values and notifies callbacks; a failed send resets the permission-popup status and the
 * currently used version.
 */
package com.samsung.android.companionservice.sos.commands.smartswitch

import android.content.pm.ApplicationInfo
import com.google.gson.Gson
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.aidl.sos.SOSMsgRestoreDataReq
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.helpers.SOSUtils
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.w3c.dom.Node

/**
 * Uses the service's context, preferences, message sender, callbacks and coroutine scope. The
 * watch id names the backup file and is the key for every value stored.
 */
@ExcludeJacocoCoverageGenerated
class SOSStartSmartSwitchRestoreCommand(
    private val sosService: SOSService,
    private val watchId: String
) :
    SOSCommand {
    private val mTag = "SOSStartSmartSwitchRestoreCommand"
    /**
     * Colons in the watch id become underscores in the file name, so "AA:BB" gives
     * "..._AA_BB.xml".
     */
    private val replaceFrom = ":"
    private val replaceTo = "_"

    /**
     * Builds the path "<dataDir>/shared_prefs/smart_switch_sos_backup_file_<id>.xml", where <id>
     * is the watch id with colons replaced.
     */
    private fun getSmartSwitchFilePath(): String {
        val applicationInfo: ApplicationInfo? = sosService.context.applicationInfo
        return "${applicationInfo?.dataDir}/shared_prefs/smart_switch_sos_backup_file_" +
            watchId.replace(replaceFrom, replaceTo) + ".xml"
    }

    /**
     * The delete result is only logged. An exception thrown while deleting is counted as not
     * deleted, and nothing is retried.
     */
    private fun startDelete(smartSwitchFile: File) {
        var isFileDeleted: Boolean
        try { // try to delete file
            isFileDeleted = smartSwitchFile.delete()
        } catch (ignored: Exception) { // ignore if not deleted
            isFileDeleted = false
        }
        SOSLogManager.i(mTag, "isFileDeleted: $isFileDeleted")
    }

    /**
     * A missing file only logs an error and sends nothing. Exceptions from building or parsing the
     * document are not caught in this method.
     */
    private fun startSmartSwitchRestore(file: File) {
        if (!file.exists()) {
            SOSLogManager.e(mTag, "startSmartSwitchRestore: file not exist")
            return
        }
        val factory = DocumentBuilderFactory.newInstance()
        val builder = factory.newDocumentBuilder()
        val doc = builder.parse(file)
        doc.documentElement.normalize()
        SOSLogManager.i(mTag, "node name is -> " + doc.documentElement.nodeName)
        // The "*" tag returns all elements in document order. An element without a "name" or
        // "value" attribute throws inside the try below and is logged and skipped, so the
        // remaining entries still apply.
        val map = doc.getElementsByTagName("*")
        val restoreReqMsg = SOSMsgRestoreDataReq()
        // -1 means no call target. It stays -1 unless the key is present and its index is
        // confirmed after the loop.
        var makeSOSCallToPerson = -1
        val emergencyContactList: MutableList<SOSContact> =
            ArrayList()
        for (j in 0 until map.length) {
            val node = map.item(j)
            if (node.nodeType == Node.ELEMENT_NODE) {
                try {
                    val key = node.attributes.getNamedItem("name").nodeValue
                    // The contact list is stored as JSON in the element's text. Every other key
                    // reads its "value" attribute.
                    val value = if (key == "pref_sos_contact__ids") {
                        node.textContent
                    } else {
                        node.attributes
                            .getNamedItem("value").nodeValue
                    }
                    // Only the exact string "1" counts as true; for example, "0" or "true" both
                    // give false.
                    val boolVal =
                        if (key != "pref_sos_contact__ids") value == "1" else false
                    when (key) {
                        "perf_ss_count_down_enable" -> restoreReqMsg.countDown = boolVal
                        "pref_sos_fall_detection_sensitivity" -> restoreReqMsg.fdSensitivityStatus =
                            boolVal

                        "pref_sos_fall_detection_settings" -> restoreReqMsg.detectFallSensitivityMode =
                            Integer.parseInt(value)

                        "pref_sos_contact__ids" -> {
                            // Empty text yields no contacts. Otherwise Gson reads a JSON array of
                            // SOSContact.
                            val contacts: List<SOSContact> =
                                if (value.isEmpty()) {
                                    listOf()
                                } else {
                                    Gson().fromJson(value, Array<SOSContact>::class.java)
                                        .toList()
                                }
                            val sosContactNumberList = ArrayList<String>()
                            val sosContactNameList = ArrayList<String>()
                            for (contact in contacts) {
                                // Each contact is refreshed through SOSUtils, and null results are
                                // dropped. This keeps emergencyContactList and the name and number
                                // lists index-aligned.
                                val updatedContact = SOSUtils.getUpdatedDataFromContact(
                                    sosService.context,
                                    contact
                                )
                                if (updatedContact != null) {
                                    emergencyContactList.add(updatedContact)
                                    sosContactNumberList.add(updatedContact.number)
                                    sosContactNameList.add(updatedContact.name)
                                }
                            }
                            // The name and number arrays have the same length and order, so
                            // position i in each describes the same contact.
                            restoreReqMsg.emergencyContactName =
                                sosContactNameList.toTypedArray()
                            restoreReqMsg.emergencyContactNumber =
                                sosContactNumberList.toTypedArray()
                        }

                        "pref_fall_detection_enable" -> restoreReqMsg.fallDetection = boolVal
                        "sos_make_call_to_person" -> makeSOSCallToPerson = Integer.parseInt(value)
                        "pref_sos_currently_used_version" -> sosService.preferences.storeCurrentlyUsedSosVersion(
                            watchId, Integer.parseInt(value)
                        )

                        "sos_watch_permission_popup_status" -> sosService.preferences.storeWatchPermissionPopupStatus(
                            watchId, boolVal
                        )

                        "safety_enable" -> restoreReqMsg.sendSos = boolVal
                        "pref_sos_home_key_press_times" -> restoreReqMsg.sendSosHomekeycount =
                            Integer.parseInt(value)

                        else -> SOSLogManager.i(mTag, "key is unknown $key")
                    }
                } catch (e: Exception) {
                    // The stack trace and a log line are the only record of a bad entry.
                    e.printStackTrace()
                    SOSLogManager.e(
                        mTag,
                        "error $e"
                    )
                }
            }
        }
        // The check runs after the loop, so the contact key may appear before or after the call
        // key in the file. For example, with 3 contacts, index 2 selects the third contact, while
        // 3 or a negative value resets to -1.
        if (makeSOSCallToPerson >= 0
            && makeSOSCallToPerson < emergencyContactList.size
        ) {
            val sosContact =
                emergencyContactList[makeSOSCallToPerson]
            restoreReqMsg.emergencyCallName = sosContact.name
            restoreReqMsg.emergencyCallNumber = sosContact.number
        } else {
            makeSOSCallToPerson = -1
        }
        // The watch id is passed as a MAC address to find the node the request goes to.
        sosService.messageSender.sendSosMsgRestoreDataReq(
            restoreReqMsg,
            sosService.watchInfoApi.getNodeIdFromMacAddress(watchId),
            CommonMessageSender.OnSuccessCallBack { dataId: Int ->
                LogHelper.i(
                    "smart switch sendSosMsgRestoreDataReq message sending successful [dataId = ",
                    dataId,
                    "]",
                    SOSLogManager,
                    mTag
                ) // store updated states
                // Each restored value is stored and then announced, in pairs. The contact list and
                // call position come from the enclosing method's locals as they stood when the
                // loop ended.
                sosService.preferences.storeSosSendSosStatus(watchId, restoreReqMsg.sendSos)
                sosService.callbacks.notifySOSSendSosesStateChanged(watchId, restoreReqMsg.sendSos)
                sosService.preferences.storeSsCountDownStatus(watchId, restoreReqMsg.countDown)
                sosService.callbacks.notifySOSSendSosesCountDownStateChanged(
                    watchId,
                    restoreReqMsg.countDown
                )
                sosService.preferences.storeSosFallsDetectStatus(watchId, restoreReqMsg.fallDetection)
                sosService.callbacks.notifySOSDetectFallStateChanged(
                    watchId,
                    restoreReqMsg.fallDetection
                )
                sosService.preferences.storeSosEmergencyContactList(watchId, emergencyContactList)
                sosService.callbacks.notifySOSEmergencyContactListChanged(
                    watchId,
                    emergencyContactList
                )
                // Stores -1 when no valid call target was found.
                sosService.preferences.storeMakeCallToPersonPosition(watchId, makeSOSCallToPerson)
                sosService.callbacks.notifySOSMakeCallToPersonPositionChanged(
                    watchId,
                    makeSOSCallToPerson
                )
                sosService.preferences.storeFallDetectionSensitivityStatus(
                    watchId,
                    restoreReqMsg.fdSensitivityStatus
                )
                sosService.callbacks.notifySOSFDSensitivityStatusChanged(
                    watchId,
                    restoreReqMsg.fdSensitivityStatus
                )
                // If their keys were absent, the home-key count and the sensitivity mode are
                // stored as whatever defaults SOSMsgRestoreDataReq holds.
                sosService.preferences.storeHomeKeyPressTimes(
                    watchId,
                    restoreReqMsg.sendSosHomekeycount
                )
                sosService.callbacks.notifySOSHomeKeyPressCountChanged(
                    watchId,
                    restoreReqMsg.sendSosHomekeycount
                )
                sosService.preferences.storeFallDetectionSettingsStatus(
                    watchId,
                    restoreReqMsg.detectFallSensitivityMode
                )
                sosService.callbacks.notifySOSFDSettingsStatusChanged(
                    watchId,
                    restoreReqMsg.detectFallSensitivityMode
                )
            },
            CommonMessageSender.OnFailedCallBack { dataId: Int, reason: Int ->
                sosService.preferences.storeWatchPermissionPopupStatus(watchId, false)
                // Together with the line above, this resets the two preferences the loop may
                // already have stored directly: the popup status becomes false and the version
                // becomes 1.
                sosService.preferences.storeCurrentlyUsedSosVersion(watchId, 1)
            })
    }

    /**
     * File reading and parsing are blocking, so they run on Dispatchers.IO. Deletion follows the
     * restore even when the file was missing.
     */
    override fun execute() {
        sosService.coroutineScope.launch(Dispatchers.IO) {
            val smartSwitchFile = File(getSmartSwitchFilePath())
            startSmartSwitchRestore(smartSwitchFile)
            startDelete(smartSwitchFile)
        }
    }
}
