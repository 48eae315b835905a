/*
 * Holds six optional volume levels, one per SettingsConstant.VolumeType, and moves them across a
 * Parcel. getVolume and setVolume map an enum key onto a private field, so callers never touch
 * fields directly. setVolume mutates the instance in place. writeToParcel and
 * Creator.createFromParcel share a layout of a presence int before each value, in constructor
 * order, and must be changed together.
 */
package com.samsung.android.companionservice.aidl.settings.soundsettings

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionservice.constant.SettingsConstant

/**
 * Class that holds the volume of each volume type.
 */
data class Volume(
        private var ringtone: Int? = null,
        private var accessibility: Int? = null,
        private var media: Int? = null,
        private var notifications: Int? = null,
        private var system: Int? = null,
        private var bixby: Int? = null
) : Parcelable{


    /**
     * Equal only when all six levels match; a null level differs from every number, including 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Volume) return false
        if (this.ringtone != other.ringtone) return false
        if (this.accessibility != other.accessibility) return false
        if (this.media != other.media) return false
        if (this.notifications != other.notifications) return false
        if (this.system != other.system) return false
        if (this.bixby != other.bixby) return false

        return true
    }

    /**
     * Multiply-by-31 hash with null as 0; for example, ringtone 1 with the rest null gives 31^5 =
     * 28629151. A later setVolume call changes this value, so an instance used as a hash-based key
     * should not be changed.
     */
    override fun hashCode(): Int {
        var result = ringtone?.hashCode() ?: 0
        result = 31 * result + (accessibility?.hashCode() ?: 0)
        result = 31 * result + (media?.hashCode() ?: 0)
        result = 31 * result + (notifications?.hashCode() ?: 0)
        result = 31 * result + (system?.hashCode() ?: 0)
        result = 31 * result + (bixby?.hashCode() ?: 0)
        return result
    }

    /**
     * An exhaustive when with no else branch, so a new VolumeType must be added here and in
     * setVolume. Returns null when that level was never set.
     */
    fun getVolume(type: SettingsConstant.VolumeType) = when (type) {
        SettingsConstant.VolumeType.RINGTONE -> ringtone
        SettingsConstant.VolumeType.ACCESSIBILITY -> accessibility
        SettingsConstant.VolumeType.MEDIA -> media
        SettingsConstant.VolumeType.NOTIFICATIONS -> notifications
        SettingsConstant.VolumeType.SYSTEM -> system
        SettingsConstant.VolumeType.BIXBY -> bixby
    }

    /**
     * Passing null clears the level, which is then written to a parcel as a single 0.
     */
    fun setVolume(type: SettingsConstant.VolumeType, value: Int?) {
        when (type) {
            SettingsConstant.VolumeType.RINGTONE -> ringtone = value
            SettingsConstant.VolumeType.ACCESSIBILITY -> accessibility = value
            SettingsConstant.VolumeType.MEDIA -> media = value
            SettingsConstant.VolumeType.NOTIFICATIONS -> notifications = value
            SettingsConstant.VolumeType.SYSTEM -> system = value
            SettingsConstant.VolumeType.BIXBY -> bixby = value
        }
    }

    /**
     * Unset levels appear as null in the string.
     */
    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("Volume(ringtone=$ringtone, accessibility=$accessibility, media=$media, ")
        stringBuilder.append("notifications=$notifications, system=$system, bixby=$bixby)")

        return stringBuilder.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Ringtone 7 with all others null writes 1, 7, 0, 0, 0, 0, which is seven ints. A set value of
     * 0 is written as 1, 0, so it stays distinct from null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (ringtone == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(ringtone!!) }
        if (accessibility == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(accessibility!!) }
        if (media == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(media!!) }
        if (notifications == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(notifications!!) }
        if (system == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(system!!) }
        if (bixby == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(bixby!!) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Volume> = Creator()
    }

    /**
     * Arguments are evaluated left to right, so each flag read is followed directly by its value
     * read, in writeToParcel's order.
     */
    class Creator : Parcelable.Creator<Volume> {
        // Each value is preceded by a presence flag: 0 means null
        override fun createFromParcel(parcel: Parcel): Volume =
                Volume(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                )

        /**
         * Returns a null-filled array for reading a Volume array.
         */
        override fun newArray(size: Int) = arrayOfNulls<Volume>(size)
    }
}
