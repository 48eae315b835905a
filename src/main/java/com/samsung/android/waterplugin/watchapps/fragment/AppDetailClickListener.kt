/*
 * Handles clicks on the app detail screen, with the constructor's selector choosing the behaviour.
 * Selector 0 counts taps and opens the launcher's debug settings on the tenth. Any other value
 * flips the background-activity switch, passes an on/off id to the fragment's instanceManager,
 * asks the companion service to apply the new value, and shows a toast when the switch is turned
 * on. All state read or written lives on the fragment.
 */
package com.samsung.android.waterplugin.watchapps.fragment

import android.view.View
import com.samsung.android.companionapps.bixby.BixbyLauncher
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.watchapps.common.utils.WatchAppsUIConstants.AppDetailsBackgroundActivityInfo

class AppDetailClickListener(val fragment: AppDetailFragment, val selector: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (selector) {
            0 -> {

                // Ten taps open the Bixby debug settings
                if (++fragment.clickCount == 10) {
                    fragment.context?.let {
                        BixbyLauncher(it, fragment.deviceId).startBixby(BixbyLauncher.Option.DEBUG_SETTINGS)
                    }
                    // This reset also runs when context is null, so the next ten taps start over.
                    fragment.clickCount = 0
                }
                return
            }

            else -> {

                with(fragment.binding) {
                    val oldBackgroundActivityValue = usagesSection.allowBackgroundActivitySwitch.isChecked
                    val newValue = !oldBackgroundActivityValue
                    // The switch is set before any request is sent, so it reacts at once. Nothing
                    // in this method reverts it afterwards.
                    usagesSection.allowBackgroundActivitySwitch.isChecked = newValue // Change UI instantly
                    WALog.i(
                        "AppDetailFragment",
                        "allowBackgroundActivitySwitch changed $oldBackgroundActivityValue -> $newValue"
                    )


                    fragment.watchAppModel?.className?.let { className ->
                        fragment.instanceManager.w(
                            if (oldBackgroundActivityValue) AppDetailsBackgroundActivityInfo.TURNED_OFF.id
                            else AppDetailsBackgroundActivityInfo.TURNED_ON.id,
                            fragment.deviceId,
                            className
                        )
                    }

                    fragment.viewModel?.let { viewModel ->
                        WALog.d(viewModel.TAG, "sendAppBackgroundActivityStatusRequest isChecked -> $newValue")
                        val repository = viewModel.repository
                        WALog.d(
                            "AppDetailInfoDataRepository",
                            "sendAppBackgroundActivityStatusRequest isChecked -> $newValue"
                        )
                        val watchAppModel = repository.watchAppModel
                        // Without a package name no request is sent, even though the switch has
                        // already changed on screen.
                        if (watchAppModel.packageName != null) {
                            val packageName = watchAppModel.packageName ?: ""
                            CompanionServiceClient.getInstance().getCompanionService()
                                ?.sendAppBackgroundActivityStatusRequest(repository.deviceId, packageName, newValue)
                        }
                    }

                    // Show toast on enabling
                    if (oldBackgroundActivityValue == false && fragment.context != null) {
                        val toastMessage = fragment.getString(R.string.app_details_apps_run_in_background_toast_msg)
                        fragment.appUtil.showToastMessage(fragment.activity, toastMessage)
                    }
                }
                return
            }
        }
    }
}
