/*
 * Carries a force-stop reply across processes: a message id and type, two integer codes for result
 * and reason, and optional WatchAppForceStopResponseData. WatchAppEventInfo nests it as one of its
 * optional fields.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.MessageLog

/**
 * App Exit
 * */
class WatchAppForceStopResponse(
  val msgId: String,
  val msgType: Int,
  val result: Int,
  val reason: Int,
  val data: WatchAppForceStopResponseData?
) : Parcelable {
  /**
   * The three ints are read by position, so msgType, result and reason must stay in the same order
   * as the writeInt calls. Swapping two of them would silently exchange their values.
   */
  constructor(parcel: Parcel) : this(
    MessageLog.readParcelString("parcel", parcel),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readParcelable(WatchAppForceStopResponseData::class.java.classLoader)
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(msgId)
    parcel.writeInt(msgType)
    parcel.writeInt(result)
    parcel.writeInt(reason)
    parcel.writeParcelable(data, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<WatchAppForceStopResponse> {
    override fun createFromParcel(parcel: Parcel): WatchAppForceStopResponse {
      return WatchAppForceStopResponse(parcel)
    }

    override fun newArray(size: Int): Array<WatchAppForceStopResponse?> {
      return arrayOfNulls(size)
    }
  }
}
