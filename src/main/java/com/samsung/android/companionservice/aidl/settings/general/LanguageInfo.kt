/*
 * Describes one language's names, code, numeric id, install state and feature support. It flattens
 * these to a parcel in a fixed order, and CREATOR reads them back in that same order. Booleans
 * travel as ints: 1 is written for true, and any nonzero value is read back as true. Only the
 * twelve constructor properties are parceled, so the mutable fields declared in the body arrive at
 * their defaults on the receiving side.
 */
package com.samsung.android.companionservice.aidl.settings.general

import android.os.Parcel
import android.os.Parcelable

data class LanguageInfo(
    val localName: String,
    val displayName: String,
    val isPreloaded: Boolean,
    var isDownloaded: Boolean,
    var isUpdatable: Boolean,
    val languageCode: String,
    val languageId: Int,
    val supportsAutoSpace: Boolean,
    val currentInputType: String,
    val isSupportAutoReplace: Boolean,
    val isSupportHandwriting: Boolean,
    val isSupportVoiceInput: Boolean?,
) : Parcelable {

    /**
     * Properties declared in the body are not used by the data class's equals, hashCode, copy or
     * toString. They are also not written to the parcel, so a copied or unparceled instance starts
     * with these default values.
     */
    var isSelected: Boolean = false
    var isUsed: Boolean = false
    var isInDownloadProcess: Boolean = false
    var isInUpdateProcess: Boolean = false
    var isSelectedToDelete: Boolean = false
    var downloadProgress: Int = -1
    var inputTypeIndex = 0
    var inputTypeList: ArrayList<String> = arrayListOf()
    var inputTypeUntranslatedList: ArrayList<String> = arrayListOf()
    var autoReplaceIsUsed: Int? = null
    var autoSpacingIsUsed: Int? = null

    override fun describeContents() = 0

    /**
     * Every write here must match a read in createFromParcel, in the same position. Adding,
     * removing or reordering a field on only one side shifts all the later reads.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(localName)
        out.writeString(displayName)
        out.writeInt(if (isPreloaded) 1 else 0)
        out.writeInt(if (isDownloaded) 1 else 0)
        out.writeInt(if (isUpdatable) 1 else 0)
        out.writeString(languageCode)
        out.writeInt(languageId)
        out.writeInt(if (supportsAutoSpace) 1 else 0)
        out.writeString(currentInputType)
        out.writeInt(if (isSupportAutoReplace) 1 else 0)
        out.writeInt(if (isSupportHandwriting) 1 else 0)
        // A leading 0/1 flag marks whether the nullable value follows.
        isSupportVoiceInput?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LanguageInfo> =
            object : Parcelable.Creator<LanguageInfo> {
                // Each !! throws a NullPointerException if the parcel holds a null string at that
                // position. This means localName, displayName, languageCode and currentInputType
                // must have been written as non-null strings.
                override fun createFromParcel(`in`: Parcel) = LanguageInfo(
                    localName = `in`.readString()!!,
                    displayName = `in`.readString()!!,
                    isPreloaded = `in`.readInt() != 0,
                    isDownloaded = `in`.readInt() != 0,
                    isUpdatable = `in`.readInt() != 0,
                    languageCode = `in`.readString()!!,
                    languageId = `in`.readInt(),
                    supportsAutoSpace = `in`.readInt() != 0,
                    currentInputType = `in`.readString()!!,
                    isSupportAutoReplace = `in`.readInt() != 0,
                    isSupportHandwriting = `in`.readInt() != 0,
                    isSupportVoiceInput = `in`.readInt()
                        .takeIf { it != 0 }
                        ?.let { `in`.readInt() != 0 },
                )

                override fun newArray(size: Int) = arrayOfNulls<LanguageInfo?>(size)
            }
    }
}
