/*
 * Holds one call-log record as a flat set of optional text values, with no behaviour beyond what a
 * data class generates.
 */
package com.samsung.android.companionapps.contacts.sdk.datamodel

/**
 * Every property is a mutable String, so values such as date and duration are held as text. id
 * starts at "-1" and all others at null. The generated equals, hashCode, copy and toString cover
 * all thirty-one properties.
 */
data class CallLog(
    var id: String = "-1",
    var date: String? = null,
    var type: String? = null,
    var number: String? = null,
    var duration: String? = null,
    var cachedName: String? = null,
    var logType: String? = null,
    var lookupUri: String? = null,
    var rawContactId: String? = null,
    var contactId: String? = null,
    var cnapName: String? = null,
    var fName: String? = null,
    var lName: String? = null,
    var bName: String? = null,
    var simId: String? = null,
    var simNum: String? = null,
    var presentation: String? = null,
    var lineStatus: String? = null,
    var correlationTag: String? = null,
    var new: String? = null,
    var secSmartCall: String? = null,
    var features: String? = null,
    var secCustom2: String? = null,
    var secCmcDevice: String? = null,
    var data2: String? = null,
    var secStirShaken: String? = null,
    var subscriptionId: String? = null,
    var subscriptionComponentName: String? = null,
    var secRecord: String? = null,
    var secIccId: String? = null,
    var postDialDigits: String? = null
)
