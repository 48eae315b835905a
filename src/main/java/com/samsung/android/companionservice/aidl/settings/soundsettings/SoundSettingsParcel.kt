/*
 * Bundles a group of sound and vibration settings so they can cross a Parcel as one object.
 * writeToParcel lays the fields down in constructor order, and createFromParcel reads them back in
 * exactly that order, so the two methods must always change together. Nested setting objects are
 * written through their own writeToParcel and rebuilt through their CREATOR, which makes their
 * layouts part of this one. Booleans travel as ints.
 */
package com.samsung.android.companionservice.aidl.settings.soundsettings

import android.os.Parcel
import android.os.Parcelable

data class SoundSettingsParcel(
    val soundMode: String?,
    val vibrationWithSound: Boolean?,
    val volume: Volume?,
    val vibrationIntensity: VibrationIntensity?,
    val vibrationType: VibrationType?,
    val longVibration: Boolean?,
    val ringtoneList: RingtoneList?,
    val ringtoneVibration: RingtoneVibration?,
    val notificationSound: NotificationSound?,
    val notificationVibration: NotificationVibration?,
    val systemVibration: Boolean?,
    val systemSounds: SystemSounds?,
    val dialingKeypadVibration: Boolean?,
    val samsungKeyboardVibration: Boolean?,
    val chargingVibration: Boolean?,
    val notificationVibrationName: String,
    val ringtoneVibrationName: String
) : Parcelable {

    // Nullable values are preceded by a presence flag: 0 = null, 1 = value follows.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // soundMode gets no presence flag because writeString records null on its own and
        // readString gives it back.
        parcel.writeString(soundMode)
        if (vibrationWithSound == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // A present Boolean costs two ints: true writes 1 then 1, false writes 1 then 0, and
            // null writes only the single 0.
            parcel.writeInt(if (vibrationWithSound!!) 1 else 0)
        }
        if (volume == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The nested object writes straight into this parcel with no length prefix, so its
            // CREATOR must read exactly what it wrote or every later field is misaligned.
            volume!!.writeToParcel(parcel, flags)
        }
        if (vibrationIntensity == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            vibrationIntensity!!.writeToParcel(parcel, flags)
        }
        if (vibrationType == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            vibrationType!!.writeToParcel(parcel, flags)
        }
        if (longVibration == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (longVibration!!) 1 else 0)
        }
        if (ringtoneList == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            ringtoneList!!.writeToParcel(parcel, flags)
        }
        if (ringtoneVibration == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            ringtoneVibration!!.writeToParcel(parcel, flags)
        }
        if (notificationSound == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            notificationSound!!.writeToParcel(parcel, flags)
        }
        if (notificationVibration == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            notificationVibration!!.writeToParcel(parcel, flags)
        }
        if (systemVibration == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (systemVibration!!) 1 else 0)
        }
        if (systemSounds == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            systemSounds!!.writeToParcel(parcel, flags)
        }
        if (dialingKeypadVibration == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (dialingKeypadVibration!!) 1 else 0)
        }
        if (samsungKeyboardVibration == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (samsungKeyboardVibration!!) 1 else 0)
        }
        if (chargingVibration == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (chargingVibration!!) 1 else 0)
        }
        // Both names are non-null, so they are written without a flag; if the parcel holds null in
        // either slot, readString()!! makes createFromParcel throw.
        parcel.writeString(notificationVibrationName)
        parcel.writeString(ringtoneVibrationName)
    }

    /**
     * Returning 0 flags no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SoundSettingsParcel> {
        /**
         * Any nonzero flag counts as present. A zero flag skips the let, so the field stays null
         * and nothing more is read for it. For example, a null volume consumes one int, while a
         * present one consumes the flag plus whatever Volume wrote.
         */
        override fun createFromParcel(parcel: Parcel): SoundSettingsParcel {
            // Kotlin evaluates these arguments left to right, so the reads run in the same order
            // writeToParcel wrote them. On each line the flag is read before the value inside let.
            // Reordering the constructor parameters without reordering both methods would shift
            // every later read.
            return SoundSettingsParcel(
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.let { Volume.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { VibrationIntensity.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { VibrationType.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.let { RingtoneList.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { RingtoneVibration.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { NotificationSound.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { NotificationVibration.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.let { SystemSounds.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SoundSettingsParcel?> {
            return arrayOfNulls(size)
        }
    }
}
