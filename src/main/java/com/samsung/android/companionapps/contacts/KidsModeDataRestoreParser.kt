/*
 * Rebuilds kids mode emergency contacts and medical info from JSON, stores them through
 * SaContactDbManager under the deviceId, and sends a restore indication to nodeId. The private
 * builders read each object's keys one by one, keeping defaults for absent keys and ignoring
 * unknown ones. The public restore methods hand the built data to the database and return its
 * Boolean result. sendRestoreInd sends two such flags as a JSON message through the injected
 * sendMessage function.
 */
package com.samsung.android.companionapps.contacts

import android.util.Base64

import com.samsung.android.companionapps.contacts.db.SaContactDbManager
import com.samsung.android.companionapps.contacts.sdk.datamodel.KidsModeEmergencyContactData
import com.samsung.android.companionapps.contacts.sdk.datamodel.KidsModeMedicalInfoData
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil

import org.json.JSONArray
import org.json.JSONObject

class KidsModeDataRestoreParser(
    private val deviceId: String,
    private val sendMessage: (String, String, Boolean) -> Unit,
    private val nodeId: String
) {
    companion object {
        private const val TAG = "KidsModeDataRestoreParser"
        private const val KIDS_MODE_RESTORE_IND = "kids_mode_restore_ind"
    }

    /**
     * An empty array gives an empty list, which is still passed to the insert. An element that is
     * not an object makes getJSONObject throw JSONException, and no contacts are returned.
     */
    private fun createEmergencyContacts(emergencyContactListJson: JSONArray):
            List<KidsModeEmergencyContactData> {
        val contactList = mutableListOf<KidsModeEmergencyContactData>()
        val size = emergencyContactListJson.length()
        for (index in 0 until size) {
            val jsonObject = emergencyContactListJson.getJSONObject(index)
            var name = ""
            var number = ""
            var photo: ByteArray? = null
            // Walking the keys rather than looking fields up means a missing name or number stays
            // empty and a missing photo stays null. A JSON null value comes back from getString as
            // the text "null".
            jsonObject.keys().forEach {
                when (it) {
                    "name" -> name = jsonObject.getString(it)
                    "number" -> number = jsonObject.getString(it)
                    "photo" -> photo = Base64.decode(jsonObject.getString(it),
                        Base64.DEFAULT)
                }
            }
            // Each contact is stamped with its own currentTimeMillis, so contacts from one array
            // can carry slightly different times.
            contactList.add(KidsModeEmergencyContactData(
                null,
                null,
                name,
                number,
                photo,
                false,
                System.currentTimeMillis()
            ))
        }
        return contactList
    }

    /**
     * Text fields left out of the JSON stay null, and deleted defaults to false. getBoolean
     * accepts a boolean or the strings "true" or "false" and throws JSONException on anything
     * else.
     */
    private fun createMedicalInfo(medicalInfoJson: JSONObject): KidsModeMedicalInfoData {
        var firstName: String? = null
        var middleName: String? = null
        var lastName: String? = null
        var medicalCondition: String? = null
        var allergies: String? = null
        var currentMedications: String? = null
        var bloodType: String? = null
        var medicalNote: String? = null
        var address: String? = null
        var organDonor: String? = null
        var allMedicalInfo: String? = null
        var isDeleted = false

        medicalInfoJson.keys().forEach {
            when (it) {
                "first_name" -> firstName = medicalInfoJson.getString(it)
                "middle_name" -> middleName = medicalInfoJson.getString(it)
                "last_name" -> lastName = medicalInfoJson.getString(it)
                "medical_conditions" -> medicalCondition = medicalInfoJson.getString(it)
                "allergies" -> allergies = medicalInfoJson.getString(it)
                "current_medications" -> currentMedications = medicalInfoJson.getString(it)
                "blood_type" -> bloodType = medicalInfoJson.getString(it)
                "medical_notes" -> medicalNote = medicalInfoJson.getString(it)
                "address" -> address = medicalInfoJson.getString(it)
                "organ_donor" -> organDonor = medicalInfoJson.getString(it)
                "all_medical_info" -> allMedicalInfo = medicalInfoJson.getString(it)
                "deleted" -> isDeleted = medicalInfoJson.getBoolean(it)
            }
        }
        return KidsModeMedicalInfoData(
            null,
            firstName,
            middleName,
            lastName,
            medicalCondition,
            allergies,
            currentMedications,
            bloodType,
            medicalNote,
            address,
            organDonor,
            allMedicalInfo,
            isDeleted,
            System.currentTimeMillis()
        )
    }

    /**
     * Any JSON or Base64 error while building the list propagates as an exception instead of
     * returning false.
     */
    fun restoreEmergencyContact(emergencyContactsJson: JSONArray): Boolean {
        SaContactB2LogUtil.secI(TAG, "restoreEmergencyContact")
        return SaContactDbManager.getInstance()
            .insertKidsModeEmergencyContact(createEmergencyContacts(emergencyContactsJson), deviceId)
    }

    fun restoreMedicalInfo(medicalInfoJson: JSONObject): Boolean {
        SaContactB2LogUtil.secI(TAG, "restoreMedicalInfo")
        return SaContactDbManager.getInstance()
            .insertKidsModeMedicalInfo(createMedicalInfo(medicalInfoJson), deviceId)
    }

    /**
     * For example, sendRestoreInd(true, false) sends
     * {"msgId":"kids_mode_restore_ind","is_emergency_contact_restored":true,"is_medical_info_restored":false}
     * to nodeId.
     */
    fun sendRestoreInd(isEmergencyContactRestored: Boolean,isMedicalInfoRestored: Boolean) {
        sendMessage(nodeId, JSONObject().apply {
            put("msgId", KIDS_MODE_RESTORE_IND)
            put("is_emergency_contact_restored", isEmergencyContactRestored)
            put("is_medical_info_restored", isMedicalInfoRestored)
        }.toString(), true)
    }
}
