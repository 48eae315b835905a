/*
 * Holds percent-delimited placeholder tokens and one plain type string. The tokens differ from the
 * same-named keys in BixbyPluginContract.
 */
package com.samsung.android.companionapps.bixby.contract

object Permission {
    const val SERVER_LOCATION_URL = "%SERVER_LOCATION_URL%"
    const val USER_LOCATION_TC_URL = "%USER_LOCATION_TC_URL%"
    const val CAPSULE_NAME = "%CAPSULE_NAME%"
    const val DEVELOPER_NAME = "%DEVELOPER_NAME%"
    const val PRIVACY_URL = "%PRIVACY_URL%"
    const val LIBRARY_TYPE = "library"
}
