/*
 * Carries an emoji-response settings message (an id, a type, reason and result codes, and optional
 * EmojiResponseSettingsData) across a Parcel. Here reason comes before result in both the write
 * and the read.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.MessageLog

class EmojiResponseSettings constructor(
  val msgId: String,
  val msgType: Int,
  val reason: Int = 0,
  val result: Int = 0,
  val data: EmojiResponseSettingsData?
) : Parcelable {

  companion object CREATOR : Parcelable.Creator<EmojiResponseSettings> {
    override fun createFromParcel(parcel: Parcel): EmojiResponseSettings {
      return EmojiResponseSettings(parcel)
    }

    override fun newArray(size: Int): Array<EmojiResponseSettings?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * The reads follow writeToParcel: msgId, msgType, reason, result, data. If the msgId read yields
   * null, the !! throws.
   */
  constructor(parcel: Parcel) : this(
    MessageLog.readParcelString("parcel", parcel)!!,
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readParcelable(EmojiResponseSettingsData::class.java.classLoader)
  )

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(msgId)
    parcel.writeInt(msgType)
    parcel.writeInt(reason)
    parcel.writeInt(result)
    parcel.writeParcelable(data, flags)
  }
}
