/*
 * Parcelable, Gson-mapped value holding an id and four color strings: two for an upper gradient
 * and two background colors. equals and hashCode are written out over all five fields.
 * writeToParcel and createFromParcel move the same five strings in the same order.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

data class ColorsType(
    @com.google.gson.annotations.SerializedName("Id") var id: String? = "",
    @com.google.gson.annotations.SerializedName("UpperGradientTopColor") var upperGradientTopColor: String? = null,
    @com.google.gson.annotations.SerializedName("UpperGradientBottomColor") var upperGradientBottomColor: String? = null,
    @com.google.gson.annotations.SerializedName("BackgroundColor1") var backgroundColor1: String? = null,
    @com.google.gson.annotations.SerializedName("BackgroundColor2") var backgroundColor2: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two instances are equal only when each of the five fields matches, with null equal to null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ColorsType) {
            return false
        }

        if (id != other.id) return false
        if (upperGradientTopColor != other.upperGradientTopColor) return false
        if (upperGradientBottomColor != other.upperGradientBottomColor) return false
        if (backgroundColor1 != other.backgroundColor1) return false
        if (backgroundColor2 != other.backgroundColor2) return false

        return true
    }

    /**
     * Folds the field hashes with the 31 multiplier, counting a null field as 0, so objects equal
     * under equals get the same hash.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (upperGradientTopColor?.hashCode() ?: 0)
        result = 31 * result + (upperGradientBottomColor?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor1?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor2?.hashCode() ?: 0)
        return result
    }

    /**
     * Uses its own brace format instead of the data-class default.
     */
    override fun toString(): String {
        return "{ id : ${id}, UpperGradientTopColor: ${upperGradientTopColor}, UpperGradientBottomColor: ${upperGradientBottomColor}, " +
                "BackgroundColor1 ${backgroundColor1}," +
                "BackgroundColor2 ${backgroundColor2}}"
    }

    /**
     * The write order here must match the read order in createFromParcel. Swapping two lines would
     * put values into the wrong fields on the receiving side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(upperGradientTopColor)
        dest.writeString(upperGradientBottomColor)
        dest.writeString(backgroundColor1)
        dest.writeString(backgroundColor2)
    }

    companion object CREATOR : Parcelable.Creator<ColorsType> {
        /**
         * readString can return null, so a parceled null id stays null rather than taking the
         * empty-string default.
         */
        override fun createFromParcel(parcel: Parcel): ColorsType {
            return ColorsType(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ColorsType?> {
            return arrayOfNulls(size)
        }
    }
}
