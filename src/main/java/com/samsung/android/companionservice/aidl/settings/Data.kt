/*
 * Wraps one value of any type so it can cross a Parcel.
 */
package com.samsung.android.companionservice.aidl.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class Data(var value: @RawValue Any?) : Parcelable
