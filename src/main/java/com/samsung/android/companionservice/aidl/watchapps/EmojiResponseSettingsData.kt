/*
 * Wraps a single on/off status flag that travels across a Parcel as one byte.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class EmojiResponseSettingsData(
  val status: Boolean = false
) : Parcelable {

  companion object CREATOR : Parcelable.Creator<EmojiResponseSettingsData> {
    override fun createFromParcel(parcel: Parcel): EmojiResponseSettingsData {
      return EmojiResponseSettingsData(parcel)
    }

    override fun newArray(size: Int): Array<EmojiResponseSettingsData?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * Reads the byte that writeToParcel wrote: 1 gives true and 0 gives false. Any other nonzero
   * byte would also read as true.
   */
  constructor(parcel: Parcel) : this(parcel.readByte() != 0.toByte())

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeByte(if (status) 1 else 0)
  }
}
