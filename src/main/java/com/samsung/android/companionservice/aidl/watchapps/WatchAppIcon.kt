/*
 * Carries one watch app's icon, identified by its package and class name, together with an
 * optional package icon. It travels as a Parcelable of four strings that are written and read in
 * the same order.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.MessageLog

class WatchAppIcon(
  val packageName: String,
  val className: String,
  val icon: String,
  val packageIcon: String?
) : Parcelable {
  /**
   * className and icon are non-null properties, so their reads pass through toString(). A null in
   * the parcel would therefore arrive as the text "null".
   */
  constructor(parcel: Parcel) : this(
    MessageLog.readParcelString("parcel", parcel),
    parcel.readString().toString(),
    parcel.readString().toString(),
    parcel.readString()
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(packageName)
    parcel.writeString(className)
    parcel.writeString(icon)
    parcel.writeString(packageIcon)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<WatchAppIcon> {
    override fun createFromParcel(parcel: Parcel): WatchAppIcon {
      return WatchAppIcon(parcel)
    }

    override fun newArray(size: Int): Array<WatchAppIcon?> {
      return arrayOfNulls(size)
    }
  }
}
