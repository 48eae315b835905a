/*
 * Enumerates the Android package names of earbud manager apps, with one application id per
 * constant in packageName. Match incoming package strings against packageName, since the constant
 * names differ from the package strings.
 */
package com.samsung.android.companionservice.batteryprovider

enum class BudsManagerPackageNames(val packageName: String) {
    FRIDAY("com.samsung.accessory.fridaymgr"),
    POPCORN("com.samsung.accessory.popcornmgr"),
    NEOBEAN("com.samsung.accessory.neobeanmgr"),
    ATTIC("com.samsung.accessory.atticmgr"),
    BERRY("com.samsung.accessory.berrymgr"),
    ZENITH("com.samsung.accessory.zenithmgr"),
    PEARL("com.samsung.accessory.pearlmgr"),
    JELLY("com.samsung.accessory.jellymgr"),
    PARAN("com.samsung.accessory.paranmgr"),
    PIANO("com.samsung.accessory.pianomgr"),
    GEMSTONE("com.samsung.accessory.gemstonemgr"),
    ABLE("com.samsung.accessory.ablemgr")
}
