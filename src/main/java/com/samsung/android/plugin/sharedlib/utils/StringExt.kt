package com.samsung.android.plugin.sharedlib.utils

import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedConstant
import java.util.regex.Pattern

/**
 * Entries are joined into a regex unescaped and the name is lowercased while entries are not, so
 * entries must be lowercase. The whole name must end in a dot plus one entry; "photo.JPG" matches
 * "jpg".
 */
fun String.isValidTypeOf(typeArray: ArrayList<String>): Boolean =
    Pattern.compile(".*\\.(?:${typeArray.joinToString("|")})").matcher(this.lowercase()).matches()

/**
 * Checks whether the extension of this file name is in any of the given type lists.
 *
 * use ex)
 * val isValidExtensionFormat = fileName.isValidTypeOf(
 *      WatchFaceSharedConstant.validZipType,
 *      WatchFaceSharedConstant.validStillImageTypes
 * )
 *
 * @param targetList ArrayList<String>
 * @return Boolean
 *
 * @see [WatchFaceSharedConstant]
 */
fun String.isValidTypeOf(vararg targetList: ArrayList<String>): Boolean {
    // Returns true at the first matching list. With no lists it returns false.
    targetList.forEach { list ->
        if (isValidTypeOf(list)) {
            return true
        }
    }
    return false
}

fun String.isAndroidSupportingImageFormat(): Boolean =
    isValidTypeOf(
        WatchFaceSharedConstant.validStillImageTypes,
        WatchFaceSharedConstant.validAnimationImageTypes,
        WatchFaceSharedConstant.validZipType
    )

/**
 * The prefix check is case-sensitive.
 */
val String.isPortraitResource: Boolean
    get() = this.startsWith("portrait_")

val String.isPortraitResourceFormat: Boolean
    get() = isPortraitResource && isValidTypeOf(WatchFaceSharedConstant.validZipType)
