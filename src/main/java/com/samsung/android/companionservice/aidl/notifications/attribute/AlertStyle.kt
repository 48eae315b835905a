/*
 * Stores a per-package alert style as a Room entity keyed by package name, with Gson names equal
 * to the field names, and passes it as a Parcelable. The parcel holds the nullable package name,
 * two boolean bytes and two ints, read back in the same order. getJson and getPlayJson build JSON
 * objects from the same fields. The play variant takes a caller-given type and adds a play flag.
 */
package com.samsung.android.companionservice.aidl.notifications.attribute

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

@Entity
class AlertStyle(
        @SerializedName("packageName")
        @PrimaryKey
        var packageName: String? = null,
        @SerializedName("isCustomEnabled")
        var isCustomEnabled: Boolean = false,
        @SerializedName("isSilent")
        var isSilent: Boolean = false,
        @SerializedName("sound")
        var sound: Int = 0,
        @SerializedName("vibration")
        var vibration: Int = 0
) : Parcelable {

    private constructor(inParcel: Parcel) : this() {
        readFromParcel(inParcel)
    }

    private fun readFromParcel(inParcel: Parcel) {
        // readString may return null, which the nullable field accepts.
        packageName = inParcel.readString()
        isCustomEnabled = inParcel.readByte() > 0
        isSilent = inParcel.readByte() > 0
        sound = inParcel.readInt()
        vibration = inParcel.readInt()
    }

    /**
     * Returns a new instance with the same field values, so later edits to either one leave the
     * other unchanged.
     */
    fun copy(): AlertStyle {
        return AlertStyle(this.packageName, this.isCustomEnabled, this.isSilent, this.sound, this.vibration)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getJson(): JSONObject {
        return JSONObject().apply {
            // A null packageName leaves the key out, since JSONObject.put removes a key when given
            // null.
            put("packageName", packageName)
            // Two flags collapse into three labels. With custom off the result is default whatever
            // isSilent holds; with custom on it is silent or sound_vibration. For example, true
            // and false yield sound_vibration.
            put("type", if (isCustomEnabled) if (isSilent) "silent" else "sound_vibration" else "default")
            put("sound", sound)
            put("vibration", vibration)
        }
    }

    fun getPlayJson(type: String): JSONObject {
        return JSONObject().apply {
            put("packageName", packageName)
            put("type", type)
            put("sound", sound)
            put("vibration", vibration)
            put("play", true)
        }
    }

    override fun toString(): String {
        return StringBuilder().apply {
            append("{")
            append("packageName: ").append(packageName)
            append(", isCustomEnabled: ").append(isCustomEnabled)
            append(", isSilent: ").append(isSilent)
            append(", sound: ").append(sound)
            append(", vibration: ").append(vibration)
            append("}")
        }.toString()
    }

    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeString(packageName)
        outParcel.writeByte((if (isCustomEnabled) 1 else 0).toByte())
        outParcel.writeByte((if (isSilent) 1 else 0).toByte())
        outParcel.writeInt(sound)
        outParcel.writeInt(vibration)
    }

    companion object CREATOR : Parcelable.Creator<AlertStyle> {
        override fun createFromParcel(parcel: Parcel): AlertStyle {
            return AlertStyle(parcel)
        }

        // Slots are filled with default instances rather than left null
        override fun newArray(size: Int): Array<AlertStyle?> {
            return Array(size) { AlertStyle() }
        }
    }
}
