package com.samsung.android.waterplugin.watchapps.common.utils

import android.app.Activity
import android.widget.Toast

/**
 * Small UI helpers of the watch apps screens, injected into their fragments.
 */
class AppUtils {
    /** Shows [message] briefly; nothing without an activity. */
    fun showToastMessage(activity: Activity?, message: String) {
        activity ?: return
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
