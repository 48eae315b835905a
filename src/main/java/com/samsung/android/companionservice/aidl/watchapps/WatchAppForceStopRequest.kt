/*
 * Carries a force-stop request across processes: a message id, a message type and optional
 * WatchAppForceStopRequestData. The constructor reads the string, the int and the nested
 * Parcelable in the same order writeToParcel writes them.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.MessageLog

class WatchAppForceStopRequest(
  val msgId: String,
  val msgType: Int,
  val data: WatchAppForceStopRequestData?
) : Parcelable {
  /**
   * data may be null, because writeParcelable writes a null marker that readParcelable turns back
   * into null.
   */
  constructor(parcel: Parcel) : this(
    MessageLog.readParcelString("parcel", parcel),
    parcel.readInt(),
    parcel.readParcelable(WatchAppForceStopRequestData::class.java.classLoader)
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(msgId)
    parcel.writeInt(msgType)
    parcel.writeParcelable(data, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<WatchAppForceStopRequest> {
    override fun createFromParcel(parcel: Parcel): WatchAppForceStopRequest {
      return WatchAppForceStopRequest(parcel)
    }

    override fun newArray(size: Int): Array<WatchAppForceStopRequest?> {
      return arrayOfNulls(size)
    }
  }
}
