/*
 * Parcelable record of a content string, a Float confidence, an Int isConfident value and an
 * update time. writeToParcel and the companion CREATOR must keep the same field order: string,
 * float, int, long. GeneralMultiLabelClassificationContent relies on that order when it reads
 * items back to back.
 */
package com.samsung.android.rubin.inferenceengine.contextanalytics.engine.analyzers.general.model

import android.os.Parcel
import android.os.Parcelable

data class GeneralLRContent(val content: String, val confidence: Float, val isConfident: Int, val updatedTime: Long):
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is GeneralLRContent) {
            return false
        }

        if (content != other.content) {
            return false
        }

        // Float.compareTo is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f.
        // This matches how Float.hashCode treats those values in the generated hashCode.
        if (confidence.compareTo(other.confidence) != 0) {
            return false
        }

        if (isConfident != other.isConfident) {
            return false
        }

        if (updatedTime != other.updatedTime) {
            return false
        }

        return true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(content)
        out.writeFloat(confidence)
        out.writeInt(isConfident)
        out.writeLong(updatedTime)
    }

    companion object CREATOR : Parcelable.Creator<GeneralLRContent> {
        override fun createFromParcel(parcel: Parcel): GeneralLRContent {
            return GeneralLRContent(
                parcel.readString() ?: "",
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readLong())
        }

        override fun newArray(size: Int): Array<GeneralLRContent?> {
            return arrayOfNulls(size)
        }
    }
}
