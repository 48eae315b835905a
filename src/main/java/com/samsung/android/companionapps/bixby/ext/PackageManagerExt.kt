/*
 * Chooses between the API 33 overloads, which take flag objects, and the older overloads, which
 * take an int. NameNotFoundException is declared for a package that is not installed.
 */
package com.samsung.android.companionapps.bixby.ext

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

@Throws(PackageManager.NameNotFoundException::class)
fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo =
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            // The int flags are widened to Long because the flags objects are built from a Long.
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        }
        else -> getPackageInfo(packageName, flags)
    }

@Throws(PackageManager.NameNotFoundException::class)
fun PackageManager.getApplicationInfoCompat(packageName: String, flags: Int): ApplicationInfo =
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(flags.toLong()))
        }
        else -> getApplicationInfo(packageName, flags)
    }
