/*
 * Shows the title and message from the host activity's intent, with links in the message made
 * tappable. It uses the same layout as CommonInformationFragment but looks up the text view with
 * findViewById instead of view binding. txtViewCommonMsg is assigned in onViewCreated, which runs
 * before onStart, where the view is read. Each link tap goes through the static openUrl, which
 * calls the private instance method to open the URL with an ACTION_VIEW intent.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.LinksUtilities

class CommonInformationFragmentDetails : AboutGalaxyWearableBaseFragment() {
    /**
     * Assigned in onViewCreated; because it is lateinit, reading it earlier throws.
     */
    private lateinit var txtViewCommonMsg: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_common_information, container, false)
    }

    override fun onStart() {
        super.onStart()
        this.activity?.let {
            var titleMessage = it.intent.getStringExtra("TITLE") ?: ""
            // Missing extras fall back to empty strings, leaving the title or message blank.
            var descriptionMessage = it.intent.getStringExtra("DESCRIPTION") ?: ""
            val linkColor = it.getColor(R.color.reagree_popup_link_color)

            initActionBar(titleMessage)
            txtViewCommonMsg.text = descriptionMessage

            // A failure while building links is only printed, so the message still shows as plain
            // text.
            try {
                LinksUtilities.makeClickableLinks(
                    txtViewCommonMsg,
                    descriptionMessage,
                    linkColor,
                    1,
                    2,
                ) { url -> openUrl(this@CommonInformationFragmentDetails, url) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        txtViewCommonMsg = view.findViewById<TextView>(R.id.text_view_common_message)
    }

    companion object {
        /** A link in the information text was tapped. */
        @JvmStatic
        fun openUrl(fragment: CommonInformationFragmentDetails, url: String) {
            // Calls the instance's private openUrl, so the URL is started through this fragment's
            // own startActivity and needs the fragment to be attached.
            fragment.openUrl(url)
        }
    }
}
