/*
 * A Parcelable per-user entry holding an id and three flags, where the set helpers keep the
 * watch-app and companion flags from both being true. The Parcel layout is an Int id followed by
 * one byte each for allowed, watch-app and companion, shared by readFromParcel and writeToParcel.
 * Equality and hashing rest on userId alone.
 */
package com.samsung.android.companionservice.aidl.notifications.attribute

import android.os.Parcel
import android.os.Parcelable

import com.samsung.android.plugin.sharedlib.notification.annotation.Exclude

class User(
    var userId: Int = 0,
    var isAllowed: Boolean = true,
    var isWatchApp: Boolean = false,
    @field:Exclude var isCompanion: Boolean = false,
) : Parcelable {

    private constructor(inParcel: Parcel) : this() {
        readFromParcel(inParcel)
    }

    /**
     * Each set helper leaves at most one of isWatchApp and isCompanion true; this one clears both.
     */
    fun setOnlyMobileApp() {
        isWatchApp = false
        isCompanion = false
    }

    fun setOnlyWatchApp() {
        isWatchApp = true
        isCompanion = false
    }

    fun setCompanion(watchAppIcon: ByteArray?, fromAddWatchApp: Boolean = true) {
        this.isWatchApp = false
        isCompanion = true
    }

    /**
     * Must mirror writeToParcel's order exactly; any byte above zero reads as true.
     */
    private fun readFromParcel(inParcel: Parcel) {
        userId = inParcel.readInt()
        isAllowed = inParcel.readByte() > 0
        isWatchApp = inParcel.readByte() > 0
        isCompanion = inParcel.readByte() > 0
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("{userId: ").append(userId).append(", isAllowed: ").append(isAllowed)
        if (isWatchApp) {
            sb.append(", isWatchApp: ").append(isWatchApp)
        } else {
            if (isCompanion) {
                sb.append(", isCompanion: ").append(isCompanion).append("}")
            } else {
                sb.append("}")
            }
        }
        return sb.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeInt(userId)
        outParcel.writeByte(if (isAllowed) 1.toByte() else 0.toByte())
        outParcel.writeByte(if (isWatchApp) 1.toByte() else 0.toByte())
        outParcel.writeByte(if (isCompanion) 1.toByte() else 0.toByte())
    }

    /**
     * Two Users are equal whenever their userId matches, even if their flags differ; null or a
     * non-User gives false, and hashCode returns the same id so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return userId == (other as? User)?.userId
    }

    override fun hashCode(): Int {
        return userId
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        /**
         * Each slot is filled with a default User (id 0, allowed, no watch or companion flag)
         * rather than null.
         */
        override fun newArray(size: Int): Array<User?> {
            return Array<User?>(size) { User() }
        }
    }

}
