/*
 * Carries a lighter app status record as a Parcelable: package names, main switch, users and
 * sub-channels. readFromParcel reads the same five fields in the order writeToParcel writes them,
 * so both must change together. The creator builds each instance through the private parcel
 * constructor, which overwrites the defaults.
 */
package com.samsung.android.companionservice.aidl.notifications.attribute

import android.os.Parcel
import android.os.Parcelable

import com.samsung.android.companionservice.aidl.notifications.emptyIfNull

class AppStatus(
    var packageName: String = "",
    var mainSwitchAllowed: Boolean = true,
    var users: ArrayList<User>? = null,
    var realPackageName: String = "",
    var subChannels: ArrayList<SubChannel>? = null,
) : Parcelable {

    private constructor(inParcel: Parcel) : this() {
        readFromParcel(inParcel)
    }

    private fun readFromParcel(inParcel: Parcel) {
        packageName = inParcel.readString().emptyIfNull()
        // The boolean is one byte, and any positive value reads as true.
        mainSwitchAllowed = inParcel.readByte() > 0
        users = inParcel.createTypedArrayList(User.CREATOR)
        realPackageName = inParcel.readString().emptyIfNull()
        subChannels = inParcel.createTypedArrayList(SubChannel.CREATOR)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Matches either the package name or the real package name.
     */
    fun hasPackageName(packageName: String): Boolean {
        // A match on either field returns true, so a lookup by the real package name also finds
        // this entry.
        return (this.packageName == packageName) || (realPackageName == packageName)
    }

    fun isCompanion(): Boolean {
        // Looks only at the user with id 0; a null list, a missing user 0, or a user 0 that is not
        // a companion all give false.
        return this.users?.find { it.userId == 0 }?.isCompanion ?: false
    }

    override fun toString(): String {
        return buildString {
            append("{packageName: ")
            append(packageName)
            append(", mainSwitchAllowed: ")
            append(mainSwitchAllowed)
            append(", userList: ")
            append(users)
            // The closing brace is appended before the sub-channel part, which follows outside it.
            append(if (realPackageName.isNotEmpty()) ", realPackageName: $realPackageName}" else "}")
            append("subChannel: ")
            append(subChannels)
        }
    }

    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeString(packageName)
        outParcel.writeByte(if (mainSwitchAllowed) 1.toByte() else 0.toByte())
        outParcel.writeTypedList(users)
        outParcel.writeString(realPackageName)
        outParcel.writeTypedList(subChannels)
    }

    companion object CREATOR : Parcelable.Creator<AppStatus> {
        override fun createFromParcel(parcel: Parcel): AppStatus {
            return AppStatus(parcel)
        }

        override fun newArray(size: Int): Array<AppStatus> {
            return Array(size) { AppStatus() }
        }
    }
}
