/*
 * Shows the detail page for the GW auto-update option. The view binding exists from onCreateView
 * until onDestroyView. After the view is created, the description text is set, and once the page
 * is resumed the action bar title is given accessibility focus. The back button is wired through a
 * SetupWizardClickListener built with this fragment and 16. The companion's onBackButtonClick
 * passes the press on to the host activity.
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
import com.samsung.android.companionservice.databinding.SetupwizardAutoupdateGwDetailFragmentBinding
import com.samsung.android.companionservice.oobe.SetupWizardBaseFragment

class SetupWizardAutoUpdateGWDetailFragment : SetupWizardBaseFragment() {
  private val TAG = "OOB:" + SetupWizardAutoUpdateGWDetailFragment::class.simpleName
  var _binding: SetupwizardAutoupdateGwDetailFragmentBinding? = null
  /**
   * Non-null access to _binding. It throws if read before onCreateView or after onDestroyView.
   */
  val binding get() = _binding!!

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    super.onCreateView(inflater, container, savedInstanceState)

    _binding = SetupwizardAutoupdateGwDetailFragmentBinding.inflate(inflater, container, false)

    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cleared so that the fragment stops holding the destroyed view hierarchy.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.contentDesc.text = activity?.getString(R.string.automatic_update_gw_desc)

    // Waits until the fragment is at least RESUMED before moving accessibility focus to the title,
    // so screen readers start there.
    lifecycleScope.launchWhenResumed {
      binding.autoupdateGwDetailActionbarTitle.apply {
        this.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        this.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
      }
    }

    binding.backButton.setOnClickListener(SetupWizardClickListener(this@SetupWizardAutoUpdateGWDetailFragment, 16))
  }

    companion object {
        /** The back button hands back to the host activity. */
        @JvmStatic
        fun onBackButtonClick(fragment: SetupWizardAutoUpdateGWDetailFragment, view: View?) {
            with(fragment) {
                activity?.onBackPressed()
            }
        }
    }
}
