/*
 * Holds one emergency contact: name, number and optional photo bytes, with equality based on photo
 * content.
 */
package com.samsung.android.companionservice.sos.helpers.kidscontactdb

data class KidsModeEmergencyContactData(val name:String, val number: String, val photo: ByteArray?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as KidsModeEmergencyContactData

        if (name != other.name) return false
        if (number != other.number) return false
        // ByteArray equality checks identity, so photos are compared by contents, and two null
        // photos count as equal.
        if (photo != null) {
            if (other.photo == null) return false
            if (!photo.contentEquals(other.photo)) return false
        } else if (other.photo != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + (photo?.contentHashCode() ?: 0)
        return result
    }
}
