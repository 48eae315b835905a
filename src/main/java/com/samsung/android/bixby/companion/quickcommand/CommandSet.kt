/*
 * Lets a command text and an optional capsule id travel in a Parcel.
 */
package com.samsung.android.bixby.companion.quickcommand

import android.os.Parcel
import android.os.Parcelable

data class CommandSet(val command: String, val capsuleId: String?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel: command first, then
        // capsuleId.
        dest.writeString(command)
        dest.writeString(capsuleId)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<CommandSet> {
        override fun createFromParcel(parcel: Parcel): CommandSet {
            // command was written as a non-null value, so !! holds for parcels from writeToParcel.
            // capsuleId may come back null.
            return CommandSet(
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CommandSet?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommandSet> = Creator()
    }
}
