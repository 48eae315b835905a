/*
 * Picks which customization tab a touch on the preview should open. getPreviewTouchedTabId takes
 * the ids under the touch and widens edge complications and fonttype to their related ids. It
 * keeps only ids that the pager adapter has a tab for and returns the one ranked highest in
 * EDIT_ID_PRIORITY_LIST. isTouchableTabSelected reports whether an id is in that list.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.helper

import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationPagerAdapter

private const val TAG = "CustomizePreviewTouchUtil"

object CustomizePreviewTouchUtil {
    const val NONE_ID = "none"
    /**
     * The order is the ranking, and a lower index wins; for example complication-tl has index 24
     * and complication-tl-edge has 25.
     */
    private val EDIT_ID_PRIORITY_LIST = arrayListOf(
        "complication-line",
        "complication-line-short",
        "complication-line-long",
        "font",
        "fonttype",
        "clockfont",
        "clocktype",
        "complication",
        "complication-top",
        "complication-left",
        "complication-middle",
        "complication-right",
        "complication-bottom",
        "complication-circle",
        "complication-left-circle",
        "complication-right-circle",
        "complication-emoji",
        "complication-box",
        "complication-gauge",
        "complication-arc",
        "complication-lt",
        "complication-rt",
        "complication-lb",
        "complication-rb",
        "complication-tl",
        "complication-tl-edge",
        "complication-tr",
        "complication-tr-edge",
        "complication-bl",
        "complication-bl-edge",
        "complication-br",
        "complication-br-edge",
        "complication-left-edge",
        "complication-right-edge",
        "complication-bottom-edge",
    )

    /**
     * A touched corner edge id also offers its plain corner id, which outranks it when both tabs
     * exist.
     */
    private val WATCHFACE_EDGE_COMP_MAP = hashMapOf(
            "complication-tl-edge" to arrayListOf("complication-tl", "complication-tl-edge"),
            "complication-tr-edge" to arrayListOf("complication-tr", "complication-tr-edge"),
            "complication-bl-edge" to arrayListOf("complication-bl", "complication-bl-edge"),
            "complication-br-edge" to arrayListOf("complication-br", "complication-br-edge"),
    )
    /**
     * A touched fonttype offers all four font-related ids; font (index 3) outranks fonttype,
     * clockfont and clocktype.
     */
    private val WATCHFACE_CLOCK_FONT_MAP = hashMapOf(
            "fonttype" to arrayListOf("font", "fonttype", "clockfont", "clocktype"),
    )

    fun isTouchableTabSelected(tabId: String): Boolean {
        return EDIT_ID_PRIORITY_LIST.contains(tabId)
    }

    fun getPreviewTouchedTabId(customizationPagerAdapter: WatchFaceCustomizationPagerAdapter, tabIdList: ArrayList<String>): String? {
        WFLog.d(TAG, "getPreviewTouchedTabId(): Jordan -> Called with list : $tabIdList")
        val selectionIdsList = ArrayList<Pair<Int,String>>()
        for (it in tabIdList) {
            val edgeList = WATCHFACE_EDGE_COMP_MAP[it]
            if (edgeList != null) {
                for (entryKey in edgeList) {
                    WFLog.d(TAG, "getPreviewTouchedTabId(): Jordan -> customizationTabsSelectionIdMap for tabId = $entryKey")
                    // A tab position below zero counts as no such tab, so the id is skipped.
                    if (customizationPagerAdapter.getTabPosition(entryKey) >= 0) {
                        // indexOf gives -1 for an id that is not in the priority list, so such an
                        // id sorts ahead of every listed id.
                        selectionIdsList.add(Pair(EDIT_ID_PRIORITY_LIST.indexOf(entryKey), entryKey))
                    }
                }
                continue
            }
            val clockFontList = WATCHFACE_CLOCK_FONT_MAP[it]
            if (clockFontList != null) {
                for (entryKey in clockFontList) {
                    if (customizationPagerAdapter.getTabPosition(entryKey) >= 0) {
                        selectionIdsList.add(Pair(EDIT_ID_PRIORITY_LIST.indexOf(entryKey), entryKey))
                    }
                }
                continue
            }
            WFLog.d(TAG, "getPreviewTouchedTabId(): Jordan -> customizationTabsSelectionIdMap for tabId = $it")
            if (customizationPagerAdapter.getTabPosition(it) >= 0) {
                selectionIdsList.add(Pair(EDIT_ID_PRIORITY_LIST.indexOf(it), it))
            }
        }

        // Null when neither the touched ids nor their related ids have a tab.
        if (selectionIdsList.isEmpty()) return null

        // Actually no need to sort below when there is only 1 object
        if (selectionIdsList.size > 1) selectionIdsList.sortBy { it.first }

        WFLog.d(TAG, "getPreviewTouchedTabId(): Jordan -> Preview Touched TabId = ${selectionIdsList[0].second}")
        // Example: a touch on complication-tl-edge with both corner tabs present yields (24,
        // complication-tl) and (25, complication-tl-edge), so complication-tl is returned.
        return selectionIdsList[0].second
    }
}
