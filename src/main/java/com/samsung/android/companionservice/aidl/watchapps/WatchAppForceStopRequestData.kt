/*
 * Wraps the package name of the app to stop so that it can be nested inside
 * WatchAppForceStopRequest as a Parcelable.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.MessageLog

/**
 * App Exit
 * */
class WatchAppForceStopRequestData(
  val packageName: String
) : Parcelable {
  /**
   * Only one field is written, so the read side reads just that one string, through
   * MessageLog.readParcelString.
   */
  constructor(parcel: Parcel) : this(MessageLog.readParcelString("parcel", parcel)) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(packageName)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<WatchAppForceStopRequestData> {
    override fun createFromParcel(parcel: Parcel): WatchAppForceStopRequestData {
      return WatchAppForceStopRequestData(parcel)
    }

    override fun newArray(size: Int): Array<WatchAppForceStopRequestData?> {
      return arrayOfNulls(size)
    }
  }
}
