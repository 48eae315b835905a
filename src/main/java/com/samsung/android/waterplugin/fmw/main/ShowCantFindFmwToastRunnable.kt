/*
 * Tells the user that the watch can't be found during calls. It shows a Toast up to Android 11 and
 * a snackbar on the content view on later versions.
 */
package com.samsung.android.waterplugin.fmw.main

import android.app.Activity
import android.os.Build
import android.widget.Toast
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.heartplugin.R

class ShowCantFindFmwToastRunnable(private val fragment: FMWMainFragment) : Runnable {

    override fun run() {
        val text = fragment.getString(R.string.cant_find_fmw_during_calls)
        val context = fragment.context
        // If the fragment has no context, nothing is shown.
        if (context != null) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                // The fragment's context is cast to Activity on both branches.
                Toast.makeText(context as Activity, text, Toast.LENGTH_SHORT).show()
            } else {
                LogHelper.showSnackbar(context as Activity, android.R.id.content, null, text, -1)
            }
        }
    }
}
