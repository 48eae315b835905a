/*
 * Describes one placed tile: its owning app and component, its preview and layout, and its page
 * position. The Parcelize plugin generates the Parcel code from the constructor properties.
 */
package com.samsung.android.companionservice.aidl.tile

import android.content.ComponentName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TileInstance (
    var tileId: Int,
    val name: String,
    val app: String,
    var componentName: ComponentName?,
    val description: String?,
    var previewPath: String?,
    var supportMultiInstance: Boolean,
    val layout: String?,
    var pageId: Int?,
    var pageTitle: String?,
    var positionRow: Int?,
    var positionColumn: Int?,
    var isDefTitle: Boolean?,
    var pageCategory: String?,
    var restoreVersion: Int = 1
): Parcelable
