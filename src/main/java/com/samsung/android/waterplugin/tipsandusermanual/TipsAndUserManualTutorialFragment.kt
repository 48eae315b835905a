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
        addButton(page, info.mFirstButtonShow, info.mFirstButtonText, info.mFirstButtonAction, 0)
        addButton(page, info.mSecondButtonShow, info.mSecondButtonText, info.mSecondButtonAction, 1)
        return page
    }

    private fun addButton(page: ViewGroup, show: Boolean, text: String?, action: TipsAction?, kind: Int) {
        if (!show || action == null) return
        page.addView(Button(page.context).apply {
            this.text = text
            setOnClickListener(TutorialActionClickListener(this@TipsAndUserManualTutorialFragment, action, kind))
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

    companion object {
        /** A tip's button was tapped (TutorialActionClickListener): the feature it names opens. */
        @JvmStatic
        fun onFirstActionClick(fragment: TipsAndUserManualTutorialFragment, action: TipsAction, view: View?) {
            performAction(fragment, action)
        }

        @JvmStatic
        fun onSecondActionClick(fragment: TipsAndUserManualTutorialFragment, action: TipsAction, view: View?) {
            performAction(fragment, action)
        }

        @JvmStatic
        fun onThirdActionClick(fragment: TipsAndUserManualTutorialFragment, action: TipsAction, view: View?) {
            performAction(fragment, action)
        }

        private fun performAction(fragment: TipsAndUserManualTutorialFragment, action: TipsAction) {
            val context = fragment.context ?: return
            TipsAndUserManualActionHelper.performButtonAction(context, fragment.mDeviceId, action.actionId)
        }

        /** The tip of page [position] came (MultiTaskRunnable 0): the page takes it. */
        @JvmStatic
        fun applyTipsInfo(fragment: TipsAndUserManualTutorialFragment, position: Int, tipsInfo: TipsInfo, flag: Boolean) {
            fragment.mTipsPageIndex = position
            fragment.setTipsInfo(tipsInfo)
        }
    }
}
