package com.samsung.android.companionapps.runestone.common.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.samsung.android.companionapps.runestone.common.RSLog
import java.util.Arrays

class RunestoneStateUtils {
    companion object {
        private const val TAG = "RunestoneStateUtils"
        private const val AUTHORITY = "com.samsung.android.rubin.state"
        private val AUTHORITY_URI: Uri = Uri.parse("content://$AUTHORITY")
        private const val METHOD_GET_RUNESTONE_STATE = "getRubinState"
        private const val BUNDLE_KEY_IS_DEVICE_RUBIN_SUPPORTED = "isDeviceRubinSupported"
        private const val BUNDLE_KEY_IS_DEVICE_RUBIN_WORKABLE = "isDeviceRubinWorkable"
        private const val BUNDLE_KEY_CURRENT_RUNESTONE_STATE = "currentRubinState"
        private const val BUNDLE_VALUE_RUNESTONE_STATE_OK = "OK"

        /**
         * Shared instance reused by every successful call. It holds -1, false, false until the
         * first successful call.
         */
        private var status: RunestoneStatus = RunestoneStatus(-1, false, false)

        fun getRunestoneStatus(context: Context): RunestoneStatus {
            try {
                val contentResolver: ContentResolver = context.contentResolver
                val state: Bundle? = contentResolver.call(
                    AUTHORITY_URI,
                    METHOD_GET_RUNESTONE_STATE, null, null
                )
                if (state == null) {
                    RSLog.e(
                        TAG,
                        "getRunestoneStatus : runestoneState is NULL!!!"
                    )
                    return RunestoneStatus(-1, false, false)
                }

                // A missing key falls back to "", which is not "OK" and so maps to state 0.
                val currentStateBundleValue: String? = state.getString(
                    BUNDLE_KEY_CURRENT_RUNESTONE_STATE, ""
                )
                // currentState becomes 1 only for the exact string "OK" and 0 for any other value,
                // including null. The value -1 is used only on the failure paths.
                status.currentState =
                    if (BUNDLE_VALUE_RUNESTONE_STATE_OK == currentStateBundleValue) {
                        1
                    } else {
                        0
                    }

                status.isDeviceRubinSupported =
                    state.getBoolean(BUNDLE_KEY_IS_DEVICE_RUBIN_SUPPORTED, false)
                status.isDeviceRubinWorkable =
                    state.getBoolean(BUNDLE_KEY_IS_DEVICE_RUBIN_WORKABLE, false)
            } catch (e: Exception) {
                // On an exception a fresh object is returned, so callers do not receive the
                // shared status with values from an earlier call.
                val trace: String = Arrays.toString(e.stackTrace)
                RSLog.e(TAG, trace)
                return RunestoneStatus(-1, false, false)
            }
            RSLog.i(
                TAG, "getRunestoneStatus : currentState = " + status.currentState +
                        " : isDRunestoneSupported = " + status.isDeviceRubinSupported
            )
            return status
        }
    }

    /**
     * Mutable holder. currentState is -1 when the provider gave nothing or failed, 1 for an OK
     * state, and 0 otherwise. The two flags are false when their bundle keys are missing.
     */
    class RunestoneStatus(
        var currentState: Int,
        var isDeviceRubinSupported: Boolean,
        var isDeviceRubinWorkable: Boolean
    ) {
    }
}
