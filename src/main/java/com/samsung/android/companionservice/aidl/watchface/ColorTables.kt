/*
 * Holds a Gson-mapped list of ColorItem entries and the id of the selected one. Every lookup scans
 * the list in order. The selected id drives curColor, curColorValue, selectedClockHands and
 * selectedColorName. setCurColorTable changes that id by matching RGBA strings, and updateColor
 * edits an entry found by name. Most members are synchronized on the instance, so list scans and
 * edits do not interleave.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

class ColorTables : Parcelable {
    @com.google.gson.annotations.SerializedName("Type")
    var type: String? = null

    @com.google.gson.annotations.SerializedName("ColorItem")
    private var mColorTableList: ArrayList<ColorItem> = java.util.ArrayList()

    @com.google.gson.annotations.SerializedName("SelectedColorTableId")
    var selectedColorTableId: Int = 0

    /**
     * Returns a new ColorItem built from the first match's r, g, b and a strings rather than the
     * stored entry, or null when no colorId matches.
     */
    @Synchronized
    private fun getColor(id: Int): ColorItem? {
        for (colorItem in mColorTableList) {
            if (colorItem.colorId == id) {
                return ColorItem(colorItem.r, colorItem.g, colorItem.b, colorItem.a)
            }
        }
        return null
    }

    @Synchronized
    private fun getColorValue(id: Int): String? {
        for (i in mColorTableList) {
            if (i.colorId == id) {
                return i.colorValue
            }
        }
        return null
    }

    @Synchronized
    fun addColor(
        colorId: Int,
        value: String?,
        colorName: String?,
        r: String?,
        g: String?,
        b: String?,
        a: String?,
        selectedClockHands: String?
    ) {
        val newColor = ColorItem(colorId, value, colorName, r, g, b, a, selectedClockHands)
        mColorTableList.add(newColor)
    }

    /**
     * Builds a new list of new ColorItem objects from each entry's RGBA strings, so callers cannot
     * add to or remove from the internal list through the result.
     */
    @get:Synchronized
    val colorTableList: ArrayList<ColorItem>
        get() {
            val tables: ArrayList<ColorItem> = java.util.ArrayList()
            for (colorItem in mColorTableList) {
                tables.add(ColorItem(colorItem.r, colorItem.g, colorItem.b, colorItem.a))
            }
            return tables
        }

    /**
     * Compares all four strings exactly. Every match overwrites the id, so among duplicates the
     * last one wins. With no match the selection is left unchanged.
     */
    @Synchronized
    fun setCurColorTable(R: String, G: String, B: String, A: String) {
        for (colorItem in mColorTableList) {
            if (colorItem.r == R && colorItem.g == G && colorItem.b == B && colorItem.a == A) {
                selectedColorTableId = colorItem.colorId
            }
        }
    }

    @Synchronized
    fun size(): Int {
        return mColorTableList.size
    }

    /**
     * Edits the stored entry in place, because getColor(name) returns the list element itself.
     * Color.red and its siblings pull 0–255 channels from the packed ARGB int; for example,
     * 0x80FF0000 gives "255", "0", "0", "128". An unknown name does nothing.
     */
    @Synchronized
    fun updateColor(name: String?, color: Int) {
        val item = getColor(name)
        item?.setColor(
            Color.red(color).toString(),
            Color.green(color).toString(),
            Color.blue(color).toString(),
            Color.alpha(color).toString()
        )
    }

    @get:Synchronized
    val curColor: ColorItem?
        get() = getColor(selectedColorTableId)

    val curColorValue: String?
        get() = getColorValue(selectedColorTableId)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Matches colorName ignoring case. Entries without a name are skipped, and a null name matches
     * nothing. Unlike getColor(id), this returns the live list element.
     */
    @Synchronized
    fun getColor(name: String?): ColorItem? {
        for (color in mColorTableList) {
            if (color.colorName != null && color.colorName.equals(name, ignoreCase = true))
                return color
        }
        return null
    }

    /**
     * Like selectedColorName, returns the field of the first entry whose colorId equals
     * selectedColorTableId, or null when none does.
     */
    @get:Synchronized
    val selectedClockHands: String?
        get() {
            for (mColor in mColorTableList)
                if (mColor.colorId == selectedColorTableId)
                    return mColor.selectedClockHands
            return null
        }

    @get:Synchronized
    val selectedColorName: String?
        get() {
            for (color in mColorTableList) {
                if (color.colorId == selectedColorTableId) {
                    return color.colorName
                }
            }
            return null
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ColorTables> {
        override fun createFromParcel(parcel: Parcel): ColorTables {
            parcel.readInt()
            return ColorTables()
        }

        override fun newArray(size: Int): Array<ColorTables?> {
            return arrayOfNulls(size)
        }
    }
}
