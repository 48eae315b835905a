/*
 * Holds usage details for one app: package name, memory, battery and storage usage text and a
 * background-activity value, all fixed at construction. The name, class, label, version and icon
 * properties start as empty strings or null and are never reassigned here. equals, hashCode and
 * toString therefore see them as constants, and two instances differ only by the five constructor
 * values.
 */
package com.samsung.android.waterplugin.watchapps.common.model

import android.graphics.drawable.Drawable

class AppDetailInfo(
    /** package name */
    val packageName: String?,

    /** memoroy usage */
    val memoryUsage: String,

    /** battery usage */
    val batteryUsage: String?,

    /** background activity info */
    val backgroundActivityInfo: Int?,

    /** storage usage */
    val storageUsage: String,
) {
    /** app name */
    val appName: String = ""

    /** class name */
    val className: String = ""

    /** app label */
    val packageLabel: String = ""

    /** app version number */
    val appVersionNumber: String = ""

    /** package icon */
    val packageIcon: Drawable? = null

    /** app icon */
    val appIcon: Drawable? = null

    /**
     * Compares every property with ==, so two nulls are equal and a null never equals a non-null
     * value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppDetailInfo) return false

        if (appName != other.appName) return false
        if (className != other.className) return false
        if (packageName != other.packageName) return false
        if (packageLabel != other.packageLabel) return false
        if (appVersionNumber != other.appVersionNumber) return false
        if (packageIcon != other.packageIcon) return false
        if (appIcon != other.appIcon) return false
        if (memoryUsage != other.memoryUsage) return false
        if (batteryUsage != other.batteryUsage) return false
        if (storageUsage != other.storageUsage) return false
        if (backgroundActivityInfo != other.backgroundActivityInfo) return false

        return true
    }

    /**
     * Folds each property in with the multiply-by-31 step, using 0 for nulls, over the same
     * properties equals checks, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = appName.hashCode()
        result = 31 * result + className.hashCode()
        result = 31 * result + (packageName?.hashCode() ?: 0)
        result = 31 * result + packageLabel.hashCode()
        result = 31 * result + appVersionNumber.hashCode()
        result = 31 * result + (packageIcon?.hashCode() ?: 0)
        result = 31 * result + (appIcon?.hashCode() ?: 0)
        result = 31 * result + (memoryUsage?.hashCode() ?: 0)
        result = 31 * result + (batteryUsage?.hashCode() ?: 0)
        result = 31 * result + (storageUsage?.hashCode() ?: 0)
        result = 31 * result + (backgroundActivityInfo?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists all eleven properties, printing null ones as the text null.
     */
    override fun toString(): String {
        return "AppDetailInfo(" +
            "appName=$appName, " +
            "className=$className, " +
            "packageName=$packageName, " +
            "packageLabel=$packageLabel, " +
            "appVersionNumber=$appVersionNumber, " +
            "packageIcon=$packageIcon, " +
            "appIcon=$appIcon, " +
            "memoryUsage=$memoryUsage, " +
            "batteryUsage=$batteryUsage, " +
            "storageUsage=$storageUsage, " +
            "backgroundActivityInfo=$backgroundActivityInfo" + ")"
    }
}
