/*
 * Feeds ViewPager2 with tips fragments built from fragmentItems, one page per item, or with
 * addExtraPages two extra edge pages that repeat the last and first items. createFragment picks a
 * banner, small-tip or other tips fragment by TipsId. Only fragments from the last branch are
 * recorded in mTipsPages by adapter position, and tutorial ones among them get mPageListener,
 * which forwards their events to the listener set through setListener. The notify methods map a
 * tips page id to an adapter position through getTipsPage and pass video and download events to
 * that page.
 */
package com.samsung.android.waterplugin.tipsandusermanual

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.samsung.android.companionservice.service.tutorial.TipsLog
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsCategory
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsId
import com.samsung.android.waterplugin.tipsandusermanual.interfaces.ITipsPage
import com.samsung.android.waterplugin.tipsandusermanual.interfaces.ITipsPageEventListener
import java.util.HashMap

open class ScreenSliderPagerAdapter(
    fa: Fragment, private val fragmentActivity: FragmentActivity,
    private val numPages: Int, private val fragmentItems: ArrayList<TipsId>,
    private val deviceId: String, private val fromOOBE: Boolean, private val addExtraPages: Boolean,
    private val clickEvent: (() -> Unit)? = null
) : FragmentStateAdapter(fa) {
    private val TAG = "ScreenSliderPagerAdapter"
    /**
     * Fragments keyed by adapter position, not by tips page id; a fragment re-created at the same
     * position replaces the entry.
     */
    private val mTipsPages = HashMap<Int, Fragment>()
    var mTipsPageEventListener: ITipsPageEventListener? = null
    /**
     * Reads mTipsPageEventListener on each call, so fragments created before setListener still
     * reach a listener set later; with none set, events are dropped.
     */
    private val mPageListener: ITipsPageEventListener = object : ITipsPageEventListener {
        override fun onTipsPageInitialized(tipsPageId: Int) {
            mTipsPageEventListener?.onTipsPageInitialized(tipsPageId)
        }

        override fun requestToDownload(tipsPageId: Int) {
            mTipsPageEventListener?.requestToDownload(tipsPageId)
        }
    }

    init {
        TipsLog.I(TAG, "init()", "")
        mTipsPages.clear()
    }

    /**
     * numPages must be positive and no larger than fragmentItems, or the index lookup fails. With
     * addExtraPages and numPages = 3, positions 0..4 map to items 2, 0, 1, 2, 0; without it,
     * position p maps to p % 3.
     */
    override fun createFragment(position: Int): Fragment {
        val arrayPosition = if (addExtraPages) {
            if (position == 0) {
                numPages - 1
            } else if (position == numPages + 1) {
                0
            } else {
                (position - 1) % numPages
            }
        } else {
            position % numPages
        }
        val name = fragmentItems[arrayPosition]
        TipsLog.I(
            TAG, "createFragment()",
            "name: ${name.name}, position: $position, arrayPosition: $arrayPosition"
        )
        if (name == TipsId.TIPS_BANNER) {
            val bannerFragment = TipsAndUserManualBannerFragment()
            bannerFragment.mDeviceId = deviceId
            bannerFragment.fromOOBE = fromOOBE
            return bannerFragment
        } else {
            if (name == TipsId.SMALL_TIP_WHATS_NEW ||
                name == TipsId.SMALL_TIP_BASIC_FEATURES ||
                name == TipsId.SMALL_TIP_WHATS_NEW_ONEUI6
            ) {
                // Both what's-new ids share the WHATS_NEW last-visited record, while basic
                // features uses its own.
                val lastVisitedTip: TipsId? = if (name == TipsId.SMALL_TIP_WHATS_NEW ||
                    name == TipsId.SMALL_TIP_WHATS_NEW_ONEUI6
                ) {
                    TipsAndUserManualActionHelper.getLastTipsVisited(
                        fragmentActivity, deviceId, TipsCategory.WHATS_NEW
                    )
                } else {
                    TipsAndUserManualActionHelper.getLastTipsVisited(
                        fragmentActivity, deviceId, TipsCategory.BASIC_FEATURES
                    )
                }
                val fragment: Fragment =
                    TipsAndUserManualFragmentsFactory.getTipsFragment(
                        name,
                        fragmentActivity,
                        deviceId,
                        fromOOBE,
                        lastVisitedTip
                    )
                if (fragment is TipsAndUserManualTutorialSmallTipFragment) {
                    fragment.mDeviceId = deviceId
                    fragment.mCategory = if (name == TipsId.SMALL_TIP_BASIC_FEATURES) TipsCategory.BASIC_FEATURES else TipsCategory.WHATS_NEW
                }
                // Small-tip fragments get a click handler only when clickEvent was given, and it
                // goes through runFragmentClickEvent, so an exception it throws is logged rather
                // than propagated.
                if (clickEvent != null) {
                    if (fragment is TipsAndUserManualTutorialSmallTipFragment) {
                        fragment.fragmentClickEvent = { runFragmentClickEvent() }
                    }
                }
                return fragment
            } else {
                val fragment: Fragment =
                    TipsAndUserManualFragmentsFactory.getTipsFragment(
                        name, fragmentActivity, deviceId, fromOOBE
                    )
                if (fragment is TipsAndUserManualTutorialFragment) {
                    fragment.mTipsPageListener = mPageListener
                }
                if (fragment is TipsAndUserManualTutorialFragment) {
                    // The -1 offset mirrors getTipsPage, which adds 1 to a page id to find the
                    // adapter position.
                    fragment.mTipsPageIndex = position - 1
                }
                // Banner and small-tip fragments return earlier and are never stored, so the
                // notify methods cannot reach them.
                mTipsPages[position] = fragment
                return fragment
            }
        }
    }

    fun runFragmentClickEvent() {
        try {
            if (clickEvent != null) {
                clickEvent.invoke()
            }
        } catch (ex: Exception) {
            TipsLog.E(TAG, "createFragment()", "Error in fragment click event " + ex.localizedMessage)
            ex.printStackTrace()
        }
    }

    /**
     * Two more than numPages with addExtraPages, for the edge pages that createFragment maps to
     * the last and first items.
     */
    override fun getItemCount(): Int {
        if (addExtraPages) {
            return numPages + 2
        }
        return numPages
    }

    /**
     * notifyOnDestroy must run before the clear, since it walks the recorded pages.
     */
    fun destroy() {
        TipsLog.I(TAG, "destroy()", "")
        notifyOnDestroy()
        mTipsPages.clear()
    }

    /**
     * Returns null when no fragment was recorded at position tipsPageId + 1 or when that fragment
     * is not an ITipsPage; each notify method then does nothing.
     */
    fun getTipsPage(tipsPageId: Int): ITipsPage? {
        val fragment: Fragment? = mTipsPages[tipsPageId + 1]
        if (fragment is ITipsPage) {
            return fragment as ITipsPage
        }
        return null
    }

    fun notifyDownloadCompleted(tipsPageId: Int) {
        TipsLog.I(TAG, "notifyDownloadCompleted()", tipsPageId.toString())
        val page = getTipsPage(tipsPageId)
        if (page != null) {
            page.onDownloadCompleted(tipsPageId)
        }
    }

    fun notifyLoadVideo(tipsPageId: Int) {
        TipsLog.I(TAG, "notifyLoadVideo()", tipsPageId.toString())
        val page = getTipsPage(tipsPageId)
        if (page != null) {
            page.onLoadVideo(tipsPageId)
        }
    }

    /**
     * Walks the map in HashMap iteration order and skips the first entry visited. It passes the
     * number of entries visited so far to onUnloadVideo, not the map key.
     */
    fun notifyOnDestroy() {
        TipsLog.I(TAG, "notifyOnDestroy()", "")
        var index = 0
        for (entry in mTipsPages.entries) {
            var page: ITipsPage? = null
            if (index != 0 && index <= mTipsPages.size) {
                val value = entry.value
                if (value is ITipsPage) {
                    page = value
                }
                if (page != null) {
                    page.onUnloadVideo(index)
                }
            }
            index++
        }
    }

    fun notifyPauseVideo(tipsPageId: Int) {
        TipsLog.I(TAG, "notifyPauseVideo()", tipsPageId.toString())
        val page = getTipsPage(tipsPageId)
        if (page != null) {
            page.onPauseVideo(tipsPageId)
        }
    }

    fun notifyPlayVideo(tipsPageId: Int) {
        TipsLog.I(TAG, "notifyPlayVideo()", tipsPageId.toString())
        val page = getTipsPage(tipsPageId)
        if (page != null) {
            page.onPlayVideo(tipsPageId)
        }
    }

    fun notifyUnloadVideo(tipsPageId: Int) {
        TipsLog.I(TAG, "notifyUnloadVideo()", tipsPageId.toString())
        val page = getTipsPage(tipsPageId)
        if (page != null) {
            page.onUnloadVideo(tipsPageId)
        }
    }

    fun setListener(listener: ITipsPageEventListener) {
        TipsLog.I(TAG, "setListener()", "")
        mTipsPageEventListener = listener
    }
}
