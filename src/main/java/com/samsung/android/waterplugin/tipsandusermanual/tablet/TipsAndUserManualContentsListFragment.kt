/*
 * Builds a two-pane tablet screen: a scrolling menu on the left and, on the right, a title over a
 * container for one child tips list. Choosing a category writes it into
 * TipsAndUserManualUtilities' shared saved fields, clears the saved page index, sets the title and
 * replaces the child fragment, passing the category and device id as arguments. offsetListener is
 * added to the app bar in onViewCreated and removed in onDestroyView, so onAppBarOffsetChanged
 * only runs while the view exists. A tapped tip comes back through onTipsListItemClick, which
 * records its page index before opening the pager.
 */
package com.samsung.android.waterplugin.tipsandusermanual.tablet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.companionservice.oobe.steps.tnc.util.AppBarOffsetListener
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsCategory
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsId
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.setting.items.SettingSingleTextItem
import com.samsung.android.waterplugin.tipsandusermanual.ContextClickListener
import com.samsung.android.waterplugin.tipsandusermanual.ITipsListEventListener
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualActionHelper
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualBaseFragment
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualTipsSelectionFragment
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualUtilities
import com.samsung.android.waterplugin.tipsandusermanual.UIHelperClickListener
import kotlin.math.abs

/**
 * The tips and user manual on a tablet: the categories with tips for the watch, the user manual
 * (UIHelperClickListener 0), quick solutions in Korean (UIHelperClickListener 1) and the eSIM manual
 * for a watch with an eSIM (ContextClickListener 0) in a list, and beside it the tips of the category
 * chosen (a tips list that hands its tapped tip back here, ITipsListEventListener). The chosen
 * category's title over the tips shows as the app bar collapses (AppBarOffsetListener 5).
 */
class TipsAndUserManualContentsListFragment : TipsAndUserManualBaseFragment(), ITipsListEventListener {

    /**
     * Starts fully transparent, and only onAppBarOffsetChanged raises its alpha; it is nulled in
     * onDestroyView so that a late offset callback does nothing.
     */
    private var contentTitle: TextView? = null
    private var appBar: AppBarLayout? = null
    /**
     * Kept as a single instance so that onDestroyView removes the same listener object that
     * onViewCreated added.
     */
    private val offsetListener = AppBarOffsetListener(this, 5)

    /**
     * Tries the fragment's mDeviceId first, then the activity's "device_address" extra, and falls
     * back to an empty string.
     */
    private val currentDeviceId: String
        get() = mDeviceId ?: activity?.intent?.getStringExtra("device_address").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val deviceId = currentDeviceId
        val page = LinearLayout(context).apply {
            id = R.id.tips_tablet_container
            orientation = LinearLayout.HORIZONTAL
        }
        val menu = LinearLayout(context).apply {
            id = R.id.tips_list_fragment_container
            orientation = LinearLayout.VERTICAL
        }
        // A category whose tip list is empty for this watch gets no row, and this filtered list is
        // also the one the restore step below checks against.
        val categories = CATEGORIES.filter { TipsAndUserManualUtilities.getTipsPageList(context, it, deviceId).isNotEmpty() }
        categories.forEach { category ->
            menu.addView(SettingSingleTextItem(context).apply {
                text = categoryTitle(category)
                setOnClickListener { showCategory(category) }
            })
        }
        // The user manual row is always added, whatever the locale or watch.
        menu.addView(SettingSingleTextItem(context).apply {
            id = R.id.tips_drawer_menu_user_guide
            text = getString(R.string.tips_and_user_manual_title)
            setOnClickListener(UIHelperClickListener(0))
        })
        if (TipsAndUserManualUtilities.isKoreanLocale()) {
            menu.addView(SettingSingleTextItem(context).apply {
                id = R.id.tips_drawer_menu_quick_solutions
                text = "Quick solutions"
                setOnClickListener(UIHelperClickListener(1))
            })
        }
        if (CompanionServiceClient.isWatchEsimSupport(deviceId)) {
            menu.addView(SettingSingleTextItem(context).apply {
                id = R.id.tips_drawer_menu_esim
                text = "eSIM manual"
                setOnClickListener(ContextClickListener(context, 0))
            })
        }
        // Both panes have zero width with weights 1 and 2, so the menu gets a third of the width
        // and the content gets two thirds.
        page.addView(ScrollView(context).apply { addView(menu) }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        val content = LinearLayout(context).apply {
            id = R.id.tips_list_content_layout
            orientation = LinearLayout.VERTICAL
        }
        contentTitle = TextView(context).apply {
            id = R.id.tips_list_content_toolbar
            alpha = 0f
        }
        content.addView(contentTitle)
        // A zero height with weight 1 lets the child fragment's container fill everything below
        // the title.
        content.addView(FrameLayout(context).apply { id = R.id.tips_list_content_fragment_container },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        page.addView(content, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2f))
        // After a recreation the child fragment manager restores the child list on its own, so
        // only the title text is set again here.
        if (savedInstanceState == null) {
            // The saved category is used only if it is still offered. For example, a saved HEALTH
            // with no health tips for this watch falls back to the first category. With no
            // categories at all, nothing is shown.
            val chosen = TipsAndUserManualUtilities.savedSelectedCatagory?.takeIf { it in categories } ?: categories.firstOrNull()
            chosen?.let { showCategory(it) }
        } else {
            TipsAndUserManualUtilities.savedSelectedCatagory?.let { contentTitle?.text = categoryTitle(it) }
        }
        return page
    }

    /** The tips of a category show beside the list. */
    private fun showCategory(category: TipsCategory) {
        TipsAndUserManualUtilities.savedSelectedCatagory = category
        // This is cleared on every choice, including the automatic first one made in onCreateView.
        TipsAndUserManualUtilities.savedPageIndex = null
        contentTitle?.text = categoryTitle(category)
        val tips = TipsAndUserManualTipsSelectionFragment()
        tips.arguments = Bundle().apply {
            putString("tips_type", category.name)
            putString("tips_device_id", currentDeviceId)
        }
        // replace keeps exactly one tips list in the container; the previous category's list is
        // removed.
        childFragmentManager.beginTransaction().replace(R.id.tips_list_content_fragment_container, tips).commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionBar(getString(R.string.tips_and_user_manual_title))
        // When there is no app bar, appBar stays null, no listener is added, and onDestroyView
        // skips the removal.
        appBar = getAppBarLayout()?.also { it.addOnOffsetChangedListener(offsetListener) }
    }

    override fun onDestroyView() {
        appBar?.removeOnOffsetChangedListener(offsetListener)
        appBar = null
        contentTitle = null
        super.onDestroyView()
    }

    /** A tip of the category shown was tapped: the tips pager opens at it. */
    override fun onTipsListItemClick(tipsId: TipsId, deviceId: String, isFromOOBE: Boolean, category: TipsCategory, pageIndex: Int) {
        val context = context ?: return
        // The page index goes into shared state before the pager opens.
        TipsAndUserManualUtilities.savedSelectedPageIndex = pageIndex
        TipsAndUserManualActionHelper.showTipsPage(context, deviceId, isFromOOBE, category, pageIndex)
    }

    companion object {
        /** The categories in the order of the list. */
        private val CATEGORIES = listOf(
            TipsCategory.WHATS_NEW,
            TipsCategory.BASIC_FEATURES,
            TipsCategory.SETTINGS_AND_PERSONILIZATION,
            TipsCategory.APPS_AND_FEATURES,
            TipsCategory.HEALTH,
            TipsCategory.WEARING_YOUR_WATCH,
            TipsCategory.GESTURES,
        )

        /**
         * Builds a title from the enum name, for example SETTINGS_AND_PERSONILIZATION becomes
         * "Settings and personilization" and WHATS_NEW becomes "Whats new".
         */
        private fun categoryTitle(category: TipsCategory): String =
            category.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }

        /** The app bar moved: the chosen category's title shows as the bar collapses. */
        @JvmStatic
        fun onAppBarOffsetChanged(fragment: TipsAndUserManualContentsListFragment, appBarLayout: AppBarLayout, offset: Int) {
            val range = appBarLayout.totalScrollRange
            // A bar that cannot collapse has a range of 0, and returning here avoids dividing by
            // zero.
            if (range == 0) return
            // The offset runs from 0 when expanded to -range when collapsed. For example, with a
            // range of 200 and an offset of -50, the alpha is 0.25.
            fragment.contentTitle?.alpha = abs(offset).toFloat() / range
        }
    }
}
