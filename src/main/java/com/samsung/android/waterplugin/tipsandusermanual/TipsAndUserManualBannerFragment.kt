package com.samsung.android.waterplugin.tipsandusermanual

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.samsung.android.heartplugin.R

/** The banner page of the tips pager: a tap opens the tips and user manual home. */
class TipsAndUserManualBannerFragment : Fragment() {

    var mDeviceId: String = ""
    var fromOOBE: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val banner = tipsPageView(inflater.context, null, getString(R.string.tips_and_user_manual_title))
        banner.setOnClickListener(FragmentClickListener(this, 0))
        return banner
    }

    companion object {
        /** The banner was tapped: the tips and user manual home opens. */
        @JvmStatic
        fun onBannerViewClick(fragment: TipsAndUserManualBannerFragment, view: View?) {
            val context = fragment.context ?: return
            TipsAndUserManualActionHelper.showTipsAndUserManualPageWithDeviceId(context, fragment.mDeviceId)
        }
    }
}
