/*
 * Sets up SOS fall-detection defaults and the owner's emergency contact during setup. The user's
 * age and the fall-detection status are read from SOSPreferenceManager once, at construction, for
 * the activated device. Default sensitivity is written only when the device's SOS preference XML
 * holds no restored value. The owner contact comes from the Samsung account profile and is put
 * ahead of the existing contacts.
 */
package com.samsung.android.companionservice.oobe.sos

import android.content.Context
import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.sos.profileinfo.GetProfileInfo
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.sos.bnr.SOSBnrHelper
import com.samsung.android.companionservice.sos.helpers.SOSUtils
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.preference.SOSPreferenceManager
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import java.io.File
import org.w3c.dom.Node
import org.w3c.dom.NodeList

class SetupWizardSOSSettingsUtils(private val mContext: Context, private val getProfileInfo: GetProfileInfo) {
    /**
     * Read once; a later change in preferences is not seen by this instance.
     */
    private val age: Int = SOSPreferenceManager(mContext).retrieveSAUserAge(ConnectionCompanionLinker.getActivatedDeviceId())
    private val sosFDStatus: Boolean = SOSPreferenceManager(mContext).retrieveSosFallsDetectStatus(ConnectionCompanionLinker.getActivatedDeviceId())
    companion object {
        const val TAG = "OOB:SetupWizardSOSSettingsUtils"
        // Sentinel for "no restored value": a missing file, a parse error or an absent entry all
        // produce it.
        const val FD_SETTINGS_STATUS_NOT_RESTORED = -1
    }

    fun fdStatus(): Boolean {
        return sosFDStatus
    }

    /**
     * Scans the top-level nodes of the SOS preference XML for an element named
     * pref_sos_fall_detection_settings and returns its value attribute as an Int.
     */
    private fun getFDSensitivityRestoredStatus(deviceId: String): Int {
        val sosFileName = SOSUtils.getSosPreferenceFileLocation(mContext, deviceId)
        val file = File(sosFileName)
        HMLog.i(TAG, "getFDSensitivityRestoredStatus sosFileName-> $file")

        val nodeList: NodeList
        try {
            val sosXmlUtils = SOSBnrHelper()

            // Any failure to read or parse the file ends the lookup with the sentinel.
            nodeList = sosXmlUtils.getNodeListFromXmlFile(file.absolutePath)
        } catch (e: Exception) {
            HMLog.e(TAG, "getFDSensitivityRestoredStatus: error occurs = [" + e.message + "]")
            e.printStackTrace()
            return FD_SETTINGS_STATUS_NOT_RESTORED
        }
        val nodeListLength = nodeList.length
        for (i in 0 until nodeListLength) {
            val node: Node = nodeList.item(i)
            // A DOM node type of 1 is an element node, so text and comment nodes are skipped.
            if (node.nodeType.toInt() == 1) {
                try {
                    // A missing attribute or a non-numeric value throws, and the catch below just
                    // moves on to the next node.
                    val prefName = node.attributes.getNamedItem("name").nodeValue
                    if ("pref_sos_fall_detection_settings" == prefName) {
                        val restoredStatus = node.attributes.getNamedItem("value").nodeValue
                        return restoredStatus.toInt()
                    }
                } catch (ignored: Exception) {
                }
            }
        }
        return FD_SETTINGS_STATUS_NOT_RESTORED
    }

    private fun storeFDSensitivitySettings(deviceId: String, fdSensitivity: Int) {
        HMLog.i(TAG, "storeFDSensitivitySettings -> $fdSensitivity")
        // The request ID is the enum constant's ordinal, so it depends on the constant order in
        // SOSConstants.
        WRCompanionServiceInterface.changeSosSettings(deviceId, SOSConstants.ChangeValueReqId.SOSFDSettingsStatus.ordinal,
            SOSData(intData = fdSensitivity)
        )
    }

    private fun storeFDStatus(deviceId: String, newStatus: Boolean) {
        HMLog.i(TAG, "storeHardFallDetectionSettings -> true")
        WRCompanionServiceInterface.changeSosSettings(
            deviceId,
            SOSConstants.ChangeValueReqId.SOSFDDetectFallState.ordinal,
            SOSData(boolData = newStatus)
        )
    }

    fun getSAUserAge(): Int {
        return age
    }

    /**
     * Needs a signed-in Samsung account and an owner profile; if either is absent, the stored list
     * is left unchanged.
     */
    fun addOwnerContact(context: Context, deviceId: String) {
        if (!SamsungAccountUtils.isSignedIn(context)) {
            SOSLogManager.i(
                TAG,
                "addOwnerContact: Samsung account is not signed in. Can not get owner profile info"
            )
            return
        }
        val curContactList =
            WRCompanionServiceInterface.retrieveSosKidsEmergencyContactList(deviceId)
        val tmpContactList = ArrayList<KidsModeEmergencyContact>()
        val ownerContact = getProfileInfo.getOwnerContact(context)
        if (ownerContact != null) {
            tmpContactList.add(0, ownerContact)
            SOSLogManager.i(
                TAG,
                "addOwnerContact invoked, curContactList Size? [" + tmpContactList.size + "]"
            )
        } else {
            return
        }

        // Existing contacts shift one place down behind the owner at index 0.
        repeat(curContactList.size) {
            tmpContactList.add(it + 1, curContactList[it])
        }

        // The list holds at most four contacts; the last one is dropped
        if (tmpContactList.size > 4) {
            // Example: owner plus 4 existing contacts makes 5, so the 4th existing contact is
            // dropped, leaving the owner and the first 3.
            tmpContactList.removeAt(tmpContactList.lastIndex)
        }
        WRCompanionServiceInterface.changeSOSKidsEmergencyContactList(deviceId, tmpContactList)
    }

    fun storeDefaultFDSensitivitySettings(deviceId: String) {
        val restoredStatus = getFDSensitivityRestoredStatus(deviceId)
        HMLog.i(TAG, "storeDefaultFDSensitivitySettings restoredStatus-> $restoredStatus")
        // A restored value is kept as it is, and no default overwrites it.
        if (restoredStatus == FD_SETTINGS_STATUS_NOT_RESTORED) {
            // Default sensitivity depends on the user's age
            if (age >= 55) {
                // Example: age 55 stores 0, and age 54 stores 2.
                storeFDSensitivitySettings(deviceId, 0)
            } else {
                storeFDSensitivitySettings(deviceId, 2)
            }
        }
    }

    fun storeDefaultFDStatus(deviceId: String, newStatus: Boolean) {
        storeFDStatus(deviceId, newStatus)
    }
}
