/*
 * Holds an app name and its icon bitmap, both reassignable.
 */
package com.samsung.android.waterplugin.settings.module.advanced

import android.graphics.Bitmap

class DoublePressAppInfo(var name: String, var appIcon: Bitmap)
