/*
 * Compares the running device's API level (Build.VERSION.SDK_INT) with a given version code, one
 * comparison operator per function. For example, isAtLeast(33) is true from API 33, while
 * isHigherThan(33) is true only from 34.
 */
package com.samsung.android.companionapps.musictransfer.basics.utils

object OS {
    fun isAtLeast(versionCode: Int) : Boolean {
        return android.os.Build.VERSION.SDK_INT >= versionCode
    }

    fun isAtMost(versionCode: Int) : Boolean {
        return android.os.Build.VERSION.SDK_INT <= versionCode
    }

    fun isEqual(versionCode: Int) : Boolean {
        return android.os.Build.VERSION.SDK_INT == versionCode
    }

    fun isHigherThan(versionCode: Int) : Boolean {
        return android.os.Build.VERSION.SDK_INT > versionCode
    }

    fun isLowerThan(versionCode: Int) : Boolean {
        return android.os.Build.VERSION.SDK_INT < versionCode
    }

}
