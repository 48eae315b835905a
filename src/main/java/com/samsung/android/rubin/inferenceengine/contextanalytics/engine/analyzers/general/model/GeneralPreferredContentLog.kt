/*
 * Parcelable log entry with a label, a list of feature strings and a timestamp, written and read
 * in that order by writeToParcel and the companion CREATOR.
 */
package com.samsung.android.rubin.inferenceengine.contextanalytics.engine.analyzers.general.model

import android.os.Parcel
import android.os.Parcelable
import com.samsung.context.sdk.samsunganalytics.internal.policy.a_2

data class GeneralPreferredContentLog(val label: String, val featureList: List<String>,
                                      val timestamp: Long):
    a_2(6), Parcelable {

    companion object CREATOR : Parcelable.Creator<GeneralPreferredContentLog> {
        override fun createFromParcel(parcel: Parcel): GeneralPreferredContentLog {
            // createStringArrayList reads what writeStringList wrote, and a null label or list is
            // replaced by "" or an empty list.
            return GeneralPreferredContentLog(parcel.readString() ?: "", parcel.createStringArrayList() ?: emptyList(),
                parcel.readLong())
        }

        override fun newArray(size: Int): Array<GeneralPreferredContentLog?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality compares label, list contents and timestamp, and the lists are compared element by
     * element through List.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneralPreferredContentLog) return false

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
