/*
 * Bundles the possible outcomes of a watch-app event into one Parcelable. Every field is optional,
 * so a sender fills only the ones that apply and the rest travel as null. The secondary
 * constructor rebuilds an instance by reading the fields in exactly the order writeToParcel writes
 * them. Android calls that constructor through the CREATOR companion, which it looks up by that
 * name.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppEventInfo(
  val forceStopStatus: Boolean? = null,
  val watchAppModel: WatchAppModel? = null,
  val uninstalledAppCount: Int? = null,
  val watchAppInfoResponse: WatchAppInfoResponse? = null,
  val appLaunchResponse: ApplicationLaunchResponse? = null,
  val forceStopResponse: WatchAppForceStopResponse? = null,
  val customPermissionModel: CustomPermissionModel? = null,
  val quickResponseSettings: QuickResponseSettings? = null,
  val appsScreenSettingsInfo: AppsScreenSettingsInfo? = null,
  val featuredAppList: List<FeaturedAppItem>? = null
) : Parcelable {
  /**
   * Reads must mirror writeToParcel field for field, because swapping two readParcelable calls
   * would hand one type's bytes to another type's creator. readValue returns null for a value
   * written as null, and the as? casts turn any value of an unexpected type into null as well.
   */
  constructor(parcel: Parcel) : this(
    parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
    parcel.readParcelable(WatchAppModel::class.java.classLoader),
    parcel.readValue(Int::class.java.classLoader) as? Int,
    parcel.readParcelable(WatchAppInfoResponse::class.java.classLoader),
    parcel.readParcelable(ApplicationLaunchResponse::class.java.classLoader),
    parcel.readParcelable(WatchAppForceStopResponse::class.java.classLoader),
    parcel.readParcelable(CustomPermissionModel::class.java.classLoader),
    parcel.readParcelable(QuickResponseSettings::class.java.classLoader),
    parcel.readParcelable(AppsScreenSettingsInfo::class.java.classLoader),
    parcel.createTypedArrayList(FeaturedAppItem)
  ) {
  }

  /**
   * The Boolean and the Int go through writeValue, which tags the type and allows null, because
   * writeInt has no way to mark a missing count.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeValue(forceStopStatus)
    parcel.writeParcelable(watchAppModel, flags)
    parcel.writeValue(uninstalledAppCount)
    parcel.writeParcelable(watchAppInfoResponse, flags)
    parcel.writeParcelable(appLaunchResponse, flags)
    parcel.writeParcelable(forceStopResponse, flags)
    parcel.writeParcelable(customPermissionModel, flags)
    parcel.writeParcelable(quickResponseSettings, flags)
    parcel.writeParcelable(appsScreenSettingsInfo, flags)
    parcel.writeTypedList(featuredAppList)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<WatchAppEventInfo> {
    override fun createFromParcel(parcel: Parcel): WatchAppEventInfo {
      return WatchAppEventInfo(parcel)
    }

    override fun newArray(size: Int): Array<WatchAppEventInfo?> {
      return arrayOfNulls(size)
    }
  }
}
