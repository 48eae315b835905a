package com.samsung.android.waterplugin.tipsandusermanual

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsAndUserManualSharedUtility
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsCategory
import com.samsung.android.waterplugin.tipsandusermanual.interfaces.ITipsPage
import com.samsung.android.waterplugin.tipsandusermanual.model.TipsInfo
import java.util.Locale

/**
 * The small card of a tips category on the tips home page (what's new, basic features): it shows
 * the tip last read there, and a tap runs the click event the pager gives it. While the card is
 * shown it follows the watch's tips preferences (where the tip last read is kept): when its
 * category's tip changes (FragmentRunnable 0) or the preferences are cleared (FragmentRunnable 1),
 * the card shows the tip now last read.
 */
class TipsAndUserManualTutorialSmallTipFragment : Fragment(), ITipsPage {

    var mDeviceId: String = ""
    var mCategory: TipsCategory = TipsCategory.UNKNOWN
    var fragmentClickEvent: (() -> Unit)? = null
    private var mTipsInfo: TipsInfo = TipsInfo()
    private var mCard: FrameLayout? = null
    private var mPreferences: SharedPreferences? = null

    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        val card = mCard ?: return@OnSharedPreferenceChangeListener
        when (key) {
            "tips_" + mCategory.name -> card.post(FragmentRunnable(this, 0))
            null -> card.post(FragmentRunnable(this, 1))
        }
    }

    override fun setTipsInfo(tipsInfo: TipsInfo) {
        mTipsInfo = tipsInfo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val card = FrameLayout(inflater.context)
        card.setOnClickListener(FragmentClickListener(this, 2))
        mCard = card
        showTipsInfo()
        return card
    }

    private fun showTipsInfo() {
        val card = mCard ?: return
        val info = mTipsInfo
        card.removeAllViews()
        card.addView(tipsPageView(card.context, info.mThumbnail ?: info.mBackground, info.mTitle, info.mSubTitle))
    }

    /** The card takes the tip last read in its category (its title and picture). */
    private fun showLastVisited() {
        val context = context ?: return
        if (mCategory == TipsCategory.UNKNOWN) return
        val last = TipsAndUserManualActionHelper.getLastTipsVisited(context, mDeviceId, mCategory)
        val lastInfo = TipsAndUserManualFragmentsFactory.getTipsFragmentBuilder(last, context, mDeviceId, false)?.mTipsInfo ?: return
        mTipsInfo.mSubTitle = lastInfo.mTitle
        mTipsInfo.mThumbnail = lastInfo.mBackground
        showTipsInfo()
    }

    override fun onStart() {
        super.onStart()
        val watchType = TipsAndUserManualSharedUtility.getTipsWatchType().name.lowercase(Locale.ROOT)
        mPreferences = requireContext().getSharedPreferences("${watchType}_$mDeviceId", Context.MODE_PRIVATE).also {
            it.registerOnSharedPreferenceChangeListener(listener)
        }
    }

    override fun onStop() {
        mPreferences?.unregisterOnSharedPreferenceChangeListener(listener)
        mPreferences = null
        super.onStop()
    }

    override fun onDestroyView() {
        mCard = null
        super.onDestroyView()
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

        /** The tip last read in the card's category changed: the card shows it. */
        @JvmStatic
        fun runFirstListenerTask(fragment: TipsAndUserManualTutorialSmallTipFragment) {
            fragment.showLastVisited()
        }

        /** The tips preferences were cleared: the card shows the category's first tip again. */
        @JvmStatic
        fun runSecondListenerTask(fragment: TipsAndUserManualTutorialSmallTipFragment) {
            fragment.showLastVisited()
        }
    }
}
