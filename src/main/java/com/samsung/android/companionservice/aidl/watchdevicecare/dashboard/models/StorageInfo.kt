/*
 * Holds total and available storage sizes, both zero by default, and parcels them through code
 * generated by @Parcelize.
 */
package com.samsung.android.companionservice.aidl.watchdevicecare.dashboard.models

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class StorageInfo(
    @Expose
    val totalStorage: Long = 0,
    @Expose
    val availableStorage: Long = 0
) : Parcelable
