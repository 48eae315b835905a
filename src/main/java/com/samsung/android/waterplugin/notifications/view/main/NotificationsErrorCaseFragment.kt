/*
 * Shows the notifications error screen and offers a reset of the watch's notification settings.
 * onResume reads the connected watch's MAC address. When one is found, it becomes currentTarget
 * and the activity's reset button is shown and given a click handler; otherwise the button is
 * hidden. A click asks the companion service to reset the watch model for that target, then
 * finishes the hosting activity. Layout margins are set when the view is created and again on each
 * configuration change.
 */
package com.samsung.android.waterplugin.notifications.view.main

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.databinding.DataBindingUtil

import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.aidl.notifications.Device
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.NotificationsFragmentErrorCaseBinding
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.utils.getConnectedWatchMacAddress
import com.samsung.android.waterplugin.notifications.view.NotificationBaseFragment
import com.samsung.android.plugin.sharedlib.utils.SharedUIUtils

class NotificationsErrorCaseFragment : NotificationBaseFragment() {
    private val TAG = "NotificationsErrorCaseFragment"
    private lateinit var binding: NotificationsFragmentErrorCaseBinding
    private var resetNotiSettings: Button? = null

    fun getCompanionService(): ICompanionServiceInterface? {
        return CompanionServiceClient.companionService
    }

    /**
     * Starts with an empty id and is replaced in onResume whenever a connected watch address is
     * found.
     */
    var currentTarget: Device = Device("", true)

    private fun performOperationOnButtonClick() {
       // Inside the listener, it is this activity, captured when the listener is set; it is the
       // one finished after the reset request.
       val activity = activity
        activity?.let {
            resetNotiSettings?.setOnClickListener { _ ->
                if (CompanionServiceClient.isAvailable && currentTarget.isValid()) {
                    getCompanionService()?.resetWatchModel(currentTarget)
                    it.finish()
                } else {
                    NULog.d(TAG, "performOperationOnButtonClick", "CompanionServiceInterface not available")
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        NULog.i(TAG, "onConfigurationChanged")
        // Repeats the margin setup from onCreateView for the new configuration.
        SharedUIUtils.setMargin(requireContext(), binding.layoutContainer)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.notifications_fragment_error_case,
            container,
            false
        )
        SharedUIUtils.setMargin(requireContext(), binding.layoutContainer)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        initActionBar(getString(R.string.menu_notification))

        val deviceId = context?.getConnectedWatchMacAddress()
        // Looked up in the activity's views, not in this binding. The safe cast leaves it null
        // when the view is absent or not a Button, and every use is null-safe.
        resetNotiSettings = activity?.findViewById<View>(R.id.reset_noti_setings) as? Button

        // Covers both a missing context and an empty address.
        if (!deviceId.isNullOrEmpty()) {
            currentTarget = Device(deviceId, true)

            resetNotiSettings?.visibility = View.VISIBLE
            performOperationOnButtonClick()
        } else {
            NULog.d(TAG, "onResume", "deviceId is empty")
            resetNotiSettings?.visibility = View.GONE
        }
    }
}
