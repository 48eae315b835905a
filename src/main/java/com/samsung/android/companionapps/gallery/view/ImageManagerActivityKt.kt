/*
 * Shows a view or removes it from layout, ignoring null views.
 */
@file:JvmName("ImageManagerActivityKt")

package com.samsung.android.companionapps.gallery.view

import android.view.View

fun View?.visibleOrGone(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}
