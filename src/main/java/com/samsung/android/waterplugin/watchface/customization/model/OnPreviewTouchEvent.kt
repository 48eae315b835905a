/*
 * Wraps a mutable java.util.ArrayList of tab ids; copy() shares that same list instance.
 */
package com.samsung.android.waterplugin.watchface.customization.model

import java.util.ArrayList

data class OnPreviewTouchEvent(
    val touchedTabIdList: ArrayList<String>
)
