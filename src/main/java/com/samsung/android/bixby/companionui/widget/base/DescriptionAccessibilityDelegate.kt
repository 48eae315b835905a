/*
 * Adds either a role description (kind 0) or a state description (any other kind) to a view's
 * accessibility node.
 */
package com.samsung.android.bixby.companionui.widget.base

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class DescriptionAccessibilityDelegate(
    val description: String?,
    val kind: Int,
) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat,
    ) {
        when (kind) {
            0 -> {
                // super fills the default node info first, so the description is written over it
                // rather than being replaced by it.
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.roleDescription = description
            }
            else -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.stateDescription = description
            }
        }
    }
}
