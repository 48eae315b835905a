/*
 * Displays a fixed legal description chosen by an int passed under LINK_KEY: DIAGNOSTIC_DATA (0)
 * shows the diagnostic-data text, and 6 shows the China personal-information text. onCreateView
 * inflates the view binding and reads the type from the hosting activity's intent. onStart then
 * sets up the up button and fills in the action-bar title and the text. The binding is valid only
 * between onCreateView and onDestroyView.
 */
package com.samsung.android.waterplugin.watchstatus.fragments

import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.companionservice.watchstatus.WSTSLog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.FragmentLinkDescriptionBinding

class LinkDescriptionFragment : AboutWatchFragment() {
    private val TAG = "LinkDescriptionFragment"
    private var _binding: FragmentLinkDescriptionBinding? = null

    /**
     * Throws if read outside the view lifecycle, for instance after onDestroyView has cleared
     * _binding.
     */
    private val binding get() = _binding!!
    private var mDescriptionType = DIAGNOSTIC_DATA
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentLinkDescriptionBinding.inflate(inflater, container, false)
        val activity: Activity? = activity

        if (activity != null) {
            // A missing extra falls back to 0, which selects the diagnostic case.
            mDescriptionType = activity.intent.getIntExtra(LINK_KEY, 0)
            WSTSLog.I(TAG, "onCreateView()", "mDescriptionType: $mDescriptionType")
        }
        return binding.root
    }

    private fun initializeUI() {
        // Any other value leaves the title and text unset; only the link handling below still
        // applies.
        when (mDescriptionType) {
            DIAGNOSTIC_DATA -> {
                initActionBar(getString(R.string.setupwizard_tnc_lagal_notices))
                // Parts 020 to 040 are joined with no separator; only a blank line follows part
                // 010.
                val text = getString(R.string.setupwizard_tnc_diagnostic_010) + "\n\n" +
                        getString(R.string.setupwizard_tnc_diagnostic_020) + getString(R.string.setupwizard_tnc_diagnostic_030) +
                        getString(R.string.setupwizard_tnc_diagnostic_040)
                binding.textviewLinkDescription.text = text
            }

            // China personal information description
            6 -> {
                initActionBar(getString(R.string.send_diagnostic_china_popup_collection_use_personal_info))
                val text = getString(R.string.setupwizard_china_tnc_diagnostic_collection_details)
                binding.textviewLinkDescription.text = text
            }
        }
        val context = context
        if (context != null) {
            val color = context.getColor(R.color.reagree_popup_link_color)
            // Lets any link spans in the text respond to taps, and they are shown in the popup
            // link color.
            binding.textviewLinkDescription.movementMethod = LinkMovementMethod.getInstance()
            binding.textviewLinkDescription.setLinkTextColor(color)
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        WSTSLog.I(TAG, "onStart()", "")
        super.onStart()
        setUpButtonListener()
        initializeUI()
    }

    companion object {
        const val DIAGNOSTIC_DATA = 0
        const val LINK_KEY = "link_key"
    }
}
