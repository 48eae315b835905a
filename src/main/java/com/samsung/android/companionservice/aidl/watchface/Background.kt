/*
 * Holds a watch face's background settings, with Gson field names for JSON and a Parcel form for
 * passing across processes. Several lists are matched by position: a file name's index in
 * allBGList picks the entry at the same index in idList, and that id's index in idList picks the
 * clock hand, date button and complication background ids from their lists. Feature flags are kept
 * as strings and count as on only when they equal "yes". createFromParcel must read the fields in
 * exactly the order writeToParcel writes them.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * createFromParcel calls this constructor by position, so reordering these parameters also means
 * changing that call. Because this is a data class, equals, hashCode and copy cover every
 * constructor property, the private ones included.
 */
data class Background(
    @SerializedName("GalleryMenu") var galleryMenuState: String? = "",
    @SerializedName("ChangeableClockHand") private var mChangeableClockHand: String? = "",
    @SerializedName("ChangeableDateButton") private var mChangeableDateButton: String? = "",
    @SerializedName("ChangeableComplicationBG") private var mChangeableComplicationBG: String? = "",
    @SerializedName("ChangeableFileName") private var mChangeableFileName: String? = "",
    @SerializedName("BGColor") private var mBGColor: String? = "",
    @SerializedName("GalleryGroup") private var mGalleryGroup: String? = "",
    @SerializedName("GalleryType") var galleryType: String? = "",
    @SerializedName("SelectedId") private var mSelectedId: String? = "",
    @SerializedName("ChangeableBGComplication") private var mChangeableBGComplication: String? = "",
    @SerializedName("ColorItem") var color: ColorItem? = ColorItem("88", "88", "88", "255"),
    @SerializedName("IdList") var idList: ArrayList<String>? = arrayListOf(),
    @SerializedName("ClockHandIdList") var clockHandIdList: ArrayList<String>? = arrayListOf(),
    @SerializedName("DateButtonIdList") var dateButtonIdList: ArrayList<String>? = arrayListOf(),
    @SerializedName("ComplicationBGIdList") var complicationBGIdList: ArrayList<String>? = arrayListOf(),
    @SerializedName("AllBGList") var allBGList: ArrayList<String>? = arrayListOf(),
    @SerializedName("SelectedBGList") private var mSelectedBGList: ArrayList<String>? = arrayListOf(),
    @SerializedName("CroppedBGList") var croppedBGList: ArrayList<String>? = arrayListOf(),
    @SerializedName("GalleryInfos") private val mGalleryInfos: HashMap<String, String> = hashMapOf()
): Parcelable {

    // Does a linear search of allBGList and takes idList at the same index. For example, with
    // allBGList ["a.png","b.png"] and idList ["1","2"], "b.png" sets the id to "2". If no entry
    // matches, or allBGList is null, the previous id is kept.
    fun setSelectedWallPaperId(imageFileName: String?) {
        for (i in 0 until (this.allBGList?.size ?: 0)) {
            if (this.allBGList?.get(i) == imageFileName) {
                this.mSelectedId = this.idList?.get(i)
                return
            }
        }

    }

    // Works like the overload above, but the key is the first element of mSelectedBGList. When
    // that list is null or empty the key is null, so no non-null file name matches and the id
    // stays as it was.
    fun setSelectedWallPaperId() {
        for (i in 0 until (this.allBGList?.size ?: 0)) {
            if (this.allBGList?.get(i) == this.mSelectedBGList?.firstOrNull()) {
                this.mSelectedId = this.idList?.get(i)
                return
            }
        }
    }

    fun getSelectedWallPaperId(): String? {
        return this.mSelectedId
    }

    // Returns the position of mSelectedId in idList, or -1 when idList is null or holds no equal
    // entry. The three selected-id getters below use this position.
    private fun getIndexOfSelectedWallPaperId(): Int {
        this.idList?.let {
            for (i in it.indices) {
                if (it[i] == this.mSelectedId) {
                    return i
                }
            }
        }
        return -1
    }

    // Returns null unless galleryType is non-empty and at least one path has been stored.
    // Otherwise it looks up the key "default", which can still return null if only other keys,
    // such as "gear" or "local", were set.
    fun getDefaultGalleryPath(): String? {
        if (galleryType.isNullOrEmpty() || this.mGalleryInfos.isEmpty()) {
            return null
        }
        return this.mGalleryInfos["default"]
    }

    fun getGearGalleryPath(): String? {
        if (galleryType.isNullOrEmpty() || this.mGalleryInfos.isEmpty()) {
            return null
        }
        return this.mGalleryInfos["gear"]
    }

    fun getLocalGalleryPath(): String? {
        if (galleryType.isNullOrEmpty() || this.mGalleryInfos.isEmpty()) {
            return null
        }
        return this.mGalleryInfos["local"]
    }

    fun getSelectedBGList(): ArrayList<String>? {
        return this.mSelectedBGList
    }

    // Reads the entry that sits at the selected id's position in idList. For example, with idList
    // ["1","2"], clockHandIdList ["h1","h2"] and selected id "2", index 1 gives "h2". It returns
    // null when the list is null or empty, or when the selected id is not in idList.
    fun getSelectedClockHandId(): String? {
        if (clockHandIdList.isNullOrEmpty()) {
            return null
        }
        val index = getIndexOfSelectedWallPaperId()
        return if (index == -1) null else clockHandIdList?.get(index)
    }

    fun getSelectedComplicationBGId(): String? {
        if (complicationBGIdList.isNullOrEmpty()) {
            return null
        }
        val index = getIndexOfSelectedWallPaperId()
        return if (index == -1) null else complicationBGIdList?.get(index)
    }

    fun getSelectedDateButtonId(): String? {
        if (dateButtonIdList.isNullOrEmpty()) {
            return null
        }
        val index = getIndexOfSelectedWallPaperId()
        return if (index == -1) null else dateButtonIdList?.get(index)
    }

    // This check, and the other is-flag checks, are exact and case-sensitive: null, "" or "Yes"
    // all give false.
    fun isBGColor(): Boolean {
        return "yes" == this.mBGColor
    }

    fun isChangeableBGComplication(): Boolean {
        return "yes" == this.mChangeableBGComplication
    }

    fun isChangeableClockHand(): Boolean {
        return "yes" == this.mChangeableClockHand
    }

    fun isChangeableComplicationBG(): Boolean {
        return "yes" == this.mChangeableComplicationBG
    }

    fun isChangeableDateButton(): Boolean {
        return "yes" == this.mChangeableDateButton
    }

    fun isChangeableImageFileName(): Boolean {
        return "yes" == this.mChangeableFileName
    }

    fun isGalleryMenu(): Boolean {
        return "yes" == this.galleryMenuState
    }

    // Only the exact value "photo" counts; null or any other value gives false.
    fun isPhotoGroup(): Boolean {
        return this.mGalleryGroup == "photo"
    }

    fun setBGColor(state: String?) {
        this.mBGColor = state
    }

    fun setBGComplicationChangeableState(state: String?) {
        this.mChangeableBGComplication = state
    }

    fun setClockHandChangeableState(state: String?) {
        this.mChangeableClockHand = state
    }

    fun setComplicationBGChangeableState(state: String?) {
        this.mChangeableComplicationBG = state
    }

    fun setDateButtonChangeableState(state: String?) {
        this.mChangeableDateButton = state
    }

    fun setGalleryGroup(group: String?) {
        this.mGalleryGroup = group
    }

    // Any string can be used as a key, but the path getters read only "default", "gear" and
    // "local". Storing a key a second time replaces its earlier path.
    fun setGalleryInfo(format: String, path: String) {
        this.mGalleryInfos[format] = path
    }

    fun setImageFilenameChangeableState(state: String?) {
        this.mChangeableFileName = state
    }

    // The list must be stored before the id is recomputed, because the no-argument overload reads
    // its first element.
    fun setSelectedBGList(arrayList: ArrayList<String>?) {
        this.mSelectedBGList = arrayList
        setSelectedWallPaperId()
    }

    companion object CREATOR : Parcelable.Creator<Background> {

        /**
         * Reads the ten strings, the color, the seven lists and then the map, in the order
         * writeToParcel writes them. Any change on one side must be matched on the other, or every
         * field after it is read from the wrong bytes.
         */
        override fun createFromParcel(parcel: Parcel): Background {

            val galleryMenuState = parcel.readString()
            val mChangeableClockHand = parcel.readString()
            val mChangeableDateButton = parcel.readString()
            val mChangeableComplicationBG = parcel.readString()
            val mChangeableFileName = parcel.readString()
            val mBGColor = parcel.readString()
            val mGalleryGroup = parcel.readString()
            val galleryType = parcel.readString()
            val mSelectedId = parcel.readString()
            val mChangeableBGComplication = parcel.readString()
            val color = parcel.readParcelable<ColorItem>(Background::class.java.classLoader)
            val idList = parcel.createStringArrayList()
            val clockHandIdList = parcel.createStringArrayList()
            val dateButtonIdList = parcel.createStringArrayList()
            val complicationBGIdList = parcel.createStringArrayList()
            val allBGList = parcel.createStringArrayList()
            val mSelectedBGList = parcel.createStringArrayList()
            val croppedBGList = parcel.createStringArrayList()
            // Each entry holds two strings of at least four bytes each
            val size = parcel.readInt().coerceIn(0, parcel.dataAvail() / 8)
            // Entries are stored as read, null keys and values included
            val mGalleryInfos = HashMap<String?, String?>(size)

            // For example, a stored count of 1000 with 40 bytes left is cut to 5 iterations, and a
            // negative count gives none. Each readString pair is one entry, and a repeated key
            // overwrites the earlier value.
            for (i in 0 until size) {
                mGalleryInfos[parcel.readString()] = parcel.readString()
            }

            // The map is built with nullable types and then cast to the non-null type the
            // constructor expects. Because of generic erasure the cast does not check entries at
            // runtime.
            @Suppress("UNCHECKED_CAST")
            return Background(
                galleryMenuState, mChangeableClockHand, mChangeableDateButton, mChangeableComplicationBG,
                mChangeableFileName, mBGColor, mGalleryGroup, galleryType, mSelectedId, mChangeableBGComplication, color,
                idList, clockHandIdList, dateButtonIdList, complicationBGIdList, allBGList, mSelectedBGList,
                croppedBGList, mGalleryInfos as HashMap<String, String>
            )
        }

        override fun newArray(size: Int): Array<Background?> {
            return arrayOfNulls(size)
        }

    }

    // Writes the map as its size followed by key and value pairs. HashMap iteration order is not
    // fixed, but the reader does not depend on the order. The flags are passed on to the color's
    // own writeToParcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.galleryMenuState)
        dest.writeString(this.mChangeableClockHand)
        dest.writeString(this.mChangeableDateButton)
        dest.writeString(this.mChangeableComplicationBG)
        dest.writeString(this.mChangeableFileName)
        dest.writeString(this.mBGColor)
        dest.writeString(this.mGalleryGroup)
        dest.writeString(this.galleryType)
        dest.writeString(this.mSelectedId)
        dest.writeString(this.mChangeableBGComplication)
        dest.writeParcelable(this.color, flags)
        dest.writeStringList(this.idList)
        dest.writeStringList(this.clockHandIdList)
        dest.writeStringList(this.dateButtonIdList)
        dest.writeStringList(this.complicationBGIdList)
        dest.writeStringList(this.allBGList)
        dest.writeStringList(this.mSelectedBGList)
        dest.writeStringList(this.croppedBGList)
        dest.writeInt(this.mGalleryInfos.size)
        for ((key, value) in mGalleryInfos) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    // Zero means the written data contains no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

}

/**
 * These values equal the literal keys and group name that the getters above compare against.
 */
private const val FORMAT_DEFAULT: String = "default"
private const val FORMAT_GEAR: String = "gear"
private const val FORMAT_LOCAL: String = "local"
private const val GROUP_PHOTO: String = "photo"
