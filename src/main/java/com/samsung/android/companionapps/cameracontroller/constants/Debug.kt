package com.samsung.android.companionapps.cameracontroller.constants

import android.util.Log

/**
 * Log helper of the camera remote. Each call hands in a new Exception, whose first stack frame
 * names the class and method that logged the line.
 */
object Debug {
    private const val TAG = "CameraController"

    fun logd(e: Exception, msg: String?) {
        Log.d(TAG, where(e) + msg)
    }

    fun logi(e: Exception, msg: String?) {
        Log.i(TAG, where(e) + msg)
    }

    fun logw(e: Exception, msg: String?) {
        Log.w(TAG, where(e) + msg)
    }

    fun loge(e: Exception, msg: String?) {
        Log.e(TAG, where(e) + msg)
    }

    private fun where(e: Exception): String {
        val frame = e.stackTrace.firstOrNull() ?: return ""
        return "[" + frame.className.substringAfterLast('.') + "." + frame.methodName + "] "
    }
}
