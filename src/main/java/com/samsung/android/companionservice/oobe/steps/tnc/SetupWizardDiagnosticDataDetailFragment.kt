/*
 * Shows the diagnostic-data detail screen of the setup flow. When the view is created, the
 * fragment builds the body text from four string resources. It also queues accessibility focus on
 * the action-bar title for when the fragment resumes, and attaches a SetupWizardClickListener to
 * the back button. The view binding is valid only between onCreateView and onDestroyView.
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
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.SetupwizardDiagnoticDataDetailFragmentBinding
import com.samsung.android.companionservice.oobe.SetupWizardBaseFragment

class SetupWizardDiagnosticDataDetailFragment : SetupWizardBaseFragment() {
    private val TAG = "OOB" + ":" + SetupWizardDiagnosticDataDetailFragment::class.java.simpleName
    var _binding: SetupwizardDiagnoticDataDetailFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Passes false for attachToParent because the fragment manager attaches the returned root
        // to the container itself.
        _binding = SetupwizardDiagnoticDataDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone. Any later read of binding then throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var contentDesc = activity?.getString(R.string.setupwizard_tnc_diagnostic_010)
        // Only the first string is followed by a blank line; the other three are joined with no
        // separator. For strings A, B, C and D the text becomes "A\n\nBCD".
        contentDesc =
            contentDesc + "\n\n" + activity?.getString(R.string.setupwizard_tnc_diagnostic_020) +
                    activity?.getString(R.string.setupwizard_tnc_diagnostic_030) + activity?.getString(
                R.string.setupwizard_tnc_diagnostic_040
            )
        binding.contentDesc.text = contentDesc

        // Move accessibility focus to the action bar title once the screen is resumed
        lifecycleScope.launchWhenResumed {
            binding.diagnosticDataDetailActionbarTitle.performAccessibilityAction(
                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                null
            )
            // The focus action goes first so that the focused event describes the title that now
            // holds accessibility focus.
            binding.diagnosticDataDetailActionbarTitle.sendAccessibilityEvent(
                AccessibilityEvent.TYPE_VIEW_FOCUSED
            )
        }

        binding.backButton.setOnClickListener(SetupWizardClickListener(this@SetupWizardDiagnosticDataDetailFragment, 18))
    }

    companion object {
        /** The back button hands back to the host activity. */
        @JvmStatic
        fun handleBackClick(fragment: SetupWizardDiagnosticDataDetailFragment, view: View?) {
            with(fragment) {
                // When the fragment is detached, activity is null and the click does nothing.
                activity?.onBackPressed()
            }
        }
    }
}
