/*
 * Shows short messages to the user: on Android S and above as a Snackbar on the activity's content
 * view or a given view, below that as a Toast. Either path can finish the activity afterward; the
 * Snackbar path finishes it once the bar is dismissed, the Toast path right away. A single Toast
 * is kept so that a visible one gets its text replaced instead of a new one being stacked.
 */
package com.samsung.android.waterplugin.watchface.common.util

import android.app.Activity
import android.os.Build
import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

object ToastUtil {
    private const val TAG = "ToastUtil"
    private var toast: Toast? = null

    private fun showSnackBar(activity: Activity, message: String, duration: Int = Toast.LENGTH_SHORT, needToFinish: Boolean,view: View?) {
        val rootView = view?:activity.findViewById<View>(android.R.id.content)
        if (needToFinish) {
            // Toast durations are mapped onto Snackbar ones: only LENGTH_LONG stays long, and any
            // other value becomes short.
            Snackbar.make(rootView, message, if (duration == Toast.LENGTH_LONG) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT)
                .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar?>() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        activity.finish()
                    }
                }).show()
        } else {
            Snackbar.make(rootView, message, if (duration == Toast.LENGTH_LONG) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT).show()
        }
    }

    fun isAndroidSorAbove(): Boolean {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S
    }

    fun showMessage(activity: Activity, message: String, duration: Int = Toast.LENGTH_SHORT, needToFinish: Boolean = false, parentView: View? = null) {
        // Blank or whitespace-only messages are dropped, so nothing is shown and needToFinish has
        // no effect.
        if (message.isBlank()) return
        if (isAndroidSorAbove()) {
            showSnackBar(activity, message, duration, needToFinish,parentView)
        } else {
            showToast(activity, message, duration, needToFinish)
        }
    }

    fun showToast(activity: Activity, message: String, duration: Int = Toast.LENGTH_SHORT, needToFinish: Boolean) {
        try {
            // A null view means the old toast cannot be checked, so a fresh one is made; any
            // exception in this check also ends in a fresh Toast.
            if (toast != null && toast!!.view != null && toast!!.view.isShown) {
                toast?.setText(message)
                WFLog.d(TAG, "isShown")
            } else {
                toast = Toast.makeText(activity, message, duration)
                toast?.show()
                WFLog.d(TAG, "not isShown")
            }
        } catch (e: Exception) {
            toast = Toast.makeText(activity, message, duration)
            toast?.show()
            WFLog.d(TAG, "Exception isShown")
        }
        // Finishes straight away, while the Toast may still be on screen.
        if (needToFinish) {
            activity.finish()
        }
    }
}
