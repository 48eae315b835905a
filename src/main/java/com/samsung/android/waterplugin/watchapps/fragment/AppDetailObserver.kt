/*
 * Reacts to two kinds of LiveData values for the app detail screen, chosen by selector. Selector 0
 * expects a ConnectionStatus and closes the activity on disconnect. Any other selector expects a
 * Boolean and keeps the uninstall icon and the model's enabled flag in step with it.
 */
package com.samsung.android.waterplugin.watchapps.fragment

import androidx.lifecycle.Observer
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.heartplugin.R

class AppDetailObserver(val fragment: AppDetailFragment, val selector: Int): Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (selector) {
            0 -> {

                // This is an unchecked cast to a non-null type, so null or a value of another type
                // throws here.
                val connectionStatus = o as ConnectionStatus
                if (!connectionStatus.isConnected) {
                    WALog.d(
                        "AppDetailFragment",
                        "connection status changed: $connectionStatus"
                    )
                    fragment.activity?.finish()
                }
                return
            }

            else -> {

                val isToggleEnableECG = o as Boolean?
                if (fragment.watchAppModel?.isRemovable == true) {
                    WALog.d("AppDetailFragment", "isRemovable is true hence return")
                    return
                }
                // A null value falls into the else branch, so it is treated the same as false.
                if (isToggleEnableECG == true) {
                    fragment.binding.uninstallIcon.setImageResource(R.drawable.action_bar_bottom_bar_disable)
                    fragment.watchAppModel?.isEnabled = true
                    fragment.updateAppModel(fragment.watchAppModel)
                } else {
                    fragment.binding.uninstallIcon.setImageResource(R.drawable.action_bar_bottom_bar_enable)
                    fragment.watchAppModel?.isEnabled = false
                    fragment.updateAppModel(fragment.watchAppModel)
                }
                return
            }
        }
    }

}
