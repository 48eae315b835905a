/*
 * Wraps a nullable DWFPhotoInfo, so every reader must handle the null case.
 */
package com.samsung.android.waterplugin.watchface.customization.model

import com.samsung.android.companionservice.aidl.watchface.DWFPhotoInfo

data class OnSyncedDWFPhotoUpdated(
    val dWFPhotoInfo: DWFPhotoInfo?
)
