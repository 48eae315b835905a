/*
 * Carries an emoji-template message (an id, a type, reason and result codes, and optional
 * EmojiTemplateData) across a Parcel. The field order is the same as in EmojiResponseSettings.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.MessageLog

class EmojiTemplate(
  val msgId: String,
  val msgType: Int,
  val reason: Int = 0,
  val result: Int = 0,
  val data: EmojiTemplateData?
) : Parcelable {

  companion object CREATOR : Parcelable.Creator<EmojiTemplate> {
    override fun createFromParcel(parcel: Parcel): EmojiTemplate {
      return EmojiTemplate(parcel)
    }

    override fun newArray(size: Int): Array<EmojiTemplate?> {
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
    parcel.readParcelable(EmojiTemplateData::class.java.classLoader)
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
