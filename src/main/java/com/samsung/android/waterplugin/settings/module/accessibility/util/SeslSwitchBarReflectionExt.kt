/*
 * Reads the switch bar's private mBackground field by reflection, printing any failure's stack
 * trace and returning null rather than throwing.
 */
package com.samsung.android.waterplugin.settings.module.accessibility.util

import android.view.View
import androidx.appcompat.widget.SeslSwitchBar
import com.samsung.android.plugin.sharedlib.settings.kotlin.reflection.Reflection

val SeslSwitchBar.refl_mBackground: View? get() = runCatching {
    Reflection(this).getField("mBackground") as View?
}.onFailure { it.printStackTrace() }.getOrNull()
