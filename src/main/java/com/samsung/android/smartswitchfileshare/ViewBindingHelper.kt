package com.samsung.android.smartswitchfileshare

import android.content.Context
import com.samsung.android.waterplugin.databinding.SosDetectFallFragmentV5Binding

/**
 * The fall detection screen's views (its binding) and context, with the switches the screen sets
 * from the watch's values: fall detection itself and "require swipe to call".
 */
class ViewBindingHelper(val context: Context?, val binding: SosDetectFallFragmentV5Binding) {

    fun setDetectFallEnabled(enabled: Boolean) {
        binding.mainSwitchItem.setChecked(enabled)
    }

    fun setRequireSwipeToCall(enabled: Boolean) {
        binding.fdRequireSwipeToCallSwitch.switch.isChecked = enabled
    }
}
