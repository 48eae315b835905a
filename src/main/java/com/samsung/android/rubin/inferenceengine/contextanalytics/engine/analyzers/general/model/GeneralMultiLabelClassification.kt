/*
 * Parcelable group of GeneralLRLog entries under one label. The parcel layout is the label, an Int
 * count, and then each log's fields written inline by its own writeToParcel. createFromParcel
 * reads the count and calls GeneralLRLog.createFromParcel that many times.
 */
package com.samsung.android.rubin.inferenceengine.contextanalytics.engine.analyzers.general.model

import android.os.Parcel
import android.os.Parcelable

data class GeneralMultiLabelClassification(val label: String,
                                           val logs: ArrayList<GeneralLRLog>): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is GeneralMultiLabelClassification) return false

        if (label != other.label) return false
        if (logs != other.logs) return false

        return true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeInt(logs.size)
        logs.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<GeneralMultiLabelClassification> {
        override fun createFromParcel(parcel: Parcel): GeneralMultiLabelClassification {
            val label = parcel.readString() ?: ""
            val logs = arrayListOf<GeneralLRLog>()
            val logSize = parcel.readInt()
            // The range 1..logSize runs logSize times, so a count of 3 reads three logs. A count
            // of 0 or below gives an empty range and an empty list.
            for (x in 1 .. logSize) {
                logs.add(GeneralLRLog.createFromParcel(parcel))
            }
            return GeneralMultiLabelClassification(label, logs)
        }

        override fun newArray(size: Int): Array<GeneralMultiLabelClassification?> {
            return arrayOfNulls(size)
        }
    }
}
