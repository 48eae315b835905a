/*
 * Identifies one featured app by package name, class name and an integer type, and moves it across
 * a Parcel in that order.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionapps.message.common.MessageLog

class FeaturedAppItem(
  val packageName: String,
  val className: String,
  val type: Int
) : Parcelable {

  companion object CREATOR : Parcelable.Creator<FeaturedAppItem> {
    override fun createFromParcel(parcel: Parcel): FeaturedAppItem {
      return FeaturedAppItem(parcel)
    }

    override fun newArray(size: Int): Array<FeaturedAppItem?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * The className read goes through String.valueOf, so a null string becomes the text "null"
   * rather than null. A null packageName instead makes the !! throw.
   */
  constructor(parcel: Parcel) : this(
    MessageLog.readParcelString("parcel", parcel)!!,
    java.lang.String.valueOf(parcel.readString()),
    parcel.readInt()
  )

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(packageName)
    parcel.writeString(className)
    parcel.writeInt(type)
  }
}
