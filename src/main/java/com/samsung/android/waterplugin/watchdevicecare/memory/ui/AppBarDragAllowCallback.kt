/*
 * Permits dragging the app bar in every case, since canDrag always returns true.
 */
package com.samsung.android.waterplugin.watchdevicecare.memory.ui

import com.google.android.material.appbar.AppBarLayout

class AppBarDragAllowCallback: AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return true
    }
}
