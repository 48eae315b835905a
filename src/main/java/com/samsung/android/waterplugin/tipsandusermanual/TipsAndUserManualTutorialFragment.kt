package com.samsung.android.waterplugin.tipsandusermanual

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.samsung.android.waterplugin.tipsandusermanual.enums.TipsAction
import com.samsung.android.waterplugin.tipsandusermanual.interfaces.ITipsPage
import com.samsung.android.waterplugin.tipsandusermanual.interfaces.ITipsPageEventListener
import com.samsung.android.waterplugin.tipsandusermanual.model.TipsInfo

/**
 * One tip's page in the tips pager: its picture, title and descriptions, and the buttons that
 * open the feature the tip is about. The pager learns when the page is ready.
 */
class TipsAndUserManualTutorialFragment : Fragment(), ITipsPage {

    var mTipsPageListener: ITipsPageEventListener? = null
    var mTipsPageIndex: Int = 0
    var mDeviceId: String = ""
    private var mTipsInfo: TipsInfo = TipsInfo()

    override fun setTipsInfo(tipsInfo: TipsInfo) {
        mTipsInfo = tipsInfo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val info = mTipsInfo
        val page = tipsPageView(
            inflater.context, info.mThumbnail ?: info.mBackground,
            info.mTitle, info.mSubTitle, info.mFirstDescription, info.mSecondDescription, info.mDisclaimer
        )
        addButton(page, info.mFirstButtonShow, info.mFirstButtonText, info.mFirstButtonAction)
        addButton(page, info.mSecondButtonShow, info.mSecondButtonText, info.mSecondButtonAction)
        return page
    }

    private fun addButton(page: ViewGroup, show: Boolean, text: String?, action: TipsAction?) {
        if (!show || action == null) return
        page.addView(Button(page.context).apply {
            this.text = text
            setOnClickListener {
                TipsAndUserManualActionHelper.performButtonAction(context, mDeviceId, action.actionId)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTipsPageListener?.onTipsPageInitialized(mTipsPageIndex)
    }

    override fun onLoadVideo(tipsPageId: Int) {}

    override fun onUnloadVideo(tipsPageId: Int) {}

    override fun onPlayVideo(tipsPageId: Int) {}

    override fun onPauseVideo(tipsPageId: Int) {}

    override fun onDownloadCompleted(tipsPageId: Int) {}
}
