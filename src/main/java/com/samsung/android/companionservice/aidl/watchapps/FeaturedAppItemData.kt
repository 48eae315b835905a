/*
 * Wraps the featured-app list so it can be sent across a Parcel as one object.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class FeaturedAppItemData(
  val featuredApps: List<FeaturedAppItem>?
) : Parcelable {

  companion object CREATOR : Parcelable.Creator<FeaturedAppItemData> {
    override fun createFromParcel(parcel: Parcel): FeaturedAppItemData {
      return FeaturedAppItemData(parcel)
    }

    override fun newArray(size: Int): Array<FeaturedAppItemData?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * FeaturedAppItem is its companion CREATOR, which rebuilds each element that writeTypedList
   * wrote. A null list comes back as null.
   */
  constructor(parcel: Parcel) : this(
    parcel.createTypedArrayList(FeaturedAppItem)
  )

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeTypedList(featuredApps)
  }
}
