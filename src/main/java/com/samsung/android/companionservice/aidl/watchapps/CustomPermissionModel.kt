/*
 * Groups a package name with its CustomPermissionItem entries for transfer across a Parcel. The
 * array is written and rebuilt through that item type's own Parcelable methods.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class CustomPermissionModel(
  val packageName: String?,
  val permissionList: Array<CustomPermissionItem>?
) : Parcelable {

  companion object CREATOR : Parcelable.Creator<CustomPermissionModel> {
    override fun createFromParcel(parcel: Parcel): CustomPermissionModel {
      return CustomPermissionModel(parcel)
    }

    override fun newArray(size: Int): Array<CustomPermissionModel?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * CustomPermissionItem here is that class's companion CREATOR, which createTypedArray uses to
   * build each element that writeTypedArray wrote.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.createTypedArray(CustomPermissionItem)
  )

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(packageName)
    parcel.writeTypedArray(permissionList, flags)
  }
}
