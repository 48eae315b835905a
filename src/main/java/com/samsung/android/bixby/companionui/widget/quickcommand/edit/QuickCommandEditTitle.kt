/*
 * Pairs a title string resource with an optional device type name.
 */
package com.samsung.android.bixby.companionui.widget.quickcommand.edit

import androidx.annotation.StringRes

data class QuickCommandEditTitle(
    @StringRes
    @JvmField val titleResId: Int,
    @JvmField val deviceTypeName: String? = null
)
