package com.samsung.android.companionservice.aidl.watchface.characterwatchface.aremoji

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Simple data class for an AREmoji item.
 * [packageName] AREmoji's package name
 * [imageName] AREmoji's image name
 * [activated] activation flag of this package.
 */
@Parcelize
data class AREmojiItemData constructor(
    var packageName: String,
    var imageName: String? = null,
    var activated: Int = 0
) : Parcelable
