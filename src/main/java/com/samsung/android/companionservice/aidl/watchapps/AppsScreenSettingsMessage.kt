/*
 * Carries one apps-screen settings message (an id, a type, result and reason codes, and optional
 * payload data) across a Parcel. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.MessageLog

class AppsScreenSettingsMessage(
  val msgId: String,
  val msgType: Int,
  val result: Int,
  val reason: Int,
  val data: AppsScreenSettingMessageData? = null
) : Parcelable {

  companion object CREATOR : Parcelable.Creator<AppsScreenSettingsMessage> {
    override fun createFromParcel(parcel: Parcel): AppsScreenSettingsMessage {
      return AppsScreenSettingsMessage(parcel)
    }

    override fun newArray(size: Int): Array<AppsScreenSettingsMessage?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * The reads must follow writeToParcel's order exactly: msgId, msgType, result, reason, data. If
   * the msgId read yields null, the !! throws and no object is built.
   */
  constructor(parcel: Parcel) : this(
    MessageLog.readParcelString("parcel", parcel)!!,
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readParcelable(AppsScreenSettingMessageData::class.java.classLoader)
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(msgId)
    parcel.writeInt(msgType)
    parcel.writeInt(result)
    parcel.writeInt(reason)
    // A null data is written as a null marker, so readParcelable on the other side gives back
    // null.
    parcel.writeParcelable(data, flags)
  }

  override fun describeContents(): Int {
    return 0
  }
}
