/*
 * Carries just a message id and a message type as a Parcelable, the same header the request
 * classes here write first.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.MessageLog

class WatchAppIconsRequest(
  val msgId: String,
  val msgType: Int
) : Parcelable {
  /**
   * The string is read before the int because writeToParcel writes msgId first. Reversing the
   * order on either side would misread both fields.
   */
  constructor(parcel: Parcel) : this(
    MessageLog.readParcelString("parcel", parcel), parcel.readInt()
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(msgId)
    parcel.writeInt(msgType)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<WatchAppIconsRequest> {
    override fun createFromParcel(parcel: Parcel): WatchAppIconsRequest {
      return WatchAppIconsRequest(parcel)
    }

    override fun newArray(size: Int): Array<WatchAppIconsRequest?> {
      return arrayOfNulls(size)
    }
  }
}
