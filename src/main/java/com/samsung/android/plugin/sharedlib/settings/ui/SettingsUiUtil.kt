/*
 * Enables or disables a view's whole subtree, and checks whether a LinearLayout parent shows a
 * sibling with height before a view.
 */
package com.samsung.android.plugin.sharedlib.settings.ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

object SettingsUiUtil {
    fun enableView(view: View, enabled: Boolean) {
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                enableView(child, enabled)
            }
        }
        view.isEnabled = enabled
    }

    fun isOtherViewAbove(view: View): Boolean? {
        val parent = view.parent
        val linearLayout = parent as? LinearLayout ?: return null
        linearLayout.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        for (i in 0 until linearLayout.childCount) {
            val child = linearLayout.getChildAt(i) ?: continue
            // Null when the parent isn't a LinearLayout or the view isn't found; otherwise true at
            // the first earlier sibling with nonzero measured height, and false if the view comes
            // first.
            if (child == view) return false
            if (child.measuredHeight != 0) return true
        }
        return null
    }
}
