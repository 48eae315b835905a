/*
 * Packs one quick command with its commands, device type and category into an Android Parcel and
 * rebuilds it from one. writeToParcel and Creator.createFromParcel must use the same field order,
 * so any change to one needs the same change in the other.
 */
package com.samsung.android.bixby.companion.quickcommand

import android.os.Parcel
import android.os.Parcelable

/**
 * QuickCommandRecipe contains a set of commands.
 * */
data class QuickCommandRecipe(
        val quickCommand: String,
        val commands: List<String>,
        val deviceType: QuickCommandDeviceType,
        val category: String,
        val categoryTag: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The device type writes its own fields inline, between the command list and the category, so
     * the reader must rebuild it at that same point.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(quickCommand)
        dest.writeStringList(commands)
        deviceType.writeToParcel(dest, flags)
        dest.writeString(category)
        dest.writeString(categoryTag)
    }

    class Creator : Parcelable.Creator<QuickCommandRecipe> {
        /**
         * Each !! throws NullPointerException if the parcel holds a null string or list at that
         * position.
         */
        override fun createFromParcel(parcel: Parcel): QuickCommandRecipe {
            return QuickCommandRecipe(
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    QuickCommandDeviceType.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<QuickCommandRecipe?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuickCommandRecipe> = Creator()
    }

}
