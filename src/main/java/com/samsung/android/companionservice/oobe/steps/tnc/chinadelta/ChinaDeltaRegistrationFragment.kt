/*
 * Shows the registration notice screen. onCreateView inflates the view binding and onDestroyView
 * drops it, so binding is only usable between those two calls. Once the view exists, init hands
 * the back button a SetupWizardClickListener built from this fragment and the value 24, and fills
 * the description from two string resources. The static onBackButtonClicked sends a back press to
 * the hosting activity.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.chinadelta

import com.samsung.android.companionservice.oobe.setupwizardrestore.SetupWizardClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.SetupwizardChinaDeltaRegistrationDetailFragmentBinding
import com.samsung.android.companionservice.oobe.SetupWizardBaseFragment

/**
 *  This class is used to the Registration Detail view.
 */
class ChinaDeltaRegistrationFragment : SetupWizardBaseFragment() {
    var _binding: SetupwizardChinaDeltaRegistrationDetailFragmentBinding? = null
    /**
     * The !! throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    val binding get() = _binding!!

    private fun init() {
        binding.backButton.setOnClickListener(SetupWizardClickListener(this@ChinaDeltaRegistrationFragment, 24))

        // The two phrases are joined with a blank line between them.
        val description =
            getString(R.string.china_delta_registration_phrase1).plus("\n\n").plus(
                getString(R.string.china_delta_registration_phrase2)
            )
        binding.registrationLegalDescription.text = description
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = SetupwizardChinaDeltaRegistrationDetailFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from keeping the old view tree alive after the
        // view is gone.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object {
        /** The back button of the registration notice. */
        @JvmStatic
        fun onBackButtonClicked(fragment: ChinaDeltaRegistrationFragment, view: View?) {
            with(fragment) {
                // With no attached activity, the safe call skips the back press.
                activity?.onBackPressed()
            }
        }
    }
}
