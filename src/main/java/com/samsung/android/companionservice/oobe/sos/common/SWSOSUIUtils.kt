/*
 * Helpers that size dialogs to the screen and show a short message, as a toast or a snackbar
 * depending on the Android release.
 */
package com.samsung.android.companionservice.oobe.sos.common

import android.app.Activity
import android.content.Context
import android.os.Build
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.samsung.android.companionservice.common.LogHelper

class SWSOSUIUtils {
    fun getDialogWidth(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        val dpWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()
        var customWindowSize = displayMetrics.widthPixels
        // Screens under 480dp wide keep their full pixel width, screens from 480 to 672dp get 63%
        // of it, and wider screens get 55%. For example, 1440px at density 2 is 720dp, which gives
        // 792px.
        if (dpWidth < 0 || dpWidth >= 480) {
            val ratio = if (480 <= dpWidth && dpWidth < 673) {
                0.63
            } else {
                0.55
            }
            customWindowSize = (displayMetrics.widthPixels * ratio).toInt()
        }
        return customWindowSize
    }

    fun showMessage(context: Context?, message: String) {
        if (context == null) return
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            // The context must be an Activity, because the cast throws for any other kind of
            // context.
            Toast.makeText(context as Activity?, message, Toast.LENGTH_SHORT).show()
        } else {
            LogHelper.showSnackbar(context as Activity?, android.R.id.content, null, message, Snackbar.LENGTH_SHORT)
        }
    }
}
