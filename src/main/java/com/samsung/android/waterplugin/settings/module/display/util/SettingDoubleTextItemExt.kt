/*
 * Extension functions switch a SettingDoubleTextItem between disabled and enabled while managing
 * its subtext. Disabling with a reason shows that reason as subtext; disabling without one leaves
 * the subtext as it was.
 */
package com.samsung.android.waterplugin.settings.module.display.util

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.annotation.StringRes
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem

fun SettingDoubleTextItem.disableWith(@StringRes reasonStrId: Int? = null) {
    disableWith(reasonStrId?.let { context.getString(it) })
}

fun SettingDoubleTextItem.disableWith(reason: String? = null) {
    reason?.let { r ->
        subTextVisibility = VISIBLE
        subText = r
    }

    isEnabled = false
}

fun SettingDoubleTextItem.enableWith(originalSubText: String? = null) {
    originalSubText?.let { r ->
        subTextVisibility = VISIBLE
        subText = r
    } ?: let {
        subTextVisibility = GONE
        subText = null
    }

    isEnabled = true
}
