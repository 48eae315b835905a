/*
 * Carries seven optional on/off sound settings across a Parcel, each a nullable Boolean where null
 * means the setting was not supplied. Callers read one setting at a time through getSound with a
 * SettingsConstant.SystemSoundsType key. writeToParcel and Creator.createFromParcel walk the
 * fields in constructor order with a presence int before each value, so the two must be edited
 * together. equals and hashCode go field by field and treat null as distinct from false.
 */
package com.samsung.android.companionservice.aidl.settings.soundsettings

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionservice.constant.SettingsConstant

/**
 * Class for System Sounds information
 */
data class SystemSounds (
        private var touchSound: Boolean?,
        private var tickingSound: Boolean?,
        private var hourlyChime: Boolean?,
        private var unlockSound: Boolean?,
        private var chargingSound: Boolean?,
        private var dialingKeypadTone: Boolean?,
        private var samsungKeyboard: Boolean?) : Parcelable {

    /**
     * The static CREATOR, exposed to Java through JvmField, is what the Parcel framework looks up
     * to rebuild instances.
     */
    companion object {
        // Parcelable Creator
        @JvmField
        val CREATOR: Parcelable.Creator<SystemSounds> = Creator()
    }

    /**
     * Kotlin evaluates the constructor arguments left to right, so the reads consume the parcel in
     * the order writeToParcel wrote it; any nonzero value int becomes true.
     */
    class Creator : Parcelable.Creator<SystemSounds> {
        // Each value is preceded by a presence flag: 0 means null
        override fun createFromParcel(parcel: Parcel): SystemSounds = SystemSounds(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )
        /**
         * Returns a null-filled array of the requested size for reading arrays of SystemSounds.
         */
        override fun newArray(size: Int): Array<SystemSounds?> = arrayOfNulls(size)
    }

    /**
     * Equal only when all seven fields match with nullable equality, so null and false count as
     * different values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SystemSounds) return false
        if (this.touchSound != other.touchSound) return false
        if (this.tickingSound != other.tickingSound) return false
        if (this.hourlyChime != other.hourlyChime) return false
        if (this.unlockSound != other.unlockSound) return false
        if (this.chargingSound != other.chargingSound) return false
        if (this.dialingKeypadTone != other.dialingKeypadTone) return false
        if (this.samsungKeyboard != other.samsungKeyboard) return false
        return true
    }

    /**
     * Uses the multiply-by-31 scheme with null contributing 0; with only the last field true and
     * the rest null, the result is Boolean true's hash, 1231, and Int overflow wraps.
     */
    override fun hashCode(): Int {
        var result = touchSound?.hashCode() ?: 0
        result = 31 * result + (tickingSound?.hashCode() ?: 0)
        result = 31 * result + (hourlyChime?.hashCode() ?: 0)
        result = 31 * result + (unlockSound?.hashCode() ?: 0)
        result = 31 * result + (chargingSound?.hashCode() ?: 0)
        result = 31 * result + (dialingKeypadTone?.hashCode() ?: 0)
        result = 31 * result + (samsungKeyboard?.hashCode() ?: 0)
        return result
    }

    /**
     * Access a sound by type.
     */
    fun getSound(type: SettingsConstant.SystemSoundsType): Boolean? {
        // The when is exhaustive over the enum with no else branch, so a new SystemSoundsType
        // constant will not compile until it gets a branch here.
        return when (type) {
            SettingsConstant.SystemSoundsType.TOUCH_SOUND -> touchSound
            SettingsConstant.SystemSoundsType.TICKING_SOUND -> tickingSound
            SettingsConstant.SystemSoundsType.HOURLY_CHIME -> hourlyChime
            SettingsConstant.SystemSoundsType.UNLOCK_SOUND -> unlockSound
            SettingsConstant.SystemSoundsType.CHARGING_SOUND -> chargingSound
            SettingsConstant.SystemSoundsType.DIALING_KEYPAD_TONE -> dialingKeypadTone
            SettingsConstant.SystemSoundsType.SAMSUNG_KEYBOARD -> samsungKeyboard
        }
    }

    /**
     * Transform this class to string.
     */
    override fun toString(): String = buildString {
        // Unset fields print as null, which keeps missing settings apart from false ones.
        append("SystemSounds(")
        append("touchSound=").append(touchSound)
        append(", tickingSound=").append(tickingSound)
        append(", hourlyChime=").append(hourlyChime)
        append(", unlockSound=").append(unlockSound)
        append(", chargingSound=").append(chargingSound)
        append(", dialingKeypadTone=").append(dialingKeypadTone)
        append(", samsungKeyboard=").append(samsungKeyboard)
        append(")")
    }

    /**
     * Zero because the parcel carries only ints and no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes one int for a null field and two for a set one: touchSound true gives 1,1 and null
     * gives 0. A parcel therefore holds 7 to 14 ints.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (touchSound == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (touchSound!!) 1 else 0) }
        if (tickingSound == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (tickingSound!!) 1 else 0) }
        if (hourlyChime == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (hourlyChime!!) 1 else 0) }
        if (unlockSound == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (unlockSound!!) 1 else 0) }
        if (chargingSound == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (chargingSound!!) 1 else 0) }
        if (dialingKeypadTone == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (dialingKeypadTone!!) 1 else 0) }
        if (samsungKeyboard == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (samsungKeyboard!!) 1 else 0) }
    }
}
