/*
 * Parcelable log entry of a label, a list of feature strings and a timestamp, written in that
 * order by writeToParcel and read back by the companion CREATOR. GeneralMultiLabelClassification
 * writes several of these back to back with no separators, so the two sides must stay in step.
 */
package com.samsung.android.rubin.inferenceengine.contextanalytics.engine.analyzers.general.model

import android.os.Parcel
import android.os.Parcelable
import com.samsung.context.sdk.samsunganalytics.internal.policy.a_2

data class GeneralLRLog(val label: String, val featureList: List<String>,
                        val timestamp: Long):
    a_2(6), Parcelable {

    companion object CREATOR : Parcelable.Creator<GeneralLRLog> {
        override fun createFromParcel(parcel: Parcel): GeneralLRLog {
            // A null label becomes "" and a null list becomes an empty list, so no field is null
            // after reading.
            return GeneralLRLog(parcel.readString() ?: "", parcel.createStringArrayList() ?: emptyList(),
                parcel.readLong())
        }

        override fun newArray(size: Int): Array<GeneralLRLog?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneralLRLog) return false

        if (label != other.label) return false
        if (featureList != other.featureList) return false
        if (timestamp != other.timestamp) return false
        return true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeStringList(featureList)
        out.writeLong(timestamp)
    }
}
