/*
 * Setup-wizard screen listing the permissions SOS needs on the watch. After inflating its binding,
 * it wires the back button and builds accessibility descriptions for the location, SMS and phone
 * items. It then hides two sections unless the watch type, worked out from the device address, is
 * PROJECT_X2. The back handler hands control to the host activity.
 */
package com.samsung.android.companionservice.oobe.sos

import com.samsung.android.companionservice.oobe.setupwizardrestore.SetupWizardClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.companionservice.databinding.SetupWizardSosWatchPermissionNoticeFragmentBinding
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.utils.WatchFrameUtil

class SetupWizardSOSWatchPermissionNoticeFragment() : SetupWizardBasicFragment() {
    private var _binding: SetupWizardSosWatchPermissionNoticeFragmentBinding? = null
    /**
     * Valid only once onCreateView has set _binding; earlier access throws NullPointerException.
     */
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = SetupWizardSosWatchPermissionNoticeFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        val view: View = binding.root

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared click listener gets this fragment and the value 3.
        binding.sosSetupWizardBackButton.setOnClickListener(SetupWizardClickListener(this@SetupWizardSOSWatchPermissionNoticeFragment, 3))
        initContentDescriptionForViews()
        val mbtAddress = getMBTAddress()
        // A null address leaves watchType null, which takes the hiding branch below.
        val watchType = mbtAddress?.let { WatchFrameUtil.getWatchType(it) }
        // Only PROJECT_X2 keeps both the ultra-permission section and the notification item
        // visible; every other type, and null, hides them.
        if (watchType != WatchFrameUtil.WATCH_TYPE.PROJECT_X2) {
            binding.swSosUltraPermission.visibility = View.GONE
            binding.notificationItem.visibility = View.GONE
        }
    }

    /**
     * Joins each item's title and description with a comma, so a screen reader announces the whole
     * item as one element.
     */
    private fun initContentDescriptionForViews() {
        val locationItem: View = binding.locationItem
        locationItem.contentDescription = binding.locationItemTitle.text.toString() + ", " +
                binding.locationItemDescription.text.toString()

        val smsItem: View = binding.smsItem
        smsItem.contentDescription = binding.smsItemTitle.text.toString() + ", " +
                binding.smsItemDescription.text.toString()

        val phoneCallItem: View = binding.phoneItem
        phoneCallItem.contentDescription = binding.phoneItemTitle.text.toString() + ", " +
                binding.phoneItemDescription.text.toString()
    }

    companion object {
        /** The back button hands back to the host activity. */
        @JvmStatic
        fun onBackButtonClicked(fragment: SetupWizardSOSWatchPermissionNoticeFragment, view: View?) {
            with(fragment) {
                // If the fragment has no activity, the call does nothing.
                activity?.onBackPressed()
            }
        }
    }
}
