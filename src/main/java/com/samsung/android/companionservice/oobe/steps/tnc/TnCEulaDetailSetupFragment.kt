/*
 * Shows the end-user license agreement text on a setup-wizard screen. onCreateView inflates the
 * view binding, onViewCreated fills in the text and queues accessibility focus on the title, and
 * onDestroyView drops the binding again. The back button gets a SetupWizardClickListener bound to
 * this fragment, and the companion's onBackClick leaves the screen through the activity's back
 * handling.
 */
package com.samsung.android.companionservice.oobe.steps.tnc

import com.samsung.android.companionservice.oobe.setupwizardrestore.SetupWizardClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.lifecycle.lifecycleScope
import com.samsung.android.companionservice.databinding.SetupwizardEulaDetailFragmentBinding
import com.samsung.android.companionservice.oobe.SetupWizardBaseFragment
import com.samsung.android.companionservice.oobe.util.EulaUtil

class TnCEulaDetailSetupFragment : SetupWizardBaseFragment() {

    private val TAG = "OOB:" + TnCEulaDetailSetupFragment::class.simpleName

    /**
     * Holds the inflated views from onCreateView until onDestroyView clears them; binding unwraps
     * the value with !!, so reading binding outside that window throws a NullPointerException.
     */
    var _binding: SetupwizardEulaDetailFragmentBinding? = null
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = SetupwizardEulaDetailFragmentBinding.inflate(inflater, container, false)
        val rootView = binding.root

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy; any later binding access throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // activity is passed on as is and may be null if the fragment is detached.
        val eulaDetailText = EulaUtil.getEulaDetailText(activity)
        binding.contentDesc.setText(eulaDetailText)

        // Move accessibility focus to the title once the screen is resumed
        lifecycleScope.launchWhenResumed {
            val eulaDetailActionbarTitle = binding.eulaDetailActionbarTitle
            // This runs only once the fragment reaches the resumed state, so the title is on
            // screen when focus is requested. It both performs the focus action and sends
            // TYPE_VIEW_FOCUSED.
            eulaDetailActionbarTitle.performAccessibilityAction(
                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                null
            )
            eulaDetailActionbarTitle.sendAccessibilityEvent(
                AccessibilityEvent.TYPE_VIEW_FOCUSED
            )
        }

        // Go Back button
        binding.backButton.setOnClickListener(SetupWizardClickListener(this@TnCEulaDetailSetupFragment, 20))
    }

    companion object {
        /** The back button of the terms detail. */
        @JvmStatic
        fun onBackClick(fragment: TnCEulaDetailSetupFragment, view: View?) {
            with(fragment) {
                // Does nothing when the fragment is detached, since activity is then null.
                activity?.onBackPressed()
            }
        }
    }
}
