/*
 * Carries a featured-apps message (an id, a type, optional result and reason codes, and an
 * optional FeaturedAppItemData list) across a Parcel. Null codes are sent as 0.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.MessageLog

class FeaturedAppsMessage (
  val msgId: String,
  val msgType: Int,
  val result: Int?,
  val reason: Int?,
  val data: FeaturedAppItemData?
) : Parcelable {

  companion object CREATOR : Parcelable.Creator<FeaturedAppsMessage> {
    override fun createFromParcel(parcel: Parcel): FeaturedAppsMessage {
      return FeaturedAppsMessage(parcel)
    }

    override fun newArray(size: Int): Array<FeaturedAppsMessage?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * result and reason are read as plain ints, so they are never null after unparceling.
   */
  constructor(parcel: Parcel) : this(
    MessageLog.readParcelString("parcel", parcel)!!,
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readParcelable(FeaturedAppItemData::class.java.classLoader)
  )

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(msgId)
    parcel.writeInt(msgType)
    // A null result is written as 0, so the receiver sees result 0 for both null and an actual 0.
    // The same holds for reason on the next line.
    parcel.writeInt(result ?: 0)
    parcel.writeInt(reason ?: 0)
    parcel.writeParcelable(data, flags)
  }
}
