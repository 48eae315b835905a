/*
 * Parcelable group of GeneralLRContent items under one label, laid out as the label, an Int count,
 * and then each item's fields inline. Reading mirrors that layout: the count sets how many times
 * GeneralLRContent.createFromParcel is called, so changing GeneralLRContent's field order also
 * changes this layout.
 */
package com.samsung.android.rubin.inferenceengine.contextanalytics.engine.analyzers.general.model

import android.os.Parcel
import android.os.Parcelable

data class GeneralMultiLabelClassificationContent(val label: String,
                                           val contents: ArrayList<GeneralLRContent>): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is GeneralMultiLabelClassificationContent) return false

        if (label != other.label) return false
        if (contents != other.contents) return false

        return true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeInt(contents.size)
        contents.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<GeneralMultiLabelClassificationContent> {
        override fun createFromParcel(parcel: Parcel): GeneralMultiLabelClassificationContent {
            val label = parcel.readString() ?: ""
            val contents = arrayListOf<GeneralLRContent>()
            val contSize = parcel.readInt()
            // Runs contSize times, so a written count of 2 reads exactly two items. A count of
            // zero or below reads nothing more and yields an empty list.
            for (x in 1 .. contSize) {
                contents.add(GeneralLRContent.createFromParcel(parcel))
            }
            return GeneralMultiLabelClassificationContent(label, contents)
        }

        override fun newArray(size: Int): Array<GeneralMultiLabelClassificationContent?> {
            return arrayOfNulls(size)
        }
    }
}
