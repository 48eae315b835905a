/*
 * Holds one app's notification settings as a Parcelable that can cross a Binder call, and answers
 * questions about its users, sub-channels and alert style. The parcel constructor starts from a
 * default instance and fills it through readFromParcel. readFromParcel reads fields in exactly the
 * order writeToParcel writes them, so adding or moving a field means changing both methods
 * together. Most user queries dereference users with !! and read element 0, so they need a
 * non-null, non-empty list. Most sub-channel queries treat a null list as having no channels, but
 * isSomeSubChannelDisable still needs a non-null list.
 */
package com.samsung.android.companionservice.aidl.notifications.attribute

import android.os.Parcel
import android.os.Parcelable

import com.samsung.android.companionservice.aidl.notifications.emptyIfNull

class AppDetail(
    var packageName: String = "",
    var name: String = "",
    var mainSwitchAllowed: Boolean = true,
    var users: ArrayList<User>? = null,
    var alertStyle: AlertStyle? = null,
    var historyData: HistoryData? = null,
    var realPackageName: String = "",
    var numberSyncStatus: Int = 0,
    var subChannels: ArrayList<SubChannel>? = null
) : Parcelable {

    /**
     * Starts from the default values and then overwrites every field from the parcel; only CREATOR
     * calls it.
     */
    private constructor(inParcel: Parcel) : this() {
        readFromParcel(inParcel)
    }

    private fun readFromParcel(inParcel: Parcel) {
        packageName = inParcel.readString().emptyIfNull()
        name = inParcel.readString().emptyIfNull()
        // The boolean travels as one byte, 1 or 0 from writeToParcel, so any positive byte reads
        // back as true.
        mainSwitchAllowed = inParcel.readByte() > 0
        users = inParcel.createTypedArrayList(User.CREATOR)
        alertStyle = inParcel.readParcelable(AlertStyle::class.java.classLoader)
        historyData = inParcel.readParcelable(HistoryData::class.java.classLoader)
        realPackageName = inParcel.readString().emptyIfNull()
        numberSyncStatus = inParcel.readInt()
        subChannels = inParcel.createTypedArrayList(SubChannel.CREATOR)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getAllUsers(): ArrayList<User>? {
        return this.users
    }

    /**
     * Throws if users is null or empty, since it reads element 0.
     */
    val firstUserId: Int
        get() = this.users!![0].userId

    /**
     * A linear scan returns the first user with a matching id, or null when none matches; a null
     * users list throws instead.
     */
    fun getUser(userId: Int): User? {
        for (user in this.users!!) {
            if (user.userId == userId) {
                return user
            }
        }
        return null
    }

    fun hasMultiUser(): Boolean {
        return this.users!!.size >= 2
    }

    /**
     * True only for a list of exactly one companion user; an empty list passes the hasMultiUser
     * check and then fails at users[0], as do the two checks below.
     */
    fun hasOnlyCompanionApp(): Boolean {
        return !this.hasMultiUser() && users!![0].isCompanion
    }

    fun hasOnlyWatchApp(): Boolean {
        return !this.hasMultiUser() && users!![0].isWatchApp
    }

    fun hasOnlyWatchAppOrCompanionApp(): Boolean {
        return !this.hasMultiUser() && (this.users!![0].isWatchApp || this.users!![0].isCompanion)
    }

    /**
     * For example, one user, no alert style and an empty sub-channel list give false, while adding
     * an alert style makes it true.
     */
    fun hasSecondPage(): Boolean {
        return this.hasMultiUser() || this.alertStyle != null || this.hasSubChannel()
    }

    fun hasSubChannel(): Boolean {
        return !(this.subChannels == null || this.subChannels!!.isEmpty())
    }

    /**
     * Returns true when subChannels is null or empty, because the flag starts true and only an
     * allowed channel clears it.
     */
    fun isAllSubChannelDisable(): Boolean {
        var hasAllSubChannelDisabled = true
        this.subChannels?.let {
            for (subChannel in it) {
                if (subChannel.isAllowed) {
                    hasAllSubChannelDisabled = false
                    break
                }
            }
        }
        return hasAllSubChannelDisabled
    }

    /**
     * Counts disallowed users and compares the count with the list size; an empty list gives 0 ==
     * 0 and so reports all disabled.
     */
    fun isAllUsersDisabled(): Boolean {
        var disabledSize = 0
        for (user in this.users!!) {
            if (!user.isAllowed) {
                disabledSize++
            }
        }
        return this.users!!.size == disabledSize
    }

    /**
     * Counts allowed channels and is true when any channel is not allowed; for example, 3 channels
     * with 2 allowed gives 2 != 3. The ?.let guards only the loop, and the final size read needs a
     * non-null list.
     */
    fun isSomeSubChannelDisable(): Boolean {
        var enableSize = 0
        this.subChannels?.let {
            for (subChannel in it) {
                if (subChannel.isAllowed) {
                    enableSize++
                }
            }
        }
        return this.subChannels!!.size != enableSize
    }

    /**
     * Uses the same counting over users: 2 users with 1 allowed gives true, and no disabled user
     * gives false.
     */
    fun isSomeUsersDisabled(): Boolean {
        var enableSize = 0
        this.users?.let {
            for (user in it) {
                if (user.isAllowed) {
                    enableSize++
                }
            }
        }
        return this.users!!.size != enableSize
    }

    fun isSupportAlertStyle(): Boolean {
        return this.alertStyle != null
    }

    fun isValid(): Boolean {
        return this.packageName.isNotEmpty() && this.name.isNotEmpty()
    }

    /**
     * A virtual app is an entry backed by a separate real package name.
     */
    fun isVirtual(): Boolean {
        return this.realPackageName.isNotEmpty()
    }

    /**
     * Returns isAllowed of the first sub-channel whose virtualName matches, and true when none
     * matches or subChannels is null.
     */
    fun isVirtualAppEnabled(virtualName: String): Boolean {
        var mainSwitchOn = true
        this.subChannels?.let {
            for (subChannel in it) {
                if (subChannel.virtualName == virtualName) {
                    mainSwitchOn = subChannel.isAllowed
                    break
                }
            }
        }
        return mainSwitchOn
    }

    override fun toString(): String {
        return buildString {
            append("{packageName: ")
            append(packageName)
            append(", ")
            // realPackageName is printed only when set, and it has no label of its own.
            append(if (realPackageName.isNotEmpty()) "$realPackageName, " else "")
            append("name: ")
            append(name)
            append(", mainSwitchAllowed: ")
            append(mainSwitchAllowed)
            append(", userList: ")
            append(users)
            append(if (alertStyle != null) ", alertStyle: $alertStyle" else "")
            // numberSyncStatus is printed only when positive; otherwise the sub-channel list is
            // printed instead.
            append(if (numberSyncStatus > 0) ", numberSyncStatus: $numberSyncStatus" else "} subChannel : $subChannels")
        }
    }

    /**
     * Field order here is the wire format that readFromParcel mirrors; the lists and nested
     * parcelables may be null and are read back by createTypedArrayList and readParcelable.
     */
    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeString(packageName)
        outParcel.writeString(name)
        outParcel.writeByte(if (mainSwitchAllowed) 1.toByte() else 0.toByte())
        outParcel.writeTypedList(users)
        outParcel.writeParcelable(alertStyle, flags)
        outParcel.writeParcelable(historyData, flags)
        outParcel.writeString(realPackageName)
        outParcel.writeInt(numberSyncStatus)
        outParcel.writeTypedList(subChannels)
    }

    /**
     * newArray fills the array with default instances rather than nulls.
     */
    companion object CREATOR : Parcelable.Creator<AppDetail> {
        override fun createFromParcel(parcel: Parcel): AppDetail {
            return AppDetail(parcel)
        }

        override fun newArray(size: Int): Array<AppDetail> {
            return Array(size) { AppDetail() }
        }
    }
}
