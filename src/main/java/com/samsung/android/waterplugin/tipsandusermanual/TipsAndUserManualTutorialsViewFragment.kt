package com.samsung.android.waterplugin.tipsandusermanual

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsCategory
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsId
import com.samsung.android.waterplugin.tipsandusermanual.interfaces.ITipsPageEventListener

/**
 * The tips of one category (the "tips_type" extra) as pages to swipe through, opened at the page
 * "tips_fragment_no_to_load" names, with buttons to the previous and next page
 * (TutorialsViewClickListener 0 and 1). The page in view plays its animation, the one left pauses
 * it; a page that asks for its cloud files starts the tips download, and a finished download goes
 * to the page in view. The tip in view is kept as the one last read in its category (what the
 * home's small cards show).
 */
class TipsAndUserManualTutorialsViewFragment : TipsAndUserManualBaseFragment() {

    private var pager: ViewPager2? = null
    private var previousButton: Button? = null
    private var nextButton: Button? = null
    private var startPage = 0
    private var shownPage = -1
    private var deviceId = ""
    private var category = TipsCategory.UNKNOWN
    private var tips: List<TipsId> = emptyList()
    private var cloudHelper: TipsAndUserManualCloudHelper? = null

    /** The pages' events: the page in view plays once ready; a page's download request starts the download. */
    private val mTipsPageEventListener = object : ITipsPageEventListener {
        override fun onTipsPageInitialized(tipsPageId: Int) {
            val pager = pager ?: return
            if (tipsPageId == pager.currentItem - 1) {
                val adapter = pager.adapter as? ScreenSliderPagerAdapter ?: return
                adapter.notifyLoadVideo(tipsPageId)
                adapter.notifyPlayVideo(tipsPageId)
            }
        }

        override fun requestToDownload(tipsPageId: Int) {
            cloudHelper?.startUserInitiatedTipsDownload(deviceId)
        }
    }

    /** A tips download's state changed: the pages are drawn again on the UI thread. */
    private val mTipsDownloadListener = object : IUITipsDownloadListener {
        override fun onDownloadCanceled() = postDownloadUpdate()
        override fun onDownloadComplete() = postDownloadUpdate()
        override fun onDownloadError() = postDownloadUpdate()
        override fun onDownloadPaused() = postDownloadUpdate()
        override fun onDownloadStart() = postDownloadUpdate()
    }

    private fun postDownloadUpdate() {
        activity?.runOnUiThread(TutorialsViewRunnable(this, 2))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val intent = activity?.intent
        category = runCatching { TipsCategory.valueOf(intent?.getStringExtra("tips_type").orEmpty()) }
            .getOrDefault(TipsCategory.UNKNOWN)
        val fromOOBE = intent?.getBooleanExtra("tips_from_oobe", false) ?: false
        deviceId = intent?.getStringExtra("tips_device_id") ?: mDeviceId.orEmpty()
        val tips = ArrayList(TipsAndUserManualUtilities.getTipsPageList(context, category, deviceId))
        this.tips = tips
        val page = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val viewPager = ViewPager2(context)
        page.addView(viewPager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        previousButton = Button(context).apply {
            text = "<"
            contentDescription = getString(R.string.tips_page_change_button_voice_assist, "<", "")
            setOnClickListener(TutorialsViewClickListener(this@TipsAndUserManualTutorialsViewFragment, 0))
        }
        nextButton = Button(context).apply {
            text = ">"
            contentDescription = getString(R.string.tips_page_change_button_voice_assist, ">", "")
            setOnClickListener(TutorialsViewClickListener(this@TipsAndUserManualTutorialsViewFragment, 1))
        }
        buttons.addView(previousButton)
        buttons.addView(nextButton)
        page.addView(buttons)
        pager = viewPager
        if (tips.isNotEmpty()) {
            startPage = (intent?.getIntExtra("tips_fragment_no_to_load", 0) ?: 0).coerceIn(0, tips.size - 1)
            initViewPager(viewPager, tips, deviceId, fromOOBE)
        }
        cloudHelper = TipsAndUserManualCloudHelper(context, TipsAndUserManualUtilities.getWatchOneUIVersion(deviceId))
            .also { it.setUIListener(mTipsDownloadListener) }
        return page
    }

    private fun initViewPager(viewPager: ViewPager2, tips: ArrayList<TipsId>, deviceId: String, fromOOBE: Boolean) {
        viewPager.adapter = ScreenSliderPagerAdapter(this, requireActivity(), tips.size, tips, deviceId, fromOOBE, false)
            .also { it.setListener(mTipsPageEventListener) }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewPager.post(TutorialsViewRunnable(this@TipsAndUserManualTutorialsViewFragment, 1))
            }
        })
        viewPager.post(TutorialsViewRunnable(this, 0))
    }

    override fun onResume() {
        super.onResume()
        val pager = pager ?: return
        if (shownPage == pager.currentItem) (pager.adapter as? ScreenSliderPagerAdapter)?.notifyPlayVideo(shownPage - 1)
    }

    override fun onPause() {
        val pager = pager
        (pager?.adapter as? ScreenSliderPagerAdapter)?.notifyPauseVideo(pager.currentItem - 1)
        super.onPause()
    }

    override fun onDestroyView() {
        (pager?.adapter as? ScreenSliderPagerAdapter)?.destroy()
        shownPage = -1
        cloudHelper = null
        pager = null
        previousButton = null
        nextButton = null
        super.onDestroyView()
    }

    companion object {
        /** The pager is ready: it shows the page it was opened at. */
        @JvmStatic
        fun runFirstPagerTask(fragment: TipsAndUserManualTutorialsViewFragment) {
            fragment.pager?.setCurrentItem(fragment.startPage, false)
            runSecondPagerTask(fragment)
        }

        /**
         * A page was selected: the page left pauses its animation and the page in view plays its
         * own; the previous and next buttons show while there is a page that way.
         */
        @JvmStatic
        fun runSecondPagerTask(fragment: TipsAndUserManualTutorialsViewFragment) {
            val pager = fragment.pager ?: return
            val adapter = pager.adapter as? ScreenSliderPagerAdapter
            if (adapter != null && fragment.shownPage != pager.currentItem) {
                if (fragment.shownPage >= 0) adapter.notifyPauseVideo(fragment.shownPage - 1)
                adapter.notifyLoadVideo(pager.currentItem - 1)
                adapter.notifyPlayVideo(pager.currentItem - 1)
                fragment.shownPage = pager.currentItem
                val context = fragment.context
                val tipsId = fragment.tips.getOrNull(pager.currentItem)
                if (context != null && tipsId != null) {
                    TipsAndUserManualActionHelper.saveLastTipsVisited(context, fragment.deviceId, fragment.category, tipsId)
                }
            }
            val count = pager.adapter?.itemCount ?: 0
            fragment.previousButton?.visibility = if (pager.currentItem > 0) View.VISIBLE else View.INVISIBLE
            fragment.nextButton?.visibility = if (pager.currentItem < count - 1) View.VISIBLE else View.INVISIBLE
        }

        /** A tips download changed state: the page in view loads its animation again from what is now on the phone. */
        @JvmStatic
        fun runDownloadUpdate(fragment: TipsAndUserManualTutorialsViewFragment) {
            val pager = fragment.pager ?: return
            (pager.adapter as? ScreenSliderPagerAdapter)?.notifyDownloadCompleted(pager.currentItem - 1)
        }

        /** The previous page. */
        @JvmStatic
        fun onFirstTutorialsViewClick(fragment: TipsAndUserManualTutorialsViewFragment, view: View) {
            val pager = fragment.pager ?: return
            if (pager.currentItem > 0) pager.currentItem = pager.currentItem - 1
        }

        /** The next page. */
        @JvmStatic
        fun onSecondTutorialsViewClick(fragment: TipsAndUserManualTutorialsViewFragment, view: View) {
            val pager = fragment.pager ?: return
            val count = pager.adapter?.itemCount ?: 0
            if (pager.currentItem < count - 1) pager.currentItem = pager.currentItem + 1
        }
    }
}
