/*
 * Reacts to configuration changes for one of two dialogs, chosen by type. Type 0 treats the owner
 * as a CustomCountDownDialog and resets its card margins and keyboard directly. Any other value
 * treats the owner as a CustomEmergencyCallDialog and delegates to its adjustLayoutMargin. Each
 * dialog registers an instance in its constructor and unregisters it in dismiss, so callbacks
 * arrive from construction until dismissal.
 */
package com.samsung.android.waterplugin.sos.common.dialogs

import android.app.Dialog
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.view.ViewGroup
import android.view.WindowManager
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.CardFrameLayout
import com.samsung.android.waterplugin.sos.common.log.SosLogger

class ConfigChangeListener(
    private val owner: Dialog,
    private val type: Int
) : ComponentCallbacks {

    override fun onConfigurationChanged(newConfig: Configuration) {
        when (type) {
            0 -> {
                // This cast throws if type 0 is paired with any other dialog class, so the type
                // passed in must match the owner.
                val dialog = owner as com.samsung.android.waterplugin.sos.common.dialogs.CustomCountDownDialog
                SosLogger.info(dialog.tag, "onConfigurationChanged invoked, new orientation [${newConfig.orientation}]")
                val cardFrameLayout = dialog.findViewById<CardFrameLayout>(R.id.custom_count_down_card_frame_layout)

                // 10dp margin in pixels
                val margin = (10 * dialog.context.resources.displayMetrics.density).toInt()

                val params = cardFrameLayout.layoutParams as ViewGroup.MarginLayoutParams
                SosLogger.info(dialog.tag, "setMargin invoked, margin [$margin]")
                params.setMargins(margin, params.topMargin, margin, params.bottomMargin)
                // Reassigning layoutParams makes the view take the new margins.
                cardFrameLayout.layoutParams = params

                dialog.countdownInput.requestFocus()
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
            else -> {
                val dialog = owner as com.samsung.android.waterplugin.sos.common.dialogs.CustomEmergencyCallDialog
                SosLogger.info(dialog.logTag, "onConfigurationChanged invoked, new orientation [${newConfig.orientation}]")
                val cardFrameLayout = dialog.findViewById<CardFrameLayout>(R.id.make_emergency_call_card_frame_layout)
                dialog.adjustLayoutMargin(cardFrameLayout)
            }
        }
    }

    override fun onLowMemory() {
        // Unlike onConfigurationChanged, only types 0 and 1 match here, and any other value does
        // nothing.
        when (type) {
            0 -> clearState()
            1 -> resetState()
        }
    }

    private fun clearState() {
        // For countdown dialog
    }

    private fun resetState() {
        // For emergency call dialog
    }
}
