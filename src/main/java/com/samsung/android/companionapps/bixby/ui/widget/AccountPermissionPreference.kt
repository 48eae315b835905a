/*
 * Builds a switch-style preference entry that mirrors one service permission. Its key, title,
 * summary and switch state are all copied from a ServicePermission.
 */
package com.samsung.android.companionapps.bixby.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.preference.SeslSwitchPreferenceScreen
import com.samsung.android.bixby.companion.repository.common.vo.permission.service.ServicePermission
import com.samsung.android.companionapps.bixby.domain.permission.ext.toPermissionId

class AccountPermissionPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SeslSwitchPreferenceScreen(context, attrs, defStyleAttr) {

    companion object {
        fun from(context: Context, permission: ServicePermission): AccountPermissionPreference {
            return AccountPermissionPreference(context).apply {
                // The key is the id derived from the permission payload, which ties this entry to
                // that permission.
                key = permission.payload.toPermissionId()
                title = permission.label
                summary = permission.detail
                // Nothing is written to stored preferences, so the switch state always comes from
                // isGranted each time an entry is built.
                isPersistent = false
                isChecked = permission.isGranted
            }
        }
    }
}
