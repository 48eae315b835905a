/*
 * Bundles the fields of one watch response into a mutable data class with value-based equals,
 * hashCode and copy.
 */
package com.samsung.android.waterplugin.backuprestore.utils

data class WatchResponseData (var msgID: String?, var data: String?, var reason: Int,
                              var result: Int, var percentage: Int, var progressSourc: String?, var watchAvailableSpace: Long)
