package com.samsung.android.waterplugin.tipsandusermanual

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsCategory
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsId
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.setting.items.SettingSingleTextItem

/**
 * The tips and user manual home that TipsActivity hosts: one row per tips category that has tips
 * for the watch, which opens that category's tips, the user manual, quick solutions (Korean) and
 * the eSIM manual (for a watch with an eSIM). The rows' clicks go through MainFragmentClickListener
 * (kinds 0-6 the categories, 7 the user manual, 8 quick solutions, 9 the eSIM manual); whether a row shows
 * comes from MainFragmentSupplier (kinds 0-6 a category's tips, 7 quick solutions, 8 eSIM).
 * Above the rows, the small cards of what's new and basic features (the tip last read in each)
 * turn in a loop: the pager holds a copy of the last card first and of the first card last, and
 * once a swipe settles on a copy it moves to the card copied (FragmentRunnable 2); a card's tap
 * opens its category.
 */
class TipsAndUserManualMainFragment : TipsAndUserManualBaseFragment() {

    private val currentDeviceId: String
        get() = mDeviceId ?: activity?.intent?.getStringExtra("device_address").orEmpty()

    private val rowShown = List(9) { lazy(MainFragmentSupplier(this, it)) }

    private var smallTipsPager: ViewPager2? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        setupViewPager(list)
        CATEGORIES.forEachIndexed { kind, category ->
            if ((rowShown[kind].value as List<*>).isNotEmpty()) {
                addRow(list, category.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }, kind)
            }
        }
        addRow(list, getString(R.string.tips_and_user_manual_title), 7, R.id.settingsingletextitem_user_manual)
        if (rowShown[7].value == true) addRow(list, "Quick solutions", 8, R.id.settingsingletextitem_quick_solutions)
        if (rowShown[8].value == true) addRow(list, "eSIM manual", 9, R.id.settingsingletextitem_esim_manual)
        return list
    }

    /** The small cards of the categories that have tips for the watch: what's new, then basic features. */
    private fun setupViewPager(list: LinearLayout) {
        val context = list.context
        val deviceId = currentDeviceId
        val smallTips = ArrayList<TipsId>()
        if ((rowShown[0].value as List<*>).isNotEmpty()) {
            smallTips.add(
                if (TipsAndUserManualUtilities.getWatchOneUIVersion(deviceId) >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI6.version) {
                    TipsId.SMALL_TIP_WHATS_NEW_ONEUI6
                } else {
                    TipsId.SMALL_TIP_WHATS_NEW
                }
            )
        }
        if ((rowShown[1].value as List<*>).isNotEmpty()) smallTips.add(TipsId.SMALL_TIP_BASIC_FEATURES)
        if (smallTips.isEmpty()) return
        val looping = smallTips.size > 1
        val pager = ViewPager2(context)
        pager.adapter = ScreenSliderPagerAdapter(this, requireActivity(), smallTips.size, smallTips, deviceId, false, looping) {
            val index = if (looping) (pager.currentItem - 1 + smallTips.size) % smallTips.size else pager.currentItem
            val category = if (smallTips[index] == TipsId.SMALL_TIP_BASIC_FEATURES) TipsCategory.BASIC_FEATURES else TipsCategory.WHATS_NEW
            TipsAndUserManualActionHelper.showTipsCategory(context, deviceId, false, category)
        }
        if (looping) {
            pager.setCurrentItem(1, false)
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        pager.post(FragmentRunnable(this@TipsAndUserManualMainFragment, 2))
                    }
                }
            })
        }
        val height = (SMALL_TIPS_HEIGHT_DP * context.resources.displayMetrics.density).toInt()
        list.addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        smallTipsPager = pager
    }

    override fun onDestroyView() {
        smallTipsPager = null
        super.onDestroyView()
    }

    private fun addRow(list: LinearLayout, title: String, kind: Int, rowId: Int = View.NO_ID) {
        list.addView(SettingSingleTextItem(list.context).apply {
            id = rowId
            text = title
            setOnClickListener(MainFragmentClickListener(this@TipsAndUserManualMainFragment, kind))
        })
    }

    companion object {
        private const val TAG = "TipsAndUserManualMainFragment"
        private const val SMALL_TIPS_HEIGHT_DP = 200

        /** A swipe settled: on the copy of a card, the pager moves to the card copied. */
        @JvmStatic
        fun runViewPagerSetup(fragment: TipsAndUserManualMainFragment) {
            val pager = fragment.smallTipsPager ?: return
            val count = pager.adapter?.itemCount ?: return
            if (count < 3) return
            when (pager.currentItem) {
                0 -> pager.setCurrentItem(count - 2, false)
                count - 1 -> pager.setCurrentItem(1, false)
            }
        }

        /** The categories in the order of their rows and of MainFragmentClickListener's kinds 0-6. */
        private val CATEGORIES = listOf(
            TipsCategory.WHATS_NEW,
            TipsCategory.BASIC_FEATURES,
            TipsCategory.SETTINGS_AND_PERSONILIZATION,
            TipsCategory.APPS_AND_FEATURES,
            TipsCategory.HEALTH,
            TipsCategory.WEARING_YOUR_WATCH,
            TipsCategory.GESTURES,
        )

        private fun showCategory(fragment: TipsAndUserManualMainFragment, view: View, kind: Int) {
            TipsAndUserManualActionHelper.showTipsCategory(view.context, fragment.currentDeviceId, false, CATEGORIES[kind])
        }

        private fun categoryTips(fragment: TipsAndUserManualMainFragment, kind: Int): List<*> =
            TipsAndUserManualUtilities.getTipsPageList(fragment.requireContext(), CATEGORIES[kind], fragment.currentDeviceId)

        @JvmStatic
        fun onFirstItemClick(fragment: TipsAndUserManualMainFragment, view: View) = showCategory(fragment, view, 0)

        @JvmStatic
        fun onSecondItemClick(fragment: TipsAndUserManualMainFragment, view: View) = showCategory(fragment, view, 1)

        @JvmStatic
        fun onThirdItemClick(fragment: TipsAndUserManualMainFragment, view: View) = showCategory(fragment, view, 2)

        @JvmStatic
        fun onFourthItemClick(fragment: TipsAndUserManualMainFragment, view: View) = showCategory(fragment, view, 3)

        @JvmStatic
        fun onFifthItemClick(fragment: TipsAndUserManualMainFragment, view: View) = showCategory(fragment, view, 4)

        @JvmStatic
        fun onSixthItemClick(fragment: TipsAndUserManualMainFragment, view: View) = showCategory(fragment, view, 5)

        @JvmStatic
        fun onSeventhItemClick(fragment: TipsAndUserManualMainFragment, view: View) = showCategory(fragment, view, 6)

        /** The user manual opens (online, for the watch's model). */
        @JvmStatic
        fun onEighthItemClick(fragment: TipsAndUserManualMainFragment, view: View) {
            TipsAndUserManualActionHelper.startUserManual(view.context)
        }

        /** Quick solutions: the community's help page opens. */
        @JvmStatic
        fun onNinthItemClick(fragment: TipsAndUserManualMainFragment, view: View) {
            TipsAndUserManualActionHelper.openSamsungMemberURL(view.context)
        }

        /** The eSIM manual opens online; without a connection the no-network dialog shows. */
        @JvmStatic
        fun onTenthItemClick(fragment: TipsAndUserManualMainFragment, view: View) {
            TipsAndUserManualEsimHelper.onFirstEsimClick(view.context, view)
        }

        @JvmStatic
        fun provideFirstLazyValue(fragment: TipsAndUserManualMainFragment): Any = categoryTips(fragment, 0)

        @JvmStatic
        fun provideSecondLazyValue(fragment: TipsAndUserManualMainFragment): Any = categoryTips(fragment, 1)

        @JvmStatic
        fun provideThirdLazyValue(fragment: TipsAndUserManualMainFragment): Any = categoryTips(fragment, 2)

        @JvmStatic
        fun provideFourthLazyValue(fragment: TipsAndUserManualMainFragment): Any = categoryTips(fragment, 3)

        @JvmStatic
        fun provideFifthLazyValue(fragment: TipsAndUserManualMainFragment): Any = categoryTips(fragment, 4)

        @JvmStatic
        fun provideSixthLazyValue(fragment: TipsAndUserManualMainFragment): Any = categoryTips(fragment, 5)

        @JvmStatic
        fun provideSeventhLazyValue(fragment: TipsAndUserManualMainFragment): Any = categoryTips(fragment, 6)

        /** Quick solutions (a Korean community page) is offered in Korean. */
        @JvmStatic
        fun provideEighthLazyValue(fragment: TipsAndUserManualMainFragment): Any = TipsAndUserManualUtilities.isKoreanLocale()

        /** The eSIM manual is offered for a watch with an eSIM. */
        @JvmStatic
        fun provideNinthLazyValue(fragment: TipsAndUserManualMainFragment): Any =
            CompanionServiceClient.isWatchEsimSupport(fragment.currentDeviceId)
    }
}
