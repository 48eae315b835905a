/*
 * Backs a ViewPager2 of customization tabs whose fragments are built elsewhere and registered with
 * addTabPage. Every tab stays in pagerItemList, but each position-based method indexes the list
 * filtered to visible tabs, so hiding a tab with updateVisibility shifts the positions after it.
 * Page ids are the hash of the tab id string, and containsItem answers from a set of every id
 * added, hidden or not, until destroyAdapter clears it. getTabView inflates a tab view whose text
 * comes from getTabText.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.WatchFaceCustomizeUtils
import com.samsung.android.waterplugin.watchface.customization.model.CustomizeTabItemInfo
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationTabFragment

private const val TAG = "WatchFaceCustomizationPagerAdapter"

class WatchFaceCustomizationPagerAdapter(
    fm: FragmentManager,
    private val mContext: Context,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {
    val pagerItemList = ArrayList<CustomizeTabItemInfo>()
    private val uniqueItemIdHashSet = HashSet<Long>()
    /**
     * Set to true by updateVisibility and not reset here, so callers can tell that tab visibility
     * has changed.
     */
    var pagerUpdateStatus: Boolean = false

    /**
     * Must match the hashes addTabPage stores, since FragmentStateAdapter checks containsItem with
     * these ids when deciding which fragments to keep.
     */
    override fun getItemId(position: Int): Long =
        pagerItemList.filter { it.visibilityStatus }[position].id.hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean {
        return uniqueItemIdHashSet.contains(itemId)
    }

    override fun getItemCount(): Int =
        pagerItemList.filter { it.visibilityStatus }.size

    /**
     * Returns the fragment object stored with the tab rather than creating one.
     */
    override fun createFragment(position: Int): WatchFaceCustomizationTabFragment =
        pagerItemList.filter { it.visibilityStatus }[position].fragment

    fun getPagerItem(id: String) = pagerItemList.find { it.id == id }

    /**
     * Throws IndexOutOfBoundsException when no tab has this id; updateVisibility and
     * updateTabFocusAndDimImage index the same way.
     */
    fun getPagerItemVisibility(id: String) = pagerItemList.filter { it.id == id }[0].visibilityStatus

    fun getTabPosition(id: String): Int {
        // Returns -1 when the tab is hidden or was never added.
        val correctList = pagerItemList.filter { it.visibilityStatus }
        return correctList.indexOfFirst { it.id == id }
    }

    fun getTabId(position: Int): String {
        val visibleList = pagerItemList.filter { it.visibilityStatus }
        if (position < 0 || visibleList.size <= position) return ""
        return visibleList[position].id
    }

    fun getTabText(position: Int): String {
        val tabItemInfo = pagerItemList.filter { it.visibilityStatus }[position]
        WFLog.w(
            TAG, "getTabText(), title: ${tabItemInfo.title}, " +
                    "titleNumber: ${tabItemInfo.titleNumber}"
        )
        return WatchFaceCustomizeUtils.getCustomizeTabTitle(tabItemInfo.title, tabItemInfo.titleNumber)
    }

    fun getFocusImage(position: Int): String {
        // Only negative positions return an empty string; a position past the visible list throws.
        if (position < 0) return ""
        return pagerItemList.filter { it.visibilityStatus }[position].focusImage
    }

    fun getDimImage(position: Int): String {
        if (position < 0) return ""
        return pagerItemList.filter { it.visibilityStatus }[position].dimImage
    }

    fun addTabPage(
        visibilityStatus: Boolean,
        id: String,
        title: String,
        titleNumber: Int,
        fragment: WatchFaceCustomizationTabFragment,
        focusImage: String,
        dimImage: String
    ) {
        WFLog.d(
            TAG, "addTabPage(): id: $id, title: $title"
        )
        uniqueItemIdHashSet.add(id.hashCode().toLong())
        pagerItemList.add(
            CustomizeTabItemInfo(
                visibilityStatus, id, title,
                titleNumber, fragment, focusImage, dimImage
            )
        )
    }

    fun updateVisibility(id: String, visibilityStatus: Boolean) {
        WFLog.d(TAG, "updateVisibility()")
        pagerItemList.filter { it.id == id }[0].visibilityStatus = visibilityStatus
        pagerUpdateStatus = true
    }

    fun destroyAdapter() {
        // itemCount counts visible tabs only, so when every tab is hidden both collections are
        // left as they are.
        if (itemCount > 0) {
            uniqueItemIdHashSet.clear()
            pagerItemList.clear()
        }
    }

    fun updateTabFocusAndDimImage(id: String, focusImage: String, dimImage: String) {
        WFLog.d(TAG, "updateTabFocusAndDimImage()")
        pagerItemList.filter { it.id == id }[0].let {
            it.focusImage = focusImage
            it.dimImage = dimImage
        }
    }

    fun updateSequence() {
        WFLog.w(TAG, "updateSequence()")

        // With a single complication_color tab this removes and re-appends it, making it the last
        // page while the other tabs keep their order.
        val tabItems = pagerItemList.filter { isComplicationColor(it) }
        for (tabItem in tabItems) {
            pagerItemList.removeIf { isComplicationColor(it) }
            pagerItemList.add(tabItem)
        }
    }

    fun getTabView(position: Int): View {
        DashboardUtils2.logWithInt(position, "getTabView(), position: ", TAG)
        // A null parent means layout parameters of the layout root are not applied; the text comes
        // from the visible tab at this position.
        val tabView = LayoutInflater.from(mContext).inflate(
            R.layout.customize_custom_tab_layout, null
        )
        val tabTextView = tabView.findViewById<TextView>(R.id.main_text)
        tabTextView.text = getTabText(position)
        return tabView
    }

    companion object {
        fun isComplicationColor(item: CustomizeTabItemInfo): Boolean = item.id == "complication_color"

        /** A list test run through a function object (the merged predicate's case 8): its Boolean answer. */
        @JvmStatic
        fun invokeLambda(test: (Any?) -> Any?, item: Any?): Boolean = test(item) as Boolean
    }
}
