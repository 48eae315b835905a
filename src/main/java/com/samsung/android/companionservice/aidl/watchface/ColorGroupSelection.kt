/*
 * Holds an optional list of ColorGroup entries and writes it to a Parcel by hand: a presence
 * marker, a count, then each group's own fields inline.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * ColorGroupSelection is SingleSelection.
 */
@Keep
data class ColorGroupSelection(
    @SerializedName("Group")
    var colorGroup: ArrayList<ColorGroup>? = null
) : SingleSelections(), Parcelable {

    /**
     * Creates the list on first add, so a null list becomes one holding just the new group.
     */
    fun addColorGroup(newColorGroup: ColorGroup) {
        if (colorGroup == null) {
            colorGroup = ArrayList()
        }
        colorGroup!!.add(newColorGroup)
    }

    override fun toString() = "{ColorGroupSelection Color group size = " + colorGroup?.size.toString()

    /**
     * Layout is 0 for a null list, else 1, the size, then each group; two groups give 1, 2, group
     * one, group two.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (colorGroup == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(colorGroup!!.size)
            colorGroup!!.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<ColorGroupSelection> {
        @Keep
        override fun createFromParcel(parcel: Parcel): ColorGroupSelection {
            // Reads the marker first and only then the count, matching writeToParcel; an empty
            // list comes back empty, not null.
            return ColorGroupSelection(
                if (parcel.readInt() == 0) null else
                    ((0 until parcel.readInt()).map { ColorGroup.CREATOR.createFromParcel(parcel) }).toCollection(
                        ArrayList()
                    )
            )
        }

        @Keep
        override fun newArray(size: Int): Array<ColorGroupSelection?> {
            return arrayOfNulls(size)
        }
    }
}
