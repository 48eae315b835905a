package com.samsung.android.companionservice.watchface.routine

import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import java.io.File

/**
 * The favorite watch face that a routine switches to, saved as JSON in the routine's parameters:
 * which watch, which face (package, class, favorite id) and its name as shown.
 */
data class WatchFaceRoutineData(
    val deviceId: String?,
    val packageName: String?,
    val className: String?,
    val favoriteId: Int,
    val displayName: String?,
) {
    /**
     * The face's preview under the watch face folder, named as ExWatchFace names it:
     * "p/C/id_3/C.webp", or "p/C/C.webp" for a favorite id of 0 or below.
     */
    val previewImagePath: String
        get() = StringBuilder().run {
            append("$packageName${File.separator}$className${File.separator}")
            append(
                if (favoriteId > 0) "${ExWatchFace.FAVORITE_FOLDER_PREFIX}$favoriteId${File.separator}$className"
                else className
            )
            append(ExWatchFace.PREVIEW_IMAGE_TYPE)
            toString()
        }
}
