/*
 * Turns a call-log row into the JSON object sent to the watch. Both public constructors lead to
 * the private one: a full CallLog supplies its own id, while an id alone leaves callLog null.
 * toJson starts from toDeleteJSON's object, so every output has "id", and adds columns only when
 * callLog is present. For an id-only model, the two methods give equal objects.
 */
package com.samsung.android.companionapps.contacts.datamodel

import com.samsung.android.companionapps.contacts.sdk.datamodel.CallLog
import org.json.JSONException
import org.json.JSONObject

/**
 * Serializes one call-log row for the watch. Built from the id alone it can only say that the row
 * was deleted.
 */
class SaContactB2LogRowModel private constructor(
    private val id: String,
    private val callLog: CallLog?
) : SaContactB2JsonSerializable {

    /**
     * The id is read from the log itself, so the two cannot disagree.
     */
    constructor(callLog: CallLog) : this(callLog.id, callLog)

    constructor(id: String) : this(id, null)

    @Throws(JSONException::class)
    fun toDeleteJSON(): JSONObject {
        val json = JSONObject()
        json.put("id", id)
        return json
    }

    /**
     * Every column the row has; a column without a value is left out.
     */
    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val json = toDeleteJSON()
        // An id-only model stops here and yields just its "id".
        val log = callLog ?: return json
        // Keys are the watch's column names and differ from the property names in places: for
        // example, cachedName is written as "name" and secIccId as "sec_iccid".
        listOf(
            "date" to log.date, "type" to log.type, "number" to log.number,
            "duration" to log.duration, "name" to log.cachedName, "logtype" to log.logType,
            "lookup_uri" to log.lookupUri, "raw_contact_id" to log.rawContactId,
            "contact_id" to log.contactId, "cnap_name" to log.cnapName, "fname" to log.fName,
            "lname" to log.lName, "bname" to log.bName, "simid" to log.simId,
            "sim_num" to log.simNum, "presentation" to log.presentation,
            "line_status" to log.lineStatus, "correlation_tag" to log.correlationTag,
            "new" to log.new, "sec_smart_call" to log.secSmartCall, "features" to log.features,
            "sec_custom2" to log.secCustom2, "sec_cmc_device" to log.secCmcDevice,
            "data2" to log.data2, "sec_stir_shaken" to log.secStirShaken,
            "subscription_id" to log.subscriptionId,
            "subscription_component_name" to log.subscriptionComponentName,
            "sec_record" to log.secRecord, "sec_iccid" to log.secIccId,
            "post_dial_digits" to log.postDialDigits
        ).forEach { (key, value) -> if (value != null) json.put(key, value) }
        return json
    }
}
