/*
 * Holds a watch face's package, class and favId; the two-argument constructor sets favId to -1.
 */
package com.samsung.android.waterplugin.watchface.common.util

data class SearchItemData(val packageName: String, val className: String, val favId: Int) {
    constructor(packageName: String, className: String) : this(packageName, className, -1)
}
