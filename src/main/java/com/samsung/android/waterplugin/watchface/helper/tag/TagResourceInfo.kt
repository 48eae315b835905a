/*
 * Pairs a numeric category with a resource string as a value type.
 */
package com.samsung.android.waterplugin.watchface.helper.tag

data class TagResourceInfo(val category: Int, val resource: String) {
}
