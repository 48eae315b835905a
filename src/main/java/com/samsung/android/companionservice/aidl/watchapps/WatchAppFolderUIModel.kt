/*
 * Describes one entry in a watch-app grid that is either a folder of WatchAppModel items or an
 * empty placeholder, and carries it across processes as a Parcelable. The setters change fields in
 * place, and renaming also clears the translatable flag. getDummyModel builds the placeholder and
 * isDummyModel recognises it.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppFolderUIModel(
  var isFolder: Boolean = false,
  var items: List<WatchAppModel>?,
  var folderName: String?,
  var folderColor: Int?,
  var folderId: String?,
  var isTranslatable: Boolean = false
) : Parcelable {
  /**
   * A different name clears isTranslatable: changing "A" to "B" sets it to false, while setting
   * the same name again leaves the flag as it was.
   */
  fun setUiFolderName(name: String) {
    if (name != this.folderName) {
      isTranslatable = false
    }
    this.folderName = name
  }

  fun setFolderUUID(uuid: String) {
    this.folderId = uuid
  }

  fun setWatchAppItems(watchAppItems: List<WatchAppModel>) {
    this.items = watchAppItems
  }

  fun setFolderColor(folderColor: Int) {
    this.folderColor = folderColor
  }

  /**
   * Each Boolean is stored as one byte, 1 or 0, and any non-zero byte reads back as true.
   */
  constructor(parcel: Parcel) : this(
    parcel.readByte() != 0.toByte(),
    parcel.createTypedArrayList(WatchAppModel),
    parcel.readString(),
    parcel.readValue(Int::class.java.classLoader) as? Int,
    parcel.readString(),
    parcel.readByte() != 0.toByte()
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeByte(if (isFolder) 1 else 0)
    parcel.writeTypedList(items)
    parcel.writeString(folderName)
    parcel.writeValue(folderColor)
    parcel.writeString(folderId)
    parcel.writeByte(if (isTranslatable) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<WatchAppFolderUIModel> {
    fun getDummyModel(): WatchAppFolderUIModel {
      return WatchAppFolderUIModel(false, null, null, null, null, false)
    }

    override fun createFromParcel(parcel: Parcel): WatchAppFolderUIModel {
      return WatchAppFolderUIModel(parcel)
    }

    override fun newArray(size: Int): Array<WatchAppFolderUIModel?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * folderId and isTranslatable are not checked, so a parceled folder that carries only an id
   * still counts as a dummy.
   */
  fun isDummyModel(): Boolean {
    return !isFolder && items == null && folderName == null && folderColor == null
  }
}
