/*
 * Records one received notification, both as a Room row keyed by package name, timestamp and watch
 * node id, and as a Parcelable. The parcel layout is an int user id, a string, a long timestamp,
 * two more strings and an int count, in field order; readFromParcel must mirror writeToParcel
 * exactly. The no-argument defaults describe an unset record, which isValid rejects.
 */
package com.samsung.android.companionservice.aidl.notifications

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore

@Entity(primaryKeys = ["packageName", "timestamp", "receivedWatchNodeId"])
class ReceivedNotification @Ignore constructor(
        var userId: Int = -1,
        var packageName: String = "",
        var timestamp: Long = 0,
        var pendingReason: String = "",
        var receivedWatchNodeId: String = "",
        var receivedNotificationCount: Int = 1
) : Parcelable {

    @Ignore
    private constructor(inParcel: Parcel) : this() {
        readFromParcel(inParcel)
    }

    private fun readFromParcel(inParcel: Parcel) {
        userId = inParcel.readInt()
        // The !! makes a null string in the parcel throw here instead of being stored in a
        // non-null field.
        packageName = inParcel.readString()!!
        timestamp = inParcel.readLong()
        pendingReason = inParcel.readString()!!
        receivedWatchNodeId = inParcel.readString()!!
        // The count defaults to 1 when an instance is built directly, but here it takes whatever
        // value was written.
        receivedNotificationCount = inParcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This needs a non-negative user id, a non-empty package name and a positive timestamp, so the
     * defaults (-1, empty, 0) fail. userId 0 with a package name and timestamp 1 passes.
     */
    fun isValid(): Boolean = run {
        userId > -1
                && packageName.isNotEmpty()
                && timestamp > 0
    }

    override fun toString() : String{
        return StringBuilder().run {
            append("{")
            append("userId: ").append(userId)
            append(", packageName: ").append(packageName)
            append(", timestamp: ").append(timestamp)
            append(", pendingReason: ").append(pendingReason)
            append(", receivedWatchNodeId: ").append(receivedWatchNodeId)
            append(", count: ").append(receivedNotificationCount)
            append("}")
            toString()
        }
    }

    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeInt(this.userId)
        outParcel.writeString(this.packageName)
        outParcel.writeLong(this.timestamp)
        outParcel.writeString(this.pendingReason)
        outParcel.writeString(this.receivedWatchNodeId)
        outParcel.writeInt(this.receivedNotificationCount)
    }

    companion object CREATOR : Parcelable.Creator<ReceivedNotification> {
        override fun createFromParcel(parcel: Parcel): ReceivedNotification {
            return ReceivedNotification(parcel)
        }

        // Slots are filled with empty instances rather than left null
        override fun newArray(size: Int): Array<ReceivedNotification?> {
            return Array(size) { ReceivedNotification() }
        }
    }
}
