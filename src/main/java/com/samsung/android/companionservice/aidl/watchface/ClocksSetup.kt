/*
 * Holds the descriptive and state fields of one watch face and carries them across processes as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must walk the fields in the same order,
 * with each Boolean sent as an Int, or values land in the wrong fields. clear resets every field
 * to its constructor default so an instance can be reused, and toString gives a one-line summary.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * ClocksSetup is a data class that contains the basic information about the watchface,
 * together with the tag constants used for it.
 */
@Keep
data class ClocksSetup(
    var clockName: String? = null,
    var packageName: String? = null,
    var className: String? = null,
    var clockImageName: String? = null,
    var settingFileName: String? = null,
    var preloadedState: Boolean = false,
    var version: String? = null,
    var shownState: Boolean = false,
    var appCategory: String? = null,
    var clockType: String? = null,
    var isSupportAOD: Boolean = false,
    var pushPrivilege: Boolean = false,
    var updateEnable: Boolean = false
) : Parcelable {

    fun setPreloadedClock(isPreloaded: Boolean) { preloadedState = isPreloaded }

    fun clear() {
        clockName = null
        packageName = null
        className = null
        clockImageName = null
        settingFileName = null
        version = null
        appCategory = null
        clockType = null
        preloadedState = false
        shownState = false
        isSupportAOD = false
        pushPrivilege = false
        updateEnable = false
    }

    override fun describeContents() = 0

    /**
     * Key names for the settings, kept beside the class; TAG_SUPPORT_AOD begins in lowercase,
     * unlike the others.
     */
    companion object {
        const val TAG_APP_NAME = "AppName"
        const val TAG_PACKAGE_NAME = "PackageName"
        const val TAG_CLASS_NAME = "ClassName"
        const val TAG_IMAGE_FILE_NAME = "ImageFileName"
        const val TAG_SETTING_FILE_NAME = "SettingFileName"
        const val TAG_VERSION = "Version"
        const val TAG_PRELOAD = "PreLoad"
        const val TAG_APP_CATEGORY = "AppCategory"
        const val TAG_IS_SHOWN = "IsShown"
        const val TAG_SUPPORT_AOD = "supportAOD"
        const val TAG_CLOCK_TYPE = "ClockType"
        const val TAG_PUSH_PRIVILEGE = "PushPrivilege"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ClocksSetup> {
            override fun createFromParcel(parcel: Parcel): ClocksSetup {
                // Reads in writeToParcel order: five strings, preload flag, version, shown flag,
                // category, type, then the AOD, push and update flags; any nonzero Int reads as
                // true.
                return ClocksSetup(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ClocksSetup?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Builds the summary step by step; packageName is printed once when it equals className, so
     * name A with package and class both p gives "{A/p, ...", while class c gives "{A/p/c, ...".
     * Each flag adds its word or its not- form, and the text ends with a closing brace and a
     * newline.
     */
    override fun toString() = "{$clockName".let {
        if (packageName != null && packageName == className) "$it/$packageName" else "$it/$packageName/$className"
    }.let { "$it, $clockImageName" }
        .let { "$it, $settingFileName" }
        .let { "$it, $version" }
        .let { "$it, $appCategory" }
        .let { "$it, $clockType" }
        .let { if(preloadedState) "$it, preload" else "$it, not-preload" }
        .let { if(shownState) "$it, shown" else "$it, not-shown" }
        .let { if(pushPrivilege) "$it, pushprivilege" else "$it, not-pushprivilege" }
        .let { if(isSupportAOD) "$it, aod" else "$it, not-aod" }
        .let { if(updateEnable) "$it, update enabled" else "$it, nothing to update" }
        .plus("}\n")

    /**
     * Field order here is the wire format; version sits between two flag ints, so moving any line
     * needs the same change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clockName)
        parcel.writeString(packageName)
        parcel.writeString(className)
        parcel.writeString(clockImageName)
        parcel.writeString(settingFileName)
        parcel.writeInt(if (preloadedState) 1 else 0)
        parcel.writeString(version)
        parcel.writeInt(if (shownState) 1 else 0)
        parcel.writeString(appCategory)
        parcel.writeString(clockType)
        parcel.writeInt(if (isSupportAOD) 1 else 0)
        parcel.writeInt(if (pushPrivilege) 1 else 0)
        parcel.writeInt(if (updateEnable) 1 else 0)
    }


}
