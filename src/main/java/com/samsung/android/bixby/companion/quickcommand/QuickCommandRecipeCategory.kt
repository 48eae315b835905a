/*
 * Packs one recipe category, its tag, device type and quick command texts into a Parcel and
 * rebuilds it, much like the recipe type. The field order here differs from the recipe's:
 * category, tag, device type, then the list.
 */
package com.samsung.android.bixby.companion.quickcommand

import android.os.Parcel
import android.os.Parcelable

/**
 * QuickCommandRecipeCategory contains the quick commands of one recipe category.
 * */
data class QuickCommandRecipeCategory(
        val category: String,
        val categoryTag: String,
        val deviceType: QuickCommandDeviceType,
        val quickCommands: List<String>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Changing this order without changing createFromParcel to match would make the reader assign
     * values to the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(category)
        dest.writeString(categoryTag)
        deviceType.writeToParcel(dest, flags)
        dest.writeStringList(quickCommands)
    }

    class Creator : Parcelable.Creator<QuickCommandRecipeCategory> {
        /**
         * The !! calls fail fast with NullPointerException if a string or the list was written as
         * null.
         */
        override fun createFromParcel(parcel: Parcel): QuickCommandRecipeCategory {
            return QuickCommandRecipeCategory(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    QuickCommandDeviceType.CREATOR.createFromParcel(parcel),
                    parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<QuickCommandRecipeCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuickCommandRecipeCategory> = Creator()
    }
}
