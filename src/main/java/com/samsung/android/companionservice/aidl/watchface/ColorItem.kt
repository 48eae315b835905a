/*
 * Holds one color as four decimal channel strings (R, G, B, A), plus an id, hex text, name and
 * clock-hand choice, under the capitalized keys Gson reads and writes. setColor stores the
 * channels and then recomputes value as a packed ARGB int, and the secondary constructor goes
 * through setColor, so value is filled on that path. Only the four channel strings pass through a
 * Parcel.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// 전송용 ColorItem class 포맷
open class ColorItem(
    @SerializedName("R") var r: String? = "", // "R": "255",
    @SerializedName("G") var g: String? = "", // "G": "255",
    @SerializedName("B") var b: String? = "", // "B": "255",
    @SerializedName("A") var a: String? = ""  // "A": "255"
) : Parcelable {
    @SerializedName("Value")
    var value: Int? = null // 계산해서 넣은 값 Color.argb(A,R,G,B)
    @SerializedName("ColorId")
    var colorId = 0
    @SerializedName("ColorValue") // Color Value("#FFFFFF", "#FFFEFF", ..)
    var colorValue: String? = null
    @SerializedName("ColorName") // Color Name("White", "Black", ..)
    var colorName: String? = null
    @SerializedName("SelectedClockHands")
    var selectedClockHands: String? = null

    /**
     * Integer.parseInt throws NumberFormatException on text such as "ff" or "", and !! throws
     * NullPointerException on a null channel. Both are caught, so value becomes null instead of
     * the caller failing.
     */
    private fun updateValue() {
        value = try {
            Color.argb(
                Integer.parseInt(a!!), Integer.parseInt(r!!), Integer.parseInt(g!!), Integer.parseInt(
                    b!!
                )
            )
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            null
        } catch (e: NullPointerException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * r, g and b go to the primary constructor, where a takes its empty default. setColor then
     * overwrites all four channels, so alpha comes from the argument and value gets computed.
     */
    constructor(
        colorId: Int, colorValue: String?, colorName: String?, r: String?, g: String?, b: String?,
        a: String?, selectedClockHands: String?
    ) : this(r, g, b) {
        setColor(r, g, b, a)

        this.colorId = colorId
        this.colorValue = colorValue
        this.colorName = colorName
        this.selectedClockHands = selectedClockHands
    }

    fun setColor(r: String?, g: String?, b: String?, a: String?) {
        this.r = r
        this.g = g
        this.b = b
        this.a = a

        updateValue()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order r, g, b, a must match the four positional readString calls in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(r)
        dest.writeString(g)
        dest.writeString(b)
        dest.writeString(a)
    }

    companion object CREATOR : Parcelable.Creator<ColorItem> {
        /**
         * The primary constructor does not call updateValue, so value stays null here until
         * setColor runs.
         */
        override fun createFromParcel(parcel: Parcel): ColorItem {
            return ColorItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ColorItem?> {
            return arrayOfNulls(size)
        }
    }
}
