/*
 * Shows the detail page for the watch auto-update option. The description text depends on whether
 * GoogleRequirementUtils classes the phone as a China phone. The view binding exists from
 * onCreateView until onDestroyView. Once the page is resumed, the action bar title is given
 * accessibility focus. The back button uses a SetupWizardClickListener built with this fragment
 * and 17. The companion's onBackButtonClick forwards the press to the host activity's back
 * handling.
 */
package com.samsung.android.companionservice.oobe.steps.tnc

import com.samsung.android.companionservice.oobe.setupwizardrestore.SetupWizardClickListener
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

import androidx.lifecycle.lifecycleScope

import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.SetupwizardAutoupdateWatchDetailFragmentBinding
import com.samsung.android.companionservice.oobe.SetupWizardBaseFragment
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils

class SetupWizardAutoUpdateWatchDetailFragment : SetupWizardBaseFragment() {
  private val TAG = "OOB:" + SetupWizardAutoUpdateWatchDetailFragment::class.simpleName
  var _binding: SetupwizardAutoupdateWatchDetailFragmentBinding? = null
  /**
   * Non-null access to _binding. It throws if read outside the window between onCreateView and
   * onDestroyView.
   */
  val binding get() = _binding!!

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    super.onCreateView(inflater, container, savedInstanceState)

    _binding = SetupwizardAutoupdateWatchDetailFragmentBinding.inflate(inflater, container, false)

    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropped here so that the fragment keeps no reference to views that have been destroyed.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val autoUpdateContentDescBuilder = StringBuilder()
    // A China phone gets only the _chn string. Any other phone gets the default string, then a
    // space, then the second string. Both first strings take 30 as their format argument. The cast
    // fails if activity is null.
    if (GoogleRequirementUtils.isChinaPhoneByGoogleLogic(activity as Context)) {
      autoUpdateContentDescBuilder.append(getString(R.string.automatic_update_watch_desc_chn, 30))
    } else {
      autoUpdateContentDescBuilder.append(getString(R.string.automatic_update_watch_desc, 30))
      autoUpdateContentDescBuilder.append(" ").append(getString(R.string.automatic_update_watch_desc2))
    }
    // The StringBuilder is assigned directly because TextView accepts any CharSequence.
    binding.contentDesc.text = autoUpdateContentDescBuilder

    // Holds back the focus request until the fragment reaches RESUMED, so the title is focused
    // only once the page is on screen.
    lifecycleScope.launchWhenResumed {
      binding.autoupdateWatchDetailActionbarTitle.apply {
        this.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        this.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
      }
    }

    binding.backButton.setOnClickListener(SetupWizardClickListener(this@SetupWizardAutoUpdateWatchDetailFragment, 17))
  }

    companion object {
        /** The back button hands back to the host activity. */
        @JvmStatic
        fun onBackButtonClick(fragment: SetupWizardAutoUpdateWatchDetailFragment, view: View?) {
            with(fragment) {
                activity?.onBackPressed()
            }
        }
    }
}
