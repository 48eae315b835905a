/*
 * Holds the reply carrying the full SOS settings state, mapped field by field to JSON keys through
 * Gson's SerializedName, so the Kotlin property names never reach the wire. It groups two parallel
 * feature blocks, the send-SOS trigger and fall detection, each with an on/off flag, a countdown
 * switch, a countdown value and warning-sound options. The emergency contact list and the
 * per-country emergency numbers travel as nested objects. Every property has a default, so a fresh
 * instance is already a complete message that callers overwrite before sending.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName
import com.samsung.android.companionservice.aidl.sos.entities.SOSEmergencyContactListForSettingsRes
import com.samsung.android.companionservice.aidl.sos.sync.SOSCountryWiseEmergencyList

class SOSMsgGetSosSettingsRes {

    /**
     * The msgid default names this message type, and keeping it unchanged is what separates this
     * reply from the other sos messages sharing the same header keys.
     */
    @SerializedName("msgid")
    var msgId: String = "sos-getsossettings-rsp"

    @SerializedName("requestid")
    var requestId: Int = 834792349

    @SerializedName("deviceid")
    var deviceId: String = ""

    @SerializedName("result")
    var result: String = ""

    @SerializedName("sendsos")
    var sendSos: Boolean = true

    @SerializedName("emergency_sos_is_require_swipe_to_call")
    var sendSosRequireSwipeToCall: Boolean = false

    @SerializedName("sendsoscountdown")
    var ssCountDownOnOffStatus: Boolean = false

    @SerializedName("sendsosplaywarningsound")
    var ssPlayWarningSound: Boolean = false

    @SerializedName("falldetection")
    var fallDetection: Boolean = true

    @SerializedName("falldetectioncountdown")
    var fdCountDownOnOffStatus: Boolean = false

    @SerializedName("falldetectionplaywarningsound")
    var fdPlayWarningSound: Boolean = false

    @SerializedName("hard_fall_is_play_warning_sound_with_phone")
    var fdPlayWarningSoundWithPhoneStatus : Boolean = false

    @SerializedName("hard_fall_is_require_swipe_to_call")
    var fdRequireSwipeToCall: Boolean = false

    @SerializedName("version")
    var version: Int = 1

    @SerializedName("homekeycount")
    var sendSosHomeKeyCount: Int = 3

    @SerializedName("sensitivitymode")
    var fdSensitivityMode: Int = 1

    /**
     * The plain countdown values default to 10 while the custom ones at the end default to 13, so
     * the two pairs are separate fields and changing one does not change the other.
     */
    @SerializedName("sendsoscountdownvalue")
    var ssCountDownValue: Int = 10

    @SerializedName("falldetectioncountdownvalue")
    var fdCountDownValue: Int = 10

    /**
     * Nested objects are created eagerly, so a freshly built instance writes these keys as objects
     * rather than null.
     */
    @SerializedName("emergencycontactlist")
    var emergencyContactList: SOSEmergencyContactListForSettingsRes = SOSEmergencyContactListForSettingsRes()

    @SerializedName("sharingsendsosemergencystatus")
    var sharingSSEmergencyStatus: Boolean = false

    @SerializedName("sharingfalldetectionemergencystatus")
    var sharingFDEmergencyStatus: Boolean = false

    @SerializedName("countrywise-emergencynumbers")
    var countryWiseEmergencyNumbers: SOSCountryWiseEmergencyList = SOSCountryWiseEmergencyList()

    @SerializedName("sendsoscustomcountdownvalue")
    var sendsoscountdowncustomvalue : Int = 13

    @SerializedName("falldetectioncustomcountdownvalue")
    var falldetectioncountdowncustomvalue : Int = 13
}
