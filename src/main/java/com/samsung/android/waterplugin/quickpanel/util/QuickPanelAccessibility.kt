package com.samsung.android.waterplugin.quickpanel.util

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Screen reader wording of the quick panel editor: what a tap or a long press on an item does.
 */
object QuickPanelAccessibility {

    /** The screen reader announces a tap on [view] as "[actionLabel]". */
    fun updateCommonViewClickTalkback(view: View, actionLabel: String) {
        setActionLabel(view, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK.id, actionLabel)
    }

    /** The screen reader announces a long press on [view] as "[actionLabel]". */
    fun updateCommonViewLongClickTalkback(view: View, actionLabel: String) {
        setActionLabel(view, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK.id, actionLabel)
    }

    private fun setActionLabel(view: View, actionId: Int, label: String) {
        ViewCompat.replaceAccessibilityAction(
            view,
            AccessibilityNodeInfoCompat.AccessibilityActionCompat(actionId, null),
            label,
            null
        )
    }
}
