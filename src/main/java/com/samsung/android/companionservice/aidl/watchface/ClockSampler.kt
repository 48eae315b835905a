/*
 * Holds a watch face's sampler description: preview images, a list of maps from setting name to
 * ClockSamplerData, and a count of entries. updateSamplerData and updateSamplerDataForStaticWF
 * each build one map, from the selected settings or from a background complication, and pass it to
 * updateUserSamplerPath. That method keeps a single user-added entry at index length - 1 and
 * replaces it on later calls. writeToParcel and CREATOR.createFromParcel must handle fields in the
 * same order, with a 0/1 presence flag before each nullable list and each map value.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * length is not derived from samplerItemInfoList.size; only updateUserSamplerPath changes it, so
 * other edits to the list leave it unchanged.
 */
data class ClockSampler(
    @SerializedName("SupportSampler")
    var isSupport: Boolean = false,
    @SerializedName("SamplerLength")
    var length: Int = 0,
    @SerializedName("SamplerPreviewImagePath")
    var previewImagePaths: ArrayList<ClockSamplerPreview>? = null,
    @SerializedName("SamplerSettingItems")
    var samplerItemInfoList: ArrayList<HashMap<String, ClockSamplerData?>>? = null,
    @SerializedName("UserSampler")
    var isUserSamplerAdded: Boolean = false,
    @SerializedName("FocusImage")
    var focusImage: String? = null
) : Parcelable {
    // Replaces the last entry if a user sampler was already added, otherwise adds its preview image
    private fun updateUserSamplerPath(
        userSamplerMap: HashMap<String, ClockSamplerData?>,
        userSamplerImagePath: String
    ) {
        // An existing user entry sits at index length - 1. For example, length 4 with the flag set
        // drops to 3, the new map goes in at index 3, and length returns to 4.
        if (this.isUserSamplerAdded) {
            samplerItemInfoList!!.removeAt(length.minus(1))
            this.length -= 1
        } else {
            // A preview is appended only on the first call, so later calls leave previewImagePaths
            // untouched. Throws if previewImagePaths is null.
            previewImagePaths!!.add(
                ClockSamplerPreview(
                    userSamplerImagePath, null, null
                )
            )
        }
        // Inserts at index length rather than appending, so any entries beyond length shift after
        // it. Throws if samplerItemInfoList is null.
        samplerItemInfoList!!.add(this.length, userSamplerMap)
        this.length += 1
        this.isUserSamplerAdded = true
    }

    /**
     * Each map is emptied before the list is dropped. length, isUserSamplerAdded and focusImage
     * keep their values.
     */
    fun clear() {
        if (previewImagePaths != null) {
            previewImagePaths = null
        }
        if (samplerItemInfoList != null) {
            samplerItemInfoList?.size?.let {
                for (i in 0 until it) {
                    samplerItemInfoList!![i].clear()
                }
                samplerItemInfoList?.clear()
                samplerItemInfoList = null
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Throws if the list is null or the index is out of range.
     */
    fun getSamplerInfoListItem(index: Int): HashMap<String, ClockSamplerData?> =
        samplerItemInfoList!![index]

    fun setSamplerInfoList(mSamplerItemInfo: ArrayList<HashMap<String, ClockSamplerData?>>?) {
        samplerItemInfoList = mSamplerItemInfo
    }

    fun setSamplerInfoListItem(
        index: Int, mSamplerItemInfoList: HashMap<String, ClockSamplerData?>
    ) {
        // Inserts rather than replaces, shifting later entries up; length is not changed.
        samplerItemInfoList!!.add(index, mSamplerItemInfoList)
    }

    fun updateSamplerData(
        settingsItemInfoList: ArrayList<SettingsItemInfo>, userSamplerImagePath: String
    ) {
        // When sampling is unsupported, nothing is recorded and the flags and length stay as they
        // were.
        if (isSupport) {
            var selectedSelection: ISelection?
            val userSamplerItemMap = HashMap<String, ClockSamplerData?>()
            for (settingsItemInfo in settingsItemInfoList) {
                if (settingsItemInfo.name == null || settingsItemInfo.selections == null) {
                    continue
                }
                val selectionLists = settingsItemInfo.selections
                // Stores the first selected selection, or null when nothing is selected.
                if (selectionLists!!.getSelected() == null) {
                    selectedSelection = null
                } else {
                    val selected = selectionLists.getSelected()
                    selectedSelection = selected?.get(0)
                }
                // Keys come from the setting name, so a later item with the same name overwrites
                // an earlier one in the map.
                userSamplerItemMap[settingsItemInfo.name.toString()] =
                    ClockSamplerData(selectedSelection, null)
            }
            updateUserSamplerPath(userSamplerItemMap, userSamplerImagePath)
        }
    }

    fun updateSamplerDataForStaticWF(
        userSamplerComplicationInfo: com.samsung.android.companionservice.aidl.watchface.BGComplication?,
        userSamplerImagePath: String
    ) {
        if (isSupport) {
            val userSamplerItemMap = HashMap<String, ClockSamplerData?>()
            // A static face records just one entry under this fixed key, holding the complication
            // and no selection.
            userSamplerItemMap["bgComplication"] =
                ClockSamplerData(null, userSamplerComplicationInfo)
            updateUserSamplerPath(userSamplerItemMap, userSamplerImagePath)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are written as 1 or 0; this order must match createFromParcel.
        dest.writeInt(if (isSupport) 1 else 0)
        dest.writeInt(length)
        previewImagePaths.let {
            // A null list is written as 0; otherwise 1 is written, then the size, then each
            // element.
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { parcelable -> parcelable.writeToParcel(dest, flags) }
            }
        }
        samplerItemInfoList.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { map ->
                    dest.writeInt(map.size)
                    map.forEach { entry ->
                        dest.writeString(entry.key)
                        val value = entry.value
                        // Map values may be null, so each value gets its own 0/1 flag after its
                        // key.
                        if (value == null) dest.writeInt(0)
                        else {
                            dest.writeInt(1)
                            value.writeToParcel(dest, flags)
                        }
                    }
                }
            }
        }
        dest.writeInt(if (isUserSamplerAdded) 1 else 0)
        dest.writeString(focusImage)
    }

    companion object CREATOR : Parcelable.Creator<ClockSampler> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ClockSampler {
            val isSupport = parcel.readInt() != 0
            val length = parcel.readInt()
            val previewImagePaths =
                if (parcel.readInt() == 0) null else ArrayList<ClockSamplerPreview>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(ClockSamplerPreview.createFromParcel(parcel))
                    }
                }
            val samplerItemInfoList = if (parcel.readInt() == 0) null else ArrayList<HashMap<String, ClockSamplerData?>>().apply {
                val listSize = parcel.readInt()
                for (i in 0 until listSize) {
                    // Keys are read as nullable because readString may return null; the map is
                    // cast to the declared type when added.
                    val map = HashMap<String?, ClockSamplerData?>()
                    val mapSize = parcel.readInt()
                    for (j in 0 until mapSize) {
                        map[parcel.readString()] = if (parcel.readInt() == 0) null else ClockSamplerData.createFromParcel(parcel)
                    }
                    add(map as HashMap<String, ClockSamplerData?>)
                }
            }
            // The flag and focusImage are read after both lists, matching the order in
            // writeToParcel.
            return ClockSampler(
                isSupport,
                length,
                previewImagePaths,
                samplerItemInfoList,
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ClockSampler?> {
            return arrayOfNulls(size)
        }
    }
}
