// Stand-in for the vendor platform's View members (framework members no registry serves), in the
// package of their caller. Stock views have no hover popup, so setting its type changes nothing;
// accessibility focus is requested through the stock accessibility action.
@file:JvmName("SemView")

package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

@Suppress("UnusedReceiverParameter", "UNUSED_PARAMETER")
fun View.semSetHoverPopupType(type: Int) {
}

fun View.semRequestAccessibilityFocus(): Boolean =
    performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
