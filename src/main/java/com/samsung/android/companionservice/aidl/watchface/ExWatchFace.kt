/*
 * Describes one watch face with Gson-mapped fields, derives preview image paths and lookup keys
 * from its package name, class name and favorite id, and turns its stored customization string
 * into a list of items. Every field crosses processes in a fixed order: writeToParcel writes it,
 * and Creator.createFromParcel reads it back in the same order, so any change to one must be
 * mirrored in the other. The customization string stays raw until getCustomizableItemList parses
 * it with Gson. If parsing fails, the method falls back to the raw text before splitting it on
 * semicolons.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.File

data class ExWatchFace(
    @SerializedName("ClassName")
    var className : String = "",
    @SerializedName("DisplayName")
    var displayName : String = "",
    @SerializedName("PackageName")
    var packageName : String = "",
    @SerializedName("Type")
    var type : String = "",
    @SerializedName("favoriteId")
    var favoriteId : Int = 0,
    @SerializedName("version")
    var version : Int = 0,
    @SerializedName("NewlyDownloaded")
    var isNewlyDownloaded : Boolean = false,
    @SerializedName("UpdateEnable")
    var isUpdateEnable : Boolean = false,
    @SerializedName("Editable")
    var isEditable : Boolean = false,
    @SerializedName("Preload")
    var isPreload : Boolean = false,
    @SerializedName("relatedApp")
    var isRelatedAppExisted : Boolean = false,
    @SerializedName("supportsMultipleFavoriteInstances")
    var isSupportsMultipleFavoriteInstances : Boolean = false,
    @SerializedName("flavors")
    var flavorList : ArrayList<String> = arrayListOf(),
    @SerializedName("appVersion")
    var appVersion : Long = 0,
    var subString : String? = null,
    var previewImageBitmap : Bitmap? = null,
    private var mCustomizableItems : String? = null,
) : Parcelable {

    /**
     * Replaces the list with a fresh copy of ids, so later edits to the caller's list do not reach
     * this object, and old flavors are dropped rather than merged.
     */
    fun addFlavorList(ids : ArrayList<String>) {
        this.flavorList = arrayListOf()
        this.flavorList.addAll(ids)
    }

    fun getPreviewImageFileName() : String {
        val result = StringBuilder().run {
            append("${packageName}${File.separator}${className}${File.separator}")
            // Example with "/" as separator: package "p", class "C", favoriteId 3 gives
            // "p/C/id_3/C.webp"; favoriteId 0 or below gives "p/C/C.webp".
            append(if (favoriteId > 0) "${FAVORITE_FOLDER_PREFIX}${favoriteId}${File.separator}$className" else className)
            append(PREVIEW_IMAGE_TYPE)
            toString()
        }
        return result
    }

    fun getFlavorPreviewPath(flavorId : String) : String? {
        // The null result only signals that there are no flavors; flavorId itself is not checked
        // against the list, so "f1" gives "p/C/flavor/f1.webp" whenever any flavor exists.
        if (flavorList.isEmpty()) return null
        return "$packageName${File.separator}$className${File.separator}${FLAVOR}${File.separator}${flavorId}$PREVIEW_IMAGE_TYPE"
    }

    fun getKey(withFavoriteId : Boolean) : String {
        val result = StringBuilder().run {
            append("$packageName&$className")
            // The id is appended with no separator, so "p&C" becomes "p&C3"; without it, every
            // favorite instance of the same face shares one key.
            if (withFavoriteId) append("$favoriteId")
            toString()
        }
        return result
    }

    override fun toString() : String {
        return "ExWatchFace(className=$className, displayName=$displayName, packageName=$packageName, type=$type, favoriteId=$favoriteId, version=$version, isNewlyDownloaded=$isNewlyDownloaded, isUpdateEnable=$isUpdateEnable, isEditable=$isEditable, isPreload=$isPreload, isRelatedAppExisted=$isRelatedAppExisted, isSupportsMultipleFavoriteInstances=$isSupportsMultipleFavoriteInstances, flavorList=$flavorList, appVersion=$appVersion, subString=$subString, previewImageBitmap=$previewImageBitmap, mCustomizableItems=$mCustomizableItems)"
    }

    override fun describeContents() : Int {
        return 0
    }

    /**
     * Booleans go out as 1 or 0 ints, and the order here is the exact order Creator reads, field
     * by field.
     */
    override fun writeToParcel(parcel : Parcel, flags : Int) {
        parcel.apply {
            writeString(className)
            writeString(displayName)
            writeString(packageName)
            writeString(type)
            writeInt(favoriteId)
            writeInt(version)
            writeInt(if (isNewlyDownloaded) 1 else 0)
            writeInt(if (isUpdateEnable) 1 else 0)
            writeInt(if (isEditable) 1 else 0)
            writeInt(if (isPreload) 1 else 0)
            writeInt(if (isRelatedAppExisted) 1 else 0)
            writeInt(if (isSupportsMultipleFavoriteInstances) 1 else 0)
            writeStringList(flavorList)
            writeLong(appVersion)
            writeString(subString)
            writeParcelable(previewImageBitmap, flags)
            writeString(mCustomizableItems)
        }
    }

    /**
     * Mixes every constructor field with the usual 31 multiplier, and null nullable fields add 0.
     */
    override fun hashCode() : Int {
        var result = className.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + favoriteId
        result = 31 * result + version
        result = 31 * result + isNewlyDownloaded.hashCode()
        result = 31 * result + isUpdateEnable.hashCode()
        result = 31 * result + isEditable.hashCode()
        result = 31 * result + isPreload.hashCode()
        result = 31 * result + isRelatedAppExisted.hashCode()
        result = 31 * result + isSupportsMultipleFavoriteInstances.hashCode()
        result = 31 * result + flavorList.hashCode()
        result = 31 * result + appVersion.hashCode()
        result = 31 * result + (subString?.hashCode()
            ?: 0)
        result = 31 * result + (previewImageBitmap?.hashCode()
            ?: 0)
        result = 31 * result + (mCustomizableItems?.hashCode()
            ?: 0)
        return result
    }

    /**
     * A null stored value also ends in the fallback, because Gson returns null for it and
     * assigning that to the non-null resourceData throws; the empty fallback then yields null.
     */
    fun getCustomizableItemList() : Array<String>? {
        // Falls back to the raw value when it cannot be read as JSON.
        val customizeData = try {
            val resourceData : CustomizableItemResourceData = Gson().fromJson(mCustomizableItems, CustomizableItemResourceData::class.java)
            resourceData.getOldFormattedCustomizeData()
        } catch (e : Exception) {
            mCustomizableItems.orEmpty()
        }
        return if (TextUtils.isEmpty(customizeData)) {
            null
        } else {
            // Only trailing empty pieces are dropped: "a;b;" gives ["a","b"], but "a;;b" keeps the
            // middle empty entry.
            customizeData.split(";").dropLastWhile { it.isEmpty() }.toTypedArray()
        }
    }

    class Creator : Parcelable.Creator<ExWatchFace> {
        /**
         * Reads fields in writeToParcel's order; the four strings and the flavor list are written
         * from non-null properties, so the !! checks hold for parcels produced by this class.
         */
        override fun createFromParcel(parcel : Parcel) : ExWatchFace {
            return ExWatchFace(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!,
                parcel.readLong(),
                parcel.readString(),
                parcel.readParcelable(ExWatchFace::class.java.classLoader),
                parcel.readString(),
            )
        }

        override fun newArray(size : Int) : Array<ExWatchFace?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Shared by the preview path builders as file extension, favorite folder prefix and flavor
         * folder name.
         */
        const val PREVIEW_IMAGE_TYPE = ".webp"
        const val FAVORITE_FOLDER_PREFIX = "id_"
        const val FLAVOR = "flavor"

        @JvmField
        val CREATOR : Parcelable.Creator<ExWatchFace> = Creator()
    }
}
