/*
 * Adds two extension predicates that classify an ExWatchFace from its own fields alone, with no
 * I/O or state.
 */
package com.samsung.android.waterplugin.watchface.common.util

import com.samsung.android.companionservice.aidl.watchface.ExWatchFace

object ExWatchFaceExt {
    fun ExWatchFace.isCustomizable(): Boolean {
        // True when the face is editable, or when its type is exactly "wsl_download_customize"
        // even if not editable.
        return isEditable || type == "wsl_download_customize"
    }

    fun ExWatchFace.isSchoolTimeWatchFace(): Boolean {
        return packageName == "com.samsung.android.watch.watchface.schooltime" && className == "com.samsung.android.watch.watchface.schooltime.SchoolTimeWatchFaceService"
    }
}
