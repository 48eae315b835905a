/*
 * Models one selectable option whose display data is a map from Type to DisplayContent.
 * addDisplayContent and the setters fill the map, and typed getters read it back, trimming the
 * stored string, parsing it or falling back to a default. Build it with the id constructor, since
 * every getter and adder dereferences the map with !! and throws while it is null. Gson takes
 * field names from the SerializedName keys. The parcel carries id, the array, the flag, targets,
 * setting item and map, and leaves the result sub-items behind.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.samsung.android.companionservice.aidl.watchface.DisplayContent.Type
import java.io.Serializable

open class Selection : ISelection, Serializable, Parcelable {
    @SerializedName("Id")
    override var id: String? = null

    /**
     * The JSON key differs from the map's key by one letter. Both this three-slot array and the
     * map cross the parcel.
     */
    @SerializedName("DisplayContent")
    var mDisplayContent: Array<DisplayContent?>? = arrayOfNulls(3)

    /**
     * One entry per Type: adding content for a type already present replaces the old entry, and a
     * null Type is a legal HashMap key.
     */
    @SerializedName("DisplayContents")
    var mDisplayContents: HashMap<Type?, DisplayContent>? = null

    /**
     * Returns the backing map itself, so changes made through it show up in every getter.
     */
    val displayContents: HashMap<Type?, DisplayContent>?
        get() = mDisplayContents

    /**
     * Backing list for resultSubItem; it never crosses the parcel, so an unparcelled copy has it
     * null until resultSubItem creates it.
     */
    @SerializedName("ResultSubItem")
    var mResultItem: ArrayList<SubItem>? = null
    @SerializedName("Default")
    override var isDefault: Boolean = false
    /**
     * addTarget keeps this list free of duplicates by Target equality; the no-argument constructor
     * leaves it null.
     */
    @SerializedName("Targets")
    override var targets: ArrayList<Target>? = null

    override val categoryType: String?
        get() {
            // trim with it <= ' ' strips spaces and control characters from both ends, so "
            // Sports\n" comes back as "Sports"; an entry whose content is null throws on the !!.
            val content = mDisplayContents!![Type.CATEGORY_TYPE]
            return if (content != null) {
                content.content!!.trim { it <= ' ' }
            } else null
        }

    override val editable: String?
        get() {
            val content = mDisplayContents!![Type.EDITABLE]
            return if (content != null) {
                content.content!!.trim { it <= ' ' }
            } else null
        }

    override val editableType: String?
        get() {
            val content = mDisplayContents!![Type.EDITABLE_TYPE]
            return if (content != null) {
                content.content!!.trim { it <= ' ' }
            } else null
        }

    override val description: String?
        get() {
            val content = mDisplayContents!![Type.DESCRIPTION]
            return if (content != null) {
                content.content!!.trim { it <= ' ' }
            } else null
        }

    override val editableMinLength: Int
        get() {
            // Defaults to 1 when there is no entry or its text is not an integer: " 3 " gives 3,
            // "abc" gives 1.
            var result = 1
            val content = mDisplayContents!![Type.EDITABLE_MIN_LENGTH]
            if (content != null) {
                try {
                    result = content.content!!.trim { it <= ' ' }.toInt()
                } catch (e: Exception) {
                    // an unparsable value keeps the default
                }
            }
            return result
        }

    override val editableLength: Int
        get() {
            // Same pattern as editableMinLength with a default of 40: "12" gives 12, while a
            // missing entry or "12a" gives 40.
            var result = 40
            val content = mDisplayContents!![Type.EDITABLE_LENGTH]
            if (content != null) {
                try {
                    result = content.content!!.trim { it <= ' ' }.toInt()
                } catch (e: Exception) {
                    // an unparsable value keeps the default
                }
            }
            return result
        }

    override val componentName: String?
        get() {
            val content = mDisplayContents!![Type.COMPONENT_NAME]
            return if (content != null) {
                content.content!!.trim { it <= ' ' }
            } else null
        }

    override val colorFilterValue: String?
        get() {
            val content = mDisplayContents!![Type.COLOR_FILTER]
            return if (content != null) {
                content.content!!.trim { it <= ' ' }
            } else null
        }

    override val resultSubItem: ArrayList<SubItem>
        get() {
            // Creates the list on first use, so adding result items also works on instances from
            // the parcel or no-argument constructors.
            if (mResultItem == null) {
                mResultItem = ArrayList()
            }
            return mResultItem!!
        }

    @SerializedName("SettingSubItem")
    override var settingSubItem: SettingsItemInfo? = null

    override val isColorFilterIcon: Boolean
        get() {
            val content = mDisplayContents!![Type.COLOR_FILTER_ICON]
            if (content != null) {
                // Compared case-insensitively after trimming: " TRUE " yields true, while "yes" or
                // a missing entry yields false.
                val value = content.content!!.trim { it <= ' ' }.lowercase()
                return value == "true"
            }
            return false
        }

    override fun getIconImage(): String? {
        val content = mDisplayContents!![Type.ICON_IMAGE]
        return if (content != null) {
            content.content!!.trim { it <= ' ' }
        } else null
    }

    override fun getPreloadIconImage(): String? {
        val content = mDisplayContents!![Type.ICON_IMAGE_PRELOAD]
        return if (content != null) {
            content.content!!.trim { it <= ' ' }
        } else null
    }

    override fun getIconColor(): String? {
        val content = mDisplayContents!![Type.ICON_COLOR]
        return if (content != null) {
            content.content!!.trim { it <= ' ' }
        } else null
    }

    /**
     * Only this constructor fills the map, targets and result list. The other constructors leave
     * the result list null, and the map null unless the parcel carried one.
     */
    constructor(id: String?) {
        this.id = id
        this.targets = ArrayList()
        // With an empty map, the text getters return null and the numeric getters return their
        // defaults instead of throwing.
        mDisplayContents = hashMapOf()
        mResultItem = ArrayList()
    }

    override fun addDisplayContent(type: Type?, content: String?) {
        // Wraps the string in a new DisplayContent and replaces whatever that type held, so
        // calling setText twice keeps only the second name.
        mDisplayContents!![type] = DisplayContent(type, content)
    }

    override fun getDisplayContent(type: Type?): DisplayContent? {
        return mDisplayContents!![type]
    }

    /**
     * Stored under Type.NAME, which getText reads back trimmed: " A&#x200b;B " is stored as " AB "
     * and read as "AB".
     */
    override fun setText(text: String?) {
        // the literal entity text is stripped, not the character it stands for
        addDisplayContent(Type.NAME, text?.replace("&#x200b;", ""))
    }

    override fun setIconImage(iconImage: String?) {
        addDisplayContent(Type.ICON_IMAGE, iconImage)
    }

    override fun setIconColor(iconColor: String?) {
        addDisplayContent(Type.ICON_COLOR, iconColor)
    }

    override fun addResultSubItem(data: SubItem) {
        resultSubItem.add(data)
    }

    fun addDisplayContent(displayContent: DisplayContent) {
        // Keys the entry by the object's own type, so it replaces any earlier entry of that type.
        mDisplayContents!![displayContent.type] = displayContent
    }

    override fun addTarget(target: Target) {
        // Linear contains check using Target equality, so adding the same target twice leaves one
        // entry.
        if (!this.targets!!.contains(target)) {
            this.targets!!.add(target)
        }
    }

    override fun getText(): String? {
        val content = mDisplayContents!![Type.NAME]
        return if (content != null) {
            content.content!!.trim { it <= ' ' }
        } else null
    }

    override fun toString(): String {
        return "{Selection id : $id}"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the Parcel constructor exactly: id, array, default flag, targets,
     * setting item, display map.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The three-slot array is written together with its null slots, and createTypedArray on
        // the read side restores them.
        dest.writeTypedArray(mDisplayContent, flags)
        dest.writeByte((if (isDefault) 1 else 0).toByte())
        dest.writeTypedList(targets)
        dest.writeParcelable(settingSubItem, flags)
        dest.writeMap(mDisplayContents)
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. The result items are not restored
     * here.
     */
    constructor(`in`: Parcel) {
        this.id = `in`.readString()
        mDisplayContent = `in`.createTypedArray(DisplayContent.CREATOR)
        this.isDefault = `in`.readByte().toInt() != 0
        targets = `in`.createTypedArrayList(Target.CREATOR)
        settingSubItem = `in`.readParcelable(SettingsItemInfo::class.java.classLoader)
        // readHashMap returns an untyped map, which is cast unchecked to the Type-keyed map.
        mDisplayContents = `in`.readHashMap(DisplayContent::class.java.classLoader) as HashMap<Type?, DisplayContent>?
    }

    constructor()

    companion object {

        // @JvmField exposes CREATOR as a static field, which is where Android's Parcelable lookup
        // finds it.
        @JvmField
        val CREATOR: Parcelable.Creator<Selection> = object : Parcelable.Creator<Selection> {
            override fun createFromParcel(`in`: Parcel): Selection {
                return Selection(`in`)
            }

            override fun newArray(size: Int): Array<Selection?> {
                return arrayOfNulls(size)
            }
        }
    }
}
