/*
 * Describes one watch face entry by app name, name resource, package and class, plus a preload
 * string from which init() derives the boolean flags. Only the five strings travel through a
 * Parcel. The flags are not part of the primary constructor, so the receiving side must call
 * init() to rebuild them.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

import java.io.File

data class WatchFaceCategoryItem(
    var appName: String = "",
    var appNameRsrc: String = "",
    var packageName: String = "",
    var className: String = "",
    var preload: String = "") : Parcelable {

    /**
     * Null arguments become empty strings. preload itself stays empty and the flag is set
     * directly, so a later init() would reset that flag to false.
     */
    constructor(
        appName: String?,
        appNameRsrc: String?,
        packageName: String?,
        className: String?,
        preload: Boolean) : this("", "", "", "", "") {
        this.appName = appName ?: ""
        this.appNameRsrc = appNameRsrc ?: ""
        this.packageName = packageName ?: ""
        this.className = className ?: ""
        this.preloadWatchFace = preload
    }

    constructor(
        appName: String?,
        appNameRsrc: String?,
        packageName: String?,
        className: String?,
        preload: Boolean,
        needToCheck: Boolean,
        isThirdParty: Boolean) : this("", "", "", "", "") {
        this.appName = appName ?: ""
        this.appNameRsrc = appNameRsrc ?: ""
        this.packageName = packageName ?: ""
        this.className = className ?: ""
        this.preloadWatchFace = preload
        this.isNeedToCheck = needToCheck
        this.isThirdParty = isThirdParty
    }

    /**
     * These flags are declared in the class body, so the data class equals, hashCode, copy and
     * toString ignore them.
     */
    var preloadWatchFace: Boolean = false
    var isNeedToCheck: Boolean = false
    var isThirdParty: Boolean = false
    var isThirdPartyDownload: Boolean = false

    fun getImagePath() = "$packageName${File.separator}$className${File.separator}${WatchFaceSharedUtil.webp(
        className)}"

    /**
     * Each flag is true only on an exact match, so at most one can be true. For example, "check"
     * sets only isNeedToCheck, while "false" or "" clears all four.
     */
    fun init() {
        preloadWatchFace = "true" == preload
        isNeedToCheck = "check" == preload
        isThirdParty = "check_3rd" == preload
        isThirdPartyDownload = "check_3rd_download" == preload
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags are not written, so they arrive false until init() runs, and a flag set through a
     * secondary constructor cannot be recovered because preload stayed empty there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) =
        with(dest) {
            writeString(appName)
            writeString(appNameRsrc)
            writeString(packageName)
            writeString(className)
            writeString(preload)
        }

    companion object CREATOR : Parcelable.Creator<WatchFaceCategoryItem> {
        override fun createFromParcel(parcel: Parcel): WatchFaceCategoryItem {
            return parcel.run {
                // Reads the fields in the same order writeToParcel wrote them; any null string
                // throws.
                WatchFaceCategoryItem(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!)
            }
        }

        override fun newArray(size: Int): Array<WatchFaceCategoryItem?> {
            return arrayOfNulls(size)
        }
    }
}
