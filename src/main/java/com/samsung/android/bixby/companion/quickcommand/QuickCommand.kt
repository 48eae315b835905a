/*
 * Holds one quick command, with its command sets, device type, locale, timing and two flags, and
 * carries it through an Android Parcel. writeToParcel writes the fields in a fixed order and
 * CREATOR.createFromParcel reads them back in exactly that order, so any change to one must be
 * matched in the other. The nested CommandSet and QuickCommandDeviceType values write themselves
 * inline and are read back with their own CREATORs.
 */
package com.samsung.android.bixby.companion.quickcommand

import android.os.Parcel
import android.os.Parcelable

data class QuickCommand(
        val uniqueId: String,
        val quickCommand: String,
        val commands: List<CommandSet>,
        val deviceType: QuickCommandDeviceType,
        val locale: String,
        val timestamp: Long,
        val timeOffset: Int,
        val isRead: Boolean,
        val shouldRunQuickly: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuickCommand> = object : Parcelable.Creator<QuickCommand> {
            override fun createFromParcel(source: Parcel): QuickCommand {
                // readString()!! throws if a null string comes back, which keeps the non-null
                // constructor fields valid.
                val uniqueId = source.readString()!!
                val quickCommand = source.readString()!!
                // The count written first says how many CommandSet records follow; for example, 2
                // means two are read in turn.
                val commandsCount = source.readInt()
                val commands = (0 until commandsCount).map { CommandSet.CREATOR.createFromParcel(source) }
                val deviceType = QuickCommandDeviceType.CREATOR.createFromParcel(source)
                val locale = source.readString()!!
                val timestamp = source.readLong()
                val timeOffset = source.readInt()
                // Booleans travel as ints, so 1 reads as true and 0 as false, and any nonzero
                // value also reads as true.
                val isRead = source.readInt() != 0
                val shouldRunQuickly = source.readInt() != 0

                return QuickCommand(
                        uniqueId,
                        quickCommand,
                        commands,
                        deviceType,
                        locale,
                        timestamp,
                        timeOffset,
                        isRead,
                        shouldRunQuickly
                )
            }

            override fun newArray(size: Int): Array<QuickCommand?> = arrayOfNulls(size)

        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uniqueId)
        dest.writeString(quickCommand)
        // The size goes first so that createFromParcel knows how many command sets to read.
        dest.writeInt(commands.size)
        commands.forEach {
            it.writeToParcel(dest, flags)
        }
        deviceType.writeToParcel(dest, flags)
        dest.writeString(locale)
        dest.writeLong(timestamp)
        dest.writeInt(timeOffset)
        dest.writeInt(if (isRead) 1 else 0)
        dest.writeInt(if (shouldRunQuickly) 1 else 0)
    }
}
