/*
 * Reads and writes a child's emergency medical info through SaContactDbManager, converting between
 * the database record and the UI model. Both public methods wrap their work in
 * Single.fromCallable, so nothing touches the database until a caller subscribes, and the work
 * runs on whatever scheduler the subscriber picks. Date of birth, height, weight and their units
 * travel in one JSON string field of the record: toDbDataModel packs them with
 * createAllMedicalInfoJson, and toUiDataModel unpacks them with parseAndGetAllMedicalInfoData,
 * which hands them back by fixed array index. All other fields are copied across one to one.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.model

import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.contacts.db.SaContactDbManager
import com.samsung.android.companionapps.contacts.sdk.datamodel.KidsModeMedicalInfoData
import com.samsung.android.companionapps.contacts.ui.datamodel.EmergencyMedicalInfo
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import io.reactivex.Single
import org.json.JSONException
import org.json.JSONObject

/**
 * The model layer of MVP pattern for emergency medical info. It interacts with data layer to read
 * and update emergency medical info.
 */
class MedicalInfoModel : MedicalInfoModelInterface {
    /**
     * Obtained once when the model is created; every load and save goes through it.
     */
    private val dbManager = SaContactDbManager.getInstance()

    override fun loadMedicalInfo(deviceId: String?, isOOBEFirstLaunch: Boolean):
            Single<EmergencyMedicalInfo> {
        // Deferred: the database read happens only when the Single is subscribed to.
        return Single.fromCallable {
            var sadMedicalInfo = dbManager.getKidsModeMedicalInfoFromSAContactDB(0,
                    deviceId, false)
            // A missing record becomes an empty KidsModeMedicalInfoData, so the caller gets an
            // item to edit rather than an error.
            if (sadMedicalInfo == null) {
                sadMedicalInfo = KidsModeMedicalInfoData()
            }

            // Name prefill: a non-blank given name copies both names; a blank given name with a
            // non-blank family name also copies both, so firstName becomes the blank or null given
            // name and lastName the family name; if both are blank the record's own names are
            // kept.
            if (isOOBEFirstLaunch) {
                val childNameInfo = dbManager
                        .getChildNameInfo(deviceId)
                val decryptedName = childNameInfo.givenName
                if (decryptedName.isNullOrBlank()) {
                    val familyNameName = childNameInfo.familyName
                    if (familyNameName != null && familyNameName.isNotBlank()) {
                        sadMedicalInfo.firstName = childNameInfo.givenName
                        sadMedicalInfo.lastName = childNameInfo.familyName
                    }
                } else {
                    sadMedicalInfo.firstName = childNameInfo.givenName
                    sadMedicalInfo.lastName = childNameInfo.familyName
                }
            }
            toUiDataModel(sadMedicalInfo)
        }
    }

    override fun updateMedicalInfo(
        medicalInfo: EmergencyMedicalInfo,
        deviceId: String?
    ): Single<Boolean> {
        // Deferred until subscription; the Boolean is whatever the database insert reports, passed
        // through unchanged.
        return Single.fromCallable {
            dbManager.insertKidsModeMedicalInfo(toDbDataModel(medicalInfo), deviceId)
        }
    }

    /**
     * Returns null, leaving the record's JSON field empty, when hasAddedMedicalInfo is false or
     * building the object throws. Android's JSONObject.put drops a key whose value is null, so an
     * unset field is simply absent; with only heightInCm non-null, set to "150", the result holds
     * just lunarDateMode "0" and heightInCm "150".
     */
    private fun createAllMedicalInfoJson(uiMedicalInfo: EmergencyMedicalInfo): String? {
        var allMedicalInfo: String? = null

        if (uiMedicalInfo.hasAddedMedicalInfo()) {
            try {
                val jsonObj = JSONObject()
                jsonObj.put(JSON_KEY_DATE_OF_BIRTH, uiMedicalInfo.dateOfBirth)
                // Always written as "0"; no UI field supplies it.
                jsonObj.put(JSON_KEY_LUNAR_DATE_MODE, "0")
                jsonObj.put(JSON_KEY_HEIGHT_IN_CM, uiMedicalInfo.heightInCm)
                jsonObj.put(JSON_KEY_HEIGHT_UNIT, uiMedicalInfo.heightUnit)
                jsonObj.put(JSON_KEY_WEIGHT_IN_KG, uiMedicalInfo.weightInKg)
                jsonObj.put(JSON_KEY_WEIGHT_UNIT, uiMedicalInfo.weightUnit)
                allMedicalInfo = jsonObj.toString()
            } catch (exception: JSONException) {
                LogHelper.logJsonException("createAllMedicalInfoJson failed! ", exception, TAG)
            }
        } else {
            SaContactB2LogUtil.i(TAG, "createAllMedicalInfoJson no info")
        }

        return allMedicalInfo
    }

    /**
     * Returns six slots in the fixed order that toUiDataModel reads by index: 0 date of birth, 1
     * height, 2 height unit, 3 lunar mode, 4 weight, 5 weight unit. optString gives "" for a
     * missing key and ifEmpty turns that into null, so absent and empty values both come back
     * null. If the string is not valid JSON, the constructor throws before any slot is set, the
     * error is logged and all six slots stay null.
     */
    private fun parseAndGetAllMedicalInfoData(allMedicalInfo: String): Array<String?> {
        val medicalInfoArray = arrayOfNulls<String>(6)

        try {
            val json = JSONObject(allMedicalInfo)
            json.let {
                medicalInfoArray[0] = it.optString(JSON_KEY_DATE_OF_BIRTH).ifEmpty { null }
                medicalInfoArray[1] = it.optString(JSON_KEY_HEIGHT_IN_CM).ifEmpty { null }
                medicalInfoArray[2] = it.optString(JSON_KEY_HEIGHT_UNIT).ifEmpty { null }
                medicalInfoArray[3] = it.optString(JSON_KEY_LUNAR_DATE_MODE).ifEmpty { null }
                medicalInfoArray[4] = it.optString(JSON_KEY_WEIGHT_IN_KG).ifEmpty { null }
                medicalInfoArray[5] = it.optString(JSON_KEY_WEIGHT_UNIT).ifEmpty { null }
            }
        } catch (exception: JSONException) {
            LogHelper.logJsonException("parseAndGetAllMedicalInfoData failed! ", exception, TAG)
        }

        return medicalInfoArray
    }

    /**
     * Only the JSON field is built here; every other field is passed straight through, and the
     * argument order must match the KidsModeMedicalInfoData constructor.
     */
    private fun toDbDataModel(uiMedicalInfo: EmergencyMedicalInfo): KidsModeMedicalInfoData {
        val allMedicalInfo = createAllMedicalInfoJson(uiMedicalInfo)
        return KidsModeMedicalInfoData(
            uiMedicalInfo.deviceId,
            uiMedicalInfo.firstName,
            uiMedicalInfo.middleName,
            uiMedicalInfo.lastName,
            uiMedicalInfo.medicalConditions,
            uiMedicalInfo.allergies,
            uiMedicalInfo.currentMedications,
            uiMedicalInfo.bloodType,
            uiMedicalInfo.medicalNotes,
            uiMedicalInfo.address,
            uiMedicalInfo.organDonor,
            allMedicalInfo,
            uiMedicalInfo.isDeleted,
            uiMedicalInfo.lastUpdatedTimestamp,
            uiMedicalInfo.showOnLockscreen
        )
    }

    /**
     * Missing or empty JSON leaves the five packed fields null. The indices read below must stay
     * in step with parseAndGetAllMedicalInfoData; a stored {"heightInCm":"150"} gives heightInCm
     * "150" from slot 1 and null for the rest.
     */
    private fun toUiDataModel(medicalInfoData: KidsModeMedicalInfoData): EmergencyMedicalInfo {
        var heightInCm: String? = null
        var heightUnit: String? = null
        var weightInKg: String? = null
        var weightUnit: String? = null
        var dateOfBirth: String? = null

        val allMedicalInfo = medicalInfoData.allMedicalInfo
        if (allMedicalInfo != null && allMedicalInfo.isNotEmpty()) {
            val medicalInfoArray = parseAndGetAllMedicalInfoData(allMedicalInfo)

            medicalInfoArray.let {
                dateOfBirth = it[0]
                heightInCm = it[1]
                heightUnit = it[2]
                weightInKg = it[4]
                weightUnit = it[5]
            }
        }

        return EmergencyMedicalInfo(
            medicalInfoData.deviceId,
            medicalInfoData.firstName,
            medicalInfoData.middleName,
            medicalInfoData.lastName,
            medicalInfoData.medicalConditions,
            medicalInfoData.allergies,
            medicalInfoData.currentMedications,
            medicalInfoData.bloodType,
            medicalInfoData.medicalNotes,
            medicalInfoData.address,
            medicalInfoData.organDonor,
            heightInCm,
            weightInKg,
            heightUnit,
            weightUnit,
            dateOfBirth,
            medicalInfoData.isDeleted,
            medicalInfoData.lastUpdatedTimestamp,
            medicalInfoData.showOnLockscreen
        )
    }

    /**
     * Keys of the packed JSON; renaming one makes values already stored under the old name
     * unreadable, since reading looks them up by these same names.
     */
    companion object {
        private const val TAG = "MedicalInfoModel"
        private const val JSON_KEY_DATE_OF_BIRTH = "dateOfBirth"
        private const val JSON_KEY_LUNAR_DATE_MODE = "lunarDateMode"
        private const val JSON_KEY_HEIGHT_IN_CM = "heightInCm"
        private const val JSON_KEY_HEIGHT_UNIT = "heightUnit"
        private const val JSON_KEY_WEIGHT_IN_KG = "weightInKg"
        private const val JSON_KEY_WEIGHT_UNIT = "weightUnit"
    }
}
