/*
 * Keeps an ordered list of background selections, admitting only ColorPickingBackgroundSelection,
 * together with the color names and fixed patterns they refer to, and writes the result as XML.
 * Each selection's id is mId followed by its list index, so adds, inserts and removals renumber
 * the list to keep ids matching positions. remove moves the current choice to a neighbour before
 * the base removal runs. writeResultXml pairs each selection's colors with colorNames by index and
 * then hands on to the base writer.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.google.gson.annotations.SerializedName
import org.w3c.dom.Document
import org.w3c.dom.Element

open class ColorPickingBackgroundSelections : SingleSelections, Parcelable {
    /**
     * Prefix for child ids: with mId "bg", the children are bg0, bg1 and so on.
     */
    @SerializedName("Id")
    var mId: String? = null

    /**
     * Index i names colors[i] of every selection. getColorIndex returns -1 for an unknown name.
     */
    @SerializedName("ColorNames")
    val colorNames = ArrayList<String>()

    @SerializedName("FixedPatterns")
    val fixedPatterns = ArrayList<ColorPickingBackgroundFixedPattern>()

    constructor(id: String) : super() {
        mId = id
    }

    /**
     * The parcel is not read, so mId stays null and both lists start empty.
     */
    constructor(parcel: Parcel) : super()

    /**
     * Appends the selection, then sets its id from its new index; for example, the third selection
     * under "bg" becomes bg2. Any other type is ignored without notice.
     */
    override fun add(s: ISelection) {
        if (s !is ColorPickingBackgroundSelection) return

        super.add(s)

        val newId = "$mId${mList.indexOf(s)}"
        s.id = newId
    }

    /**
     * An insert shifts every later item, so all ids are rewritten, not just the new one.
     */
    override fun add(index: Int, s: ISelection) {
        if (s !is ColorPickingBackgroundSelection) return

        super.add(index, s)
        updateIds()
    }

    fun addColorName(colorName: String) {
        colorNames.add(colorName)
    }

    fun addFixedPattern(fixedPattern: ColorPickingBackgroundFixedPattern) {
        fixedPatterns.add(fixedPattern)
    }

    fun getColorIndex(colorName: String?): Int {
        return colorNames.indexOf(colorName)
    }

    fun getFixedPattern(index: Int): ColorPickingBackgroundFixedPattern {
        return fixedPatterns[index]
    }

    /**
     * Other types, and calls made while nothing is selected, return before anything is removed.
     */
    override fun remove(selection: ISelection) {
        if (selection !is ColorPickingBackgroundSelection) return
        if (mSelected == null) {
            Log.d(TAG, "remove() mSelected is null")
            return
        }

        val currentSelectionId = selection.id
        val selectedSelectionId = mSelected?.id

        if (currentSelectionId == null || selectedSelectionId == null) {
            Log.d(TAG, "remove() currentSelectionId or selectedSelectionId is null")
            return
        } else {
            // currentSelectionId == selectedSelectionId --> selected Selection removed
            if (selectedSelectionId.equals(currentSelectionId)) {
                // Finds the removed selection by id and selects the previous index, else the next
                // one, else clears the choice. For example, removing index 0 of three selects
                // index 1, which becomes index 0 after renumbering.
                for (i in 0 until mList.size) {
                    val id = mList.get(i).id

                    if ("$id".equals(selectedSelectionId)) {
                        val prev = i - 1

                        if (prev >= 0) {
                            select(prev)
                        } else if (i + 1 < mList.size) {
                            select(i + 1)
                        } else {
                            mSelected = null
                        }
                        break
                    }
                }
            }
        }

        // Removal comes after reselection so the neighbour's index is still correct when select
        // runs. The loop then renames the remaining items by position; for example, removing bg1
        // from bg0..bg2 turns bg2 into bg1.
        super.remove(selection)
        for (i in 0 until mList.size) {
            mList[i].id = "$mId$i"
        }
    }

    /**
     * Rewrites every id as mId plus the position that indexOf finds.
     */
    private fun updateIds() {
        for (s in mList) {
            s.id = "$mId${mList.indexOf(s)}"
        }
    }

    /**
     * Appends one ColorPickingBackgroundSelections element with id mId under element. Each
     * selection gets a child holding one Color element per color int plus a pattern element, and
     * the base class writes its part last.
     */
    override fun writeResultXml(document: Document, element: Element) {
        Log.i(TAG, "writeResultXml()")

        val colorPickingBackgroundSelectionsElement = document.createElement("ColorPickingBackgroundSelections")
        colorPickingBackgroundSelectionsElement.setAttribute("id", mId)

        element.appendChild(colorPickingBackgroundSelectionsElement)

        for (s in mList) {
            // The add overrides admit only this type, which is what the cast relies on.
            s as ColorPickingBackgroundSelection
            Log.i(TAG, "writeResultXml() $s")

            val colorPickingBackgroundSelectionElement = document.createElement("ColorPickingBackgroundSelection")
            colorPickingBackgroundSelectionsElement.appendChild(colorPickingBackgroundSelectionElement)
            colorPickingBackgroundSelectionElement.setAttribute("id", s.id)

            val colors = s.colors
            // colors must be non-null, and colorNames needs an entry for every color index, or
            // this loop throws.
            for (i in colors!!.indices) {
                val colorElement = document.createElement("Color")
                colorPickingBackgroundSelectionElement.appendChild(colorElement)
                colorElement.setAttribute("color_name", colorNames[i])
                // Splits the packed int into 0-255 channels; for example, 0xFF336699 gives r=51,
                // g=102, b=153, a=255.
                colorElement.setAttribute("r", "${Color.red(colors[i])}")
                colorElement.setAttribute("g", "${Color.green(colors[i])}")
                colorElement.setAttribute("b", "${Color.blue(colors[i])}")
                colorElement.setAttribute("a", "${Color.alpha(colors[i])}")
            }

            val colorPickingBackgroundFixedPatternElement = document.createElement("ColorPickingBackgroundFixedPattern")
            colorPickingBackgroundSelectionElement.appendChild(colorPickingBackgroundFixedPatternElement)

            val colorPickingBackgroundFixedPattern: ColorPickingBackgroundFixedPattern? = s.pattern

            // The pattern element is already appended, so a null pattern leaves an empty element
            // with no id.
            if (colorPickingBackgroundFixedPattern != null) {
                colorPickingBackgroundFixedPatternElement.setAttribute("id", colorPickingBackgroundFixedPattern.id)
                if (null != colorPickingBackgroundFixedPattern.type) {
                    colorPickingBackgroundFixedPatternElement.setAttribute("type", colorPickingBackgroundFixedPattern.type)
                }
            } else {
                Log.e(TAG, "colorPickingBackgroundFixedPattern is null")
            }

        }

        super.writeResultXml(document, element)
    }

    companion object {
        private const val TAG = "ColorPickingBackgroundSelections"

        @JvmField
        val CREATOR: Parcelable.Creator<ColorPickingBackgroundSelections?> = object : Parcelable.Creator<ColorPickingBackgroundSelections?> {
            override fun createFromParcel(parcel: Parcel): ColorPickingBackgroundSelections? {
                return ColorPickingBackgroundSelections(parcel)
            }

            override fun newArray(size: Int): Array<ColorPickingBackgroundSelections?> {
                return arrayOfNulls(size)
            }
        }
    }
}
