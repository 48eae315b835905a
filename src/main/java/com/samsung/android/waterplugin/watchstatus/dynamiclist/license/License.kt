/*
 * Holds one license entry's display name; data class equality compares only that name.
 */
package com.samsung.android.waterplugin.watchstatus.dynamiclist.license

data class License (val licenseName: String)
