/*
 * Holds a list of emoji response strings that crosses a Parcel as a string list.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class EmojiTemplateData(val emojiResponseMessage: List<String>?) : Parcelable {

  companion object CREATOR : Parcelable.Creator<EmojiTemplateData> {
    override fun createFromParcel(parcel: Parcel): EmojiTemplateData {
      return EmojiTemplateData(parcel)
    }

    override fun newArray(size: Int): Array<EmojiTemplateData?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * A null list written by writeStringList comes back as null here, so readers must handle both
   * null and empty lists.
   */
  constructor(parcel: Parcel) : this(parcel.createStringArrayList())

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeStringList(emojiResponseMessage)
  }
}
