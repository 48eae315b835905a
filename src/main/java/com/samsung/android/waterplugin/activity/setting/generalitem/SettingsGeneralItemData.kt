/*
 * Mutable state for one settings row; SettingsGeneralItem writes each field before updating views,
 * and the adapter compares whole instances with ==.
 */
package com.samsung.android.waterplugin.activity.setting.generalitem

import android.graphics.Bitmap
import android.view.View

data class SettingsGeneralItemData(
    var onClick: ((View) -> Unit)? = null,
    var radioButtonChecked: Boolean? = null,
    var iconRes: Int? = null,
    var iconBitmap: Bitmap? = null,
    var textTitle: String? = null,
    var textDescription: String? = null,
    var dividerEnd: Boolean = false,
    var iconEndRes: Int? = null,
    var iconEndOnClick: ((View) -> Unit)? = null,
)
