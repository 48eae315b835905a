/*
 * Returns the action_feature_none drawable as a bitmap, or null if it cannot be loaded.
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.longpress.util

import android.content.Context
import android.graphics.Bitmap
import com.samsung.android.heartplugin.R

internal fun getDefaultAppIconBitmap(context: Context): Bitmap? {
    return getBitmapFromDrawableRes(context, R.drawable.action_feature_none)
}
