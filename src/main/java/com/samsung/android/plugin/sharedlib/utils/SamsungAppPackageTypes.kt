/*
 * Holds three Samsung package-name string fragments, each available through value.
 */
package com.samsung.android.plugin.sharedlib.utils

enum class SamsungAppPackageTypes(val value: String) {
    SAMSUNG_APP_PACKAGE_NAME_TYPE1("com.samsung"),
    SAMSUNG_APP_PACKAGE_NAME_TYPE2("samsung"),
    SAMSUNG_APP_PACKAGE_NAME_TYPE3(".samsung"),
}
