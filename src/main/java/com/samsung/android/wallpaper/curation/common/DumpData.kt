/*
 * Holds one buffered log line and the time text it was stamped with, compared by value.
 */
package com.samsung.android.wallpaper.curation.common

class DumpData(val msg: String, val dateTime: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DumpData) return false
        if (msg != other.msg) return false
        if (dateTime != other.dateTime) return false

        return true
    }

    override fun hashCode(): Int {
        // The fixed key is the first component of the hash
        var result = "auto_curation".hashCode()
        result = 31 * result + msg.hashCode()
        result = 31 * result + dateTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "DumpData(key=auto_curation, msg=$msg, dateTime=$dateTime)"
    }
}
