/*
 * Holds the data for one watch face image crop: source and output Uris, file extension, scale
 * flag, file path and name, ids, and clock and rectangle strings. Its fields carry Gson
 * SerializedName keys for JSON mapping, and the class implements Parcelable. Callers fill it
 * through the setters and read it through the getters. writeToParcel and CREATOR.createFromParcel
 * move the same fourteen fields in the same order, and that matching order is what lets an
 * instance survive a Parcel round trip.
 */
package com.samsung.android.waterplugin.watchface.customization.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The JvmName annotations give the four public properties' accessors JVM names such as
 * dataUriValue, because the default getDataUri/setDataUri names would clash with the explicit
 * getter and setter methods below. favoriteId defaults to -1, and several rect and color strings
 * default to empty rather than null; a Parcel round trip keeps whichever of the two a field holds.
 */
open class CropDataItem(
    @SerializedName("Data_Uri") @get:JvmName("dataUriValue") @set:JvmName("dataUriValue") var dataUri: Uri? = null,
    @SerializedName("Output_Uri") @get:JvmName("outputUriValue") @set:JvmName("outputUriValue") var outputUri: Uri? = null,
    @SerializedName("File_Extension") @get:JvmName("fileExtensionValue") @set:JvmName("fileExtensionValue") var fileExtension: String? = null,
    @SerializedName("Scaled_Flag") @get:JvmName("scaledFlagValue") @set:JvmName("scaledFlagValue") var scaledFlag: Int = 0,
    @SerializedName("FilePath") private var filePath: String? = null,
    @SerializedName("FileName") private var fileName: String? = null,
    @SerializedName("Id") private var id: String? = null,
    @SerializedName("FavoriteId") private var favoriteId: Int = -1,
    @SerializedName("ClockType") private var clockType: String? = "",
    @SerializedName("ClockRect") private var clockRect: Array<String>? = null,
    @SerializedName("ClippedImageRect") private var clippedImageRect: String? = "",
    @SerializedName("BackgroundImageRect") private var backgroundImageRect: String? = "",
    @SerializedName("SelectColor") private var selectColor: String? = "",
    @SerializedName("DefaultFaceRect") private var defaultFaceRect: String? = "",
) : Parcelable {

    fun getBackgroundImageRect(): String? = backgroundImageRect

    fun getClippedImageRect(): String? = clippedImageRect

    fun getClockRect(): Array<String>? = clockRect

    fun getClockType(): String? = clockType

    /**
     * Picks the Uri by an exact, case-sensitive match on the extension: ".gif" returns outputUri,
     * while ".GIF", ".png" or a null extension all return dataUri.
     */
    fun getCropImageUri() = if (getFileExtension() == ".gif") outputUri else dataUri

    fun getDataUri(): Uri? = dataUri

    fun getDefaultFaceRect(): String? = defaultFaceRect

    fun getFavoriteId(): Int = favoriteId

    fun getFileExtension(): String? = fileExtension

    fun getFileName(): String? = fileName

    fun getFilePath(): String? = filePath

    fun getId(): String? = id

    fun getOutputUri(): Uri? = outputUri

    fun getScaledFlag(): Int = scaledFlag

    fun getSelectColor(): String? = selectColor

    fun setBackgroundImageRect(backgroundImageRect: String) {
        this.backgroundImageRect = backgroundImageRect
    }

    fun setCLockType(ids: String) {
        clockType = ids
    }

    fun setClippedImageRect(clippedImageRect: String) {
        this.clippedImageRect = clippedImageRect
    }

    fun setClockRect(clockRect: Array<String>) {
        this.clockRect = clockRect
    }

    fun setDataUri(uri: Uri?) {
        dataUri = uri
    }

    fun setDefaultFaceRect(faceRect: String) {
        defaultFaceRect = faceRect
    }

    fun setFavoriteId(id: Int) {
        favoriteId = id
    }

    fun setFileExtension(extension: String) {
        fileExtension = extension
    }

    fun setFileName(ids: String) {
        fileName = ids
    }

    fun setFilePath(ids: String) {
        filePath = ids
    }

    fun setId(ids: String) {
        id = ids
    }

    fun setOutputUri(uri: Uri?) {
        outputUri = uri
    }

    fun setScaledFlag(flag: Int) {
        scaledFlag = flag
    }

    fun setSelectColor(color: String) {
        selectColor = color
    }

    /**
     * The write order here is a contract with createFromParcel. Adding, removing or reordering a
     * write without the matching read shifts every later value, so an Int could be read where a
     * String was written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(dataUri, flags)
        parcel.writeParcelable(outputUri, flags)
        parcel.writeString(fileExtension)
        parcel.writeInt(scaledFlag)
        parcel.writeString(filePath)
        parcel.writeString(fileName)
        parcel.writeString(id)
        parcel.writeInt(favoriteId)
        parcel.writeString(clockType)
        parcel.writeStringArray(clockRect)
        parcel.writeString(clippedImageRect)
        parcel.writeString(backgroundImageRect)
        parcel.writeString(selectColor)
        parcel.writeString(defaultFaceRect)
    }

    /**
     * 0 means the parcel carries no file descriptors that need special handling.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds an item by reading values positionally into the constructor, in the order
     * writeToParcel wrote them; both Uris are read with this class's class loader.
     */
    companion object CREATOR : Parcelable.Creator<CropDataItem> {
        override fun createFromParcel(parcel: Parcel): CropDataItem {
            return CropDataItem(
                parcel.readParcelable(CropDataItem::class.java.classLoader),
                parcel.readParcelable(CropDataItem::class.java.classLoader),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.createStringArray(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CropDataItem?> {
            return arrayOfNulls(size)
        }
    }
}
