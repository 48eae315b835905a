/*
 * Joins contact names into one comma-separated display string, with one variant for kids-mode
 * contacts and one for SOS contacts.
 */
package com.samsung.android.companionservice.sos.callbackmanager

import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact
import com.samsung.android.companionservice.aidl.sos.SOSContact

object CallbackUtils {
    fun prepareKidsModeSendMessageToPersonString(contacts: List<KidsModeEmergencyContact>): String {
        val ret = StringBuilder()
        for (index in contacts.indices) {
            // The separator goes only before names after the first. For example, names A, B and C
            // give "A, B, C", and an empty list gives "".
            if (index != 0) {
                ret.append(", ")
            }
            ret.append(contacts[index].name)
        }
        return ret.toString()
    }

    fun prepareSendMessageToPersonString(contacts: List<SOSContact>): String {
        val ret = StringBuilder()
        for (index in contacts.indices) {
            if (index != 0) {
                ret.append(", ")
            }
            ret.append(contacts[index].name)
        }
        return ret.toString()
    }
}
