package com.samsung.android.waterplugin.aboutgalaxywearable.utils

import android.app.ProgressDialog
import android.content.Context

/**
 * Holds a single dialog reference. Each show overwrites it, so hide dismisses only the most
 * recently shown dialog.
 */
object CustomProgressDialog {
    private var ringProgressDialog: ProgressDialog? = null
    private const val TAG = "CustomProgressDialog"

    /**
     * hide/cancel the progress dialog, call this function after the work is done
     */
    fun hideProgressDialog() {
        // Any exception while dismissing is logged and swallowed.
        try {
            if (ringProgressDialog != null && ringProgressDialog!!.isShowing) {
                ringProgressDialog!!.dismiss()
            }
        } catch (e: Exception) {
            AGWLog.i(TAG, "hideProgressDialog()", "Error : " + e.message)
        }
    }

    /**
     * showProgressDialog before starting the work
     *
     * @param context activity's context
     * @param message whatever you want to show in the progress dialog.
     */
    fun showProgressDialog(context: Context, message: String) {
        try {
            ringProgressDialog = ProgressDialog(context)
            ringProgressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            // Not cancelable, so only hideProgressDialog closes it.
            ringProgressDialog!!.setCancelable(false)
            ringProgressDialog!!.setMessage(message)
            ringProgressDialog!!.show()
        } catch (e: Exception) {
            AGWLog.i(TAG, "showProgressDialog()", "Error : " + e.message)
        }
    }
}
