package com.samsung.android.waterplugin.tipsandusermanual

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.samsung.android.waterplugin.tipsandusermanual.interfaces.ITipsPage
import com.samsung.android.waterplugin.tipsandusermanual.model.TipsInfo

/**
 * The small card of a tips category on the tips home page (what's new, basic features): it shows
 * the tip last read there, and a tap runs the click event the pager gives it.
 */
class TipsAndUserManualTutorialSmallTipFragment : Fragment(), ITipsPage {

    var mDeviceId: String = ""
    var fragmentClickEvent: (() -> Unit)? = null
    private var mTipsInfo: TipsInfo = TipsInfo()

    override fun setTipsInfo(tipsInfo: TipsInfo) {
        mTipsInfo = tipsInfo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val info = mTipsInfo
        val card = tipsPageView(inflater.context, info.mThumbnail ?: info.mBackground, info.mTitle, info.mSubTitle)
        card.setOnClickListener(FragmentClickListener(this, 2))
        return card
    }

    override fun onLoadVideo(tipsPageId: Int) {}

    override fun onUnloadVideo(tipsPageId: Int) {}

    override fun onPlayVideo(tipsPageId: Int) {}

    override fun onPauseVideo(tipsPageId: Int) {}

    override fun onDownloadCompleted(tipsPageId: Int) {}

    companion object {
        /** The card was tapped: the pager's click event runs. */
        @JvmStatic
        fun onSmallTipViewClick(fragment: TipsAndUserManualTutorialSmallTipFragment, view: View?) {
            fragment.fragmentClickEvent?.invoke()
        }
    }
}
