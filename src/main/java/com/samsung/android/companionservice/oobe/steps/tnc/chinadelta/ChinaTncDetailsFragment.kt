/*
 * Shows the title and body text for one ChinaSecondaryFunctionType. The type comes either from the
 * constructor or, when that is NONE, from the "china_tnc_type" argument. onCreate resolves it and
 * writes its id back to the arguments. onViewCreated then maps the type to string resources, fills
 * the two text views, queues an accessibility focus move to the title, and hands the back button a
 * SetupWizardClickListener built from this fragment and the value 25. The binding is valid only
 * between onCreateView and onDestroyView, and the static onBackButtonClicked sends a back press to
 * the activity.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.chinadelta

import com.samsung.android.companionservice.oobe.setupwizardrestore.SetupWizardClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.lifecycle.lifecycleScope
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.SetupwizardChinaTncDetailFragmentBinding
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.SetupWizardBaseFragment
import com.samsung.android.companionservice.oobe.SetupWizardConst

/**
 *  This class is used to the China TnC detail View. Title and content are chosen
 *  according to the function type of the ChinaSecondaryFunctionType enum.
 */
class ChinaTncDetailsFragment(mType: com.samsung.android.companionservice.oobe.SetupWizardConst.ChinaSecondaryFunctionType = com.samsung.android.companionservice.oobe.SetupWizardConst.ChinaSecondaryFunctionType.NONE) :
    SetupWizardBaseFragment() {
    var _binding: SetupwizardChinaTncDetailFragmentBinding? = null
    val binding get() = _binding!!
    /**
     * Mutable so that onCreate can swap a NONE constructor value for the type stored in the
     * arguments.
     */
    var mType = mType
    private val TAG = "OOB:" + ChinaTncDetailsFragment::class.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The type is kept in the arguments, so a page that the system makes again from them
        // shows the same details.
        if (mType == SetupWizardConst.ChinaSecondaryFunctionType.NONE) {
            // A missing arguments bundle or key falls back to -1 before the lookup.
            mType = SetupWizardConst.ChinaSecondaryFunctionType.enumFromId(arguments?.getInt("china_tnc_type", -1) ?: -1)
        }
        // When arguments is null the safe call skips the write, so the type stays only in this
        // instance.
        arguments?.putInt("china_tnc_type", mType.id)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        HMLog.i(TAG, "onCreateView")
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = SetupwizardChinaTncDetailFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        HMLog.i(TAG, "onDestroyView")
        // Releases the view tree; binding must not be touched after this point.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleText: String
        var contentText: String
        // Every branch assigns both texts, which lets titleText be a val assigned once.
        when (mType) {
            com.samsung.android.companionservice.oobe.SetupWizardConst.ChinaSecondaryFunctionType.BASIC_COLLECTION_PERSONAL_INFORMATION -> {
                // The three personal information collection types share one title and differ only
                // in body text.
                titleText =
                    getString(R.string.setupwizard_china_tnc_collection_personal_information)
                // The basic collection body is two resources separated by a blank line.
                contentText =
                    getString(R.string.setupwizard_china_tnc_basic_collection_details1) + "\n\n" +
                        getString(R.string.setupwizard_china_tnc_basic_collection_details2)
            }
            com.samsung.android.companionservice.oobe.SetupWizardConst.ChinaSecondaryFunctionType.BNR_COLLECTION_PERSONAL_INFORMATION -> {
                titleText =
                    getString(R.string.setupwizard_china_tnc_collection_personal_information)
                contentText = getString(R.string.setupwizard_china_tnc_bnr_collection_details)
            }
            com.samsung.android.companionservice.oobe.SetupWizardConst.ChinaSecondaryFunctionType.DIAGNOSTIC_COLLECTION_PERSONAL_INFORMATION -> {
                titleText =
                    getString(R.string.setupwizard_china_tnc_collection_personal_information)
                contentText = getString(R.string.setupwizard_china_tnc_diagnostic_collection_details)
            }
            com.samsung.android.companionservice.oobe.SetupWizardConst.ChinaSecondaryFunctionType.SOS_COLLECTION_SENSITIVE_INFORMATION -> {
                // The SOS collection type takes the sensitive information title rather than the
                // personal one.
                titleText =
                    getString(R.string.setupwizard_china_tnc_collection_sensitive_information)
                contentText = getString(R.string.setupwizard_china_tnc_sos_collection_sensitive_details)
            }
            com.samsung.android.companionservice.oobe.SetupWizardConst.ChinaSecondaryFunctionType.SOS_SHARING_PERSONAL_INFORMATION -> {
                // Sharing, unlike the other types, has its own title resource.
                titleText = getString(R.string.setupwizard_china_tnc_sharing_personal_information)
                contentText = getString(R.string.setupwizard_china_tnc_sos_sharing_details)
            }
            else -> {
                titleText = ""
                contentText = ""
            }
        }

        binding.chinaTncDetailActionbarTitle.text = titleText
        binding.contentDesc.text = contentText

        // Move accessibility focus to the title once the screen is resumed
        lifecycleScope.launchWhenResumed {
            // The block runs only once the fragment's lifecycle reaches RESUMED, so the title
            // already has its text when it takes focus.
            val actionbarTitle = binding.chinaTncDetailActionbarTitle
            actionbarTitle.performAccessibilityAction(
                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                null
            )
            // The focused event goes out after the focus action, so accessibility services are
            // told of the move.
            actionbarTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }

        // The back button gets 25 here, where the registration screen's back button gets 24.
        binding.backButton.setOnClickListener(SetupWizardClickListener(this@ChinaTncDetailsFragment, 25))
    }

    companion object {
        /** The back button of the terms detail. */
        @JvmStatic
        fun onBackButtonClicked(fragment: ChinaTncDetailsFragment, view: View?) {
            with(fragment) {
                // With no attached activity, the safe call skips the back press.
                activity?.onBackPressed()
            }
        }
    }
}
