package com.samsung.android.waterplugin.pm.webstore

import android.os.Parcel
import android.os.Parcelable

/**
 * Rebuilds a [MobileWebStoreConfig] from a parcel (through its parcel constructor).
 */
class MobileWebStoreConfigCreator : Parcelable.Creator<MobileWebStoreConfig> {
    override fun createFromParcel(parcel: Parcel): MobileWebStoreConfig = MobileWebStoreConfig(parcel)

    override fun newArray(size: Int): Array<MobileWebStoreConfig?> = arrayOfNulls(size)
}
