/*
 * Holds the package name and an optional class name carried in a force-stop reply, and is nested
 * inside WatchAppForceStopResponse.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.MessageLog

/**
 * App Exit
 * */
class WatchAppForceStopResponseData(
  val packageName: String,
  val className: String?
) : Parcelable {
  /**
   * packageName is required and read through MessageLog.readParcelString, while className may be
   * null and uses plain readString. This matches the two writeString calls in order.
   */
  constructor(parcel: Parcel) : this(
    MessageLog.readParcelString("parcel", parcel),
    parcel.readString()
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(packageName)
    parcel.writeString(className)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<WatchAppForceStopResponseData> {
    override fun createFromParcel(parcel: Parcel): WatchAppForceStopResponseData {
      return WatchAppForceStopResponseData(parcel)
    }

    override fun newArray(size: Int): Array<WatchAppForceStopResponseData?> {
      return arrayOfNulls(size)
    }
  }
}
