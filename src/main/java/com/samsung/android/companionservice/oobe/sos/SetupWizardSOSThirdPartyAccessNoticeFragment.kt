/*
 * Setup-wizard screen for the SOS third-party access notice. The view binding is inflated in
 * onCreateView. onViewCreated then wires the back button and turns the second notice text into one
 * clickable link, which opens an external page through ACTION_VIEW. The back handler hands control
 * to the host activity.
 */
package com.samsung.android.companionservice.oobe.sos

import com.samsung.android.companionservice.oobe.setupwizardrestore.SetupWizardClickListener
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.SetupWizardSosThirdPartyAccessNoticeFragmentBinding
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment

class SetupWizardSOSThirdPartyAccessNoticeFragment() : SetupWizardBasicFragment() {
    private var _binding: SetupWizardSosThirdPartyAccessNoticeFragmentBinding? = null
    /**
     * Valid only once onCreateView has set _binding; earlier access throws NullPointerException.
     */
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = SetupWizardSosThirdPartyAccessNoticeFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        val view: View = binding.root

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared click listener gets this fragment and the value 2.
        binding.sosSetupWizardThirdPartyNoticeBackButton.setOnClickListener(SetupWizardClickListener(this@SetupWizardSOSThirdPartyAccessNoticeFragment, 2))
        initContentForViews()
    }

    private fun initContentForViews() {
        // Resolves to null when the fragment has no context.
        val linkString = context?.resources?.getString(R.string.sos_setupwizard_link_of_terms_and_condition2)
        val spannableString1 = SpannableString(linkString)
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent	= Intent(Intent.ACTION_VIEW, Uri.parse("http://map.amap.com/doc/serviceitem.html"))
                // Does nothing if the fragment is no longer attached to a context.
                context?.startActivity(intent)
            }
        }
        // The span covers the whole string, so any tap on the text follows the link.
        spannableString1.setSpan(clickableSpan1, 0, spannableString1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        this.binding.thirdPartyAccessNoticeText2.setText(spannableString1)
        // Without LinkMovementMethod, the TextView would not send taps to the ClickableSpan.
        this.binding.thirdPartyAccessNoticeText2.movementMethod = LinkMovementMethod.getInstance()

    }

    companion object {
        /** The back button hands back to the host activity. */
        @JvmStatic
        fun onBackButtonClicked(fragment: SetupWizardSOSThirdPartyAccessNoticeFragment, view: View?) {
            // If the fragment has no activity, the call does nothing.
            with(fragment) {
                activity?.onBackPressed()
            }
        }
    }
}
