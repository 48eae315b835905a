/*
 * Wraps one ServicePermission as a switch row in a preference list. The companion factory maps the
 * permission's fields onto a new preference, so each row reflects the permission's state at the
 * time it was built.
 */
package com.samsung.android.companionapps.bixby.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.preference.SeslSwitchPreferenceScreen
import com.samsung.android.bixby.companion.repository.common.vo.permission.service.ServicePermission

class DevicePermissionPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SeslSwitchPreferenceScreen(context, attrs, defStyleAttr) {
    var dividerVisibility: Int = View.VISIBLE

    companion object {
        /**
         * Builds one row per permission: the key is the service id, title and summary come from
         * label and detail, and the switch starts at isGranted.
         */
        fun from(context: Context, permission: ServicePermission): DevicePermissionPreference {
            val preference = DevicePermissionPreference(context).apply {
                key = permission.serviceId
                title = permission.label
                summary = permission.detail
                // Not persistent, so toggling is not written to shared preferences; the checked
                // state always comes from the permission passed in.
                isPersistent = false
                isChecked = permission.isGranted
            }

            return preference
        }
    }

}
