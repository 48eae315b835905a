package com.samsung.android.waterplugin.settings.module.util

private const val WEAR_OS_VERSION_OF_T_OS = 4.0f

private const val WEAR_OS_VERSION_OF_U_OS = 5.0f

private const val WEAR_OS_VERSION_OF_B_OS = 6.0f

/**
 * @return `true` if the version of watch is equal to or lower than T.
 */
fun isTosWatchOrLower(deviceId: String): Boolean {
    // Every check asks the client again; nothing is cached.
    val wearOsVersion = getWearOsVersion(deviceId)
    // An unreadable version becomes 0f, so this returns true while the U and B checks return
    // false.
    return wearOsVersion <= WEAR_OS_VERSION_OF_T_OS
}

/**
 * @return `true` if the version of watch is equal or higher than U.
 */
fun isUosWatchOrHigher(deviceId: String): Boolean {
    val wearOsVersion = getWearOsVersion(deviceId)
    return wearOsVersion >= WEAR_OS_VERSION_OF_U_OS
}

/**
 * @return `true` if the version of watch is equal or higher than B.
 */
fun isBosWatchOrHigher(deviceId: String): Boolean {
    val wearOsVersion = getWearOsVersion(deviceId)
    return wearOsVersion >= WEAR_OS_VERSION_OF_B_OS
}
