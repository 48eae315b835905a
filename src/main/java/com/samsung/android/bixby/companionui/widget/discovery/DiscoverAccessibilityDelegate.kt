/*
 * Gives the host view's click action a custom spoken label for accessibility services.
 * DiscoverAdapter attaches it only to the item that contains the tips text.
 */
package com.samsung.android.bixby.companionui.widget.discovery

import android.content.Context
import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.samsung.android.bixby.companionui.CompanionUiStringIds

class DiscoverAccessibilityDelegate(
    private val context: Context
) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        // Adding ACTION_CLICK with a label changes only the name that is announced; the click
        // behaviour itself stays with the host view.
        info.addAction(
            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                AccessibilityNodeInfoCompat.ACTION_CLICK,
                context.getString(CompanionUiStringIds.companionui_tips_accessibility_action)
            )
        )
    }
}
