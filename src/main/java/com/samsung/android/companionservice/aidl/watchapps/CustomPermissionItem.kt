/*
 * Describes one permission entry and moves it across a Parcel. The Parcel constructor reads fields
 * in the same order that writeToParcel writes them. Booleans travel as single bytes, and the
 * nullable strings and the string array can come back as null.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class CustomPermissionItem(
  val description: String?,
  val mandatory: Boolean = false,
  val regionsToggleMandatory: Array<String>?,
  val permissionGroupLabel: String?,
  val permissionGroupName: String?,
  val sdk: String?,
  val sensitive: Boolean = false,
  val function: String?,
) : Parcelable {

  companion object CREATOR : Parcelable.Creator<CustomPermissionItem> {
    override fun createFromParcel(parcel: Parcel): CustomPermissionItem {
      return CustomPermissionItem(parcel)
    }

    override fun newArray(size: Int): Array<CustomPermissionItem?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * The read order must match writeToParcel field for field. Inserting or reordering one read
   * shifts every later value, for example putting a string where a byte is expected.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readByte() != 0.toByte(),
    parcel.createStringArray(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readByte() != 0.toByte(),
    parcel.readString()
  )

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Only description and mandatory appear in the text. For example, "Camera" with mandatory true
   * gives "Camera, mandatory: true", and a null description prints as "null".
   */
  override fun toString(): String {
    val sb = StringBuilder()
    sb.append(description)
    sb.append(", mandatory: ")
    sb.append(mandatory)
    return sb.toString()
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(description)
    parcel.writeByte(if (mandatory) 1 else 0)
    // A null array is written so that createStringArray returns null, not an empty array.
    parcel.writeStringArray(regionsToggleMandatory)
    parcel.writeString(permissionGroupLabel)
    parcel.writeString(permissionGroupName)
    parcel.writeString(sdk)
    parcel.writeByte(if (sensitive) 1 else 0)
    parcel.writeString(function)
  }
}
