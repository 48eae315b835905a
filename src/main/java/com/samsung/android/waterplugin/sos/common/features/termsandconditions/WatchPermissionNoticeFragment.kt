/*
 * Shows a notice about the watch permissions that SOS uses (location, SMS and phone). Pressing
 * Continue closes the hosting activity with RESULT_OK. binding exists only between onCreateView
 * and onDestroyView. Every overridden hook dereferences it with !!, so each one must run inside
 * that window or it throws. When the service disconnects, the notice's activity is dismissed.
 */
package com.samsung.android.waterplugin.sos.common.features.termsandconditions

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.companionservice.common.TDExtendedArea
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.databinding.SosWatchPermissionNoticeFragmentyBinding
import com.samsung.android.waterplugin.sos.common.SosBaseFragment

/**
 * WatchPermissionNoticeFragment ask user to grant permission to use features like SendSMS, Location, Call On Watch
 * to use SOS.
 */
class WatchPermissionNoticeFragment : SosBaseFragment() {
    var binding: SosWatchPermissionNoticeFragmentyBinding? = null
    override val mTag: String = "WatchPermissionNoticeFragment"

    override fun initOnViewCreatedBeforeAddingListeners() {
        // If supportActionBar is null, nothing is hidden.
        supportActionBar?.hide()
        // Each row's description joins its title and description with a comma, so title A and
        // description B are read as "A, B" in one announcement.
        val locationTitle: String = binding!!.locationItemTitle.text.toString()
        val locationDescription: String = binding!!.locationItemDescription.text.toString()
        binding!!.locationItem.contentDescription = locationTitle + ", " + locationDescription
        val smsTitle: String = binding!!.smsItemTitle.text.toString()
        val smsDescription: String = binding!!.smsItemDescription.text.toString()
        binding!!.smsItem.contentDescription = smsTitle + ", " + smsDescription
        val phoneTitle: String = binding!!.phoneItemTitle.text.toString()
        val phoneDescription: String = binding!!.phoneItemDescription.text.toString()
        binding!!.phoneItem.contentDescription = phoneTitle + ", " + phoneDescription
        val continueButtonText: String = binding!!.continueButton.text.toString()
        // A label of Continue is announced as "Continue Button".
        binding!!.continueButton.contentDescription = "$continueButtonText Button"
    }

    override fun setUpClickListeners() {
        // Continue accepts the notice: the openers (requests 10101, 10102) read RESULT_OK as agreed and
        // records it, so the notice is not shown again; leaving any other way turns the feature off.
        binding!!.continueButton.setOnClickListener {
            // If the fragment is no longer attached, the tap does nothing.
            activity?.let {
                it.setResult(Activity.RESULT_OK)
                it.finish()
            }
        }
        // Widens the tap target once the button's listener is in place.
        applyContinueTouchDelegate()
    }

    fun applyContinueTouchDelegate() {
        // The delegate is installed on the button's parent, which must be a View or the cast
        // throws.
        val continueButtonParent: View = binding!!.continueButton.parent as View
        // All four arguments are the same value, 22, so the result does not depend on their order.
        applyTouchDelegate(
            continueButtonParent,
            binding!!.continueButton,
            TDExtendedArea(22, 22, 22, 22)
        )
    }

    override fun performTaskOnServiceDisconnected() {
        log("performTaskOnServiceDisconnected: called")
        Navigator.dismissActivity(WatchPermissionNoticeFragment::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SosWatchPermissionNoticeFragmentyBinding.inflate(inflater, container, false)
        // Data-bound views follow the view's lifecycle rather than the fragment's, so they stop
        // updating once the view is destroyed.
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onDestroyView() {
        // Clearing binding before super stops the fragment from holding the destroyed view tree.
        binding = null
        super.onDestroyView()
    }
}
