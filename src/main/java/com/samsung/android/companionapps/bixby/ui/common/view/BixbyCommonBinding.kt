/*
 * Lets layouts bind a Boolean to "visibility": true shows the view, and false sets GONE, so the
 * view takes no layout space.
 */
package com.samsung.android.companionapps.bixby.ui.common.view

import android.view.View
import androidx.databinding.BindingAdapter

@BindingAdapter("visibility")
fun View.setVisibility(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}
