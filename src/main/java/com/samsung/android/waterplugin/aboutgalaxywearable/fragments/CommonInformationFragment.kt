/*
 * Shows a title and message passed in the host activity's intent, then makes parts of the message
 * tappable. The view binding exists from onCreateView until onDestroyView, and onStart reads it,
 * so onStart must run only while the view exists. Intent flags pick one of three link modes. The
 * IS_CHINA_REGION flag sends taps to the China privacy policy detail screen. The ENABLE_RF_LINKS
 * flag links one fixed address opened with ACTION_VIEW. Otherwise each tapped link's URL is opened
 * with ACTION_VIEW.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.AGWLog
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.LinksUtilities
import com.samsung.android.waterplugin.databinding.FragmentCommonInformationBinding
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities

class CommonInformationFragment : AboutGalaxyWearableBaseFragment() {
    private var _binding: FragmentCommonInformationBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView sets the backing field to null.
     */
    private val binding get() = _binding!!
    private val TAG = "CommonInformationFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        AGWLog.I(TAG, "onCreateView()", "")
        _binding = FragmentCommonInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AGWLog.I(TAG, "onDestroyView()", "")
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        this.activity?.let {
            // A missing TITLE or DESCRIPTION extra becomes an empty string, so the title or
            // message is blank rather than null.
            var titleMessage = it.intent.getStringExtra("TITLE") ?: ""
            var descriptionMessage = it.intent.getStringExtra("DESCRIPTION") ?: ""
            val linkColor = it.getColor(R.color.reagree_popup_link_color)
            initActionBar(titleMessage)
            binding.textViewCommonMessage.text = descriptionMessage
            // Any exception while building links is logged and printed, and the plain message text
            // set above is left as it is.
            try {
                // This flag is checked first, so when both flags are true the RF link mode never
                // applies.
                if (it.intent.getBooleanExtra("IS_CHINA_REGION", false)) {
                    AGWLog.I(TAG, "onStart()", "isChinaPrivacyPolicy is true")
                    LinksUtilities.makeClickableLinks(
                        binding.textViewCommonMessage,
                        descriptionMessage,
                        linkColor,
                        1,
                        2,
                    ) { url -> showPrivacyPolicy(url) }
                } else if (it.intent.getBooleanExtra("ENABLE_RF_LINKS", false)) {
                    AGWLog.I(TAG, "onStart()", "ENABLE_RF_LINKS is true")
                    // Unlike the other two branches, this one uses the single-link helper with one
                    // fixed address.
                    LinksUtilities.makeClickableLink(
                        binding.textViewCommonMessage,
                        descriptionMessage,
                        linkColor,
                        "https://www.maker.example/sar",
                    ) { url -> openUrl(url) }
                } else {
                    LinksUtilities.makeClickableLinks(
                        binding.textViewCommonMessage,
                        descriptionMessage,
                        linkColor,
                        1,
                        2,
                    ) { url -> openLinkUrl(url) }
                }
            } catch (e: Exception) {
                AGWLog.I(TAG, "onStart()", "error " + e.localizedMessage)
                e.printStackTrace()
            }
        }
    }

    fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    fun openLinkUrl(urlConst: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlConst)))
    }

    /**
     * Opens the privacy policy detail screen, and does nothing if the fragment no longer has a
     * context.
     */
    fun showPrivacyPolicy(urlConst: String) {
        if (context != null) {
            AboutWatchUtilities.showPrivacyPolicyDetailForChina(context as Context)
        }
    }
}
