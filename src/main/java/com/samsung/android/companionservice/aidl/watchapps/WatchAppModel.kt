/*
 * Describes one installed watch app and carries it across Android IPC as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The WatchAppUpdateCheckableInterface members expose
 * the package, version code, preloaded flag and a category, and they turn null strings into empty
 * ones. isExecutable combines the state flags, and toString gives a multi-line dump for logs.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

/**
 * The strings are nullable because a Parcel can carry null strings. The var flags can be changed
 * after construction, but another process only sees the change if the object is parcelled again.
 */
class WatchAppModel(val appName: String?, val packageName: String?, val className: String?, val version: String?, val longVersionCode: String?,
                    val lastUpdateTime: Long, val packageLabel: String?, val isPreloaded: Boolean = false, val isRemovable: Boolean = true,
                    var isAppPermission: Boolean = false, var isEnabled: Boolean = true, var isPlatformKey: Boolean = false,
                    var isExtra: Boolean = false, val permList: Array<PermissionList>? = null, val isNotiPermissionUnchangeable: Boolean? = false)
    : Parcelable, WatchAppUpdateCheckableInterface {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Each boolean travels as one
     * byte, and any nonzero byte means true. Adding or reordering a field here without the same
     * change in writeToParcel shifts every later read.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.createTypedArray(PermissionList.CREATOR),
            parcel.readByte() != 0.toByte()) // notification permission unchangeable

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appName)
        parcel.writeString(packageName)
        parcel.writeString(className)
        parcel.writeString(version)
        parcel.writeString(longVersionCode)
        parcel.writeLong(lastUpdateTime)
        parcel.writeString(packageLabel)
        parcel.writeByte(if (isPreloaded) 1 else 0)
        parcel.writeByte(if (isRemovable) 1 else 0)
        parcel.writeByte(if (isAppPermission) 1 else 0)
        parcel.writeByte(if (isEnabled) 1 else 0)
        parcel.writeByte(if (isPlatformKey) 1 else 0)
        parcel.writeByte(if (isExtra) 1 else 0)
        // writeTypedArray writes a null permList as length -1, so createTypedArray gives back null
        // rather than an empty array.
        parcel.writeTypedArray(permList, flags)
        // The nullable flag fits into one byte: true becomes 1, and both false and null become 0,
        // so a null value comes back as false after a round trip.
        parcel.writeByte(if (isNotiPermissionUnchangeable == true) 1 else 0)
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fixed at 0 for every watch app, whatever its fields.
     */
    override val category: Int
        get() {
        return 0
    }

    /**
     * Falls back to an empty string so callers of the interface never get null.
     */
    override fun getPackage(): String {
        return packageName ?: ""
    }

    /**
     * A null longVersionCode is reported as an empty string.
     */
    override val versionCode: String
        get() {
        return longVersionCode ?: ""
    }

    override fun getIsPreloadedStatus(): Boolean {
        return isPreloaded
    }

    /**
     * True when the app is not marked extra and at least one of removable, platform key or enabled
     * holds. Example: a non-removable, disabled app without a platform key gives (false || false
     * || false) && true = false. Setting isExtra makes the result false whatever the other flags
     * are.
     */
    fun isExecutable(): Boolean {
        return (isRemovable || isPlatformKey || isEnabled) && !isExtra
    }

    /**
     * Prints the scalar fields one per line as a tab-indented name followed by [value]. permList
     * is left out, and null strings print as null.
     */
    override fun toString(): String {
        var str = "\n"
        str += "\tappName: " + "[" + appName + "]" + " \n"
        str += "\tpackageName: " + "[" + packageName + "]" + " \n"
        str += "\tclassName: " + "[" + className + "]" + " \n"
        str += "\tisPreloaded: " + "[" + isPreloaded + "]" + " \n"
        str += "\tisRemovable: " + "[" + isRemovable + "]" + " \n"
        str += "\tisEnabled: " + "[" + isEnabled + "]" + " \n"
        str += "\tlastUpdateTime: " + "[" + lastUpdateTime + "]" + " \n"
        str += "\tpackageLabel: " + "[" + packageLabel + "]" + " \n"
        str += "\tlongVersionCode: " + "[" + longVersionCode + "]" + " \n"
        str += "\tversion: " + "[" + version + "]" + " \n"
        str += "\tisPlatformKey: " + "[" + isPlatformKey + "]" + " \n"
        str += "\tisAppPermission " + "[" + isAppPermission + "]" + " \n"
        str += "\tisExtra: " + "[" + isExtra + "]" + " \n"
        str += "\tisNotiPermissionUnchangeable: " + "[" + isNotiPermissionUnchangeable + "]"
        return str
    }

    /**
     * Android finds this companion by the name CREATOR when unparcelling. newArray only allocates
     * a null-filled array of the given size.
     */
    companion object CREATOR : Parcelable.Creator<WatchAppModel> {
        override fun createFromParcel(parcel: Parcel): WatchAppModel {
            return WatchAppModel(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppModel?> {
            return arrayOfNulls(size)
        }
    }
}
