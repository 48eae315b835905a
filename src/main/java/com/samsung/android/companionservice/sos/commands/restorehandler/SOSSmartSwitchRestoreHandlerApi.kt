/*
 * Reads backed-up SOS settings for restore from an XML file, as element nodes keyed by their name
 * attribute. Subclasses implement startRestore. The getters take the node list from
 * getElementNodesAsList and all go through scanValue, which returns either an element's value
 * attribute or its text. Each getter turns an absent entry into a fixed default, so a partial
 * backup still yields a full set of settings. The contact list is parsed from JSON in an element's
 * text, and each contact is refreshed against the device.
 */
package com.samsung.android.companionservice.sos.commands.restorehandler

import android.content.Context

import com.google.gson.Gson
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.sos.bnr.SOSBnrHelper
import com.samsung.android.companionservice.sos.helpers.SOSUtils
import com.samsung.android.companionservice.sos.logutil.sosE
import com.samsung.android.companionservice.sos.logutil.sosI

import java.io.File

import org.w3c.dom.Node

@ExcludeJacocoCoverageGenerated
abstract class SOSSmartSwitchRestoreHandlerApi(private val context: Context) {
    /**
     * Each element's name attribute holds the setting key; the value attribute holds the value
     * unless the value is stored as element text.
     */
    private val typeName: String = "name"
    private val typeValue: String = "value"

    private val mTag: String = "SOSSmartSwitchRestoreHandlerApi"
    /**
     * Each subclass decides how inputFile is read and applied; this class supplies only the
     * parsing helpers.
     */
    abstract fun startRestore(inputFile: File);

    fun getSendSosStatus(nodeList: List<Node>): Boolean {
        // Integer-coded flag: only a value of exactly 1 enables it, so "0" and a missing entry
        // both give false.
        val isSendSosEnable = scanValue(nodeList, "safety_enable");
        return isSendSosEnable != null && isSendSosEnable.toInt() == 1
    }

    fun getSendSosesCountDownStatus(nodeList: List<Node>): Boolean {
        val isSendSosesCountDownEnable = scanValue(nodeList, "perf_ss_count_down_enable");
        return isSendSosesCountDownEnable != null && isSendSosesCountDownEnable.toInt() == 1
    }

    fun getSosVersion(nodeList: List<Node>): Int {
        val sosVersion = scanValue(nodeList, "pref_sos_currently_used_version");
        // A missing version falls back to 1.
        return sosVersion?.toInt() ?: 1
    }

    fun getSSCountDownValue(nodeList: List<Node>): Int {
        val sosSSCountDownTime = scanValue(nodeList, "sos_ss_countdown_value");
        // A missing countdown falls back to 10.
        return sosSSCountDownTime?.toInt() ?: 10
    }

    fun getSSCountDownCustomValue(nodeList: List<Node>): String {
        // Custom values are read from the element text (third argument true), not from the value
        // attribute.
        val sosSSCountDownTime = scanValue(nodeList, "sos_ss_countdown_value_custom", true);
        return sosSSCountDownTime ?: ""
    }

    fun getSSCountDownOnOffStatus(nodeList: List<Node>): Boolean {
        val sosSSCountDownEnable = scanValue(nodeList, "sos_ssv4_count_down_status");
        // toBoolean is true only for "true" in any letter case, so a stored "1" reads as false
        // here, unlike the integer-coded flags.
        return sosSSCountDownEnable?.toBoolean() ?: false
    }

    fun getSSMakeEmergencyCallTo(nodeList: List<Node>): String {
        // A missing entry yields an empty string, not null.
        val ssMakeToCallValue = scanValue(nodeList,"sos_ss_make_emergency_call_to", true)
        return ssMakeToCallValue ?: ""
    }

    fun getSSMakeEmergencyCallToCustom(nodeList: List<Node>): String {
        val ssMakeToCallValue = scanValue(nodeList,"sos_ss_make_emergency_call_to_custom", true)
        return ssMakeToCallValue ?: ""
    }

    fun getSSShareEmergencyStatus(nodeList: List<Node>): Boolean {
        val sosSSShareWithEmergency = scanValue(nodeList,"sos_ss_should_share_message");
        return sosSSShareWithEmergency?.toBoolean() ?: false
    }

    fun getSSPlayWarningSoundStatus(nodeList: List<Node>): Boolean {
        val sosSSPlayWarningSound = scanValue(nodeList,"sos_ss_warning_sound_status");
        // Unlike the share flag, a missing entry here defaults to true.
        return sosSSPlayWarningSound?.toBoolean() ?: true
    }

    fun getSSRequireSwipeToCallStatus(nodeList: List<Node>): Boolean {
        val sosSSRequireSwipeToCall = scanValue(nodeList,"sos_ss_require_swipe_to_call_status");
    return sosSSRequireSwipeToCall?.toBoolean() ?: true
    }

    fun getFDCountDownValue(nodeList: List<Node>): Int {
        val sosFDCountDownTime = scanValue(nodeList,"sos_fd_countdown_value");
    return sosFDCountDownTime?.toInt() ?: 10
    }

    fun getFDCountDownOnOffStatus(nodeList: List<Node>): Boolean {
        val sosFDCountDownEnable = scanValue(nodeList, "sos_fdv4_count_down_status");
        // A missing entry defaults to true, while the SS countdown status defaults to false.
        return sosFDCountDownEnable?.toBoolean() ?: true
    }

    fun getFDCountDownCustomValue(nodeList: List<Node>): String {
        val sosFDCountDownTime = scanValue(nodeList, "sos_fd_countdown_value_custom", true);
        return sosFDCountDownTime ?: ""
    }

    fun getFDPlayWarningSoundStatus(nodeList: List<Node>): Boolean {
        val sosFDPlayWarningSound = scanValue(nodeList, "sos_fd_warning_sound_status");
        return sosFDPlayWarningSound?.toBoolean() ?: true
    }

    fun getFDPlayWarningSoundWithPhoneStatus(nodeList: List<Node>): Boolean {
        val sosFDPlayWarningSoundWithPhone = scanValue(nodeList, "sos_fd_play_warning_sound_on_phone_status");
        return sosFDPlayWarningSoundWithPhone?.toBoolean() ?: true
    }

    fun getFDRequireSwipeToCallStatus(nodeList: List<Node>): Boolean {
        val sosFDRequireSwipeToCall = scanValue(nodeList, "sos_fd_require_swipe_to_call_status");
        // A missing entry defaults to false, while the SS swipe-to-call status defaults to true.
        return sosFDRequireSwipeToCall?.toBoolean() ?: false
    }

    fun getFDShareEmergencyStatus(nodeList: List<Node>): Boolean {
        val sosFDShouldShareWithEmergency = scanValue(nodeList, "sos_fd_should_share_message");
        return sosFDShouldShareWithEmergency?.toBoolean() ?: false
    }

    fun getFDMakeEmergencyCallTo(nodeList: List<Node>): String {
        val fdMakeCallValue = scanValue(nodeList, "sos_fd_make_emergency_call_to", true);
        return fdMakeCallValue ?: ""
    }

    fun getFDMakeEmergencyCallToCustom(nodeList: List<Node>): String {
        val fdMakeCallValue = scanValue(nodeList, "sos_fd_make_emergency_call_to_custom", true);
        return fdMakeCallValue ?: ""
    }

    fun getWatchPermissionPopupStatus(nodeList: List<Node>): Boolean {
        val watchPermissionPopup = scanValue(nodeList,  "sos_watch_permission_popup_status");
        // Integer-coded like getSendSosStatus: only 1 enables it.
        return watchPermissionPopup != null && watchPermissionPopup.toInt() == 1
    }

    fun getSosContactList(nodeList: List<Node>): List<SOSContact> {
        // Any failure on one node, including a missing name attribute, null text or invalid JSON,
        // is caught, and the scan moves on to the next node.
        for (node in nodeList) {
            // Nodes that cannot be read or parsed are skipped
            try {
                if (node.attributes.getNamedItem(typeName).nodeValue == "pref_sos_contact__ids") {
                    val contactListAsArray = node.textContent!!


                    val tempArrayList : List<SOSContact> =
                        if (contactListAsArray.length>0) {
                            val tempArray: Array<SOSContact> = Gson().fromJson(contactListAsArray, Array<SOSContact>::class.java);
                            tempArray.toList()
                        } else {
                            listOf()
                        }


                    val updatedList = ArrayList<SOSContact>();


                    for (contact in tempArrayList) {
                        // A null result drops that contact, so the returned list can be shorter
                        // than the backup.
                        val updContact = SOSUtils.getUpdatedDataFromContact(context, contact);
                        if (updContact != null) {
                            updatedList.add(updContact);
                        }
                    }

                    // Returns at the first node that parses, so any later node with the same key
                    // is ignored.
                    return updatedList;
                }
            } catch (_: Exception) {
            }
        }

        // Empty when no node matches or every matching node fails.
        return listOf()
    }

    fun getMakeCallToPersonPosition(nodeList: List<Node>): Int {
        val selectedPerson =  scanValue(nodeList,  "sos_make_call_to_person");
        // -1 stands for no selection, and getMakeCallToNumber and getMakeCallToName turn it into
        // an empty string.
        return selectedPerson?.toInt() ?: -1
    }

    fun getMakeCallToNumber(contacts: List<SOSContact>, selectedPosition: Int): String {
        // With two contacts, position 1 gives the second contact's number; position -1 or 2 gives
        // "".
        return if (selectedPosition in contacts.indices) contacts[selectedPosition].number else "";
    }

    fun getMakeCallToName(contacts: List<SOSContact>, selectedPosition: Int): String {
        return if (selectedPosition in contacts.indices) contacts[selectedPosition].name else "";
    }

    fun getFallDetectionStatus(nodeList: List<Node>): Boolean {
        val fallDetectionEnable = scanValue(nodeList,  "pref_fall_detection_enable");
        return fallDetectionEnable != null && fallDetectionEnable.toInt() == 1
    }

    fun getFallDetectionSensitivityStatus(nodeList: List<Node>): Boolean {
        val fallDetectionSensitivity = scanValue(nodeList,  "pref_sos_fall_detection_sensitivity");
        return fallDetectionSensitivity != null && fallDetectionSensitivity.toInt() == 1
    }

    fun getFallDetectionSettingsStatus(nodeList: List<Node>): Int {
        val fallDetectionSettings = scanValue(nodeList,  "pref_sos_fall_detection_settings");
        // A missing entry falls back to 1.
        return fallDetectionSettings?.toInt() ?: 1
    }

    fun getHomeKeyPressTimes(nodeList: List<Node>): Int {
        val homeKeyPress = scanValue(nodeList,  "pref_sos_home_key_press_times");
        // A missing entry falls back to 3.
        return homeKeyPress?.toInt() ?: 3
    }

    /**
     * return List<Node>
     */

    fun getElementNodesAsList(filePath: String): List<Node> {
        // Keeps only element nodes, dropping text and comment nodes. Any exception while reading
        // returns an empty list, and each getter then falls back to its default.
        val returningList: MutableList<Node> = mutableListOf();
        try {
            val helper = SOSBnrHelper()
            val listOfNodes = helper.getNodeListFromXmlFile(filePath)
            for (i in 0 until  listOfNodes.length) {
                val node = listOfNodes.item(i);
                if (node.nodeType == Node.ELEMENT_NODE) {
                    returningList.add(node);
                }
            }
            return returningList;
        } catch (e: Exception) {
            sosE("${mTag} getElementNodesAsList: problem occurs");
            e.printStackTrace()
        }
        return listOf()
    }

    /**
     * Private function
     */
    private fun scanValue(nodeList: List<Node>, searchKey: String, returnNodeValue: Boolean= false): String? {

        // Scans in order and returns the first match. A node lacking the name attribute, or a
        // match lacking the value attribute when that is requested, throws inside the try and is
        // skipped, so a later node with the same key can still be returned.
        nodeList.forEach {
            try {
                if (it.attributes.getNamedItem(typeName).nodeValue == searchKey) {

                    val returnValueText = if (returnNodeValue) it.textContent else it.attributes.getNamedItem(typeValue).nodeValue
                    sosI("${mTag} SearchKey: [${searchKey}] value: [${returnValueText}]")

                    return returnValueText;
                }
            } catch (_: Exception) {
            }
        }

    // null means absent, and each caller maps it to its own default.
    sosI("${mTag} SearchKey: [${searchKey}] value not found [returning null]")
    return null;
    }


}
