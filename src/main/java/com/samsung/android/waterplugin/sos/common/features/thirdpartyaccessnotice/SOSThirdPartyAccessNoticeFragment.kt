/*
 * Inflates a data-bound layout whose view model is scoped to this fragment, then fills in the
 * notice text and makes the link string one clickable span. The binding exists only between
 * onCreateView and onDestroyView, so initOnViewCreatedBeforeAddingListeners, which reads it with
 * !!, must run inside that window.
 */
package com.samsung.android.waterplugin.sos.common.features.thirdpartyaccessnotice

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.SosThirdPartyAccessNoticeFragmentBinding
import com.samsung.android.waterplugin.sos.common.SosBaseFragment
import com.samsung.android.waterplugin.sos.common.dialogs.MapServiceLinkSpan

/**
 * The notice that a third party's map service looks up the location sent in an emergency, with a
 * link to that service's terms (MapServiceLinkSpan). Opened from the agreement dialog's link.
 */
class SOSThirdPartyAccessNoticeFragment : SosBaseFragment() {

    override val mTag: String = "SOSThirdPartyAccessNoticeFragment"

    private var binding: SosThirdPartyAccessNoticeFragmentBinding? = null

    val viewModel: ThirdPartyAccessNoticeViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SosThirdPartyAccessNoticeFragmentBinding.inflate(inflater, container, false)
        binding!!.viewModel = viewModel
        // Ties the layout's LiveData observers to the view's lifecycle rather than the fragment's,
        // so they stop when the view is destroyed.
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onDestroyView() {
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // itself is kept.
        binding = null
        super.onDestroyView()
    }

    override fun getTitle(): String = getString(R.string.sos_third_party_access_notice_title)

    override fun initOnViewCreatedBeforeAddingListeners() {
        val notice = binding!!
        notice.thirdPartyAccessNoticeText.setText(R.string.sos_third_party_access_notice_text)
        val link = SpannableString(getString(R.string.sos_third_party_access_notice_link))
        // The span covers the whole string, from 0 to its length, and its exclusive ends keep text
        // inserted at either edge outside it.
        link.setSpan(MapServiceLinkSpan(this), 0, link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        notice.thirdPartyAccessNoticeLink.text = link
        // Taps reach the span only through LinkMovementMethod.
        notice.thirdPartyAccessNoticeLink.movementMethod = LinkMovementMethod.getInstance()
    }
}
