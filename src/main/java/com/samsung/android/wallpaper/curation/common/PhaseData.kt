/*
 * Groups buffered log lines under a file name, compared by value.
 */
package com.samsung.android.wallpaper.curation.common

class PhaseData(val fileName: String) {
    val logData: MutableList<DumpData> = ArrayList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhaseData) return false

        if (fileName != other.fileName) return false
        if (logData != other.logData) return false

        return true
    }

    /**
     * The hash follows logData's contents, so adding lines changes it; mutate an instance only
     * while it is outside hash-based collections.
     */
    override fun hashCode(): Int {
        var result = fileName.hashCode()
        result = 31 * result + logData.hashCode()
        return result
    }

    override fun toString(): String {
        return "PhaseData(fileName=$fileName, logData=$logData)"
    }

}
