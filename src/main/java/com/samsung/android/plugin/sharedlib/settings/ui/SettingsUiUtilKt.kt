/*
 * Extension shortcuts: hide a view only on a definite false from isOtherViewAbove, and set the
 * enabled flag on a whole subtree.
 */
@file:JvmName("SettingsUiUtilKt")

package com.samsung.android.plugin.sharedlib.settings.ui

import android.view.View

fun View.hideIfNoOtherViewAbove() {
    if(SettingsUiUtil.isOtherViewAbove(this) == false) {
        this.visibility = View.GONE
    }
}

fun View.setEnabledWithChildren(enabled: Boolean) {
    SettingsUiUtil.enableView(this, enabled)
}
