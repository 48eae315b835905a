/*
 * Describes one fixed background pattern by id and optional type, and collects the Target entries
 * and per-color images that belong to it. ColorPickingBackgroundSelection takes its targets from
 * here, and the selections XML writer emits its id and type. Equality and hashing look only at id,
 * so patterns with different targets or images still compare equal. A Parcel carries only the id,
 * so a rebuilt copy has empty lists and a null type.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ColorPickingBackgroundFixedPattern(
        @SerializedName("Id")
        var id: String?
) : Serializable, Parcelable {
    @SerializedName("Targets")
    var targets: ArrayList<Target> = ArrayList()

    @SerializedName("Images")
    var images = ArrayList<ColorPickingBackgroundImage>()

    @SerializedName("Type")
    var type: String? = null

    /**
     * type is set after the primary constructor, so it stays outside equals, hashCode and the
     * parcel.
     */
    constructor(id: String?, type: String?) : this(id = id) {
        this.type = type
    }

    fun addImage(image: ColorPickingBackgroundImage) {
        images.add(image)
    }


    fun addTarget(target: Target) {
        targets.add(target)
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorPickingBackgroundFixedPattern) return false

        if (this.id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0 through Kotlin's nullable hashCode, which stays consistent with
        // equals.
        return id.hashCode()
    }

    /**
     * For example, id "p1" with type "grid" gives {FixedPattern id : p1, type : grid}. A null type
     * leaves out the type part.
     */
    override fun toString(): String {
        var s = "{FixedPattern id : $id"
        type?.let { s += ", type : $type" }
        s += "}"
        return s
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<ColorPickingBackgroundFixedPattern> {
        override fun createFromParcel(parcel: Parcel): ColorPickingBackgroundFixedPattern {
            return ColorPickingBackgroundFixedPattern(parcel.readString())
        }

        override fun newArray(size: Int): Array<ColorPickingBackgroundFixedPattern?> {
            return arrayOfNulls(size)
        }
    }
}
