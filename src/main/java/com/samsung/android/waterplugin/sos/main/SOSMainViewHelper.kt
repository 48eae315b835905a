/*
 * Holds the view-level helpers for the SOS main screen: switch syncing, logging under one tag, and
 * short user messages. The context may be null. Each use of it is guarded, so a null context skips
 * labels and messages while switch states still change.
 */
package com.samsung.android.waterplugin.sos.main

import android.app.Activity
import android.content.Context
import android.os.Build
import android.widget.Toast
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.SosMainFragmentBinding
import com.samsung.android.waterplugin.sos.common.log.SosLogger

class SOSMainViewHelper(val context: Context?) {

    fun updateFallDetectionSwitch(binding: SosMainFragmentBinding, state: Boolean) {
        // The checked state is set even without a context; only the accessibility label needs one.
        binding.fallDetectMenuItem.switch.isChecked = state
        context?.let {
            binding.fallDetectMenuItem.switch.contentDescription = it.getString(R.string.hard_fall_detection_text)
        }

    }

    fun updateSendSosSwitch(binding: SosMainFragmentBinding, state: Boolean) {
        binding.sendSosMenuItem.switch.isChecked = state
        context?.let {
            binding.sendSosMenuItem.switch.contentDescription = it.getString(R.string.sos_with_home_key_text)
        }

    }

    fun logMessage(
        message: String
    ) {
        SosLogger.info("SOSMainFragment", message)
    }

    fun showMessage(message: String) {
        context?.let {
            // API level R and below show a Toast. Newer levels show a snackbar on the content
            // view, which requires the context to be an Activity or the cast throws.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
            } else {
                LogHelper.showSnackbar(it as Activity, android.R.id.content, null, message, -1)
            }
        }

    }
}
